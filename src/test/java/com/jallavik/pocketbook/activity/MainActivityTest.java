/*
 * Drives the launcher activity on a 360x640dp xhdpi screen with native graphics, checking
 * start-up, the tab bar, the side drawer and the update offer. The first test gets the launch
 * intent from the package manager and renders the decor view to a bitmap. It compares pixels at
 * two tab icons, clicks through every tab checking which fragment is visible, then opens the
 * drawer and its help page. The second test edits the local server's version answer so an update
 * is offered, and puts the answer back in a finally block. The collect helper is shared with
 * ReadHabitActivityTest.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallavik.pocketbook.LocalServerRule;
import com.google.gson.JsonObject;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.view.DragLayout;
import com.jallavik.pocketbook.view.UpDataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * The start: the app from its manifest, then the launcher activity, as a device opens it. It prints the texts
 * the first screen shows and saves a picture of it in target/start.png, then switches through the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void startsOnTheShelfAndSwitchesTabs() throws Exception {
        LocalServerRule.start();
        // The intent comes from the manifest's launcher entry, so the class-name assertion below
        // checks that MainActivity is the activity the manifest launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity a = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Runs work posted to the main thread during start-up before the skin file is looked for.
        ShadowLooper.idleMainLooper();
        assertTrue(new File(Constant.SKIN_DIR, "skin-night.skin").exists());

        View root = a.getWindow().getDecorView();
        // 720x1280 pixels is the configured 360x640dp at xhdpi's 2x density, so the bitmap and the
        // laid-out views have the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path can be overridden with the start.png system property and otherwise is
        // target/start.png under the working directory. PNG is lossless, so the quality argument
        // of 100 has no effect.
        try (FileOutputStream o = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        assertNotEquals(centre(shot, a.findViewById(R.id.iv_book)), centre(shot, a.findViewById(R.id.iv_find))); // the chosen tab's icon is filled
        List<String> texts = new ArrayList<>();
        // Starts at the root view, so texts from the whole window are gathered and not only those
        // inside the main container.
        collect(a.findViewById(R.id.main_container).getRootView(), texts);
        System.out.println("First screen shows: " + texts);

        // The fragment fields are read directly, so they must stay visible to this package.
        MainActivity m = (MainActivity) a;
        assertTrue(m.bookFragment.isVisible());
        click(a, R.id.ll_find);
        assertTrue(m.findFragment.isVisible());
        click(a, R.id.ll_search);
        assertTrue(m.searchFragment.isVisible());
        click(a, R.id.ll_library);
        assertTrue(m.libraryFragment.isVisible());
        click(a, R.id.ll_my);
        assertTrue(m.myFragment.isVisible());
        List<String> my = new ArrayList<>();
        collect(m.myFragment.getView(), my);
        // containsAll ignores order and any extra texts, so adding items to the page does not
        // break this check.
        assertTrue(my.containsAll(java.util.Arrays.asList("点击登录", "设置", "私密书架", "免责申明", "权利人保护引导", "意见反馈", "帮助中心", "阅读设置")));
        click(a, R.id.ll_book_list);
        assertTrue(m.bookFragment.isVisible());

        click(a, R.id.ly_menu);
        // The drawer opens through an animation. Each pass advances the main looper by 16 ms,
        // about one frame, and redraws. There are at most 100 passes, 1.6 s in all, before the
        // status is asserted.
        for (int i = 0; i < 100 && m.mResideLayout.getStatus() != DragLayout.Status.Open; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(new Canvas(shot));
        }
        assertEquals(DragLayout.Status.Open, m.mResideLayout.getStatus());

        click(a, R.id.ll_help); // the drawer's help page, from the app's server
        // getNextStartedActivity removes the recorded intent, and H5Activity is then built from it
        // so that its web view's load can be checked.
        H5Activity help = Robolectric.buildActivity(H5Activity.class, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("http://m.readerapp.example/help.html", org.robolectric.Shadows.shadowOf(help.webView).getLastLoadedUrl());
    }

    @Test
    public void aNewerVersionDownloadsAndOpensTheInstaller() throws Exception {
        LocalServer server = LocalServerRule.start();
        // The server's data tree is changed in place, so the update check sees the edited answer.
        JsonObject version = server.data.getAsJsonObject("version");
        version.addProperty("new", "1.1"); // the server's answer is newer than the app's 1.0
        try {
            Activity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            click(a, R.id.ll_updata); // 检查更新
            // The dialog only appears once the server's version answer has come back and been
            // handled.
            LocalServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpDataDialog);
            while (Shadows.shadowOf(a).getNextStartedActivity() != null) ; // what the start opened (permissions)
            ((UpDataDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick(); // 确定
            LocalServerRule.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null); // the download ends
            // The installer must be opened through a content URI from the app's FileProvider
            // authority and carry the package-archive MIME type. The next four assertions pin down
            // each of these parts.
            Intent install = Shadows.shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.jallavik.pocketbook.fileprovider", install.getData().getAuthority());
        } finally {
            // Puts the answer back to the app's own version, so nothing that runs after this test
            // is offered an update.
            version.addProperty("new", "1.0");
        }
    }

    /**
     * Returns the ARGB pixel at the view's centre. Window coordinates match bitmap coordinates
     * because the decor view was laid out from 0,0. For example, a 96x96 view at (120, 1184)
     * samples the pixel at (168, 1232).
     */
    private static int centre(Bitmap shot, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return shot.getPixel(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /**
     * Clicks the view, then drains the main looper so work posted by the click runs before the
     * caller makes its assertions.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the tree depth-first and appends each non-empty TextView text in view order. Button
     * and other TextView subclasses count too. A view that is not VISIBLE is skipped together with
     * its whole subtree, so hidden pages add nothing.
     */
    static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
