/*
 * A popup of actions for selected text on a reading page, built once and then shown as needed. The
 * constructor inflates and measures the layout and wires each button to a method on the given
 * PageView2. show() picks which button group is visible from its type argument, stores that type
 * for the regular-expression button to read when clicked, and places the window near the
 * selection. dismiss() and isShowing() pass straight through to the PopupWindow.
 */
package com.jallavik.pocketbook.ui.read.page;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.view.pages.ShowChar;

public class PageOperateWindow2 {
    private Context mContext;
    private View contentView;
    private PopupWindow mWindow;
    private int mWidth,mHeight;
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
    @BindView(R.id.ly_regular)
    LinearLayout lyRegular;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    @BindView(R.id.tv_quit)
    TextView tvQuit;


    private int pageOperateWindowStype;

    public PageOperateWindow2(Context context, PageView2 view) {

        // Inflated with a null parent, so the view's size comes only from the measure call below.
        contentView = LayoutInflater.from(context).inflate(R.layout.pow_page_select, null);//使用自己的布局

        this.mContext = context;

        //提前 measure 得到宽高
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // show() reads getMeasuredWidth/Height without measuring again, so the size used for
        // placement is the one measured here.
        contentView.measure(w, h);

        //初始化 popupWindow
        mWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // With clipping off, the window is not kept inside the screen edges by the PopupWindow
        // itself, so show() does its own edge checks.
        mWindow.setClippingEnabled(false);

        // These fields are filled by findViewById here; nothing in this class calls the generated
        // binder.
        lyContent=contentView.findViewById(R.id.ly_content);
        lyRegular=contentView.findViewById(R.id.ly_regular);
        tvRegular=contentView.findViewById(R.id.tv_regular);



        contentView.findViewById(R.id.tv_copy).setOnClickListener(v->view.copyText());
        contentView.findViewById(R.id.tv_replace).setOnClickListener(v->view.toShowReplaceDialog());
        contentView.findViewById(R.id.tv_purify).setOnClickListener(v->view.toShowpurify());
        contentView.findViewById(R.id.tv_share).setOnClickListener(v->view.toSelectShare());
        // The lambda reads pageOperateWindowStype when clicked, so it passes the type given to the
        // most recent show() call (0 before any call).
        contentView.findViewById(R.id.tv_regular).setOnClickListener(v->view.toRegular(pageOperateWindowStype));//执行正则操作
        // Quit passes 0, the text-selection type, to toRegular.
        contentView.findViewById(R.id.tv_quit).setOnClickListener(v->view.toRegular(0));

    }

    /**
     *
     * @param parent 父view
     * @param startChar 选中的第一个文字内容
     * @param endChar 选中的最后一个文字内容
     * @param type 0-文本选择 1-开始正则 2-结束正则
     */
    public void show(View parent, ShowChar startChar, ShowChar endChar,int type) {
        this.pageOperateWindowStype=type;
        // A type other than 0, 1 or 2 leaves both groups as the previous call set them.
        switch (type){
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mWindow.setElevation(8f);//设置阴影
        int x = 0,y = 0;
        // If either end of the selection has no position, the window is not shown at all.
        if(startChar!=null&&endChar!=null&&startChar.TopLeftPosition!=null&&endChar.BottomLeftPosition!=null ) {
            //防止popupwindow显示跑到上面去
            if (startChar.TopLeftPosition.y>=mHeight+120) {
                y = startChar.TopLeftPosition.y - mHeight - 120;
                // The right edge is kept inside the parent. Example: parent width 1080, mWidth
                // 300, start x 900: 900 + 300 is not below 1080, so x = 780.
                x = startChar.TopLeftPosition.x + mWidth < parent.getWidth() ?
                        startChar.TopLeftPosition.x : (parent.getWidth() - mWidth);
            }else if (endChar.BottomLeftPosition.y+mHeight+120<parent.getHeight()){
                y = endChar.BottomLeftPosition.y + 120;
                // The window's right edge lines up with the last character's right edge; if that x
                // is smaller than the window width, x falls back to 100.
                x = endChar.BottomRightPosition.x<mWidth?100: endChar.BottomRightPosition.x-mWidth;
            }else {
                // With no room above or below, the window is centred in the parent.
                y=parent.getHeight()/2-mHeight/2;
                x=parent.getWidth()/2-mWidth/2;
            }
            mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public boolean isShowing(){
        return mWindow.isShowing();
    }

}
