/*
 * A dialog that cannot be cancelled and offers two share targets for one web link. The link's
 * thumbnail, title and description are built once in the constructor. Each icon click posts a
 * share through a single shared ShareAction, targeting either QZONE or WEIXIN_CIRCLE. The shared
 * listener shows a toast for success, error or cancel, and only success dismisses the dialog.
 */
package com.jallavik.pocketbook.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareMainDialog extends Dialog {

public Activity context;
    ImageView iv_qq, iv_wx;
    ShareAction shareAction;
    UMWeb web;


    public ShareMainDialog(final Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        final View rootView = getLayoutInflater().inflate(R.layout.dialog_share_main, null);
        iv_qq = rootView.findViewById(R.id.iv_qq);
        iv_wx = rootView.findViewById(R.id.iv_wx);
        // Back presses and outside touches are ignored; within this class, only a successful share
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);

        // One ShareAction is reused, and each click resets its platform, media and callback before
        // calling share().
        shareAction = new ShareAction(context);
        UMImage image = new UMImage(context, R.mipmap.logo);
        // This web media item, with its link, thumbnail, title and description, is shared
        // unchanged to both platforms.
        web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.jallavik.pocketbook");//连接地址
        web.setThumb(image);  //缩略图
        web.setTitle("口袋搜书-免费小说阅读神器");//标题
        web.setDescription("强大的小说搜索引擎，完全免费，你值得拥有！");//描述


        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click handlers already run on the UI thread, so runOnUiThread runs the share
                // right away rather than queuing it.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
                    }
                });
            }
        });
        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                    }
                });
            }
        });
    }

    /**
     * The field initialiser runs before the constructor body, so the listener already exists when
     * the click handlers reference it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showSingleToast("分享成功了");
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Error and cancel leave the dialog open, so the user can try either platform again.
            ToastUtils.showSingleToast("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showSingleToast("操作取消");
        }
    };

}
