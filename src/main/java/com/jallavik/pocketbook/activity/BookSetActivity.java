/*
 * Settings screen: it shows the app version and the current cache size, and offers logout, cache
 * clearing, an update check and an about page. onResume recomputes the cache size each time the
 * screen becomes visible, so the value stays current after returning from elsewhere. Clicks route
 * through onViewClicked. Logout and cache clearing each build a TipDialog and act only when its
 * confirm button is pressed. The update check fetches a version JSON asynchronously and compares
 * it with the installed version name inside the callback. The tipDialog field is shared by both
 * confirmations and always holds the most recently created dialog.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hss01248.net.util.PhoneInfo;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.fragment.MyFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.DataCleanManager;
import com.jallavik.pocketbook.util.ToastUtils;
import com.jallavik.pocketbook.view.TipDialog;
import com.jallavik.pocketbook.view.UpDataDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class BookSetActivity extends BaseGodMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_loginOut)
    TextView tvLoginOut;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.rl_updata)
    RelativeLayout rlUpdata;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    private TipDialog tipDialog;
    /**
     * Last cache size text computed in onResume; it stays null until DataCleanManager returns a
     * value, and the label then falls back to "0K".
     */
    private String folderSize;

    /**
     * Static entry point; only the given context is needed, and no extras are passed.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, BookSetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        ivBack.setVisibility(View.VISIBLE);
        // The version label comes from PhoneInfo's version name, the same value checkUpdata
        // compares against the server.
        tvUpdata.setText(PhoneInfo.getInstance(BookSetActivity.this).getVersionName());
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }


    @Override
    protected void onEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_set;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any failure while measuring the cache is only printed, so folderSize keeps whatever
        // value it held before (null on the first failure).
        try {
            folderSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(null == folderSize ? "0K" : folderSize);

    }

    /**
     * Requests the version document and, in onSuccess, reads the new version, download file,
     * change notes and force flag from its "android" object. It then decides between showing
     * UpDataDialog and a "latest version" toast.
     */
    public void checkUpdata() {
        HttpUtil.buildStringRequest("/system/version.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String result, String userMsg, boolean isSuccess) {
                        JSONObject js0 = null;
                        String newCode = "";//服务器版本号
                        String new_url = "";//下载地址
                        String info = "";//更新内容
                        String isForce = "";//是否强制更新,1为是
                        try {
                            js0 = new JSONObject(result);
                            js0 = js0.getJSONObject("android");
                            newCode = js0.getString("new");
                            new_url = js0.getString("file");
                            info = js0.getString("info");
                            isForce = js0.getString("isForce");
                            String localCode = PhoneInfo.getInstance(BookSetActivity.this).getVersionName();//手机版本号
                            // Versions are compared by deleting the dots and reading the rest as
                            // one integer: server "1.0.1" becomes 101 and local "1.0.0" becomes
                            // 100, giving 1, so the dialog appears. Equal versions give 0 and show
                            // the toast.
                            String newDigits = newCode.replace(".", "");
                            localCode = localCode.replace(".", "");
                            int result2 = Integer.parseInt(newDigits) - Integer.parseInt(localCode);
                            if (result2 > 0) {
                                new UpDataDialog(BookSetActivity.this, info, newCode, new_url, isForce).show();
                            } else {

                                ToastUtils.showSingleToast("您已是最新版");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors get no screen-specific handling beyond MyNetListener's
                    // default.
                    @Override
                    public void onError(String err_msg) {
                        super.onError(err_msg);
                    }



                })
                .getAsync();
    }

    /**
     * One handler serves all five clickable views, dispatching on the view id.
     */
    @OnClick({R.id.iv_back,R.id.tv_loginOut, R.id.rl_updata, R.id.rl_about,R.id.rl_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_loginOut:
                // Logging out requires a stored user; without one, only a toast is shown and no
                // dialog is created.
                if(BookRepository.getInstance().getUser()!=null){
                    tipDialog = new TipDialog(BookSetActivity.this, "退出后将清理所有登录数据,您确定要退出吗?");
                    tipDialog.tv_cancel.setText("取消");
                    tipDialog.show();
                    tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the stored user first, then asks the static MyFragment
                            // instance to refresh, so that screen reflects the logged-out state
                            // before this one finishes.
                            BookRepository.getInstance().clearUser();
                            MyFragment.myFragment.refresh();
                            tipDialog.dismiss();
                            finish();
                        }
                    });
                }else{
                    ToastUtils.showSingleToast("您未登录,不需要退出");
                }

                break;
            case R.id.rl_updata:
                checkUpdata();

                break;
            case R.id.rl_about:
                Intent intent=new Intent(this,H5Activity.class);
                intent.putExtra("title","关于我们");
                intent.putExtra("url","http://m.novelhub.example/about.html");
                startActivity(intent);
                break;

            case R.id.rl_cache:
                // Reuses the shared tipDialog field; the confirm listener below reads the field,
                // so it dismisses whichever dialog was created last.
                tipDialog = new TipDialog(BookSetActivity.this, "清除缓存后,数据将重新加载,您确定要清除吗?");
                tipDialog.tv_cancel.setText("取消");
                tipDialog.show();
                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After clearing, the label is set straight to "0K" rather than
                        // re-measured; the next onResume measures it again.
                        DataCleanManager.clearAllCache(BookSetActivity.this);
                        tvCache.setText("0K");
                        ToastUtils.showSingleToast("清除成功");
                        tipDialog.dismiss();
                    }
                });

                break;


        }
    }
}
