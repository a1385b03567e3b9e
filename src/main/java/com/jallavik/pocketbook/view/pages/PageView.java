/*
 * Shows the pages laid out by PageLoader through one PageAnimation, which is chosen by the
 * loader's page mode and rebuilt whenever the loader or the view size changes, and turns raw
 * touches into page turns, menu taps, drags and text selection. onTouchEvent tells a tap from a
 * drag by the touch slop, and sends taps on the side thirds and horizontal swipes through
 * userTurn, which lets the TouchListener veto a turn before the animation runs it. A long press,
 * in turn modes only, flattens the current page's characters and selects from the one under the
 * finger. Each popup action clears the selection first. onDraw lays the read-aloud and selection
 * highlights over the animation's output, shifted by its vertical offset.
 */
package com.jallavik.pocketbook.view.pages;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.ui.read.BookReadActivity;
import com.jallavik.pocketbook.view.pages.animation.PageAnimation;
import com.jallavik.pocketbook.view.pages.animation.ScrollPageAnim;
import com.jallavik.pocketbook.view.pages.animation.TurnPageAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页面：显示 {@link PageLoader} 排好的页，点击左/右三分之一翻页、中间呼出菜单，左右滑动翻页（滚动模式下拖动），
 * 长按选择文字（弹出 {@link PageOperateWindow}），朗读时高亮正在读的段落
 */
public class PageView extends View {
    /** 未选择时的翻页模式（ReadSettingManager.getPageMode() 的默认值） */
    public static int mPageMode = PageMode.COVER.ordinal();

    /**
     * Set in onSizeChanged; zero until the view has been measured.
     */
    public int mViewHeight;
    /** 下次长按选择后弹出的操作：0 文字操作，1 正则开头，2 正则结尾 */
    public int pageOperateWindowStype;

    protected PageLoader mPageLoader;
    private int mViewWidth;
    private PageAnimation mPageAnim;
    private TouchListener mTouchListener;
    /**
     * Distance in pixels a finger may travel before a touch counts as a drag instead of a tap or
     * long press.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * True for the whole gesture after a DOWN that the listener vetoed or that only dismissed a
     * selection; MOVE and UP then do nothing.
     */
    private boolean mIgnore;

    private PageOperateWindow mOperateWindow;
    /**
     * Flat list of the current page's characters, rebuilt at each long press; mSelectFrom and
     * mSelectTo index into it.
     */
    private List<ShowChar> mChars;
    private int mSelectFrom = -1;
    /**
     * Both are -1 when nothing is selected; they may be in either order because dragging can go
     * backwards, so readers always use min and max.
     */
    private int mSelectTo = -1;
    private boolean mSelecting;
    private String mRegularStart;
    /**
     * Posted on DOWN with the system long-press timeout and removed on UP or once the finger moves
     * past the slop.
     */
    private final Runnable mLongPress = this::startSelect;

    private int mTtsIndex = -1;
    private List<ShowDuan> mTtsData;
    private final Paint mMarkPaint = new Paint();

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One translucent paint serves both the read-aloud highlight and the selection highlight.
        mMarkPaint.setColor(0x5533A3DC);
    }

    public interface TouchListener {
        /** 按下时调用；返回 false 时这次触摸不翻页（例如只收起菜单） */
        default boolean onTouch() {
            return true;
        }

        void center();

        /**
         * prePage and nextPage run before the animation; returning false stops the turn (see
         * userTurn).
         */
        boolean prePage();

        boolean nextPage();

        /** 翻页没有成功 */
        void cancel();
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    public PageLoader getPageLoader(Activity activity, BookInfo book) {
        // Created lazily once; resetPageAnim does nothing here if the view has no size yet, and
        // onSizeChanged builds the animation later, so either may come first.
        if (mPageLoader == null) {
            mPageLoader = newPageLoader(activity, book);
            resetPageAnim();
        }
        return mPageLoader;
    }

    /** 书籍在 openBook 时给出 */
    public PageLoader getPageLoader(Activity activity, boolean isLocal) {
        return getPageLoader(activity, (BookInfo) null);
    }

    /**
     * Subclasses can override this to supply a different loader.
     */
    protected PageLoader newPageLoader(Activity activity, BookInfo book) {
        return new PageLoader(this, activity, book);
    }

    public PageAnimation getmPageAnim() {
        return mPageAnim;
    }

    /** 按当前设置重排、重绘 */
    public void refreshPage() {
        if (mPageLoader != null) {
            mPageLoader.refreshPage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // Animations hold bitmaps of a fixed size, so a new size requires a new animation.
        resetPageAnim();
    }

    /** 按加载器的翻页模式建立翻页动画并排页 */
    void resetPageAnim() {
        if (mPageLoader == null || mViewWidth == 0) {
            return;
        }
        // The old animation is stopped first so its scroller and any posted auto-scroll steps no
        // longer move the loader.
        if (mPageAnim != null) {
            mPageAnim.abortAnim();
            mPageAnim = null;
        }
        // Page geometry must be ready before the animation is built, since the animations read
        // sizes such as the visible text height from the loader.
        mPageLoader.prepareDisplay(mViewWidth, mViewHeight);
        int mode = mPageLoader.getmPageMode();
        mPageAnim = mode == PageMode.SCROLL.ordinal() ? new ScrollPageAnim(this, mPageLoader, mViewWidth, mViewHeight)
                : new TurnPageAnim(this, mPageLoader, mViewWidth, mViewHeight, mode);
        // Renders the content bitmaps right away, so the first onDraw has something to draw.
        mPageAnim.redraw(false);
    }

    /** 加载器的状态变了：重绘（statusOnly：只有状态栏变了） */
    void drawCurPage(boolean statusOnly) {
        if (mPageAnim != null) {
            mPageAnim.redraw(statusOnly);
        }
    }

    /** 带动画翻一页 */
    boolean turnPage(boolean next) {
        return mPageAnim != null && mPageAnim.turn(next);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageAnim == null) {
            return;
        }
        mPageAnim.draw(canvas);
        // Highlight rectangles are in page coordinates; translating by the animation's offset
        // keeps them on the text while scroll mode has moved it.
        canvas.translate(0, mPageAnim.getOffsetY());
        if (mTtsData != null && mTtsIndex >= 0 && mTtsIndex < mTtsData.size()) {
            // One rectangle per line, from the first character's top-left to the last character's
            // bottom-right; lines with no characters are skipped.
            for (ShowLine line : mTtsData.get(mTtsIndex).getLineData()) {
                if (!line.CharsData.isEmpty()) {
                    ShowChar first = line.CharsData.get(0);
                    ShowChar last = line.CharsData.get(line.CharsData.size() - 1);
                    canvas.drawRect(first.TopLeftPosition.x, first.TopLeftPosition.y,
                            last.BottomRightPosition.x, last.BottomRightPosition.y, mMarkPaint);
                }
            }
        }
        // With no selection the start is -1 and the i >= 0 test skips the loop, so mChars is not
        // read. Example: from 12 to 5 draws characters 5 through 12.
        for (int i = Math.min(mSelectFrom, mSelectTo); i >= 0 && i <= Math.max(mSelectFrom, mSelectTo); i++) {
            ShowChar c = mChars.get(i);
            canvas.drawRect(c.TopLeftPosition.x, c.TopLeftPosition.y, c.BottomRightPosition.x, c.BottomRightPosition.y, mMarkPaint);
        }
    }

    @Override
    public void computeScroll() {
        if (mPageAnim != null) {
            // The view calls this during drawing; the animations request further invalidates while
            // they are still moving.
            mPageAnim.computeScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPageAnim != null) {
            // Stops the scroller and the auto-scroll runnable, which is posted on this view.
            mPageAnim.abortAnim();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageAnim == null) {
            // Touches are still consumed before an animation exists, so they never reach views
            // underneath.
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean scroll = mPageAnim instanceof ScrollPageAnim;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoved = false;
                mIgnore = mTouchListener != null && !mTouchListener.onTouch();
                // A touch while text is selected only clears the selection and does nothing else
                // for the rest of the gesture.
                if (mSelectFrom >= 0) {
                    clearSelect();
                    mIgnore = true;
                }
                if (!mIgnore) {
                    // Long-press selection is offered only in turn modes, where the page is not
                    // shifted vertically.
                    if (!scroll) {
                        postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                    }
                    // DOWN is forwarded so the scroll animation can record its start and stop a
                    // running fling.
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIgnore) {
                    break;
                }
                if (mSelecting) {
                    // Positions that hit no character keep the previous end, so dragging across
                    // gaps does not drop the selection.
                    int index = charAt(x, y);
                    if (index >= 0) {
                        mSelectTo = index;
                        invalidate();
                    }
                    break;
                }
                // Example with a 24 px slop: moving by (10, 10) is about 14 px and still a tap;
                // moving by (20, 20) is about 28 px and becomes a drag.
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mMoved = true;
                    removeCallbacks(mLongPress);
                }
                // Moves are forwarded only after the slop is exceeded; the scroll animation
                // measures from the DOWN position, so the first forwarded move covers the whole
                // distance.
                if (mMoved) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                // A cancelled or ignored gesture ends selecting without showing the popup.
                if (mIgnore || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    mSelecting = false;
                    break;
                }
                if (mSelecting) {
                    mSelecting = false;
                    if (mOperateWindow == null) {
                        mOperateWindow = new PageOperateWindow(getContext(), this);
                    }
                    // The popup gets the first and last selected characters in text order, plus
                    // the mode for the current regular-purify step.
                    mOperateWindow.show(this, mChars.get(Math.min(mSelectFrom, mSelectTo)),
                            mChars.get(Math.max(mSelectFrom, mSelectTo)), pageOperateWindowStype);
                } else if (!mMoved) {
                    // Example width 1080: x below 360 turns back, x above 720 turns forward,
                    // anything in between opens the menu.
                    if (x < mViewWidth / 3f) {
                        userTurn(false);
                    } else if (x > mViewWidth * 2 / 3f) {
                        userTurn(true);
                    } else if (mTouchListener != null) {
                        mTouchListener.center();
                    }
                } else if (scroll) {
                    // In scroll mode UP is forwarded so the animation can start a fling.
                    mPageAnim.onTouchEvent(event);
                } else if (Math.abs(x - mDownX) > Math.abs(y - mDownY)) {
                    // Only horizontal-dominant swipes turn; swiping left (ending left of where it
                    // started) goes forward, and vertical swipes do nothing.
                    userTurn(x < mDownX);
                }
                break;
        }
        return true;
    }

    private void userTurn(boolean next) {
        // Without a listener the turn goes straight to the animation.
        if (mTouchListener != null && !(next ? mTouchListener.nextPage() : mTouchListener.prePage())) {
            return;
        }
        // cancel is reported only when the listener allowed the turn but the animation could not
        // make it.
        if (!mPageAnim.turn(next) && mTouchListener != null) {
            mTouchListener.cancel();
        }
    }

    /* ---------------- 朗读高亮 ---------------- */

    /** 高亮第 index 段（朗读中，可从其它线程调用） */
    public void setTTSData(int index, List<ShowDuan> data) {
        mTtsIndex = index;
        mTtsData = data;
        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }

    /** 去掉朗读高亮 */
    public void Release() {
        // Only clears the data; the highlight disappears at the next redraw.
        mTtsIndex = -1;
        mTtsData = null;
    }

    /* ---------------- 选择文字 ---------------- */

    private void startSelect() {
        // Selection is allowed only once the page has finished loading, since the character
        // positions come from the laid-out lines.
        if (mPageLoader.getPageStatus() != PageLoader.STATUS_FINISH) {
            return;
        }
        mChars = new ArrayList<>();
        for (ShowLine line : mPageLoader.getShowLineList()) {
            mChars.addAll(line.CharsData);
        }
        // Uses the DOWN position, as this runs after the long-press timeout while the finger may
        // still be resting there.
        int index = charAt(mDownX, mDownY);
        if (index >= 0) {
            mSelecting = true;
            mSelectFrom = mSelectTo = index;
            invalidate();
        }
    }

    /** 点 (x, y) 处的字在 mChars 中的位置，-1：没有 */
    private int charAt(float x, float y) {
        for (int i = 0; i < mChars.size(); i++) {
            ShowChar c = mChars.get(i);
            // Half-open bounds give a shared edge to the character right of or below it; the first
            // match in page order wins.
            if (x >= c.TopLeftPosition.x && x < c.BottomRightPosition.x && y >= c.TopLeftPosition.y && y < c.BottomRightPosition.y) {
                return i;
            }
        }
        return -1;
    }

    /** 取消选择，返回选中的文字 */
    private String clearSelect() {
        StringBuilder text = new StringBuilder();
        // The text is collected before the indexes are reset; with no selection it returns an
        // empty string.
        for (int i = Math.min(mSelectFrom, mSelectTo); i >= 0 && i <= Math.max(mSelectFrom, mSelectTo); i++) {
            text.append(mChars.get(i).chardata);
        }
        mSelectFrom = mSelectTo = -1;
        if (mOperateWindow != null && mOperateWindow.isShowing()) {
            mOperateWindow.dismiss();
        }
        invalidate();
        return text.toString();
    }

    public void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, clearSelect()));
        Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
    }

    public void toShowReplaceDialog() {
        String text = clearSelect();
        // Only these two activity types receive the text; in any other host the selection is just
        // cleared.
        if (mPageLoader.mActivity instanceof BookChapterActivity) {
            ((BookChapterActivity) mPageLoader.mActivity).showReplaceDialog(text);
        } else if (mPageLoader.mActivity instanceof BookReadActivity) {
            ((BookReadActivity) mPageLoader.mActivity).showReplaceDialog(text);
        }
    }

    public void toShowpurify() {
        String text = clearSelect();
        if (mPageLoader.mActivity instanceof BookChapterActivity) {
            ((BookChapterActivity) mPageLoader.mActivity).showChapterPurifyStypeDialog(text);
        } else if (mPageLoader.mActivity instanceof BookReadActivity) {
            ((BookReadActivity) mPageLoader.mActivity).showChapterPurifyStypeDialog(text);
        }
    }

    public void toSelectShare() {
        String text = clearSelect();
        if (mPageLoader.mActivity instanceof BookChapterActivity) {
            ((BookChapterActivity) mPageLoader.mActivity).toSelectShare(text);
        } else if (mPageLoader.mActivity instanceof BookReadActivity) {
            ((BookReadActivity) mPageLoader.mActivity).toSelectShare(text);
        }
    }

    /** 正则净化：0 退出，1 选中的是开头（接着选结尾），2 选中的是结尾（打开净化对话框） */
    public void toRegular(int type) {
        String text = clearSelect();
        // After the start is picked, the next long press opens the popup in end mode; the stored
        // start is used when the end arrives.
        if (type == 1) {
            mRegularStart = text;
            pageOperateWindowStype = 2;
            return;
        }
        // Types 0 and 2 both return the popup to the normal text mode.
        pageOperateWindowStype = 0;
        if (type == 2) {
            if (mPageLoader.mActivity instanceof BookChapterActivity) {
                ((BookChapterActivity) mPageLoader.mActivity).showPurifyRegularDialog(mRegularStart, text);
            } else if (mPageLoader.mActivity instanceof BookReadActivity) {
                ((BookReadActivity) mPageLoader.mActivity).showPurifyRegularDialog(mRegularStart, text);
            }
        }
    }
}
