/*
 * Builds and shows a full-width loading dialog from the load_view layout, with an optional message
 * and an animated image, and stops the animation when closing it. The ImageView and its
 * AnimationDrawable sit in static fields shared by all calls, so startAnimation and closeDialog
 * act on the most recently created dialog's image. createLoadingDialog must therefore run before
 * either of them.
 */
package com.jallavik.pocketbook.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavik.pocketbook.R;

public class DialogUtils {
    static ImageView iv_img;
    static AnimationDrawable animationDrawable;
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.load_view, null);// 得到加载view
        iv_img = (ImageView)v.findViewById(R.id.iv_img);
        TextView tx_tip = (TextView) v.findViewById(R.id.tv_tip);

        // A null message hides the text view, leaving only the animation.
        if(msg != null){
            tx_tip.setText(msg);
            tx_tip.setVisibility(View.VISIBLE);
        }else {
            tx_tip.setVisibility(View.GONE);
        }

        Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        Window win = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
        win.setAttributes(lp);
        loadingDialog.show();
        startAnimation();
        return loadingDialog;

    }
    public static void startAnimation(){
        // The image's background in load_view must be an AnimationDrawable, or this cast fails.
        animationDrawable = (AnimationDrawable) iv_img.getBackground();
        if(!animationDrawable.isRunning()){
            animationDrawable.start();
        }
    }

    public static void closeDialog(Dialog mDialogUtils){
        if(mDialogUtils!=null&&mDialogUtils.isShowing()){
            // The animation is stopped only while the dialog is still showing.
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
            mDialogUtils.dismiss();
        }
    }
}
