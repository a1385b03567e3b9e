/*
 * Lets the user manage the rule list held by BookRepository. It loads every rule into a ListView,
 * with higher isTop values first, and filters the rules by name through search. A popup menu
 * rewrites each rule's check or top flag. The list field and the adapter hold references to the
 * same RuleInfo objects the repository returns, so flag edits change those objects directly. When
 * the activity is destroyed, whatever list the adapter holds at that moment is written back to the
 * rule DAO, which is how these edits persist.
 */
package com.jallavik.pocketbook.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.SourceManagerAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.DialogUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.dialog.SearchDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SourceMangerActivity extends BaseGodMvpActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_1)
    ImageView iv_search;
    @BindView(R.id.iv_right_2)
    ImageView iv_menu;
    @BindView(R.id.lv_source)
    ListView lv_source;

    SourceManagerAdapter adapter;
    SearchDialog dialog;

    /**
     * Working list behind the adapter. It starts with the repository's RuleInfo references, and
     * the popup handlers either clear and refill it or replace it with the repository's list.
     */
    List<RuleInfo> list = new ArrayList<>();
    PopupWindow popupWindow;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Built once and reused, so each press of the search button shows the same dialog
        // instance.
        dialog = new SearchDialog(this);
        DialogUtil.showDialog(this,dialog,0.8,0);
        tv_title.setText("聚搜管理");
        iv_back.setVisibility(View.VISIBLE);
        iv_search.setVisibility(View.VISIBLE);
        iv_menu.setVisibility(View.VISIBLE);

        list.addAll(BookRepository.getInstance().getRules());
        // Sorts by isTop in descending order. For isTop values 0, 1, 0 the result is 1, 0, 0.
        // Collections.sort is stable, so rules with equal isTop keep their repository order.
        Collections.sort(list, new Comparator<RuleInfo>() {
            @Override
            public int compare(RuleInfo o1, RuleInfo o2) {
                if(o1.isTop()<o2.isTop()){
                    return 1;
                }else if(o1.isTop()>o2.isTop()){
                    return -1;
                }else{
                    return 0;
                }
            }
        });
        adapter = new SourceManagerAdapter(this,list);
        lv_source.setAdapter(adapter);

        // Created empty here and configured by initPopuwindow. showPopupWindow assumes both steps
        // have run before the menu button is pressed.
        popupWindow = new PopupWindow();
        initPopuwindow();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls insertOrReplaceInTx, which writes the adapter's current list in one transaction.
        // After a search narrows the list, only the matching rules are written here.
        BookRepository.getInstance().getmSession().getRuleInfoDao().insertOrReplaceInTx(adapter.getmList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_manger;
    }

    /**
     * Toggles the menu: a press while the popup is hidden shows it, and a press while it is
     * showing dismisses it.
     */
    private void showPopupWindow(View v){
        if(!popupWindow.isShowing()){
            // The gravity places the popup at the window's top-right corner, offset 20 pixels from
            // the right and 20 from the top.
            popupWindow.showAtLocation(v, Gravity.RIGHT|Gravity.TOP, 20, 20);
        }else {
            popupWindow.dismiss();
        }
    }

    /**
     * Matches against the full repository list rather than the current working list, using
     * case-sensitive String.contains. An empty name matches every rule. The working list field is
     * left untouched; only the adapter's list is swapped.
     */
    public void search(String name) {
        List<RuleInfo> ruleInfos = new ArrayList<>();
        for(RuleInfo ruleInfo : BookRepository.getInstance().getRules()){
            if(ruleInfo.getName().contains(name)){
                ruleInfos.add(ruleInfo);
            }
        }
        // With no match, the adapter keeps whatever it was showing and a toast reports that no
        // source was found.
        if(ruleInfos.size()>0){
            adapter.setmList(ruleInfos);
            adapter.notifyDataSetInvalidated();
        }else{
            ToastUtils.showSingleToast("没有搜到该源");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initPopuwindow(){
        View view = getLayoutInflater().inflate(R.layout.popup_source_manager, null);
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
        TextView tv_6 = (TextView) view.findViewById(R.id.tv_6);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // tap outside the popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ARGB value: about 69% opaque black.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));



        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the current working list and then replaces the field with the
                // repository's list itself, so later popup actions and the adapter share that list
                // object.
                list.clear();
                list = BookRepository.getInstance().getRules();
                adapter.setmList(list);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        tv_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                for(RuleInfo ruleInfo:BookRepository.getInstance().getRules()){
                    // A rule is checked only when its hot value equals "1". getHot() must not
                    // return null, or equals throws.
                    if(ruleInfo.getHot().equals("1"))
                        ruleInfo.setCheck(true);
                    else
                        ruleInfo.setCheck(false);
                    list.add(ruleInfo);
                }
                adapter.setmList(list);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                for(RuleInfo ruleInfo:BookRepository.getInstance().getRules()){
                    // Sets top to 1 for rules whose isoriginal equals "1" and to 0 for all others.
                    // The list is not re-sorted, so the new top values change the order only on
                    // the next load.
                    if(ruleInfo.getIsoriginal().equals("1"))
                        ruleInfo.setTop(1);
                    else
                        ruleInfo.setTop(0);
                    list.add(ruleInfo);
                }
                adapter.setmList(list);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                for(RuleInfo ruleInfo:BookRepository.getInstance().getRules()){
                    // Checks every rule. The tv_4 handler below mirrors this and unchecks every
                    // rule.
                    ruleInfo.setCheck(true);
                    list.add(ruleInfo);
                }
                adapter.setmList(list);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                for(RuleInfo ruleInfo:BookRepository.getInstance().getRules()){
                    ruleInfo.setCheck(false);
                    list.add(ruleInfo);
                }
                adapter.setmList(list);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }
}
