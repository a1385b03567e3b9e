/*
 * Offers QQ and WeChat sign-in in a bottom-attached dialog. Showing it slides the two buttons up
 * one after the other, and tapping the outer area slides them back in reverse order before
 * dismissing. A tap on either button asks the Umeng SDK for that platform's profile. On success,
 * uid, name and avatar go to the third-party login endpoint, and the JSON reply is parsed into a
 * User. That User is saved in BookRepository and pushed to MyFragment and MainActivity, and then
 * the dialog animates closed. rl_login is disabled from the start of each two-step animation until
 * its end.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.fragment.MyFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.ToastUtils;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginDialog extends Dialog {

    TextView tv_qq;
    TextView tv_wx;
    RelativeLayout rl_login;

    OvershootInterpolator overshoot;
    private AnticipateInterpolator anticipation;


    public LoginDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_login, null);

        tv_qq = view.findViewById(R.id.tv_qq);
        tv_wx = view.findViewById(R.id.tv_wx);
        rl_login = view.findViewById(R.id.rl_login);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content spans the full width and
        // takes its own height.
        setContentView(view, new ViewGroup.LayoutParams(-1, -2));
        setCanceledOnTouchOutside(false);
        // With tension 3, the closing move pulls back before it drops, and the opening move
        // overshoots its target before it settles.
        anticipation = new AnticipateInterpolator(3f);
        overshoot = new OvershootInterpolator(3f);


        // Tapping the outer area runs the animated close instead of dismissing at once.
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dissmiss();
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The profile arrives asynchronously in umAuthListener, not here.
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.QQ, umAuthListener);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });


    }

    @Override
    public void show() {

        starAnim();

        super.show();
    }

    /**
     * Chains the two opening moves. QQ rises 200 px over 300 ms, and WeChat starts only in QQ's
     * end callback, so the buttons appear in sequence.
     */
    private void starAnim() {
        ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(-200f).setInterpolator(overshoot).setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                // Blocks the outer tap so a close cannot start while the buttons are still moving
                // up.
                rl_login.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

                ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(-200f).setInterpolator(overshoot).setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        // Re-enabled only after both buttons have finished rising.
                        rl_login.setEnabled(true);

                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }
                });

            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });

    }

    /**
     * Reverses starAnim: WeChat drops 200 px first, then QQ, then the dialog is dismissed. The
     * moves are relative (translationYBy), so each +200 undoes a -200 from starAnim, and opening
     * and closing must stay paired for the buttons to return to place.
     */
    private void dissmiss() {

        ViewPropertyAnimator.animate(tv_wx).setDuration(300).translationYBy(200f).setInterpolator(anticipation).setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                rl_login.setEnabled(false);

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                ViewPropertyAnimator.animate(tv_qq).setDuration(300).translationYBy(200f).setInterpolator(anticipation).setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        // Dismissal waits for QQ's return to finish, so the whole closing
                        // animation is visible.
                        dismiss();
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
    }

    /**
     * This one listener serves both buttons. The platform argument tells which one answered.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtils.showSingleToast("授权成功");

            MyLog.e("data======" + data.toString());
            // Reads the keys "uid", "name" and "iconurl" from the SDK's profile map. A missing key
            // yields null, which is passed on unchanged.
            Login(platform, data.get("uid"), data.get("name"), data.get("iconurl"));
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showSingleToast("授权失败");
            // A failed authorization also clears any stored user.
            BookRepository.getInstance().clearUser();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showSingleToast("授权取消");
        }

    };


    /**
     * 第三方登录：把授权平台与用户资料提交到服务器
     */
    private void Login(SHARE_MEDIA media, String openId, String name, String avatar) {
        // Maps the SDK enum name to the server's platform string, for example SHARE_MEDIA.WEIXIN
        // becomes "weixin". Any other platform leaves the value empty.
        String platform="";
        if (media.name().equals("QQ")) platform = "qq";
        else if (media.name().equals("WEIXIN")) platform = "weixin";
        // The request runs asynchronously, and its reply may come from cache, which onSuccess logs
        // through isFromCache.
        HttpUtil.buildStringRequest("/third/login.json")//
                .addParam("platform", platform) //
                .addParam("openid", openId) //
                .addParam("name", name) //
                .addParam("avatar",avatar)
                .addParam("device_type", "3") //
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String url, String result, boolean isFromCache) {
                        MyLog.e("isFromCache:" + isFromCache + ":" + result);
                        User user= new Gson().fromJson(result, User.class);
                        // A reply without a userid counts as a failed login. Only a User that has
                        // an id is saved, propagated and followed by the closing animation.
                        if (user.getUserid() != null) {
                            BookRepository.getInstance().saveUser(user);
                            // The fragment is reached through a static field that can be null, so
                            // it is updated only when present.
                            if (MyFragment.myFragment != null){
                                MyFragment.myFragment.Login(user);
                            }
                            MainActivity.mainActivity.onRefreshUser();
                            dissmiss();
                        } else {

                            ToastUtils.showSingleToast("登录失败");
                        }
                    }

                    @Override
                    public void onError(String errormsg) {
                        // Errors are left to the base listener's handling.
                        super.onError(errormsg);
                    }
                }).getAsync();
    }

}
