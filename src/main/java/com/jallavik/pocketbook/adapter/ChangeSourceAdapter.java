/*
 * Renders one row per available copy of a book from a different site, for a source-switching list.
 * Each row looks up its site in the global site list from GloData to get the site name and an
 * initial letter. It also shows how long ago the copy was updated along with its chapter name. A
 * check mark appears on the row whose site id equals the id given to the constructor.
 */
package com.jallavik.pocketbook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hss01248.net.abslistview.EasyLVAdapter;
import com.hss01248.net.abslistview.EasyLVHolder;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.bean.SourceBean;
import com.jallavik.pocketbook.contant.GloData;
import com.jallavik.pocketbook.util.TimeUtils;

import java.util.List;

public class ChangeSourceAdapter extends EasyLVAdapter<SourceBean> {
    /**
     * Id of the site the reader is currently using; the row with a matching siteid gets the
     * visible tv_select marker.
     */
    public String sistid;

    public ChangeSourceAdapter(Context context, List<SourceBean> datas, String sistid) {
        super(context, datas, R.layout.item_change_source);
        this.sistid = sistid;
    }

    /**
     * Fills one row; the SourceBean's siteid must be non-null because equals is called on it.
     */
    @Override
    public void convert(EasyLVHolder holder, int position, SourceBean s) {
        TextView tvname = holder.getView(R.id.tv_name);
        TextView tvdate = holder.getView(R.id.tv_time);
        TextView tvShow = holder.getView(R.id.tv_select);
        TextView tvShou = holder.getView(R.id.tv_shou);
        List<Site> sites = GloData.getSources();
        // Linear scan of the global site list for the site whose id matches this row; if none
        // matches, the name and initial views are not set by this call.
        for (Site site : sites) {
            if (site.id.equals(s.siteid)){
                String name = site.url.replace("http://www.", "").replace("/", "");
                tvname.setText(site.name);

                tvShou.setText(name.substring(0, 1));

                break;
            }
        }
        if (s.siteid.equals(sistid)){
            tvShow.setVisibility(View.VISIBLE);
        }else {
            tvShow.setVisibility(View.GONE);
        }
        // Shows a relative time for s.time, then ":  " and the chapter name.
        tvdate.setText( TimeUtils.friendly_time(s.time)+":  "+s.name);
    }
}
