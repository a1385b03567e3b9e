package com.aries.ui.view.radius.delegate;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Paints the background of its view as a shape with rounded corners. */
public class RadiusViewDelegate {
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private final float mRadius;

    public RadiusViewDelegate(View view, float radius) {
        mView = view;
        mRadius = radius;
    }

    public RadiusViewDelegate setBackgroundColor(int color) {
        mBackground.setColor(color);
        mBackground.setCornerRadius(mRadius);
        mView.setBackground(mBackground);
        return this;
    }
}
