package com.hss01248.net.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar with its own fragment container above the tabs (give it the whole screen
 * area). Each tab shows one fragment class; a tap goes to the listener if one is set (which
 * calls {@link #showFragment}), else straight to {@link #showFragment}. The first tab is shown
 * when the bar is attached.
 */
public class NavigateTabBar extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#333333");

    private final FrameLayout container;
    private final LinearLayout tabRow;
    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener tabSelectListener;
    private ViewHolder current;

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(Class<?> frameLayoutClass, TabParam tabParam) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = dp(4);
        tab.setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(tabParam.iconResId);
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(tabParam.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(COLOR_NORMAL);
        tab.addView(title);
        tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        final ViewHolder holder = new ViewHolder(tabParam.title, frameLayoutClass, tabParam, icon, title);
        holders.add(holder);
        tab.setOnClickListener(v -> {
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(holder);
            } else {
                showFragment(holder);
            }
        });
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /** Shows the holder's fragment in the container (made on first use) and marks its tab. */
    public void showFragment(ViewHolder holder) {
        FragmentManager fm = activity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null && current.fragment != null) {
            ft.hide(current.fragment);
        }
        if (holder.fragment == null) {
            holder.fragment = Fragment.instantiate(getContext(), holder.fragmentClass.getName());
            ft.add(container.getId(), holder.fragment, container.getId() + ":" + holder.tag);
        } else {
            ft.show(holder.fragment);
        }
        ft.commitAllowingStateLoss();
        for (ViewHolder h : holders) {
            boolean selected = h == holder;
            h.icon.setImageResource(selected ? h.param.iconSelectedResId : h.param.iconResId);
            h.title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        current = holder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (current == null && !holders.isEmpty()) {
            showFragment(holders.get(0));
        }
    }

    private FragmentActivity activity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    public static class TabParam {
        final int iconResId;
        final int iconSelectedResId;
        final String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    public static class ViewHolder {
        /** The tab's title. */
        public final Object tag;
        final Class<?> fragmentClass;
        final TabParam param;
        final ImageView icon;
        final TextView title;
        Fragment fragment;

        ViewHolder(Object tag, Class<?> fragmentClass, TabParam param, ImageView icon, TextView title) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.param = param;
            this.icon = icon;
            this.title = title;
        }
    }
}
