/*
 * Wraps a single ImageView that fills the frame and starts with the bundled no-cover picture, so
 * an empty slot still shows a cover; callers load the real image into getImageView, which replaces
 * that default.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallavik.pocketbook.R;

/**
 * 书籍封面: 图片加载完成前显示默认封面, 封面图片放在内部的ImageView中。
 */
public class DefaultBookImageView extends FrameLayout {

    private ImageView imageView;

    public DefaultBookImageView(Context context) {
        this(context, null);
    }

    public DefaultBookImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultBookImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        // FIT_XY stretches any picture to the frame, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.no_cover);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
