/*
 * Checks the 我的 tab against the local server. The first test signs in through UMShareAPI. With no
 * identity queued by signInNext, the tv_qq sign-in ends in the 授权取消 toast and leaves no user. With
 * an identity queued, the tv_wx sign-in makes the server record the user under weixin/<uid> and
 * the app keep that user in BookRepository and show the name. The second test checks that the
 * rights page opened from the tab and the about page opened from BookSetActivity have the expected
 * title and a URL that the local server answers.
 */
package com.jallavik.pocketbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.BookSetActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.manager.BookRepository;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import localserver.LocalServer;

/** 我的: WeChat / QQ sign-in through the UMeng stand-in, recorded by the server and kept as the user. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void signsInWithWeChatAndACancelledSignInLeavesNoUser() throws InterruptedException {
        LocalServer server = LocalServerRule.start();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(a.getWindow().getDecorView(), R.id.ll_my);
        MyFragment my = MyFragment.myFragment;

        // tv_qq is tapped before any identity is queued, so the sign-in is cancelled.
        click(my.getView(), R.id.ll_login);
        click(my.getView(), R.id.tv_qq);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertNull(BookRepository.getInstance().getUser());

        Map<String, String> identity = new HashMap<>();
        identity.put("uid", "wx-openid-7");
        identity.put("name", "小舟");
        identity.put("iconurl", "http://www.novelsite.example/avatar/7.jpg");
        // Queues the uid, name and iconurl that the next sign-in returns.
        UMShareAPI.signInNext(identity);
        click(my.getView(), R.id.tv_wx);
        // Saving the user waits on the server call, so the test polls for it.
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getUser() != null);

        // The server keys its users by platform and uid, and the userid it assigned must be the
        // one the app kept.
        JsonObject recorded = server.users.get("weixin/wx-openid-7");
        User user = BookRepository.getInstance().getUser();
        assertEquals(recorded.get("userid").getAsString(), user.getUserid());
        assertEquals("小舟", user.getName());
        // The fragment shows the signed-in name in tv_name.
        assertEquals("小舟", ((TextView) my.getView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theRightsAndAboutPagesAnswer() throws Exception {
        LocalServerRule.start();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(a.getWindow().getDecorView(), R.id.ll_my);
        View my = MyFragment.myFragment.getView();

        click(my, R.id.ll_ql);
        assertPage(Shadows.shadowOf(a).getNextStartedActivity(), "权利人保护引导");
        click(my, R.id.ll_set); // 设置 → 关于
        // ll_set starts BookSetActivity, which is built from that intent so that its rl_about can
        // be tapped.
        Activity set = Robolectric.buildActivity(BookSetActivity.class, Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        click(set.getWindow().getDecorView(), R.id.rl_about);
        assertPage(Shadows.shadowOf(set).getNextStartedActivity(), "关于我们");
    }

    /** The H5 page the intent opens answers with its page (Robolectric's WebView loads nothing itself). */
    private static void assertPage(Intent h5, String title) throws IOException {
        assertEquals(title, h5.getStringExtra("title"));
        // A real HTTP request to the page's url extra is made, expecting status 200 and the title
        // somewhere in the UTF-8 body.
        HttpURLConnection c = (HttpURLConnection) new URL(h5.getStringExtra("url")).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    /**
     * Idling after the click runs the work the click posted to the main looper.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

}
