/*
 * Robolectric tests of cloud shelf sync against the local server that LocalServerRule starts and
 * routes the app's HTTP to. The first test checks that sync first asks for sign-in. It then puts a
 * saved shelf book to the cloud, empties the shelf table and gets the book back with its fields
 * intact. The second test stores a cloud list for an account through BookUtils.updataBook and
 * signs out, then checks that signing in through 我的 brings the list onto the shelf. Network work
 * runs off the main thread, so each step waits with LocalServerRule.waitFor, which polls while
 * idling the main looper.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.fragment.MyFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookUtils;
import com.jallavik.pocketbook.view.SearchDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;


/** 云同步 in the drawer: the shelf is put to OSS, then got back onto an empty shelf; a sign-in reads the cloud list. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    @Test
    public void putsTheShelfAndRestoresItOnAnEmptyShelf() throws InterruptedException {
        // Started before the activity, so any request it makes at start goes to the local server.
        LocalServerRule.start();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookRepository repository = BookRepository.getInstance();

        // With no user saved, the sync entry toasts 请先登录.
        a.findViewById(R.id.ll_book).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        repository.saveUser(new User("2001", "小舟", null)); // as MyPresent.Login saves the signed-in user
        BookInfo book = LocalServerRule.siteBook("青云山记", "1001"); // on the shelf, as BookInfoActivity adds it
        book.setIsZhuigeng(true);
        repository.saveBookInfo(book, false);

        syncBy(a, true);
        // The upload finishes on another thread, and its result toast is posted back; waitFor
        // idles the looper between polls until it appears.
        LocalServerRule.waitFor(() -> "本地更新到云收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Only the BookInfo table is cleared, so user 2001 stays saved for the get.
        repository.getmSession().getBookInfoDao().deleteAll(); // the shelf of a new install
        assertNull(repository.getBookInfo("青云山记", "林远舟"));
        syncBy(a, false);
        LocalServerRule.waitFor(() -> repository.getBookInfo("青云山记", "林远舟") != null);

        BookInfo restored = repository.getBookInfo("青云山记", "林远舟");
        // The restored record must keep the id, site, list URL and both flags that the book had
        // before the put.
        assertEquals("1001", restored.getBookId());
        assertEquals("novelsite", restored.getSite());
        assertEquals("http://www.novelsite.example/book/1001/list.html", restored.getCateUrl());
        assertTrue(restored.getIsCollected() && restored.getIsZhuigeng());
    }

    @Test
    public void aSignInWithNothingInOssPutsTheCloudListOnTheShelf() throws InterruptedException {
        LocalServer server = LocalServerRule.start();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BookRepository repository = BookRepository.getInstance();
        JsonObject account = new JsonObject(); // signed in on an earlier install, which saved its shelf to /cloud/save
        account.addProperty("userid", "3001");
        account.addProperty("name", "云读者");
        // The sign-in answers with this account under the platform and uid key; the uid matches
        // the one signIn reports.
        server.users.put("weixin/wx-openid-cloud", account);
        repository.saveUser(new User("3001", "云读者", null));
        // Uploads this one-book list as the account's cloud list while user 3001 is saved.
        BookUtils.updataBook(Collections.singletonList(LocalServerRule.siteBook("星海归途", "1003")), null);
        // String.valueOf turns a missing toast into "null", so contains does not throw while
        // waiting.
        LocalServerRule.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("success"));
        repository.clearUser(); // this install: signed out, an empty shelf, nothing in OSS for the account

        // Opening 我的 gives MyFragment.myFragment a view, which signIn then uses.
        a.findViewById(R.id.ll_my).performClick();
        ShadowLooper.idleMainLooper();
        signIn();
        // After sign-in, the app is expected to fetch the cloud list and add 星海归途 to the shelf.
        LocalServerRule.waitFor(() -> repository.getBookInfo("星海归途", "林远舟") != null);
        assertEquals("http://www.novelsite.example/book/1003/list.html", repository.getBookInfo("星海归途", "林远舟").getCateUrl());
    }

    /** 我的 → WeChat sign-in, with the identity the UMeng stand-in is told to report. */
    private static void signIn() throws InterruptedException {
        Map<String, String> identity = new HashMap<>();
        identity.put("uid", "wx-openid-cloud");
        identity.put("name", "云读者");
        // Queued before the click, so the sign-in flow receives this uid and name.
        UMShareAPI.signInNext(identity);
        MyFragment.myFragment.getView().findViewById(R.id.tv_wx).performClick();
        // Sign-in completes asynchronously; a saved user marks it done.
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getUser() != null);
    }

    /** 云同步 → "本地同步到云收藏" (put) or "云收藏同步到本地" (get). */
    private static void syncBy(Activity a, boolean put) {
        a.findViewById(R.id.ll_book).performClick();
        ShadowLooper.idleMainLooper();
        // The sync choice is shown as a SearchDialog: tv_zdy puts and tv_search gets.
        SearchDialog dialog = (SearchDialog) ShadowDialog.getLatestDialog();
        (put ? dialog.tv_zdy : dialog.tv_search).performClick();
        ShadowLooper.idleMainLooper();
    }

}
