/*
 * Shows the reading settings as a panel pinned to the bottom of the screen, reading current values
 * from the shared ReadSettingManager singleton and the page mode from PageLoader. onCreate
 * inflates the layout, binds the views and builds the two swatch adapters, then initWidget fills
 * the controls, initListener attaches handlers and toggleNightMode tints the panel; showDialog
 * repeats the fill and tint on each later show. Most handlers clamp the new value, store it in
 * ReadSettingManager, update their label and then call PageLoader.refreshPage. Brightness changes
 * go straight to the window through BrightnessUtils and do not refresh the page.
 */
package com.jallavik.pocketbook.view.read;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.ui.read.adapter.Bg2Adapter2;
import com.jallavik.pocketbook.ui.read.adapter.BgAdapter2;
import com.jallavik.pocketbook.ui.read.dialog.TextTypeDialog2;
import com.jallavik.pocketbook.ui.read.page.PageLoader2;
import com.jallavik.pocketbook.util.BrightnessUtils;
import com.jallavik.pocketbook.view.TextTypeDialog;
import com.jallavik.pocketbook.view.pages.PageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 阅读设置(两个阅读页共用): 亮度与跟随系统、字号、字体、行距与段距、上下与左右边距、
 * 翻页模式、背景主题与文字颜色。设置存入 ReadSettingManager, 再由 PageLoader 重新排版。
 */
public class ReadSettingDialog extends Dialog {

    /**
     * Value written when the default checkbox is ticked; MIN and MAX are the clamp bounds applied
     * in setTextSize.
     */
    private static final int TEXT_SIZE_DEFAULT = 16;
    private static final int TEXT_SIZE_MIN = 10;
    private static final int TEXT_SIZE_MAX = 40;
    /**
     * Upper bounds for hang and duan, both clamped at 0 below; the buttons step by 2, so from 28
     * the plus button gives 30, and from 30 it gives 32, which clamps back to 30.
     */
    private static final int HANG_MAX = 30;
    private static final int DUAN_MAX = 40;

    /** 背景主题的色块(与 PageLoader 的主题顺序一致), 最后一项打开自定义背景 */
    private static final Integer[] BG_THEMES = {R.drawable.read_setting_bg_0, R.drawable.read_setting_bg_1,
            R.drawable.read_setting_bg_2, R.drawable.read_setting_bg_3, R.drawable.read_setting_bg_4,
            R.drawable.read_setting_bg_5, R.drawable.read_setting_bg_6, R.mipmap.set_add};

    /** 文字颜色, 最后的 null 打开自定义背景/文字颜色 */
    private static final String[] TEXT_COLORS = {"#333333", "#3b3122", "#22381f", "#1f2d39", "#5e5e5e",
            "#bbbbbb", null};

    private final Activity mActivity;
    private final PageLoader mPageLoader;
    /**
     * Singleton shared with the rest of the app, so every change made here is visible wherever the
     * manager is read.
     */
    private final ReadSettingManager mSettingManager = ReadSettingManager.getInstance();

    private View mLlRoot;
    private SeekBar mSbBrightness;
    private CheckBox mCbBrightnessAuto;
    private TextView mTvFont;
    private CheckBox mCbFontDefault;
    private TextView mTvHang;
    private TextView mTvDuan;
    private SeekBar mSbShangXia;
    private SeekBar mSbZuoYou;
    private RadioGroup mRgPageMode;
    /**
     * The array index is the page mode number passed to PageLoader.setPageMode and read back by
     * getmPageMode, so the order filled in onCreate defines the mapping.
     */
    private RadioButton[] mRbPageModes;
    private BgAdapter2 mBgAdapter;
    private Bg2Adapter2 mTextColorAdapter;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        setUpWindow();
        mLlRoot = findViewById(R.id.read_setting_ll_root);
        mSbBrightness = findViewById(R.id.read_setting_sb_brightness);
        mCbBrightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        mTvFont = findViewById(R.id.read_setting_tv_font);
        mCbFontDefault = findViewById(R.id.read_setting_cb_font_default);
        mTvHang = findViewById(R.id.read_setting_tv_hang);
        mTvDuan = findViewById(R.id.read_setting_tv_duan);
        mSbShangXia = findViewById(R.id.read_setting_sb_shangxia);
        mSbZuoYou = findViewById(R.id.read_setting_sb_zuoyou);
        mRgPageMode = findViewById(R.id.read_setting_rg_page_mode);
        // Order gives the modes 0 to 4: simulation 0, cover 1, slide 2, none 3, scroll 4;
        // reordering these changes which mode each button selects.
        mRbPageModes = new RadioButton[]{findViewById(R.id.read_setting_rb_simulation),
                findViewById(R.id.read_setting_rb_cover), findViewById(R.id.read_setting_rb_slide),
                findViewById(R.id.read_setting_rb_none), findViewById(R.id.read_setting_rb_scroll)};

        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        rvBg.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Wrapping Arrays.asList in a new ArrayList gives the adapter a resizable list separate
        // from the static array.
        mBgAdapter = new BgAdapter2(this, mPageLoader, mActivity, new ArrayList<>(Arrays.asList(BG_THEMES)));
        rvBg.setAdapter(mBgAdapter);

        GridView gvTextColor = findViewById(R.id.read_setting_gv_text_color);
        List<String> colors = new ArrayList<>(Arrays.asList(TEXT_COLORS));
        mTextColorAdapter = new Bg2Adapter2(this, mPageLoader, mActivity, colors);
        mTextColorAdapter.setType(1);
        gvTextColor.setAdapter(mTextColorAdapter);

        // initWidget runs before initListener, so setting the first values here fires no handlers;
        // for example the auto-brightness checkbox does not restart auto brightness on open.
        initWidget();
        initListener();
        toggleNightMode();
    }

    /**
     * Full width, height wrapped to content and gravity BOTTOM make the dialog sit as a strip
     * along the bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * 控件显示当前的设置
     */
    private void initWidget() {
        // On later calls from showDialog the listeners are attached; setProgress reports fromUser
        // false, and a checkbox whose state already matches fires nothing, but one that differs
        // from the manager fires its listener, which writes the same value back and reapplies
        // brightness.
        mSbBrightness.setProgress(mSettingManager.getBrightness());
        mCbBrightnessAuto.setChecked(mSettingManager.isBrightnessAuto());
        mTvFont.setText(String.valueOf(mSettingManager.getTextSize()));
        mCbFontDefault.setChecked(mSettingManager.isDefaultTextSize());
        mTvHang.setText(String.valueOf(mSettingManager.getHangSize()));
        mTvDuan.setText(String.valueOf(mSettingManager.getDuan()));
        mSbShangXia.setProgress(mSettingManager.getShangXiaSize());
        mSbZuoYou.setProgress(mSettingManager.getZuoYouSize());
        int pageMode = mPageLoader.getmPageMode();
        // A mode outside 0 to 4 leaves every button unchanged rather than indexing past the array.
        if (pageMode >= 0 && pageMode < mRbPageModes.length) {
            mRbPageModes[pageMode].setChecked(true);
        }
        // Redraws both swatch lists so they reflect the current settings each time the panel is
        // shown.
        mBgAdapter.notifyDataSetChanged();
        mTextColorAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips progress set by code, such as initWidget's setProgress, so only a drag
                // stores and applies brightness.
                if (!fromUser) {
                    return;
                }
                // Dragging turns auto off; setChecked(false) fires the checkbox listener, which
                // stores auto as false and applies the stored brightness, which is still the old
                // value, before the next two lines store and apply the new one.
                if (mCbBrightnessAuto.isChecked()) {
                    mCbBrightnessAuto.setChecked(false);
                }
                mSettingManager.setBrightness(progress);
                BrightnessUtils.setBrightness(mActivity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mCbBrightnessAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking restores the manually stored brightness, so the slider's last value
                // comes back.
                mSettingManager.setAutoBrightness(isChecked);
                if (isChecked) {
                    BrightnessUtils.startAutoBrightness(mActivity);
                } else {
                    BrightnessUtils.setBrightness(mActivity, mSettingManager.getBrightness());
                }
            }
        });

        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by 1; setTextSize clamps the result and clears the default flag.
                setTextSize(mSettingManager.getTextSize() - 1);
            }
        });
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(mSettingManager.getTextSize() + 1);
            }
        });
        // A click listener rather than a checked-change listener, so setChecked calls from
        // setTextSize and initWidget do not reset the size; unticking only clears the flag and
        // keeps the current size.
        mCbFontDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDefault = mCbFontDefault.isChecked();
                mSettingManager.setDefaultTextSize(isDefault);
                if (isDefault) {
                    mSettingManager.setTextSize(TEXT_SIZE_DEFAULT);
                    mTvFont.setText(String.valueOf(TEXT_SIZE_DEFAULT));
                    mPageLoader.refreshPage();
                }
            }
        });
        findViewById(R.id.read_setting_tv_font_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings panel closes before the font dialog opens; inside BookReadActivity
                // the cast requires the loader passed in to be a PageLoader2, otherwise a
                // ClassCastException is thrown.
                dismiss();
                if (mActivity instanceof BookReadActivity) {
                    new TextTypeDialog2(mActivity, (PageLoader2) mPageLoader).show();
                } else {
                    new TextTypeDialog(mActivity, mPageLoader).show();
                }
            }
        });

        findViewById(R.id.read_setting_tv_hang_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hang and duan change by 2 per press; the setters clamp to their ranges.
                setHangSize(mSettingManager.getHangSize() - 2);
            }
        });
        findViewById(R.id.read_setting_tv_hang_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHangSize(mSettingManager.getHangSize() + 2);
            }
        });
        findViewById(R.id.read_setting_tv_duan_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDuan(mSettingManager.getDuan() - 2);
            }
        });
        findViewById(R.id.read_setting_tv_duan_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDuan(mSettingManager.getDuan() + 2);
            }
        });

        // One listener serves both margin bars and commits only when the drag ends, so a drag
        // causes one refreshPage instead of one per progress step.
        SeekBar.OnSeekBarChangeListener marginListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar is told apart by reference; anything other than the top-and-bottom bar
                // is treated as the left-and-right bar.
                if (seekBar == mSbShangXia) {
                    mSettingManager.setShangXiaSize(seekBar.getProgress());
                } else {
                    mSettingManager.setZuoYouSize(seekBar.getProgress());
                }
                mPageLoader.refreshPage();
            }
        };
        mSbShangXia.setOnSeekBarChangeListener(marginListener);
        mSbZuoYou.setOnSeekBarChangeListener(marginListener);

        mRgPageMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id back to its array index; the inequality skips
                // resetting the current mode, which also makes initWidget's programmatic check a
                // no-op here.
                for (int mode = 0; mode < mRbPageModes.length; mode++) {
                    if (mRbPageModes[mode].getId() == checkedId && mode != mPageLoader.getmPageMode()) {
                        mPageLoader.setPageMode(mode);
                    }
                }
            }
        });
    }

    /**
     * Clamps to 10 to 40, so 40 plus 1 stays 40 and 10 minus 1 stays 10; any explicit size clears
     * the default flag, and setChecked(false) does not trigger the checkbox's click listener.
     */
    private void setTextSize(int size) {
        size = Math.max(TEXT_SIZE_MIN, Math.min(TEXT_SIZE_MAX, size));
        mSettingManager.setTextSize(size);
        mSettingManager.setDefaultTextSize(false);
        mCbFontDefault.setChecked(false);
        mTvFont.setText(String.valueOf(size));
        mPageLoader.refreshPage();
    }

    /**
     * Clamps to 0 to HANG_MAX before storing and showing the value.
     */
    private void setHangSize(int size) {
        size = Math.max(0, Math.min(HANG_MAX, size));
        mSettingManager.setHangSize(size);
        mTvHang.setText(String.valueOf(size));
        mPageLoader.refreshPage();
    }

    /**
     * Clamps to 0 to DUAN_MAX before storing and showing the value.
     */
    private void setDuan(int size) {
        size = Math.max(0, Math.min(DUAN_MAX, size));
        mSettingManager.setDuan(size);
        mTvDuan.setText(String.valueOf(size));
        mPageLoader.refreshPage();
    }

    /**
     * 设置面板的底色随日间/夜间模式切换
     */
    public void toggleNightMode() {
        // The root view exists only after onCreate, so calls made before the first show do
        // nothing.
        if (mLlRoot == null) {
            return;
        }
        // Colors are #AARRGGBB with a partly transparent alpha; night mode uses the darker of the
        // two.
        mLlRoot.setBackgroundColor(mSettingManager.isNightMode()
                ? Color.parseColor("#f2121212") : Color.parseColor("#e6262626"));
    }

    /**
     * 显示当前设置并弹出
     */
    public void showDialog() {
        // show() comes first because the first show runs onCreate, which creates the views that
        // initWidget and toggleNightMode use.
        show();
        initWidget();
        toggleNightMode();
    }
}
