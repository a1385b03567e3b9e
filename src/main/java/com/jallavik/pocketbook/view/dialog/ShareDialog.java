/*
 * Bottom sheet that shares one fixed web link through ShareAction. onCreate builds the UMWeb once,
 * with the app logo as thumbnail plus a title and a description. Each platform button reuses that
 * ShareAction and web object with a different SHARE_MEDIA target. shareListener reports results as
 * toasts and dismisses the dialog only on success. The code entry opens CodeDialog centred at 80%
 * of the display width. The context must be an Activity, because onCreate and the code entry cast
 * it.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.CodeDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {
    /**
     * Created in onCreate; every button reuses this one instance and changes only the platform per
     * tap.
     */
    ShareAction shareAction;
    @BindView(R.id.tv_pyq)
    TextView tv_pyq;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qzon)
    TextView tv_qzon;
    @BindView(R.id.tv_code)
    TextView tv_code;
    UMWeb web;

    Context context;

    /**
     * One callback shared by all four platforms: success shows a toast and closes the dialog,
     * while error and cancel show a toast and leave it open.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showSingleToast("分享成功了");
            dismiss();
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showSingleToast("分享失败了");
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showSingleToast("操作取消");
        }
    };

    /**
     * Any Context is accepted, but onCreate casts it to Activity and throws ClassCastException for
     * anything else.
     */
    public ShareDialog(Context context) {
        super(context, R.style.ShapreDialog);
        this.context = context;
    }
    /**
     * Full width, height sized to the content, anchored at the bottom edge.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; //此处可以设置dialog显示的位置
        window.setAttributes(lp);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        // ShareAction is built from the context cast to Activity.
        shareAction = new ShareAction((Activity) context);
        UMImage image = new UMImage(context, R.mipmap.logo);//资源文件
        // One link object shared by every platform button; its thumbnail, title and description
        // are set once below.
        web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.jallavik.pocketbook");
        web.setThumb(image);  //缩略图
        web.setTitle("口袋搜书-免费小说阅读神器");//标题
        web.setDescription("强大的小说搜索引擎，完全免费，你值得拥有！");//描述
        initListener();
    }

    private void initListener() {
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CodeDialog codeDialog = new CodeDialog(context);
                codeDialog.show();
                Window dialogWindow = codeDialog.getWindow();
                Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
                // The attributes are read from this ShareDialog's window, then applied to
                // codeDialog with the width and centre gravity overridden. For example, a display
                // 1080 pixels wide gives (int)(1080 * 0.8) = 864.
                WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
                p.gravity = Gravity.CENTER;
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(p);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sets the platform, media and callback on the shared ShareAction before
                // calling share().
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
            }
        });
        tv_qzon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
            }
        });
    }
}
