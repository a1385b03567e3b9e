package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh / pull-to-load-more container. The content is the child with id {@code swipe_target}
 * (or the first child); optional children {@code swipe_refresh_header} and {@code swipe_load_more_footer}
 * slide in above and below it. Pulling the content down past the trigger distance starts refreshing,
 * pulling it up at the end of the content starts loading more; the listeners are called when that starts.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 200;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = STATUS_DEFAULT;
    /** Content offset: above 0 the header shows, below 0 the footer shows. */
    private int mOffset;
    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** 1 while pulling down to refresh, -1 while pulling up to load more. */
    private int mDragDirection;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer are plain views here; the library calls the SwipeTrigger methods of a
        // header or footer that implements them while dragging and on release.
        mHeaderView = childNamed("swipe_refresh_header");
        mTargetView = childNamed("swipe_target");
        mFooterView = childNamed("swipe_load_more_footer");
        for (int i = 0; mTargetView == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mTargetView = child;
            }
        }
    }

    private View childNamed(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mTargetView != null) {
            measureChild(mTargetView, widthMeasureSpec, heightMeasureSpec);
            width = mTargetView.getMeasuredWidth() + horizontalPadding;
            height = mTargetView.getMeasuredHeight() + verticalPadding;
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = Math.max(0, width - horizontalPadding);
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding), MeasureSpec.EXACTLY));
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(widthSpec, heightSpec);
        }
        if (mFooterView != null) {
            mFooterView.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop() + mOffset;
        int bottom = b - t - getPaddingBottom() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, right, bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), right, top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, right, bottom + mFooterView.getMeasuredHeight());
        }
    }

    private int refreshTrigger() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultTrigger;
    }

    private int loadMoreTrigger() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mDefaultTrigger;
    }

    private boolean canTargetScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }

    private boolean startDragIfNeeded(float y) {
        float dy = y - mDownY;
        if (mStatus != STATUS_DEFAULT || mDragging) {
            return mDragging;
        }
        if (dy > mTouchSlop && mRefreshEnabled && !canTargetScroll(-1)) {
            mDragDirection = 1;
            mDragging = true;
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !canTargetScroll(1)) {
            mDragDirection = -1;
            mDragging = true;
        }
        if (mDragging) {
            mLastY = y;
            cancelAnimation();
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev.getY())) {
                    float y = ev.getY();
                    int offset = mOffset + (int) ((y - mLastY) * DRAG_RATE);
                    mLastY = y;
                    setOffset(mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        if (mDragDirection > 0 && mOffset >= refreshTrigger()) {
            startRefreshing();
        } else if (mDragDirection < 0 && -mOffset >= loadMoreTrigger()) {
            startLoadingMore();
        } else {
            animateOffsetTo(0);
        }
    }

    private void startRefreshing() {
        mStatus = STATUS_REFRESHING;
        animateOffsetTo(refreshTrigger());
        post(new Runnable() {
            @Override
            public void run() {
                if (mStatus == STATUS_REFRESHING && mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    private void startLoadingMore() {
        mStatus = STATUS_LOADING_MORE;
        animateOffsetTo(-loadMoreTrigger());
        post(new Runnable() {
            @Override
            public void run() {
                if (mStatus == STATUS_LOADING_MORE && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private void setOffset(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        for (View child : new View[]{mHeaderView, mTargetView, mFooterView}) {
            if (child != null) {
                child.offsetTopAndBottom(delta);
            }
        }
        invalidate();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateOffsetTo(int offset) {
        cancelAnimation();
        if (offset == mOffset) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    /** true starts refreshing (and calls the refresh listener) unless the layout is busy; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == STATUS_DEFAULT && mRefreshEnabled) {
                startRefreshing();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            mStatus = STATUS_DEFAULT;
            animateOffsetTo(0);
        }
    }

    /** true starts loading more (and calls the load-more listener) unless the layout is busy; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == STATUS_DEFAULT && mLoadMoreEnabled) {
                startLoadingMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_DEFAULT;
            animateOffsetTo(0);
        }
    }
}
