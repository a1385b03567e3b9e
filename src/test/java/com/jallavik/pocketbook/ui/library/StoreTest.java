/*
 * Walks through the book store on real view trees. Tests find views by their visible text and
 * click the nearest clickable ancestor. Each next screen is started from the intent the last click
 * recorded. Polling is done with waitFor, which also lays out the window after each round so lists
 * bind rows for new data. The first test goes from the 书库 tab's sections to a book's detail, its
 * directory, the add button and the shelf. The second reads a book before adding it, and the third
 * uses 换一换 and a category list.
 */
package com.jallavik.pocketbook.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.fragment.BookFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.ui.book.NovelDetailActivity;
import com.jallavik.pocketbook.ui.book.directory.DetailDirectoryActivity;
import com.jallavik.pocketbook.ui.library.category.BookListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The server's book store: the 书库 tab, a book's detail and directory, adding it to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void storeShowsSectionsABookOpensAndGoesOnTheShelf() throws Exception {
        LocalServerRule.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main.findViewById(R.id.ll_library));
        View store = main.findViewById(R.id.main_container);
        // texts reads only visible views, so the sections, categories and book title must all be
        // on screen.
        waitFor(main, () -> texts(store).containsAll(Arrays.asList("热门推荐", "新书上架", "玄幻", "历史", "科幻", "青云山记")));

        click(find(store, "青云山记"));
        Activity detail = open(main, NovelDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail shows the author, the chapter count and both the latest and the first
        // chapter.
        waitFor(detail, () -> texts(page).containsAll(Arrays.asList("林远舟", "连载至3章", "第三章 入门考核", "第一章 山村少年")));

        click(detail.findViewById(R.id.id_ll_chapter_list));
        Activity dir = open(detail, DetailDirectoryActivity.class);
        // The directory shows the chapter total and lists the second chapter.
        waitFor(dir, () -> texts(dir.getWindow().getDecorView()).containsAll(Arrays.asList("共3章", "第二章 青云山门")));

        click(detail.findViewById(R.id.id_ll_add));
        // Adding saves the book's three chapters asynchronously, so the label and flags are
        // checked only after they are stored.
        waitFor(detail, () -> BookRepository.getInstance().getBookChaptersInRxs("1001").size() == 3);
        assertEquals("取消收藏", ((TextView) detail.findViewById(R.id.id_tv_add)).getText().toString());
        BookInfo saved = BookRepository.getInstance().getBookInfoByBookId("1001");
        assertTrue(saved.isServerBook() && saved.isCollected() && saved.isZhuigeng());

        click(main.findViewById(R.id.ll_book_list));
        View shelf = BookFragment.bookFragment.getView();
        // Switching to the shelf tab lists the book just added.
        waitFor(main, () -> texts(shelf).contains("青云山记"));
    }

    @Test
    public void aBookReadBeforeItIsAddedIsCollectedByTheAddButton() throws Exception {
        LocalServerRule.start();
        // MainActivity is not made visible here and only serves as the context for the intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = new Intent(main, NovelDetailActivity.class).putExtra("bookId", "1001");
        ActivityController<NovelDetailActivity> controller = Robolectric.buildActivity(NovelDetailActivity.class, open).setup().visible();
        NovelDetailActivity detail = controller.get();
        waitFor(detail, () -> texts(detail.getWindow().getDecorView()).contains("林远舟"));

        click(detail.findViewById(R.id.id_ll_read));
        // Pausing and resuming the detail after reading must still leave the label at 加入收藏, so
        // reading alone does not collect the book.
        controller.pause().resume();
        assertEquals("加入收藏", ((TextView) detail.findViewById(R.id.id_tv_add)).getText().toString());
        click(detail.findViewById(R.id.id_ll_add));
        waitFor(detail, () -> "取消收藏".equals(((TextView) detail.findViewById(R.id.id_tv_add)).getText().toString()));
        assertTrue(BookRepository.getInstance().getBookInfoByBookId("1001").isCollected());
    }

    @Test
    public void changeTurnsASectionAndACategoryListsItsBooks() throws Exception {
        LocalServerRule.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main.findViewById(R.id.ll_library));
        View store = main.findViewById(R.id.main_container);
        waitFor(main, () -> texts(store).containsAll(Arrays.asList("热门推荐", "历史", "青云山记")));
        // The first id_tv_name in the tree belongs to the first book of the first section.
        assertEquals("青云山记", ((TextView) store.findViewById(R.id.id_tv_name)).getText().toString());

        // 换一换 on the first section asks the server for that section's next books
        click(store.findViewById(R.id.id_ll_change));
        waitFor(main, () -> "长安夜雨".equals(((TextView) store.findViewById(R.id.id_tv_name)).getText().toString()));

        click(find(store, "历史"));
        Activity list = open(main, BookListActivity.class);
        // The 历史 category lists its own books, here 长安夜雨, and not 青云山记.
        waitFor(list, () -> texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("历史", "长安夜雨")));
        assertFalse(texts(list.getWindow().getDecorView()).contains("青云山记"));
    }

    /** Starts the activity the last click started, with the intent the caller built. */
    static Activity open(Activity from, Class<? extends Activity> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The class in the intent is checked before the activity is built, so a wrong screen fails
        // here.
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    static void waitFor(Activity a, BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, about 5 s in all. After each round it lays out the decor view at
        // 720 by 5000 px so that adapter views create rows for data that has just arrived.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 5000);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap on a view: the nearest clickable view around it takes the click. */
    static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        // The loop above climbs to the first clickable ancestor; for a title TextView inside a
        // clickable row, that is the row. Idling then runs what the click posted.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, new ArrayList<>(), views);
        // Returns the first visible TextView, in depth-first order, whose whole text equals the
        // given text.
        for (View v : views) if (((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no view shows " + text);
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, new ArrayList<>());
        return texts;
    }

    static void collect(View v, List<String> texts, List<View> views) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their text is collected too.
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
            views.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts, views);
        }
    }
}
