package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aries.ui.view.radius.delegate.RadiusViewDelegate;

/** A FrameLayout whose background is set through its delegate as a rounded shape. */
public class RadiusFrameLayout extends FrameLayout {
    private final RadiusViewDelegate mDelegate;

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed at 4 dp here; the library reads it from layout attributes.
        mDelegate = new RadiusViewDelegate(this, 4 * context.getResources().getDisplayMetrics().density);
    }

    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
