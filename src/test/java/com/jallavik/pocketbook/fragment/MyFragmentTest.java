package com.jallavik.pocketbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.bean.User;
import com.jallavik.pocketbook.manager.BookRepository;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

        click(my.getView(), R.id.ll_login);
        click(my.getView(), R.id.tv_qq);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertNull(BookRepository.getInstance().getUser());

        Map<String, String> identity = new HashMap<>();
        identity.put("uid", "wx-openid-7");
        identity.put("name", "小舟");
        identity.put("iconurl", "http://www.novelsite.example/avatar/7.jpg");
        UMShareAPI.signInNext(identity);
        click(my.getView(), R.id.tv_wx);
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getUser() != null);

        JsonObject recorded = server.users.get("weixin/wx-openid-7");
        User user = BookRepository.getInstance().getUser();
        assertEquals(recorded.get("userid").getAsString(), user.getUserid());
        assertEquals("小舟", user.getName());
        assertEquals("小舟", ((TextView) my.getView().findViewById(R.id.tv_name)).getText().toString());
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

}
