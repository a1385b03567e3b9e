package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Entry of the image selector: {@link #init} gives it the app's image loader, {@link #toListActivity}
 * opens the image list; the chosen paths come back to onActivityResult as the string list extra "result".
 */
public class ISNav {
    private static final ISNav sInstance = new ISNav();
    private ImageLoader mImageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return sInstance;
    }

    public void init(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(source, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        source.startActivityForResult(intent, requestCode);
    }
}
