/*
 * A full-width dialog at the bottom of the screen that lets the reader pick a background color or
 * a text color from two grids, or start an image picker. Both grids share one list of eighteen
 * color strings and differ only in adapter type. A tap in the first grid sets the page background
 * and a tap in the second sets the text color, both through the same PageLoader. The two tab rows
 * switch which grid is visible and recolor their indicator views. The picker is started with the
 * owning activity as caller.
 */
package com.jallavik.pocketbook.ui.read.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.ui.read.adapter.Bg2Adapter2;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

public class BgDialog2 extends Dialog {

    @BindView(R.id.gv_bg)
    GridView gv_bg;
    @BindView(R.id.gv_text)
    GridView gv_text;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.v_text)
    View v_text;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;


    private Activity mActivity;
    private PageLoader mPageLoader;
    Bg2Adapter2 bgAdapter;
    Bg2Adapter2 textAdapter;

    /**
     * Both adapters share this list, so any change to it shows in both grids.
     */
    List<String> list = new ArrayList<>();

    public BgDialog2(@NonNull Activity context, PageLoader mPageLoader) {
        super(context, R.style.ReadSettingDialog);
        this.mActivity = context;
        this.mPageLoader = mPageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content must be set and bound before setUpWindow and setBgColorList, which use the
        // window and the bound grids. Dialog runs onCreate once per instance, so the colors are
        // not added again on later shows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bg);
        ButterKnife.bind(this);
        setUpWindow();
        setBgColorList();

        // Registers a Glide-based loader with the picker library each time a dialog instance is
        // created.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background tab highlights its own indicator, shows only the background grid
                // and dims the text tab's indicator; the text tab listener below mirrors this.
                v_bg.setBackgroundColor(Color.parseColor("#e8554d"));
                gv_bg.setVisibility(View.VISIBLE);
                gv_text.setVisibility(View.GONE);
                v_text.setBackgroundColor(Color.parseColor("#383838"));
            }
        });
        ll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v_text.setBackgroundColor(Color.parseColor("#e8554d"));
                gv_text.setVisibility(View.VISIBLE);
                gv_bg.setVisibility(View.GONE);
                v_bg.setBackgroundColor(Color.parseColor("#383838"));
            }
        });
        ll_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows a single image, no camera entry and at most one pick, and
                // rememberSelected keeps the last choice marked on reopening. Title and button
                // text colors are parsed from color resource strings, which must be in a form
                // Color.parseColor accepts. The picker is opened with request code 2.
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选图片
                        .multiSelect(false)
                        // 是否记住上次选中记录
                        .rememberSelected(true)
                        // “确定”按钮背景色
                        .btnBgColor(Color.GRAY)
                        // “确定”按钮文字颜色
                        .btnTextColor(Color.parseColor(mActivity.getString(R.color.black_text_color)))
                        // 状态栏颜色
                        .statusBarColor(Color.parseColor("#aaaaaa"))
                        // 返回图标ResId
                        .backResId(R.mipmap.ic_common_back_black)
                        .title("图片")
                        .titleColor(Color.parseColor(mActivity.getString(R.color.black_text_color)))
                        .titleBgColor(Color.parseColor(mActivity.getString(R.color.activity_bg)))
                        // 第一个是否显示相机
                        .needCamera(false)
                        // 最大选择图片数量
                        .maxNum(1)
                        .build();

                // 跳转到图片选择器
                ISNav.getInstance().toListActivity(mActivity, config, 2);
            }
        });

    }

    /**
     * Builds the color list and attaches one adapter of each type. No entry is null, so neither
     * grid shows the add tile, and the null settings dialog passed to both adapters is never
     * dismissed through them.
     */
    private void setBgColorList() {
        list.add("#816768");
        list.add("#7c7364");
        list.add("#596476");
        list.add("#bdcfbd");
        list.add("#688080");
        list.add("#321010");

        list.add("#b69b54");
        list.add("#c5bbae");
        list.add("#cacbbb");
        list.add("#b5ba9a");
        list.add("#bacabd");
        list.add("#20321a");

        list.add("#dbd1c5");
        list.add("#fffafa");
        list.add("#c0c0c0");
        list.add("#5e5e5e");
        list.add("#333333");
        list.add("#000000");

        bgAdapter = new Bg2Adapter2(null, mPageLoader, mActivity, list);
        gv_bg.setAdapter(bgAdapter);


        // Type 1 makes this adapter check and set the text color instead of the background.
        textAdapter = new Bg2Adapter2(null, mPageLoader, mActivity, list);
        textAdapter.setType(1);
        gv_text.setAdapter(textAdapter);
    }

    /**
     * Must run after setContentView. It makes the window span the screen width, fit its content
     * height and sit at the bottom edge.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

}
