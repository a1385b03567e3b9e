/*
 * Shows source keys by display name, taking it from the repository's RuleInfo for that key and
 * falling back to the key itself when no rule is found.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import java.util.List;

public class SourceNameAdapter extends EasyLVAdapter<String> {
    public SourceNameAdapter(Context context, List<String> strings) {
        super(context, strings, R.layout.item_name);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, String s) {
        TextView tvName = holder.getView(R.id.tv_name);
        // The lookup runs on every bind rather than once per list.
        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(s);
        if (ruleInfo != null) {
            tvName.setText(ruleInfo.getName());
        } else {
            tvName.setText(s);
        }
    }
}
