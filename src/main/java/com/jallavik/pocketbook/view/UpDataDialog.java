/*
 * Shows an update prompt with a message and a version label, and acts on the given URL when the
 * user confirms. Back presses and outside touches cannot close it, so it closes only through the
 * confirm button or the cancel row. A URL ending in ".apk" is downloaded through InstallUtils and
 * then handed to the installer; any other URL is opened with an ACTION_VIEW intent.
 */
package com.jallavik.pocketbook.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.util.InstallUtils;
import com.jallavik.pocketbook.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

public class UpDataDialog extends Dialog{

    public Context  context;

    public TextView     tv_msg;
    public TextView     tv_sure;
    public TextView     tv_version;
    public LinearLayout ll_cancle;
    String msg;
    String version;
    String url;
    /**
     * is_cancle must be non-null because equals is called on it; only the exact value "yes" hides
     * the cancel row.
     */
    public UpDataDialog(Context context, String msg, String version, String url, String is_cancle){
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.msg = msg;
        this.version = version;
        this.url = url;
        View view = getLayoutInflater().inflate(R.layout.dialog_updata,null);
        tv_msg = (TextView)view.findViewById(R.id.tv_msg);
        tv_sure = (TextView)view.findViewById(R.id.tv_sure);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        ll_cancle = (LinearLayout) view.findViewById(R.id.ll_cancle);
        tv_msg.setText(msg);
        tv_version.setText("版本号:"+version);
        // With both calls the dialog ignores the back key and taps outside it, so when the cancel
        // row is hidden, confirming is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if(is_cancle.equals("yes")){
            ll_cancle.setVisibility(View.GONE);
        }else {
            ll_cancle.setVisibility(View.VISIBLE);
        }
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去下载apk
                if(url.endsWith(".apk")){
                    // The download is saved under the fixed name "book.apk", and it goes on after
                    // the dialog is dismissed below, since its progress is reported only through
                    // the callbacks.
                    downloadApk(context,url,"book.apk");
                }else {
                    // For any URL without the ".apk" suffix, the system picks an app to open it,
                    // such as a browser.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * 下载apk
     * @param context
     * @param apkUrl
     * @param apkName
     */
    private void downloadApk(final Context context, String apkUrl, String apkName){

        // The callbacks show a toast when the download starts and when it fails, and onLoading
        // ignores the byte count it receives.
        new InstallUtils(context, apkUrl, apkName,new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                ToastUtils.showSingleToast("应用已在飞速下载，请稍后...");
            }

            // The file-provider authority is the app's package name plus ".fileprovider", and a
            // failed install shows a toast.
            @Override
            public void onComplete(String path) {
                //执行apk的安装
                InstallUtils.installAPK(context, path, ContextUtil.getPackageName()+".fileprovider", new InstallUtils.InstallCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showSingleToast("安装失败");
                    }
                });
            }

            @Override
            public void onLoading(long total) {
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.showSingleToast("下载失败,请重新下载");
            }
        }).downloadAPK();
    }

}
