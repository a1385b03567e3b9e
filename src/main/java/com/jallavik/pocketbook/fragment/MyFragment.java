/*
 * Drives the account tab: it shows the stored user's avatar and name, keeps a lock toggle
 * persisted under the "isSm" preference, opens web pages and other screens from menu rows, and
 * runs a social login. A tap on ll_login slides tv_qq and then tv_wx up into view with starAnim. A
 * tap on either button asks UMShareAPI for platform info, and umAuthListener passes uid, name and
 * icon URL to Login, which hands them to MyPresent. The presenter's Login(User) callback hides the
 * buttons again with dissmiss and updates the header. A group key fetched in lazyFetchData is read
 * later by toJoin.
 */
package com.jallavik.pocketbook.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyLog;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.BookSetActivity;
import com.jallavik.pocketbook.activity.CallBackActivity;
import com.jallavik.pocketbook.activity.H5Activity;
import com.jallavik.pocketbook.activity.LockActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.ReadHabitActivity;
import com.jallavik.pocketbook.activity.SetLockActivity;
import com.jallavik.pocketbook.base.BaseGodMvpFragment;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.Lock;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.my.MyPresent;
import com.jallavik.pocketbook.present.my.MyView;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.dialog.MyQQqunDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in the static myFragment field when its view is set up, and reaches the
 * activity through the static MainActivity.mainActivity, so both must be set before the refresh
 * paths run.
 */
public class MyFragment extends BaseGodMvpFragment implements View.OnClickListener, MyView {

    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.tb)
    ToggleButton tb;
    @BindView(R.id.ll_mz)
    LinearLayout ll_mz;
    @BindView(R.id.ll_ql)
    LinearLayout ll_ql;
    @BindView(R.id.ll_callback)
    LinearLayout ll_callback;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_read)
    LinearLayout ll_read;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_icon)
    SimpleDraweeView iv_icon;

    private AnticipateInterpolator anticipation;
    OvershootInterpolator overshoot;
    /**
     * Holds the most recently created instance, overwritten on each onInitView.
     */
    public static MyFragment myFragment;
    MyQQqunDialog promptDialog;
    /**
     * Group key from the /qqun/ response; null until a request succeeds, and toJoin does nothing
     * but show a toast while it is null.
     */
    String key;
    User user;
    /**
     * Presenter that performs the login, built here rather than through createPresenter and set to
     * null in onDestroy.
     */
    MyPresent mPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        myFragment = this;
        mPresenter=new MyPresent(this);
        tv_title.setText("我的");
        // Tension 3.0 exaggerates both curves: anticipation pulls back before the hide, overshoot
        // passes the target before settling on show.
        anticipation = new AnticipateInterpolator(3.0f);
        overshoot = new OvershootInterpolator(3.0f);

        // Restores the toggle from preferences; a key never written reads as false, so the toggle
        // starts off.
        boolean b=SharedPreferencesUtil.getInstance().getBoolean("isSm",false);
        if(b){
            tb.setChecked(true);
        }else {
            tb.setChecked(false);
        }
    }

    @Override
    protected void onEvent() {
        rl_login.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        tv_wx.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_ql.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_read.setOnClickListener(this);
        // ToggleButton flips its own checked state before this listener runs, so the branches
        // below see the state the tap just produced.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecked here means the user just switched it off; that goes to SetLockActivity
                // when no Lock is stored, otherwise to LockActivity, with type 1 in both cases.
                if(!tb.isChecked()){
                    Lock lock=BookRepository.getInstance().getLock();
                    Intent intent1 = new Intent();
                    intent1.putExtra("type",1);
                    if(lock==null){
                        intent1.setClass(getActivity(), SetLockActivity.class);
                    }else {
                        intent1.setClass(getActivity(),LockActivity.class);
                    }
                    startActivity(intent1);
                    // Forced back on, so a tap alone cannot turn the setting off; setCheck is the
                    // shown method that clears it.
                    tb.setChecked(true);
                }else {
                    // Switching on without a stored Lock opens SetLockActivity and reverts to off;
                    // with a Lock present the new checked state is kept.
                    if(BookRepository.getInstance().getLock()==null){
                        Intent intent = new Intent();
                        intent.putExtra("type",1);
                        intent.setClass(getActivity(), SetLockActivity.class);
                        startActivity(intent);
                        tb.setChecked(false);
                    }
                }
                // Persists whichever state survived the branches above, so the next onInitView
                // restores it.
                SharedPreferencesUtil.getInstance().putBoolean("isSm",tb.isChecked());
            }
        });
    }

    /**
     * Fills the header from the stored user; with none it clears the image with an empty Uri but
     * leaves tv_name unchanged. The group key is requested again on every call.
     */
    @Override
    protected void lazyFetchData() {
        user = BookRepository.getInstance().getUser();
        if (user!=null){
            if (user.getAvatar()!=null){
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_name.setText(user.getName());
        }else {
            iv_icon.setImageURI(Uri.parse(""));
        }
        loadQQKey();
    }

    /**
     * Async GET of /qqun/ with cache mode 1; onSuccess may be handed a cached body, flagged by
     * isFromCache. The body must hold an object "qqun" with a string "key". A parse error or a
     * failed request leaves key at its previous value.
     */
    private void loadQQKey() {
        HttpUtil.buildStringRequest("/qqun/")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String response, String msg, boolean isFromCache) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject qun = jsonObject.getJSONObject("qqun");
                            key = qun.getString("key");
                            Log.e("key", response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }).getAsync();
    }

    /**
     * Returns null; the fragment builds MyPresent itself in onInitView.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Same header update as lazyFetchData, but when logged out it also resets tv_name to the
     * prompt text, then asks MainActivity to refresh its own user display.
     */
    public void refresh() {
        user = BookRepository.getInstance().getUser();
        if (user!=null){
            if (user.getAvatar()!=null){
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_name.setText(user.getName());
        }else {
            iv_icon.setImageURI(Uri.parse(""));
            tv_name.setText("点击登录");
        }
        MainActivity.mainActivity.onRefreshUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Reads the stored user on every click, so ll_login can ignore taps once someone is logged in.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        user = BookRepository.getInstance().getUser();
        switch (v.getId()) {
            case R.id.ll_callback:
                // Built once and reused on later taps; it receives this fragment as its owner.
                if (promptDialog == null) {
                    promptDialog = new MyQQqunDialog(MyFragment.this);
                }
                promptDialog.show();
                break;
            case R.id.ll_help:
                 intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", "http://m.bookapp.example/help.html");
                startActivity(intent);
                break;
            case R.id.ll_read:
                startActivity(new Intent(getActivity(),ReadHabitActivity.class));
                break;
            // Tapping the panel backdrop closes it.
            case R.id.rl_login:
                dissmiss();
                break;
            case R.id.ll_login:
                // Logged-in users get no login panel.
                if (user!=null){
                    return;
                }
                starAnim();
                break;
            case R.id.tv_wx:
                // The platform result arrives later, asynchronously, in umAuthListener.
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_qq:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.ll_set:
                BookSetActivity.jumpTo(getActivity());
                break;
            case R.id.ll_mz:
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "免责申明");
                intent.putExtra("url", "http://m.bookapp.example/shengming.html");
                startActivity(intent);
                break;
            case R.id.ll_ql:
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "权利人保护引导");
                intent.putExtra("url", "http://m.bookapp.example/banquan.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Receives the platform authorization result started from the tv_wx and tv_qq taps.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtils.showSingleToast("授权成功");
            MyLog.e("data======"+data.toString());
            // Reads the "uid", "name" and "iconurl" entries; a missing entry is passed on as null.
            Login(platform, data.get("uid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showSingleToast("授权失败");
            // A failed authorization also drops any stored user.
            BookRepository.getInstance().clearUser();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showSingleToast("授权取消");
        }
    };


    public void toFeedBack() {
        startActivity(new Intent(getActivity(), CallBackActivity.class));
    }
    /**
     * Only acts when loadQQKey has already stored a key.
     */
    public void toJoin() {
        if (key != null) {
            joinQQ(key);
        } else {
            ToastUtils.showSingleToast("key查询失败");
        }
    }

    /**
     * Appends the key to a fixed URI prefix without encoding it. When no installed app handles the
     * URI, startActivity throws, the toast is shown and false is returned.
     */
    private boolean joinQQ(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.showSingleToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    /**
     * Maps the platform enum name to the type string sent to the presenter: QQ gives "qq", WEIXIN
     * gives "weixin", any other platform gives "".
     */
    private void Login(SHARE_MEDIA platform, String uid, String name, String iconurl) {
        String type="";
        if(platform.name().equals("QQ")){
            type="qq";
        }else if(platform.name().equals("WEIXIN")){
            type="weixin";
        }
        mPresenter.Login(type,uid,name,iconurl);
    }

    /**
     * Hides the login buttons in sequence: tv_wx moves down 200 px over 300 ms, and only when it
     * finishes does tv_qq follow. Offsets are relative, so this +200 only undoes starAnim's -200
     * when the two run in alternation.
     */
    private void dissmiss() {

        ViewPropertyAnimator.animate(tv_wx)
                .setDuration(300)
                .translationYBy(200)
                .setInterpolator(anticipation)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Disabled so a tap on the backdrop cannot start another hide while this
                        // one runs.
                        rl_login.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewPropertyAnimator.animate(tv_qq)
                                .setDuration(300)
                                .translationYBy(200)
                                .setInterpolator(anticipation)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Only after both buttons are down is the panel removed
                                        // from layout, and only then can ll_login open it again.
                                        rl_login.setVisibility(View.GONE);
                                        ll_login.setEnabled(true);
                                        rl_login.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Shows the login buttons in the reverse order of dissmiss: tv_qq rises 200 px first, then
     * tv_wx, both with overshoot.
     */
    private void starAnim() {

        ViewPropertyAnimator.animate(tv_qq)
                .setDuration(300)
                .translationYBy(-200)
                .setInterpolator(overshoot)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // ll_login stays disabled until dissmiss finishes, which blocks a second
                        // show stacking another -200 offset.
                        ll_login.setEnabled(false);
                        rl_login.setEnabled(false);
                        // Made visible at the start so the rising buttons are seen during the
                        // motion.
                        rl_login.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewPropertyAnimator.animate(tv_wx)
                                .setDuration(300)
                                .translationYBy(-200)
                                .setInterpolator(overshoot)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The backdrop accepts taps only after both buttons have
                                        // arrived, so a close cannot cut into the show.
                                        rl_login.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Presenter callback after a successful login: closes the panel, fills the header from the
     * returned user, which must not be null, and notifies MainActivity.
     */
    @Override
    public void Login(User user) {
        dissmiss();
        if (user.getAvatar()!=null){
            iv_icon.setImageURI(Uri.parse(user.getAvatar()));
        }
        tv_name.setText(user.getName());
        MainActivity.mainActivity.onRefreshUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference after the base class has run its own teardown.
        this.mPresenter=null;
    }

    /**
     * Forces the toggle off and persists false, the only shown path that switches the setting off.
     */
    public void setCheck() {
        tb.setChecked(false);
        SharedPreferencesUtil.getInstance().putBoolean("isSm",tb.isChecked());
    }
}
