package com.jallavik.pocketbook.view.pages;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.BookRecordBean;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.view.dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 页面加载器：把章节文本按视图大小和阅读设置排成页，绘制页面，翻页、换章，保存阅读进度。
 * 章节正文从本地缓存读取（{@link BookRepository#saveChapterInfo} 写入的文件），缺少时请监听器加载。
 */
public class PageLoader {
    /**
     * The code here reads mCurPageList and mCurPage.position only under STATUS_FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    // 字体：TextTypeDialog 下载到的目录和文件（类型 1-4），类型 5 为本地字体 getTextTypeName()
    private static final String[] FONT_FILES = {"SourceHanSansK-ExtraLight.ttf", "SourceHanSansK-Light.ttf",
            "SourceHanSerifCN-ExtraLight.ttf", "SourceHanSerifCN-Light.ttf"};
    // 背景主题 READ_BG_DEFAULT..READ_BG_6：背景色和文字色
    private static final int[] THEME_BG = {0xFFF6F0E1, 0xFFE6DCC3, 0xFFCDE3C8, 0xFFD2E0EA, 0xFFEBD7D5, 0xFF3A3A3A, 0xFF222A2E};
    private static final int[] THEME_TEXT = {0xFF333333, 0xFF3B3122, 0xFF22381F, 0xFF1F2D39, 0xFF3C2727, 0xFFBBBBBB, 0xFF8E9CA4};
    private static final int NIGHT_BG = 0xFF1B1B1B;
    private static final int NIGHT_TEXT = 0xFF7A7A7A;
    /**
     * Strips leading and trailing whitespace, including ideographic and no-break spaces.
     */
    private static final String TRIM = "^[\\s\u3000\u00A0]+|[\\s\u3000\u00A0]+$";

    public int mDisplayWidth;
    public int mDisplayHeight;
    public int mStatus = STATUS_LOADING;
    /**
     * A placeholder page with no lines until a chapter is laid out.
     */
    public TxtPage mCurPage = newPage(0, "");
    /** 加载中的提示框：调用方在加载目录时显示，章节打开后关闭 */
    public final Dialog dialog;

    final Activity mActivity;
    private final PageView mPageView;
    private BookInfo mCollBook;
    private OnPageChangeListener mListener;
    private TextView mTvBookName;
    private TextView mTvBookNext;

    private List<TxtChapter> mChapterList = new ArrayList<>();
    private int mCurChapterPos;
    private List<TxtPage> mPrePageList;
    private List<TxtPage> mCurPageList;
    private List<TxtPage> mNextPageList;
    /**
     * The page asked for while the chapter is not laid out; -1 means its last page.
     */
    private int mPendingPage;
    private boolean mBookOpen;
    private int mPageMode;
    /**
     * -1 means no reading yet, so no battery level is shown.
     */
    private int mBattery = -1;
    private int mAutoTime;
    private List<ShowLine> mShowLines;
    private TxtPage mShowLinesPage;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBgColor;
    /**
     * When set, it is stretched over the whole view instead of the background colour.
     */
    private Bitmap mBgBitmap;
    private int mMarginWidth;
    private int mMarginHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;
    private float mLineSpace;
    private float mParaSpace;

    public PageLoader(PageView view, Activity activity, BookInfo book) {
        mPageView = view;
        mActivity = activity;
        mCollBook = book;
        dialog = new LoadingDialog(activity);
        mPageMode = ReadSettingManager.getInstance().getPageMode();
        mTitlePaint.setFakeBoldText(true);
        applySettings();
    }

    public interface OnPageChangeListener {
        default void onChapterChange(int pos) {
        }

        default void onChapterChange(int pos, TxtChapter chapter) {
        }

        /** 请加载这些章节的正文（第一项为 pos），加载好后调用 {@link #openChapter()} */
        default void onLoadChapter(List<TxtChapter> chapters, int pos) {
        }

        default void onCategoryFinish(List<TxtChapter> chapters) {
        }

        default void onPageCountChange(int count) {
        }

        default void onPageCountChange(int pagePos, int count, int textSize) {
        }

        default void onPageChange(int pos) {
        }

        default void onPageChange(int pos, TxtChapter chapter, int textSize) {
        }

        default void onMax(int pagePos, int count) {
        }

        default void onLoadAd(int type, boolean isFull, float offset) {
        }

        default void onError() {
        }

        /** 已是最后一页 */
        default void noPage() {
        }

        default void showErrorView() {
        }

        default void hidnErrorView() {
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /** 显示书名和下一章标题的两个文字框 */
    public void setBookInfo(TextView name, TextView next) {
        mTvBookName = name;
        mTvBookNext = next;
    }

    /* ---------------- 书籍与章节 ---------------- */

    /** 打开书籍（目录取自 book.getBookChapterList()），回到上次阅读的位置 */
    public void openBook(BookInfo book) {
        setChapterList(book.getBookChapterList());
        open(book);
    }

    /** 旧版阅读器的书籍：目录已由 setChapterList 给出 */
    public void openBook(Book book) {
        BookInfo info = new BookInfo();
        info.setName(book.getNovel_name());
        info.setBookId(book.getId());
        info.setSite(book.getSiteid());
        open(info);
    }

    private void open(BookInfo book) {
        mCollBook = book;
        BookRecordBean record = BookRepository.getInstance().getBookRecord(recordId());
        if (record == null) {
            skipToChapter(0, 0);
        } else {
            // Clamp the saved chapter to the list. With an empty list min gives -1 and max gives
            // 0. The page is clamped in openCurrent.
            skipToChapter(Math.max(0, Math.min(record.getChapter(), mChapterList.size() - 1)), record.getPagePos());
        }
    }

    public void setChapterList(List<BookChapterBean> beans) {
        mChapterList = new ArrayList<>();
        for (BookChapterBean bean : beans) {
            mChapterList.add(new TxtChapter(bean.getBookId(), bean.getCid(), bean.getUrl(), bean.getSiteid(), bean.getName()));
        }
        if (mListener != null) {
            mListener.onCategoryFinish(mChapterList);
        }
    }

    public List<TxtChapter> getmChapterList() {
        return mChapterList;
    }

    public boolean isBookOpen() {
        return mBookOpen;
    }

    public void closeBook() {
        mBookOpen = false;
        mPrePageList = mCurPageList = mNextPageList = null;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void saveRecord() {
        if (mCollBook == null || mChapterList.isEmpty()) {
            return;
        }
        BookRepository.getInstance().saveBookRecord(new BookRecordBean(recordId(), mCurChapterPos, getPagePos(), mCollBook.getSite()));
    }

    private String recordId() {
        // Records are keyed by the numeric id when present, otherwise by bookId.
        return mCollBook.getId() != null ? mCollBook.getId() + "" : mCollBook.getBookId();
    }

    public void skipToChapter(int pos) {
        skipToChapter(pos, 0);
    }

    public void skipToChapter(int pos, int pagePos) {
        mCurChapterPos = pos;
        // Every held layout is dropped, because the neighbours differ after a jump.
        mPrePageList = mCurPageList = mNextPageList = null;
        openCurrent(pagePos);
        mPageView.drawCurPage(false);
    }

    public void skipPreChapter() {
        if (mCurChapterPos > 0) {
            skipToChapter(mCurChapterPos - 1);
        }
    }

    public void skipNextChapter() {
        if (mCurChapterPos + 1 < mChapterList.size()) {
            skipToChapter(mCurChapterPos + 1);
        } else if (mListener != null) {
            mListener.noPage();
        }
    }

    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH) {
            return;
        }
        // Out-of-range positions land on the first or last page.
        mCurPage = mCurPageList.get(Math.max(0, Math.min(pos, mCurPageList.size() - 1)));
        reportPage();
        mPageView.drawCurPage(false);
    }

    /** 当前章节的正文已加载到缓存：打开它 */
    public void openChapter() {
        // Before the view has a size there is nothing to lay out; prepareDisplay does it.
        if (mChapterList.isEmpty() || mDisplayWidth == 0) {
            return;
        }
        mCurPageList = loadPages(mCurChapterPos);
        // null means the chapter file is still missing or unreadable.
        if (mCurPageList == null) {
            mStatus = STATUS_ERROR;
            if (mListener != null) {
                mListener.onError();
                mListener.showErrorView();
            }
        } else {
            // If pages were already showing, stay on the same page number; otherwise use the
            // pending request (-1 is the last page).
            openCurrent(mStatus == STATUS_FINISH ? mCurPage.position : mPendingPage);
        }
        mPageView.drawCurPage(false);
    }

    /** 换源：丢弃已排好的页，等待重新打开书籍 */
    public void refresh() {
        mPrePageList = mCurPageList = mNextPageList = null;
        mBookOpen = false;
        mStatus = STATUS_LOADING;
        mCurPage = newPage(0, mCurPage.title);
        mPageView.drawCurPage(false);
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        mPageView.drawCurPage(false);
    }

    public void setPageStatus(int status) {
        mStatus = status;
        mPageView.drawCurPage(false);
    }

    public int getPageStatus() {
        return mStatus;
    }

    /** 正在等待当前章节（此时请求的加载失败应报告错误） */
    public boolean isNext() {
        return mStatus == STATUS_LOADING;
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        // While loading, return the requested page so a saved record keeps it; -1 (last page)
        // saves as 0.
        return mStatus == STATUS_FINISH ? mCurPage.position : Math.max(mPendingPage, 0);
    }

    public int getMPageSize() {
        return mCurPageList == null ? 0 : mCurPageList.size();
    }

    public TxtPage getmCurPage() {
        return mCurPage;
    }

    /* ---------------- 翻页 ---------------- */

    /** 立即翻到下一页（不带动画） */
    public boolean next() {
        if (!turn(true)) {
            return false;
        }
        mPageView.drawCurPage(false);
        return true;
    }

    public boolean autoNextPage() {
        return mPageView.turnPage(true);
    }

    public boolean autoPrevPage() {
        return mPageView.turnPage(false);
    }

    /** 移到下一页或上一页，在章节两端进入相邻章节；没有时返回 false */
    public boolean turn(boolean next) {
        if (mChapterList.isEmpty()) {
            return false;
        }
        // Pages move within the chapter only once it is laid out. While loading, empty or failed,
        // a turn goes straight to the adjacent chapter.
        if (mStatus == STATUS_FINISH) {
            int pos = mCurPage.position + (next ? 1 : -1);
            if (pos >= 0 && pos < mCurPageList.size()) {
                mCurPage = mCurPageList.get(pos);
                reportPage();
                reportAd();
                return true;
            }
        }
        int chapter = mCurChapterPos + (next ? 1 : -1);
        if (chapter < 0) {
            return false;
        }
        if (chapter >= mChapterList.size()) {
            if (mListener != null) {
                mListener.noPage();
            }
            return false;
        }
        // Shift the three chapter layouts one step. The new current list may be null, and
        // openCurrent then reads the cache or requests the chapter.
        if (next) {
            mPrePageList = mCurPageList;
            mCurPageList = mNextPageList;
            mNextPageList = null;
        } else {
            mNextPageList = mCurPageList;
            mCurPageList = mPrePageList;
            mPrePageList = null;
        }
        mCurChapterPos = chapter;
        // Entering the next chapter opens its first page; entering the previous one opens its last
        // page (-1).
        openCurrent(next ? 0 : -1);
        reportAd();
        return true;
    }

    /**
     * 翻页后的广告位：章节末页正文下方放得下一条横幅（宽为正文宽，高为其 720/1280）时请显示（类型 0，位置为正文底部），
     * 否则隐藏（类型 2）。滚动模式不放广告。
     */
    private void reportAd() {
        if (mListener == null || mPageMode == PageMode.SCROLL.ordinal()) {
            return;
        }
        // Only the last page of a finished chapter can hold the banner. bottom is the last
        // baseline plus the paragraph gap, in view coordinates. Example: height 1920, margin 100,
        // last baseline 900, gap 20 gives bottom 1020. That leaves 800 px, and a 1000 px text
        // width needs 562.5, so type 0 is reported.
        boolean last = mStatus == STATUS_FINISH && mCurPage.position == mCurPageList.size() - 1;
        float bottom = last ? mMarginHeight + mCurPage.linesPar.get(mCurPage.linesPar.size() - 1).y + mParaSpace : 0;
        boolean room = last && mDisplayHeight - mMarginHeight - bottom >= mVisibleWidth * 720f / 1280;
        mListener.onLoadAd(room ? 0 : 2, false, bottom);
    }

    /** 当前页的下一页（可在下一章），下一章未排好时为 null */
    public TxtPage peekNext() {
        if (mStatus == STATUS_FINISH && mCurPage.position + 1 < mCurPageList.size()) {
            return mCurPageList.get(mCurPage.position + 1);
        }
        return mNextPageList == null || mNextPageList.isEmpty() ? null : mNextPageList.get(0);
    }

    /**
     * 显示当前章节的第 pagePos 页（-1：最后一页）：用已排好的页，否则读缓存，缓存没有则请求加载
     */
    private void openCurrent(int pagePos) {
        mBookOpen = true;
        mPendingPage = pagePos;
        // Set LOADING before any early return, so drawing shows the loading tip until pages exist.
        mStatus = STATUS_LOADING;
        if (mChapterList.isEmpty()) {
            mCurPage = newPage(0, "");
            return;
        }
        mCurPage = newPage(0, mChapterList.get(mCurChapterPos).getTitle());
        // prepareDisplay later calls refreshPage, which reopens at mPendingPage.
        if (mDisplayWidth == 0) {
            return; // 视图有了大小后再排页（prepareDisplay）
        }
        if (mCurPageList == null) {
            mCurPageList = loadPages(mCurChapterPos);
        }
        if (mCurPageList == null) {
            requestChapters(mCurChapterPos);
        } else {
            // With an empty chapter, mCurPage stays the blank placeholder.
            mStatus = mCurPageList.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
            if (mStatus == STATUS_FINISH) {
                // -1 or a page past the end, such as a saved page after text size grew, opens the
                // last page.
                mCurPage = mCurPageList.get(pagePos < 0 || pagePos >= mCurPageList.size() ? mCurPageList.size() - 1 : pagePos);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (mListener != null) {
                mListener.hidnErrorView();
            }
            // The previous chapter is only read from cache. Only a missing next chapter triggers a
            // load request.
            if (mCurChapterPos > 0 && mPrePageList == null) {
                mPrePageList = loadPages(mCurChapterPos - 1);
            }
            if (mCurChapterPos + 1 < mChapterList.size() && mNextPageList == null) {
                mNextPageList = loadPages(mCurChapterPos + 1);
                if (mNextPageList == null) {
                    requestChapters(mCurChapterPos + 1);
                }
            }
        }
        reportChapter();
    }

    /** 请监听器加载第 pos 章，以及其后一章（若也未缓存） */
    private void requestChapters(int pos) {
        if (mListener == null) {
            return;
        }
        List<TxtChapter> chapters = new ArrayList<>();
        // The chapter at pos is always requested; the one after it only if uncached. For pos 9 of
        // 10 chapters only chapter 9 is sent.
        for (int i = pos; i < Math.min(pos + 2, mChapterList.size()); i++) {
            if (i == pos || !isCached(mChapterList.get(i))) {
                chapters.add(mChapterList.get(i));
            }
        }
        mListener.onLoadChapter(chapters, pos);
    }

    private void reportChapter() {
        if (mTvBookName != null) {
            mTvBookName.setText(mCollBook == null ? "" : mCollBook.getName());
            mTvBookNext.setText(mCurChapterPos + 1 < mChapterList.size() ? "下一章：" + mChapterList.get(mCurChapterPos + 1).getTitle() : "");
        }
        if (mListener == null) {
            return;
        }
        mListener.onChapterChange(mCurChapterPos);
        mListener.onChapterChange(mCurChapterPos, mChapterList.get(mCurChapterPos));
        if (mStatus == STATUS_FINISH) {
            mListener.onPageCountChange(mCurPageList.size());
            mListener.onPageCountChange(mCurPage.position, mCurPageList.size(), ReadSettingManager.getInstance().getTextSize());
            mListener.onMax(mCurPage.position, mCurPageList.size());
            reportPage();
        }
    }

    private void reportPage() {
        if (mListener != null) {
            mListener.onPageChange(mCurPage.position);
            mListener.onPageChange(mCurPage.position, mChapterList.get(mCurChapterPos), ReadSettingManager.getInstance().getTextSize());
        }
    }

    /* ---------------- 章节正文与排页 ---------------- */

    /** 章节缓存文件，与 BookRepository.saveChapterInfo 写入的位置相同 */
    private File chapterFile(TxtChapter chapter) {
        if (mCollBook == null) {
            return null;
        }
        boolean server = mCollBook.isServerBook();
        // Server books live under id/bookId and files are named by chapter id. Others live under
        // id/site and are named by chapter title. getIsSm() adds a leading dot to the directory.
        String dir = (mCollBook.getIsSm() ? "." : "") + mCollBook.getId() + File.separator
                + (server ? mCollBook.getBookId() : mCollBook.getSite());
        return BookManager.getBookFile(dir, server ? chapter.getChapterId() : chapter.getTitle());
    }

    private boolean isCached(TxtChapter chapter) {
        File file = chapterFile(chapter);
        // A zero-length file counts as not cached.
        return file != null && file.length() > 0;
    }

    private String readChapter(TxtChapter chapter) {
        if (!isCached(chapter)) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(chapterFile(chapter)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators; adding '\n' gives paginate uniform separators,
                // including for CRLF files.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return text.toString();
    }

    /** 第 pos 章排好的页；未缓存时为 null */
    private List<TxtPage> loadPages(int pos) {
        TxtChapter chapter = mChapterList.get(pos);
        String text = readChapter(chapter);
        return text == null ? null : paginate(chapter.getTitle(), purify(text));
    }

    /** 净化与替换规则（本书的和全部书籍的） */
    private String purify(String text) {
        if (mCollBook == null || !ReadSettingManager.getInstance().getOpenPurify()) {
            return text;
        }
        for (PurifyAndReplace rule : BookRepository.getInstance().getPurifyAndReplace()) {
            // A rule applies when isAll is 1 or its book id as a string equals this book's bookId.
            if (rule.getIsAll() != 1 && !String.valueOf(rule.getBookId()).equals(mCollBook.getBookId())) {
                continue;
            }
            if (rule.getIsRegular() == 1) {
                // Deletes from each start string to the nearest following end string. Both are
                // matched literally and the match may span lines, so with start "<a" and end
                // "</a>", "x<a>y</a>z" becomes "xz".
                text = text.replaceAll(Pattern.quote(rule.getStarStr()) + "[\\s\\S]*?" + Pattern.quote(rule.getEndStr()), "");
            } else if (rule.getContentStr() != null && !rule.getContentStr().isEmpty()) {
                // A null replacement deletes the matched text.
                text = text.replace(rule.getContentStr(), rule.getNewContentStr() == null ? "" : rule.getNewContentStr());
            }
        }
        return text;
    }

    /** 标题在第一页开头，每段首行缩进两格，段尾的行以 "\n" 结束 */
    private List<TxtPage> paginate(String title, String text) {
        List<TxtPage> pages = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        // Blank lines are dropped, and each remaining paragraph gets a two-ideographic-space
        // indent.
        for (String paragraph : text.split("\n")) {
            paragraph = paragraph.replaceAll(TRIM, "");
            if (!paragraph.isEmpty()) {
                paragraphs.add("\u3000\u3000" + paragraph);
            }
        }
        // An empty list means the chapter has no text (STATUS_EMPTY), which differs from null (not
        // cached).
        if (paragraphs.isEmpty()) {
            return pages;
        }
        // The title goes in only after the empty check, so a chapter of blank lines gets no
        // title-only page.
        paragraphs.add(0, title);
        TxtPage page = null;
        float y = 0;
        int start = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            Paint paint = i == 0 ? mTitlePaint : mTextPaint;
            float size = paint.getTextSize();
            String rest = paragraphs.get(i);
            while (!rest.isEmpty()) {
                // Start a new page when the next baseline would pass the text area, but never
                // leave a page empty. A line taller than the whole area still gets a page of its
                // own.
                if (page == null || y + size > mVisibleHeight && !page.lines.isEmpty()) {
                    page = newPage(pages.size(), title);
                    pages.add(page);
                    y = 0;
                }
                // breakText returns how many characters fit the text width and can return 0 when
                // even one character is too wide. Forcing at least 1 keeps the loop advancing, so
                // it always ends.
                int count = Math.max(1, paint.breakText(rest, true, mVisibleWidth, null));
                boolean end = count >= rest.length();
                // The trailing "\n" marks a paragraph's last line; drawText strips it and
                // getShowLineList skips it.
                page.lines.add(end ? rest + "\n" : rest.substring(0, count));
                // The baseline is y + size, measured from the top of the text area. start counts
                // characters of the title and the indented paragraphs joined without newlines, so
                // it is not an offset into the file. With a one-line, 3-character title, the first
                // body line starts at 3.
                page.linesPar.add(new LinePar(start, y + size));
                if (i == 0) {
                    page.titleLines++;
                }
                start += count;
                rest = end ? "" : rest.substring(count);
                // A paragraph's last line is followed by the paragraph gap and other lines by the
                // line gap. With size 48, line gap 10 and paragraph gap 20, a two-line paragraph
                // takes 48+10+48+20 = 126.
                y += size + (end ? mParaSpace : mLineSpace);
            }
        }
        return pages;
    }

    private static TxtPage newPage(int position, String title) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = title;
        page.lines = new ArrayList<>();
        page.linesPar = new ArrayList<>();
        return page;
    }

    /** 当前页每一行及每个字在视图上的位置 */
    public List<ShowLine> getShowLineList() {
        // Cached per page object; relayout creates new pages, so the cache is rebuilt.
        if (mShowLinesPage != mCurPage) {
            mShowLinesPage = mCurPage;
            mShowLines = new ArrayList<>();
            for (int i = 0; i < mCurPage.lines.size(); i++) {
                Paint paint = i < mCurPage.titleLines ? mTitlePaint : mTextPaint;
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Each character box spans the line's ascent (negative) to descent around the
                // view-coordinate baseline. x advances by each character's own width.
                float baseline = mMarginHeight + mCurPage.linesPar.get(i).y;
                ShowLine line = new ShowLine();
                line.LineData = mCurPage.lines.get(i);
                line.CharsData = new ArrayList<>();
                float x = mMarginWidth;
                for (char c : line.LineData.toCharArray()) {
                    if (c == '\n') {
                        continue;
                    }
                    float width = paint.measureText(String.valueOf(c));
                    ShowChar showChar = new ShowChar();
                    showChar.chardata = c;
                    showChar.TopLeftPosition = new Point((int) x, (int) (baseline + metrics.ascent));
                    showChar.BottomLeftPosition = new Point((int) x, (int) (baseline + metrics.descent));
                    showChar.BottomRightPosition = new Point((int) (x + width), (int) (baseline + metrics.descent));
                    line.CharsData.add(showChar);
                    x += width;
                }
                mShowLines.add(line);
            }
        }
        return mShowLines;
    }

    /* ---------------- 设置 ---------------- */

    /** 视图有了大小（或大小改变） */
    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        refreshPage();
    }

    /** 重新读取阅读设置，按新设置重排当前章节（停留在原来的文字处）并重绘 */
    public void refreshPage() {
        applySettings();
        if (mDisplayWidth > 0 && mBookOpen) {
            // Remember the text offset at the top of the current page. After relayout, the last
            // page starting at or before it holds that text. Pages starting at 0, 800 and 1600
            // with an old offset of 1200 give page 1.
            int start = mStatus == STATUS_FINISH ? mCurPage.linesPar.get(0).start : -1;
            // If the page is not laid out yet, keep the page that was asked for.
            int page = mPendingPage;
            // The neighbour layouts used the old settings; openCurrent reloads them.
            mPrePageList = mNextPageList = null;
            mCurPageList = mChapterList.isEmpty() ? null : loadPages(mCurChapterPos);
            if (start >= 0 && mCurPageList != null) {
                for (TxtPage p : mCurPageList) {
                    if (p.linesPar.get(0).start <= start) {
                        page = p.position;
                    }
                }
            }
            openCurrent(page);
        }
        mPageView.drawCurPage(false);
    }

    private void applySettings() {
        ReadSettingManager setting = ReadSettingManager.getInstance();
        // Settings are in sp. 20 sp at density 3 gives 60 px body text and 75 px titles.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, setting.getTextSize(),
                mActivity.getResources().getDisplayMetrics());
        Typeface typeface = loadTypeface(setting);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTypeface(typeface);
        mTitlePaint.setTextSize(textSize * 1.25f);
        mTitlePaint.setTypeface(typeface);
        mTipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                mActivity.getResources().getDisplayMetrics()));
        mLineSpace = dp(setting.getHangSize());
        mParaSpace = dp(setting.getDuan());
        // Margins are 16 dp and 28 dp plus the user's extra; the text area is the view minus both
        // sides. A 1080 px view at density 3 with no extra gives 48 px margins and 984 px width.
        // The values are negative until the view has a size.
        mMarginWidth = dp(16 + setting.getZuoYouSize());
        mMarginHeight = dp(28 + setting.getShangXiaSize());
        mVisibleWidth = mDisplayWidth - 2 * mMarginWidth;
        mVisibleHeight = mDisplayHeight - 2 * mMarginHeight;

        int textColor;
        mBgBitmap = null;
        if (setting.isNightMode()) {
            mBgColor = NIGHT_BG;
            textColor = NIGHT_TEXT;
        } else {
            // Theme indexes past the table use the last theme. Night mode ignores the custom
            // colours and image.
            int theme = Math.min(setting.getReadBgTheme(), THEME_BG.length - 1);
            mBgColor = THEME_BG[theme];
            textColor = THEME_TEXT[theme];
            String bg = setting.getReadBg();
            String color = setting.getReadTextColor();
            // A value starting with "#" is a colour; any other non-empty value is an image. An
            // empty value keeps the theme colour.
            if (bg != null && bg.startsWith("#")) {
                mBgColor = Color.parseColor(bg);
            } else if (bg != null && !bg.isEmpty()) {
                mBgBitmap = decodeImage(bg);
            }
            if (color != null && !color.isEmpty()) {
                textColor = Color.parseColor(color);
            }
        }
        mTextPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        mTipPaint.setColor(textColor);
        // After setColor, which replaces the alpha too, so the tips are drawn at 160/255.
        mTipPaint.setAlpha(160);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    private static Typeface loadTypeface(ReadSettingManager setting) {
        int type = setting.getTextType();
        // Type 5 takes the file name from settings and types 1–4 use the table. Any other type, or
        // a missing file, gives the default typeface.
        String name = type == 5 ? setting.getTextTypeName() : type >= 1 && type <= 4 ? FONT_FILES[type - 1] : null;
        File file = name == null ? null : new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/meiriq-download", name);
        return file != null && file.exists() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
    }

    /** 自定义背景图：图片文件路径或 Base64 */
    private static Bitmap decodeImage(String value) {
        // An existing file path wins; anything else is decoded as Base64.
        if (new File(value).exists()) {
            return BitmapFactory.decodeFile(value);
        }
        byte[] bytes = Base64.decode(value, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 字体改变（ReadSettingManager 的 textType） */
    public void setTextStyle() {
        refreshPage();
    }

    /** 背景：颜色 "#rrggbb"，或（type 5）图片的路径或 Base64 */
    public void setBgColor2(int type, String value) {
        ReadSettingManager.getInstance().setReadBg(value);
        refreshPage();
    }

    public void setTextColor(int type, String color) {
        ReadSettingManager.getInstance().setReadTextColor(color);
        refreshPage();
    }

    /** 选用背景主题 position（去掉自定义的背景和文字颜色） */
    public void setBg(int type, int position) {
        ReadSettingManager.getInstance().setReadBackground(position);
        // Clearing the custom values lets the theme colours apply, because applySettings uses them
        // only when non-empty.
        ReadSettingManager.getInstance().setReadBg("");
        ReadSettingManager.getInstance().setReadTextColor("");
        refreshPage();
    }

    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(mActivity, nightMode);
        refreshPage();
    }

    /** 翻页模式 0-4（{@link PageMode}） */
    public void setPageMode(int pageMode) {
        mPageMode = pageMode;
        ReadSettingManager.getInstance().setPageMode(pageMode);
        // The mode changes only the animation, not the layout, so no relayout is needed.
        mPageView.resetPageAnim();
    }

    public int getmPageMode() {
        return mPageMode;
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.drawCurPage(true);
    }

    public void updateTime() {
        mPageView.drawCurPage(true);
    }

    /** 自动翻页倒计时（秒，0 不显示） */
    public void setAutoTime(int seconds) {
        mAutoTime = seconds;
        mPageView.drawCurPage(true);
    }

    /* ---------------- 绘制 ---------------- */

    /** 把当前页整页（背景、状态栏、正文）画到 bitmap 上 */
    public void drawPage(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        drawBackground(canvas);
        // drawText uses y from the text-area top, so shift down by the top margin. drawContent
        // draws untranslated into a text-area-sized bitmap.
        canvas.translate(0, mMarginHeight);
        drawText(canvas, mCurPage);
    }

    /** 背景和状态栏：章节名、页码、自动翻页倒计时、时间和电量 */
    public void drawBackground(Canvas canvas) {
        if (mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, null, new Rect(0, 0, mDisplayWidth, mDisplayHeight), null);
        } else {
            canvas.drawColor(mBgColor);
        }
        // Centres the tip baselines in the top and bottom margins. A margin of 84 and tip size 36
        // give a top baseline of 60 and a bottom baseline 24 above the view's bottom.
        float top = (mMarginHeight + mTipPaint.getTextSize()) / 2;
        float bottom = mDisplayHeight - (mMarginHeight - mTipPaint.getTextSize()) / 2;
        if (!mChapterList.isEmpty()) {
            canvas.drawText(mChapterList.get(mCurChapterPos).getTitle(), mMarginWidth, top, mTipPaint);
        }
        if (mStatus == STATUS_FINISH) {
            canvas.drawText((mCurPage.position + 1) + "/" + mCurPageList.size(), mMarginWidth, bottom, mTipPaint);
        }
        if (mAutoTime > 0) {
            String auto = mAutoTime + "秒后翻页";
            canvas.drawText(auto, (mDisplayWidth - mTipPaint.measureText(auto)) / 2, bottom, mTipPaint);
        }
        // The time is read at each draw; updateTime only redraws.
        String status = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date())
                + (mBattery >= 0 ? "  电量" + mBattery + "%" : "");
        canvas.drawText(status, mDisplayWidth - mMarginWidth - mTipPaint.measureText(status), bottom, mTipPaint);
    }

    /** 把 page 的正文（null：不画）画到正文区大小、透明底的 bitmap 上（滚动模式） */
    public void drawContent(Bitmap bitmap, TxtPage page) {
        bitmap.eraseColor(Color.TRANSPARENT);
        if (page != null) {
            drawText(new Canvas(bitmap), page);
        }
    }

    /** 正文区的高度 */
    public int getVisibleHeight() {
        return mVisibleHeight;
    }

    /** 正文区顶部距视图顶部的距离 */
    public int getMarginHeight() {
        return mMarginHeight;
    }

    private void drawText(Canvas canvas, TxtPage page) {
        // The status tip replaces only the current page; other pages, as in scroll mode, draw
        // their lines.
        if (page == mCurPage && mStatus != STATUS_FINISH) {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : mStatus == STATUS_EMPTY ? "文章内容为空" : "正在拼命加载中...";
            canvas.drawText(tip, (mDisplayWidth - mTextPaint.measureText(tip)) / 2, mVisibleHeight / 2f, mTextPaint);
            return;
        }
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            // Drop the paragraph-end marker before drawing.
            canvas.drawText(line.endsWith("\n") ? line.substring(0, line.length() - 1) : line,
                    mMarginWidth, page.linesPar.get(i).y, i < page.titleLines ? mTitlePaint : mTextPaint);
        }
    }
}
