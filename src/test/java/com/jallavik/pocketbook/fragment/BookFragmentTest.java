/*
 * Tests the shelf fragment BookFragment and the screens it opens, in Robolectric against the local
 * server, whose JSON data the tests edit in place. Books reach the shelf either through
 * BookRepository in followed or through NovelDetailActivity's add button. MainActivity is then
 * built, and its static BookFragment.bookFragment is read directly. Helpers measure and lay out
 * views at a fixed size so RecyclerView rows exist to read: row and text pick one book's row and a
 * field in it, the two names overloads read shelf or category names, and find walks a view tree.
 * publish changes shared server data, so its caller restores that data in finally.
 */
package com.jallavik.pocketbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.activity.EditBookActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.MyBookListActivity;
import com.jallavik.pocketbook.activity.MyBookShelfActivity;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.splash.SplashPresenter2;
import com.jallavik.pocketbook.ui.book.NovelDetailActivity;
import com.jallavik.pocketbook.view.EditDialog;
import com.jallavik.pocketbook.view.SearchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

/** 书架: two followed web books and a store book refreshed (刷新追更), tapped, un-followed; 书单 and a custom book. */
@RunWith(RobolectricTestRunner.class)
public class BookFragmentTest {

    @Test
    public void refreshShowsNewChaptersThenAnUnreadBookOpensAndADeletedOneLeaves() throws Exception {
        LocalServer server = LocalServerRule.start();
        // Site rules are fetched and waited for before any book is put on the shelf.
        new SplashPresenter2(null).getRule();
        LocalServerRule.waitFor(() -> !BookRepository.getInstance().getRules().isEmpty());
        // The reference is kept because its chapter list is compared later with the url the shelf
        // opens.
        BookInfo unread = followed("青云山记", "1001"); // held, as the shelf holds it: its chapters stay in memory
        followed("星海归途", "1003");
        Activity detail = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovelDetailActivity.class).putExtra("bookId", "1002")).setup().get();
        LocalServerRule.waitFor(() -> "长安夜雨".equals(((TextView) detail.findViewById(R.id.id_tv_name)).getText().toString()));
        detail.findViewById(R.id.id_ll_add).performClick(); // 加入收藏 of the store
        // The wait confirms that the store book and its two chapters are saved under 1002 before
        // the server data is changed.
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getBookChaptersInRxs("1002").size() == 2);

        // the server publishes a chapter of the site's 青云山记 and of the store's 长安夜雨
        JsonObject site = publish(server, "1001", "第四章 下山历练", "2026-12-10");
        JsonObject store = publish(server, "1002", "第三章 雨停", "2026-12-10");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            BookFragment shelf = BookFragment.bookFragment;
            // Waits until all three books are listed and the button shows its idle label. The tap
            // then starts a refresh, and the label comes back when the refresh is done.
            LocalServerRule.waitFor(() -> "刷新追更".equals(shelf.tv_search.getText().toString()) && names(shelf).size() == 3);
            shelf.tv_search.performClick();
            LocalServerRule.waitFor(() -> "刷新追更".equals(shelf.tv_search.getText().toString())
                    && "第四章 下山历练".equals(text(row(shelf, "青云山记"), R.id.tv_cate))
                    && "第三章 雨停".equals(text(row(shelf, "长安夜雨"), R.id.tv_cate)));
            // 星海归途 had nothing published, so its row keeps its own last chapter.
            assertEquals("第三章 星海", text(row(shelf, "星海归途"), R.id.tv_cate));

            row(shelf, "星海归途").performLongClick(); // its menu, without 删除 on the shelf: 取消收藏, then delete it
            View menu = ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhuigeng);
            assertEquals("取消收藏", ((TextView) menu).getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).isShown());
            menu.performClick();
            // tv_open confirms the deletion in the dialog that follows. After the looper runs,
            // zhuigengs holds the two remaining books in order.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList("青云山记", "长安夜雨"), names(shelf));

            row(shelf, "青云山记").performClick(); // never read: opens at its first chapter
            // The click starts AgentwebActivity, and its "key" extra is checked against the held
            // book's first chapter url.
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(AgentwebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://www.novelsite.example/book/1001/1.html", unread.getBookChapterList().get(0).getUrl());
            assertEquals(unread.getBookChapterList().get(0).getUrl(), web.getStringExtra("key"));
        } finally {
            // Undoes publish: the books had three and two chapters, so indexes 3 and 2 are the
            // ones appended. Putting back updated leaves the shared server data as other tests
            // expect it.
            site.getAsJsonArray("chapters").remove(3);
            site.addProperty("updated", "2026-12-01");
            store.getAsJsonArray("chapters").remove(2);
            store.addProperty("updated", "2026-11-28");
        }
    }

    @Test
    public void aCustomBookFromASiteUrlKeepsItsNameAndTheBookListShowsIt() throws Exception {
        LocalServerRule.start();
        new SplashPresenter2(null).getRule();
        LocalServerRule.waitFor(() -> !BookRepository.getInstance().getRules().isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookFragment shelf = BookFragment.bookFragment;
        // rlyAddBooks is set only once the fragment's view exists, which can be after setup
        // returns.
        LocalServerRule.waitFor(() -> shelf.rlyAddBooks != null);

        shelf.rlyAddBooks.performClick(); // 添加书籍 → 自定义
        ((SearchDialog) ShadowDialog.getLatestDialog()).tv_zdy.performClick();
        // The editor is built from the exact intent MainActivity recorded.
        EditBookActivity edit = Robolectric.buildActivity(EditBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.tv_name)).setText("山门旧事");
        ((EditText) edit.findViewById(R.id.tv_author)).setText("佚名");
        edit.findViewById(R.id.tv_source).performClick();
        EditDialog source = (EditDialog) ShadowDialog.getLatestDialog();
        source.et_url.setText("http://www.novelsite.example/book/1001/list.html");
        source.tv_sure.performClick();
        // Waits until the URL from the dialog is accepted; the label then shows the host part of
        // that URL.
        LocalServerRule.waitFor(() -> "www.novelsite.example".equals(((TextView) edit.findViewById(R.id.tv_source)).getText().toString()));
        edit.findViewById(R.id.tv_right).performClick(); // 保存
        BookInfo saved = BookRepository.getInstance().getBookInfo("山门旧事", "佚名");
        assertNotNull(saved);
        // Three chapters means the list page behind the URL was read and stored with the book.
        assertEquals(3, saved.getBookChapterList().size());

        shelf.tv_book_list.performClick(); // 书单: the default list
        Activity list = Robolectric.buildActivity(MyBookListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView books = (GridView) list.findViewById(R.id.recylerview);
        // The default list is expected to hold just this custom book.
        assertEquals(1, books.getCount());
        assertEquals("山门旧事", ((BookInfo) books.getItemAtPosition(0)).getName());
    }

    @Test
    public void aCategoryWithNoBooksStaysUntilItIsDeleted() throws Exception {
        LocalServerRule.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookFragment shelf = BookFragment.bookFragment;
        LocalServerRule.waitFor(() -> shelf.rlyMyBookshelf != null);
        shelf.rlyMyBookshelf.performClick(); // 我的收藏
        // The intent is kept so the same screen can be rebuilt twice, each time reading the
        // categories again from storage.
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity categories = Robolectric.buildActivity(MyBookShelfActivity.class, open).setup().get();
        categories.findViewById(R.id.tv_stype).performClick(); // 添加分类
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_keyword)).setText("玄幻");
        add.findViewById(R.id.tv_sure).performClick();
        // Finishing and rebuilding shows that the empty category was stored, not just drawn.
        categories.finish();

        categories = Robolectric.buildActivity(MyBookShelfActivity.class, open).setup().get();
        assertEquals(Arrays.asList("默认", "玄幻"), names(categories));
        View xuanhuan = find(categories.getWindow().getDecorView(), RecyclerView.class).getChildAt(1);
        // Row index 1 is the second category, 玄幻. The long click shows the delete marks that the
        // next click uses.
        xuanhuan.findViewById(R.id.rfy).performLongClick(); // 完成: the delete marks show
        xuanhuan.findViewById(R.id.img_delete).performClick();
        categories.finish();
        assertEquals(Arrays.asList("默认"), names(Robolectric.buildActivity(MyBookShelfActivity.class, open).setup().get()));
    }

    /** The category names 我的收藏 shows, laid out as the screen shows them. */
    private static List<String> names(Activity categories) {
        View root = categories.getWindow().getDecorView();
        // Measuring and laying out at 720x1280 makes the RecyclerView create its rows; without a
        // layout pass getChildCount would report none.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView list = find(root, RecyclerView.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.tv_name));
        return names;
    }

    /** A book of the sample site with its chapters, followed as BookInfoActivity's 加入追更 saves it; never read. */
    private static BookInfo followed(String name, String id) {
        // The chapters are named only 第1章 to 第3章, with urls under the given id; the shelf refresh
        // later replaces the shown last chapter with the server's.
        BookInfo book = LocalServerRule.siteBook(name, id);
        book.setIsZhuigeng(true);
        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            BookChapterBean c = new BookChapterBean();
            c.setSiteid("novelsite");
            c.setName("第" + i + "章");
            c.setUrl("http://www.novelsite.example/book/" + id + "/" + i + ".html");
            chapters.add(c);
        }
        book.setBookChapters(chapters);
        BookRepository.getInstance().saveBookInfo(book, true);
        return book;
    }

    private static JsonObject publish(LocalServer server, String id, String title, String updated) {
        // Linear scan over the server's books. An unknown id fails the test with the id as its
        // message instead of returning null.
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("id").getAsString().equals(id)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("title", title);
            c.addProperty("text", "新的一章。");
            b.getAsJsonArray("chapters").add(c);
            b.addProperty("updated", updated);
            return b;
        }
        throw new AssertionError(id);
    }

    private static List<String> names(BookFragment shelf) {
        List<String> names = new ArrayList<>();
        // Reads zhuigengs, the fragment's list behind the shelf, rather than the views.
        for (BookInfo b : shelf.zhuigengs) names.add(b.getName());
        return names;
    }

    /** The shelf's row of the book, laid out as the screen shows it, or null. */
    private static View row(BookFragment shelf, String name) {
        View root = shelf.getView();
        // A 5000px height lets every shelf row be laid out. With a screen-sized height a lower
        // book might get no row, and row would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 5000);
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            if (title != null && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first: v itself is tested before its children, the first match is returned, and null
     * means no match anywhere in the tree.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // A null row yields null instead of throwing, so waitFor conditions can run before the row
        // exists and simply read as false.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
