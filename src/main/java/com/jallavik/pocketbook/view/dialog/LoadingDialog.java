/*
 * Shows a modal loading dialog whose image plays a frame animation: show() starts the animation
 * before the dialog appears, and dismiss() stops it before the dialog closes.
 */
package com.jallavik.pocketbook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jallavik.pocketbook.R;

public class LoadingDialog extends Dialog {

    ImageView iv_img;
    AnimationDrawable animationDrawable;

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_loading, null);

        iv_img = view.findViewById(R.id.iv_img);
        setContentView(view);
        setCanceledOnTouchOutside(false);

    }

    public void startAnimation() {
        // The animation is read from iv_img's background on each call, so the layout must give
        // that view an animation-list background, or the cast throws ClassCastException.
        animationDrawable = (AnimationDrawable) iv_img.getBackground();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
    }

    @Override
    public void show() {
        startAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before any show, when no animation has been fetched yet.
        if (animationDrawable != null && animationDrawable.isRunning())
            animationDrawable.stop();
        super.dismiss();
    }
}
