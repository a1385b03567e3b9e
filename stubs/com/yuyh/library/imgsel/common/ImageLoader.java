package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/** Shows the image at {@code path} in {@code imageView}; supplied by the app through ISNav.init. */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
