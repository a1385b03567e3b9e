/*
 * Shows a popup menu for selected page text and sends its button clicks to PageView actions. The
 * constructor inflates the layout once, measures its natural size and creates a non-focusable
 * PopupWindow. show() picks the visible panel from a style code, then places the window above the
 * selection, below it, or centred in the parent. The style passed to show() is stored and read
 * when the regular button is clicked, so that button reports the style from the latest show()
 * call.
 */
package com.jallavik.pocketbook.view.pages;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;

/**
 * 页面操作窗口
 */
public class PageOperateWindow {
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.tv_purify)
    TextView tvPurify;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.ly_regular)
    LinearLayout lyRegular;
    private PopupWindow mWindow;
    /**
     * Style code from the latest show(): 0 shows the content panel, while 1 and 2 show the regular
     * panel with start or end text.
     */
    private int pageOperateWindowStype;
    private Context mContext;
    private View contentView;
    private int mWidth;
    private int mHeight;

    public PageOperateWindow(final Context mContext, final PageView view) {
        // 引入窗口配置文件
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pow_page_select, null);
        this.mContext=mContext;
        //获取View大小
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 创建PopupWindow对象
        mWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // Lets the window extend past the screen edges, so the computed position is not pushed
        // back inside them.
        mWindow.setClippingEnabled(false);
        //标签
        lyContent = (LinearLayout) contentView.findViewById(R.id.ly_content);
        lyRegular = (LinearLayout) contentView.findViewById(R.id.ly_regular);
        tvRegular = (TextView) contentView.findViewById(R.id.tv_regular);
        contentView.findViewById(R.id.tv_copy).setOnClickListener(v -> view.copyText());
        contentView.findViewById(R.id.tv_replace).setOnClickListener(v -> view.toShowReplaceDialog());
        contentView.findViewById(R.id.tv_purify).setOnClickListener(v -> view.toShowpurify());
        contentView.findViewById(R.id.tv_share).setOnClickListener(v -> view.toSelectShare());
        // The lambda reads the field when clicked, so it passes the style stored by the latest
        // show(); quit always passes 0.
        contentView.findViewById(R.id.tv_regular).setOnClickListener(v -> view.toRegular(pageOperateWindowStype));
        contentView.findViewById(R.id.tv_quit).setOnClickListener(v -> view.toRegular(0));
    }

    /**
     * 展示
     *
     * @param parent   父窗口
     * @param topChar  上部顶部文字
     * @param bottomChar 下部底部文字
     */
    public void show(View parent, ShowChar topChar,ShowChar bottomChar ,int pageOperateWindowStype) {
        this.pageOperateWindowStype = pageOperateWindowStype;
        // Any other code leaves both panels as they were.
        switch (pageOperateWindowStype){
            case 0:
                lyContent.setVisibility(View.VISIBLE);
                lyRegular.setVisibility(View.GONE);
                break;
            case 1:
                lyContent.setVisibility(View.GONE);
                lyRegular.setVisibility(View.VISIBLE);
                tvRegular.setText(mContext.getString(R.string.regular_star));
                break;
            case 2:
                lyContent.setVisibility(View.GONE);
                lyRegular.setVisibility(View.VISIBLE);
                tvRegular.setText(mContext.getString(R.string.regular_end));
                break;
        }

        mWidth = contentView.getMeasuredWidth();
        mHeight = contentView.getMeasuredHeight();
        if (Build.VERSION.SDK_INT >= 21) {
            mWindow.setElevation(8);
        }
        // With a missing character or position the method returns before the window is shown,
        // though the style and panel visibility have already been updated.
        if(topChar==null||bottomChar==null||topChar.TopLeftPosition==null||bottomChar.BottomLeftPosition==null){
           return;
        }
        int windowPos[] = new int[2];
        // Above the selection when there is room for the window plus a 120 px gap. For example,
        // with top y 700 and mHeight 200, y is 380. The left edge follows the top character but is
        // clamped: with parent width 1080, mWidth 400 and x 800, 800+400 is not below 1080, so x
        // becomes 680.
        if (topChar.TopLeftPosition.y >= mHeight+120) {
            windowPos[1] = topChar.TopLeftPosition.y -mHeight- 120;
            if(topChar.TopLeftPosition.x+mWidth<parent.getWidth()){
                windowPos[0] = topChar.TopLeftPosition.x;
            }else {
                windowPos[0]= parent.getWidth() -mWidth;
            }
        } else if (bottomChar.BottomLeftPosition.y + mHeight +120
                < parent.getHeight()) {
            windowPos[1] = bottomChar.BottomLeftPosition.y +120;
            if(bottomChar.BottomRightPosition.x<mWidth){
                windowPos[0]=100;
            }else {
                windowPos[0] =bottomChar.BottomRightPosition.x-mWidth ;
            }

        } else {
            // With no room above or below, the window is centred in the parent.
            windowPos[1] = parent.getHeight() / 2 - mHeight / 2;
            windowPos[0] = parent.getWidth() / 2 - mWidth / 2;
        }
        // Gravity 0 means x and y are offsets from the top-left corner.
        mWindow.showAtLocation(parent, 0, windowPos[0], windowPos[1]);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

}
