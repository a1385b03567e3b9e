/*
 * Shows a non-cancelable dialog explaining why permissions are needed. typ 0 shows both
 * explanation lines, 1 only the storage line and 2 only the phone line. The grant button passes
 * the permissions and request code stored by toShow to ActivityCompat.requestPermissions, which
 * reports the result to the activity. The settings button opens the app's system details page and
 * finishes the activity.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

public class PermissionsDialog extends Dialog {
    /**
     * Used both to request permissions and to launch and finish on the settings path, so it must
     * be an Activity.
     */
    public Activity context;
    TextView tv_content1;
    TextView tv_content2;

    TextView btn_shar;
    TextView btn_set;
    View view;
    String[] permissions;
    int mRequestCode;

    public PermissionsDialog(Activity context, int typ) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        view = getLayoutInflater().inflate(R.layout.dialog_permissions, null);
        tv_content1=view.findViewById(R.id.tv_content1);
        tv_content2=view.findViewById(R.id.tv_content2);
        btn_shar=view.findViewById(R.id.btn_shar);
        btn_set=view.findViewById(R.id.btn_set);
        // Any typ other than 0–2 leaves both lines as the layout defines them.
        switch (typ){
            case 0:
                tv_content1.setVisibility(View.VISIBLE);
                tv_content2.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_content1.setVisibility(View.VISIBLE);
                tv_content2.setVisibility(View.GONE);
                tv_content1.setText("存储权限（用于保存设置，缓存等数据）");
                break;
            case 2:
                tv_content1.setVisibility(View.GONE);
                tv_content2.setVisibility(View.VISIBLE);
                tv_content2.setText("电话权限（用于保证分享功能的正常使用）");
                break;
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        btn_shar.setOnClickListener(v -> {
            // toShow must run before this tap, because the constructor never sets permissions or
            // mRequestCode.
            ActivityCompat.requestPermissions(context, permissions, mRequestCode);
            dismiss();
        });
        btn_set.setOnClickListener(v -> {
            //调转到APP的权限设置界面
            String packageName = context.getPackageName();
            cancel();
            Uri packageURI = Uri.parse("package:" + packageName);
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI));
            // Finishing the activity after launching settings removes it from the back stack, so
            // leaving settings does not return to it.
            context.finish();
        });
    }

    /**
     * Stores the permissions and request code that the grant button passes on, then shows the
     * dialog.
     */
    public void toShow(int typ,String[] permissions,int mRequestCode) {
        this.permissions=permissions;
        this.mRequestCode=mRequestCode;
        show();
    }
}
