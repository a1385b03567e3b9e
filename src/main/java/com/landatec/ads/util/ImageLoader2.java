/*
 * Loads a URL as a Bitmap through Glide, sets it on the ImageView, then computes the height that
 * keeps the image's aspect ratio at the view's width and passes it to the callback so the caller
 * can size the view. The callback runs only from onResourceReady, once a bitmap has arrived.
 */
package com.landatec.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载广告图片，按图片比例铺满控件宽度，并回调显示高度
 */
public class ImageLoader2 {

    public interface ImageLoadCallback {
        /**
         * @param height 图片按控件宽度显示时的高度(px)
         */
        void onImageLoaded(int height);
    }

    public static void loadImage(Context context, String url, final ImageView target, final ImageLoadCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                target.setImageBitmap(bitmap);
                // Before layout the view's width is 0, so the screen width is used instead.
                int width = target.getWidth() > 0 ? target.getWidth() : ScreenUtil.getScreenWidth(target.getContext());
                // Multiplies before dividing to keep integer precision: a 600x300 bitmap at width
                // 1080 gives 300*1080/600 = 540; a zero-width bitmap gives 0.
                int height = bitmap.getWidth() == 0 ? 0 : bitmap.getHeight() * width / bitmap.getWidth();
                if (callback != null) {
                    callback.onImageLoaded(height);
                }
            }
        });
    }
}
