/*
 * Hosts the screen for managing text replacement and purification rules, opened through jumpTo
 * with a mode label, a book id and an isBookInfo flag. onInitView picks either a replace/purify
 * tab pair or a current/global pair, and builds one ChapterPurifyFragment per tab. Each fragment
 * gets its index, the book id and the mode. A tab listener records the selected index, which the
 * add button uses, together with isBookInfo and type, to choose a dialog. Each dialog is created
 * on first use and reused, keeping the same bookid. The activity is registered with EventBus from
 * onCreate to onDestroy, and toAddReplace posts to subscribers under the "purify" tag.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.TabEntity;
import com.jallavik.pocketbook.fragment.ChapterPurifyFragment;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.view.dialog.ChapterPurifyStypeDialog;
import com.jallavik.pocketbook.view.dialog.PurifyDialog;
import com.jallavik.pocketbook.view.dialog.PurifyRegularDialog;
import com.jallavik.pocketbook.view.dialog.ReplaceDialog;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class ChapterPurifyActivity extends BaseGodMvpActivity {

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.view_stype_tab)
    CommonTabLayout viewStypeTab;
    @BindView(R.id.status_bar_view)
    View statusBarView;


    /**
     * Tab titles used when isBookInfo is false: replace and purify.
     */
    private String[] mTitlesStype = {"替换", "净化"};
    /**
     * Tab titles used when isBookInfo is true: current and global scope.
     */
    private String[] mTitlesRange = {" 当前", "全局"};
    private String[] mTitles ;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String type;
    private String bookid;
    private PurifyDialog mPurifyDialog;
    private ReplaceDialog mReplaceDialog;
    private PurifyRegularDialog mPurifyRegularDialog;
    /**
     * Starts at 0, matching the first tab, and changes only when the tab listener fires.
     */
    private int selectTab;
    private boolean isBookInfo;
    private ChapterPurifyStypeDialog mDialog;

    /**
     * Builds the Intent with the extras onInitView reads: "bookid", "type" and "isBookInfo".
     */
    public static void jumpTo(Context context,String stype,boolean is,String bookid){
        Intent intent=new Intent(context,ChapterPurifyActivity.class);
        intent.putExtra("bookid",bookid);
        intent.putExtra("type",stype);
        intent.putExtra("isBookInfo",is);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter_purify;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        type=getIntent().getStringExtra("type");
        bookid=getIntent().getStringExtra("bookid");
        isBookInfo=getIntent().getBooleanExtra("isBookInfo",false);
        setTabColor();
        // Only an empty string is replaced by "全局"; a missing (null) type stays null, because the
        // equals call is made on the literal.
        if("".equals(type)){
            type="全局";
        }
        tvBack.setText(type);
        if (isBookInfo){
            mTitles = mTitlesRange;
        }else{
            mTitles = mTitlesStype;
        }
        // Each fragment's "title" is its index as a string ("0" or "1"), and "stype" is the shared
        // mode label.
        for (int i = 0; i < mTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "" + i);
            bundle.putString("bookid", bookid);
            bundle.putString("stype",type);
            mFragments.add(ChapterPurifyFragment.newInstance(bundle));
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // The fragments and tab entries are built in the same order, so tab i shows fragment i
        // inside fl_change.
        viewStypeTab.setTabData(mTabEntities, this, R.id.fl_change,mFragments);
        viewStypeTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Recorded so that a tap on the add button knows which tab is showing.
                selectTab=position;
            }
            @Override
            public void onTabReselect(int position) { }
        });
    }

    private void setTabColor() {
        int theme = SharedPreferencesUtil.getInstance().getInt("theme", 0);
                        if(theme==7){
                            viewStypeTab.setIndicatorColor(getResources().getColor(R.color.fenlei_tab_txt_cl_7));
                            viewStypeTab.setTextUnselectColor(getResources().getColor(R.color.un_select_txt_cl_7));
                            viewStypeTab.setTextSelectColor(getResources().getColor(R.color.fenlei_tab_txt_cl_7));
                        }else {
                            viewStypeTab.setIndicatorColor(getResources().getColor(R.color.tab_txt_cl));
                            viewStypeTab.setTextUnselectColor(getResources().getColor(R.color.black_text_color));
                            viewStypeTab.setTextSelectColor(getResources().getColor(R.color.tab_txt_cl));
                        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregister in onDestroy, so EventBus does not keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_add, R.id.ly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // In book-info mode the choice follows type ("替换" opens the replace dialog,
                // anything else opens the purify-style dialog); otherwise tab 0 opens replace and
                // any other tab opens purify-style.
                if(isBookInfo){
                    if("替换".equals(type)){
                        showReplaceDialog(-1);
                    }else{
                        showChapterPurifyStypeDialog(-1);
                    }
                }else{
                    if (selectTab==0){
                        showReplaceDialog(-1);
                    }else{
                        showChapterPurifyStypeDialog(-1);
                    }
                }
                break;
            case R.id.ly_back:
                finish();
                break;
        }
    }

    /**
     * setId runs only for id >= 0; the add button passes -1, so the dialog's id is left as it was.
     */
    public void showChapterPurifyStypeDialog(long id){
        if(mDialog==null){
            mDialog = new ChapterPurifyStypeDialog(this,bookid,false);
        }
        if(id>=0){
            mDialog.setId(id);
        }
        mDialog.show();
    }

    public void showReplaceDialog(long id) {
        if (mReplaceDialog == null) {
            mReplaceDialog = new ReplaceDialog(this,bookid);
        }
        mReplaceDialog.show();
        // Unlike the style dialog, setId is always called, including with -1 from the add button,
        // and runs after show().
        mReplaceDialog.setId(id);
    }

    public void showPurifyDialog(long id) {
        if (mPurifyDialog == null) {
            mPurifyDialog = new PurifyDialog(this,bookid);
        }
        mPurifyDialog.show();
        mPurifyDialog.setId(id);
    }

    public void showPurifyRegularDialog(long id) {
        if (mPurifyRegularDialog == null) {
            mPurifyRegularDialog = new PurifyRegularDialog(this,bookid);
        }
        mPurifyRegularDialog.show();
        mPurifyRegularDialog.setId(id);
    }

    public void toAddReplace(){
        // Posts an empty string under the "purify" tag, so only subscribers registered for that
        // tag receive it.
        EventBus.getDefault().post("","purify");
    }
}
