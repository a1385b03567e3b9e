/*
 * Robolectric tests of per-book text rules, driven through the screens a user touches. The first
 * test stores a book and one chapter's text. It walks ReadHabitActivity and the book list to
 * ChapterPurifyActivity, adds a rule in its dialog and checks the row. It then opens the book in a
 * PageLoader to see the replacement on the page, and deletes the rule from the row's swipe menu.
 * The second test checks that editing a rule replaces it rather than adding another. Both give
 * views a size through layOut and idle the main looper after each click.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.PurifyAndReplace;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 阅读习惯 → 净化替换 → a book → 替换 added through its dialog, shown by the reading engine, deleted from its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterPurifyActivityTest {

    @Test
    public void replaceRuleAddedThroughItsDialogChangesTheTextTheReaderShowsAndIsDeleted() {
        String name = "净化测试";
        BookInfo book = new BookInfo();
        book.setName(name);
        book.setAuthor("作者");
        book.setBookId("book-" + name);
        book.setSite("site1");
        // The book is read back by name and author, so the test works on the stored record rather
        // than the object it built.
        BookRepository.getInstance().saveBookInfo(book, false);
        book = BookRepository.getInstance().getBookInfo(name, "作者");
        BookChapterBean chapter = new BookChapterBean();
        chapter.setName("第1章");
        chapter.setSiteid("site1");
        // Chapter text is stored under book name, author and chapter title, the same three values
        // the book and the chapter bean carry.
        BookRepository.getInstance().saveChapterInfo(name, "作者", "第1章", "他推开门。请到某某网站阅读最新章节。\n");
        // The chapter list is set only on this in-memory book, which is the object later handed to
        // the PageLoader.
        book.setBookChapters(Collections.singletonList(chapter));

        Activity habit = Robolectric.buildActivity(ReadHabitActivity.class).setup().get();
        habit.findViewById(R.id.ll_purify).performClick();
        Activity books = Robolectric.buildActivity(MyReplaceAndPurifyActivity.class, shadowOf(habit).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = (RecyclerView) books.findViewById(R.id.view_recycler);
        // pos is found by matching the name in getBookInfos, taken as the list's row order; a
        // missing book would make get() run past the end.
        int pos = 0;
        while (!name.equals(BookRepository.getInstance().getBookInfos().get(pos).getName())) pos++;
        list.scrollToPosition(pos);
        // RecyclerView creates row views only after a measure and layout pass, so
        // findViewByPosition would return null without this.
        layOut(books.getWindow().getDecorView(), 480, 800);
        list.getLayoutManager().findViewByPosition(pos).performClick();
        // The row click is expected to start ChapterPurifyActivity for this book, whose back title
        // must then show the book's name.
        Intent purify = shadowOf(books).getNextStartedActivity();
        Activity rules = Robolectric.buildActivity(ChapterPurifyActivity.class, purify).setup().visible().get();
        assertEquals(name, ((TextView) rules.findViewById(R.id.tv_back)).getText().toString());

        rules.findViewById(R.id.iv_add).performClick();
        // Runs what the click posted to the main looper before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog replace = ShadowDialog.getLatestDialog();
        ((EditText) replace.findViewById(R.id.edt_content)).setText("某某网站");
        ((EditText) replace.findViewById(R.id.edt_new_content)).setText("本站");
        replace.findViewById(R.id.rb_five).performClick();
        replace.findViewById(R.id.edt_content).requestFocus();
        replace.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Fragment 0 is taken as the replace tab; laying out again makes the new rule's row exist
        // as a child view.
        View replaceTab = ((ChapterPurifyActivity) rules).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView ruleList = (RecyclerView) replaceTab.findViewById(R.id.recycler_view);
        layOut(rules.getWindow().getDecorView(), 480, 800);
        assertEquals(1, ruleList.getAdapter().getItemCount());
        // A row shows a rule as its original text, "-->", then its replacement.
        assertEquals("某某网站-->本站", ((TextView) ruleList.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // The PageView uses the habit activity as its context and is sized by hand, since it is
        // not in any window.
        PageView view = (PageView) layOut(new PageView(habit), 480, 800);
        PageLoader loader = view.getPageLoader(habit, book);
        loader.openBook(book);
        // The page lines are joined so that "请到某某网站阅读最新章节。" can be checked as having come out as
        // "请到本站阅读最新章节。".
        String page = String.join("", loader.getmCurPage().lines);
        assertTrue(page, page.contains("请到本站阅读最新章节。"));

        SwipeMenuLayout row = (SwipeMenuLayout) ruleList.getChildAt(0);
        // Opens the right swipe menu with zero duration; computeScroll is called by hand because
        // no frame is drawn to run it.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        // Child 1 of the menu is 删除.
        menu(ruleList.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Deletion is checked both in storage, by bookId, and in the adapter.
        assertTrue(BookRepository.getInstance().getPurifyAndReplace(book.getBookId()).isEmpty());
        assertEquals(0, ruleList.getAdapter().getItemCount());
    }

    @Test
    public void aRuleAddedAfterAnotherIsEditedIsSavedBesideIt() {
        Activity habit = Robolectric.buildActivity(ReadHabitActivity.class).setup().get();
        // jumpTo starts the rules screen directly; no book record is saved, as the rules are read
        // back by the "book-2" id alone.
        ChapterPurifyActivity.jumpTo(habit, "净化测试2", false, "book-2");
        Intent purify = shadowOf(habit).getNextStartedActivity();
        ChapterPurifyActivity rules = Robolectric.buildActivity(ChapterPurifyActivity.class, purify).setup().visible().get();
        confirm(rules, null, "某某网站", "本站");
        RecyclerView ruleList = (RecyclerView) rules.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        layOut(rules.getWindow().getDecorView(), 480, 800);
        SwipeMenuLayout row = (SwipeMenuLayout) ruleList.getChildAt(0);
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        // Child 0 of the opened menu is 编辑; confirming its dialog must change the first rule, not
        // add a second one.
        confirm(rules, menu(row).getChildAt(0), "某某网站", "本网");
        // A rule with no replacement text is added beside the edited one.
        confirm(rules, null, "请收藏", "");

        List<String> saved = new ArrayList<>();
        for (PurifyAndReplace rule : BookRepository.getInstance().getPurifyAndReplace("book-2")) {
            saved.add(rule.getContentStr() + "-->" + rule.getNewContentStr());
        }
        // Sorting removes storage order from the check; 某 (U+67D0) sorts before 请 (U+8BF7), giving
        // the expected order.
        Collections.sort(saved);
        assertEquals(Arrays.asList("某某网站-->本网", "请收藏-->"), saved);
    }

    /** Opens the replace dialog by {@code open} (or 添加) and saves the rule typed in it. */
    private static void confirm(ChapterPurifyActivity rules, View open, String content, String newContent) {
        (open == null ? rules.findViewById(R.id.iv_add) : open).performClick();
        // Runs the posted work of the click before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        Dialog replace = ShadowDialog.getLatestDialog();
        ((EditText) replace.findViewById(R.id.edt_content)).setText(content);
        ((EditText) replace.findViewById(R.id.edt_new_content)).setText(newContent);
        replace.findViewById(R.id.rb_five).performClick();
        replace.findViewById(R.id.edt_content).requestFocus();
        replace.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row's swipe menu (编辑, 删除). */
    private static ViewGroup menu(View v) {
        // An empty SwipeMenuView is passed over and the depth-first search goes on, so the first
        // menu with buttons is returned, or null if none has any.
        if (v instanceof SwipeMenuView && ((ViewGroup) v).getChildCount() > 0) return (ViewGroup) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup m = menu(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    /**
     * Measures with EXACTLY specs and lays out at the origin, giving the view and its children a
     * fixed size, such as 480x800.
     */
    private static View layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }
}
