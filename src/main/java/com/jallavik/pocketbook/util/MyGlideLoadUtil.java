/*
 * A single shared helper that wraps Glide image loads. It can load a blurred image into an
 * ImageView for a live Activity, or load a cover image, decoded at 200 by 268 pixels, into a
 * ShadowImageView or a DefaultBookImageView. Every load uses DiskCacheStrategy.ALL, so both the
 * source and the transformed results are cached on disk. A load that cannot start is only logged
 * at info level.
 */
package com.jallavik.pocketbook.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallavik.pocketbook.view.DefaultBookImageView;
import com.jallavik.pocketbook.view.ShadowImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * manager of glide to load image
 */

public class MyGlideLoadUtil {

    private String TAG = "ImageLoader";

    /**
     * The holder class is initialized on the first call, and Java class initialization creates
     * exactly one instance even when several threads call at once.
     */
    public static MyGlideLoadUtil getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    private static class GlideLoadUtilsHolder {
        private static final MyGlideLoadUtil INSTANCE = new MyGlideLoadUtil();
    }

    public void displayBlurImageJudgeHttp(Activity activity, String imageUrl, ImageView imageView) {
        // Glide refuses to start a load for a destroyed Activity, so the check skips the load and
        // logs instead of letting Glide throw.
        if (!activity.isDestroyed()) {
            // BlurTransformation(25, 2) blurs with radius 25 after downsampling by 2, which keeps
            // the blur cheaper on large images.
            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(25, 2));
            Glide.with(activity)
                    .load(imageUrl)
                    .apply(myOptions)
                    .into(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Loads into a SimpleTarget and sets the drawable by hand instead of binding Glide to the
     * custom view. The override makes Glide decode at 200 by 268 whatever the view's size. A null
     * context only logs.
     */
    public void glideLoad(Context context, String url, final ShadowImageView imageView) {
        if (context != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(200, 268);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * Works the same way as the ShadowImageView overload, except the drawable goes to the inner
     * ImageView returned by getImageView().
     */
    public void glideLoad(Context context, String url, final DefaultBookImageView imageView) {
        if (context != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(200, 268);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.getImageView().setImageDrawable(resource);
                        }
                    });
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }
}
