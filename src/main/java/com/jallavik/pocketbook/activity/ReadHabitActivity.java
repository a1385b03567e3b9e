/*
 * A settings screen for reading preferences that shows the values held in the shared
 * ReadSettingManager and writes every change straight back to it. onInitView loads the manager,
 * fills the toggles and labels, then turns page mode and update method into text. onEvent attaches
 * listeners: each toggle saves its new state at once, and some also send a broadcast or an
 * EventBus post so other screens can react. Rows with several choices open dialogs that are
 * created once and reused. The public set* methods re-read the manager and refresh one label.
 */
package com.jallavik.pocketbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.view.dialog.PageModelDialog;
import com.jallavik.pocketbook.view.dialog.SleepDialog;
import com.jallavik.pocketbook.view.dialog.UpdataDialog;
import com.jallavik.pocketbook.view.dialog.UpdataSourceDialog;

import org.simple.eventbus.EventBus;

/**
 * function: 阅读习惯
 */

public class ReadHabitActivity extends BaseGodMvpActivity implements View.OnClickListener {

    /**
     * Cached update-method code read in initUpdataMethod: 0, 1 or 2, each mapped to its own label.
     */
    private int updataMethod=0;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tb_voice)
    ToggleButton tb_voice;
    @BindView(R.id.tb_system)
    ToggleButton tb_system;
    @BindView(R.id.cb_dc)
    ToggleButton cb_dc;
    @BindView(R.id.cb_wifi)
    ToggleButton cbWifi;
    @BindView(R.id.cb_any)
    ToggleButton cb_any;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_page)
    LinearLayout ll_page;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.ll_purify)
    LinearLayout ll_purify;
    @BindView(R.id.cb_purify)
    ToggleButton cbPurify;
    @BindView(R.id.cb_show_website)
    ToggleButton cbShowWebSite;
    @BindView(R.id.cb_show_drag)
    ToggleButton cbShowDrag;
    @BindView(R.id.ll_updata_method)
    LinearLayout ll_updata_method;
    @BindView(R.id.tv_updata_method)
    TextView tv_updata_method;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Set in initData; every listener, click handler and refresh method reads or writes through
     * it, so it must be assigned before any of them runs.
     */
    ReadSettingManager mSettingManager;
    PageModelDialog pageModelDialog;
    SleepDialog sleepDialog;
    UpdataDialog updataDialog;
    UpdataSourceDialog updataSourceDialog;
    /**
     * Page-mode code captured once in initData and used only by initPageMode; setPageMode reads
     * the manager again instead.
     */
    private int mPageMode;

    /**
     * No presenter: all state here comes straight from ReadSettingManager.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("阅读模式");
        iv_back.setVisibility(View.VISIBLE);
        // initData must come first, because it assigns mSettingManager and mPageMode, which the
        // next two calls read.
        initData();
        initPageMode();
        initUpdataMethod();
    }

    /**
     * Maps the stored code to its label; any code other than 0–2 leaves the label text unchanged.
     */
    public void initUpdataMethod(){
        updataMethod=mSettingManager.getUpdataMethod();
        switch (updataMethod){
            case 0:
                tv_updata_method.setText("阅读时间");
                break;
            case 1:
                tv_updata_method.setText("更新时间");
                break;
            case 2:
                tv_updata_method.setText("无");
                break;
        }
    }

    /**
     * Copies each stored flag into its toggle and turns the read-time and source values into
     * display text.
     */
    private void initData(){
        mSettingManager = ReadSettingManager.getInstance();
        mPageMode=mSettingManager.getPageMode();
        boolean volumeTurnPage=mSettingManager.isVolumeTurnPage();
        tb_voice.setChecked(volumeTurnPage);
        tb_system.setChecked(mSettingManager.isFullScreen());
        cbWifi.setChecked(mSettingManager.getUpWiFi());
        cb_dc.setChecked(mSettingManager.isBattery());
        cb_any.setChecked(mSettingManager.getAllClick());
        cbPurify.setChecked(mSettingManager.getOpenPurify());
        cbShowWebSite.setChecked(mSettingManager.getShowWebsite());
        cbShowDrag.setChecked(mSettingManager.getShowDrag());
        // Worked case: 0 shows "永亮", while 15 shows "15分钟".
        int sharedReadTime=mSettingManager.getSharedReadTime();
        String updataSource=mSettingManager.getUpdataSource();
        // A null or empty source falls back to the "任意网站" label.
        if (updataSource!=null&&!updataSource.equals("")){
            tv_source.setText(updataSource);
        }else {
            tv_source.setText("任意网站");
        }

        if (sharedReadTime==0){
            tv_time.setText("永亮");
        }else {
            tv_time.setText(sharedReadTime+"分钟");
        }
    }

    /**
     * Codes 0–4 each get a label; any other value leaves the layout's default text.
     */
    private void initPageMode() {
        switch (mPageMode) {
            case 0:
                tv_model.setText("仿真");
                break;
            case 1:
                tv_model.setText("覆盖");
                break;
            case 2:
                tv_model.setText("滑动");
                break;
            case 3:
                tv_model.setText("无");
                break;
            case 4:
                tv_model.setText("上下");
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_habit;
    }

    /**
     * Each toggle listener saves its new checked state to the manager before any notification goes
     * out, so listeners see the new value.
     */
    @Override
    protected void onEvent() {
        ll_time.setOnClickListener(this);
        ll_page.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        ll_updata_method.setOnClickListener(this);
        ll_purify.setOnClickListener(this);
        // The back arrow only closes this screen; settings are already saved as they change.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mSettingManager.setVolumeTurnPage(b);
            }
        });

        cb_dc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setBattery(isChecked);
                // Sends a plain broadcast with action "REFHRESH_PAGEVIEW" so any registered
                // receiver can redraw with the new battery setting.
                sendBroadcast(new Intent("REFHRESH_PAGEVIEW"));
            }
        });
        tb_system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setFullScreen(isChecked);
                // Posts an empty string under tag "checkedfull"; only the tag carries meaning, and
                // subscribers re-read the setting themselves.
                EventBus.getDefault().post("", "checkedfull");
            }
        });

        cb_any.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setAllClick(isChecked);
            }
        });
        cbWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setUpWiFi(isChecked);
            }
        });
        cbPurify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setOpenPurify(isChecked);
            }
        });
        cbShowWebSite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setShowWebsite(isChecked);
                // Same "checkedfull" post as the full-screen toggle, so one subscriber handles
                // both settings.
                EventBus.getDefault().post("", "checkedfull");
            }
        });
        cbShowDrag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setShowDrag(isChecked);
                // Unlike the other posts, this one carries the new boolean under tag "showdrag",
                // so subscribers get the value directly.
                EventBus.getDefault().post(isChecked, "showdrag");
            }
        });
    }

    /**
     * Each dialog is built on first click and reused later. It is seeded with the current value,
     * either from a label or from the manager.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time://阅读时长设置
                if (null == sleepDialog)
                    sleepDialog = new SleepDialog(this);
                // Passes the label text, such as "15分钟" or "永亮", not the raw number of minutes.
                sleepDialog.showDialog(tv_time.getText().toString());
                break;
            case R.id.ll_page://翻页模式
                if (null == pageModelDialog)
                    pageModelDialog = new PageModelDialog(this);
                // Reads the page mode again from the manager, not from mPageMode, so a mode
                // changed after startup is shown correctly.
                pageModelDialog.showDialog(mSettingManager.getPageMode());
                break;
            case R.id.ll_source://选择源
                if (null == updataSourceDialog)
                    updataSourceDialog = new UpdataSourceDialog(this);
                updataSourceDialog.showDialog(tv_source.getText().toString());
                break;
            case R.id.ll_purify://净化替换
                // Leaves for another screen; no dialog is kept for this row.
                MyReplaceAndPurifyActivity.jumpTo(this);
                break;
            case R.id.ll_updata_method://更新方式
                if (null==updataDialog)
                    updataDialog=new UpdataDialog(this);
                updataDialog.showDialog(mSettingManager.getUpdataMethod());
                break;
        }
    }

    /**
     * Re-reads the stored read time and applies the same 0 → "永亮" / n → "n分钟" rule as initData.
     */
    public void setTime(){
        int sharedReadTime=mSettingManager.getSharedReadTime();
        if (sharedReadTime==0){
            tv_time.setText("永亮");
        }else {
            tv_time.setText(sharedReadTime+"分钟");
        }
    }
    /**
     * Same null-or-empty fallback as initData, applied to whatever source is stored now.
     */
    public void setUpdataSource(){
        String updataSource=mSettingManager.getUpdataSource();
        if (updataSource!=null&&!updataSource.equals("")){
            tv_source.setText(updataSource);
        }else {
            tv_source.setText("任意网站");
        }

    }
    public void setPageMode() {
        int pageMode = mSettingManager.getPageMode();
        // Broadcasts "REFHRESH_PAGEVIEW" on every call, before the label changes, even if the mode
        // is the same as before.
        sendBroadcast(new Intent("REFHRESH_PAGEVIEW"));
        switch (pageMode) {
            case 0:
                tv_model.setText("仿真");
                break;
            case 1:
                tv_model.setText("覆盖");
                break;
            case 2:
                tv_model.setText("滑动");
                break;
            case 3:
                tv_model.setText("无");
                break;
            case 4:
                tv_model.setText("上下");
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a destroyed activity alive.
        EventBus.getDefault().unregister(this);
    }
}
