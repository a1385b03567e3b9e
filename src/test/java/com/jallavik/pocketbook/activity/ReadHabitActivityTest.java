/*
 * Checks that settings chosen in ReadHabitActivity and ThemeActivity are stored and then read back
 * by other screens. The 上下 page-mode choice is verified through a new PageView's loader and page
 * animation. The second theme in the grid is verified through the text colour of the 书架 tab on
 * MainActivity. fromDrawer opens the drawer, drops intents started earlier, clicks one item and
 * builds the activity that item started.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.TextView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.view.pages.PageView;
import com.jallavik.pocketbook.view.pages.animation.ScrollPageAnim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings from the side drawer: 阅读设置 (page mode, used by the reader) and 主题 (used by the tab bar). */
@RunWith(RobolectricTestRunner.class)
public class ReadHabitActivityTest {

    @Test
    public void pageModeAndThemeAreStoredAndFollowed() {
        LocalServerRule.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Activity habit = fromDrawer(main, R.id.ll_set, ReadHabitActivity.class);
        List<String> texts = new ArrayList<>();
        // Only the texts under ll_bg are gathered, so the check covers the switch labels of that
        // section.
        MainActivityTest.collect(habit.findViewById(R.id.ll_bg), texts);
        assertTrue(texts.containsAll(Arrays.asList("音量键翻页", "显示状态栏", "显示电量", "Wi-Fi下自动更新追更",
                "全屏点击翻下页", "开启净化替换", "显示来源网站", "显示悬浮按钮")));
        habit.findViewById(R.id.ll_page).performClick();
        // The latest dialog is the page-mode picker that the ll_page click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_shangxia).performClick(); // 上下
        assertEquals("上下", ((TextView) habit.findViewById(R.id.tv_model)).getText().toString());
        // The PageView is created after the choice, so the mode its loader reports must come from
        // storage and not from the dialog.
        PageView reader = new PageView(habit);
        assertEquals(4, reader.getPageLoader(habit, new BookInfo()).getmPageMode());
        // The animation is checked only after the view has been given a 720x1280 size by layout.
        reader.layout(0, 0, 720, 1280);
        assertTrue(reader.getmPageAnim() instanceof ScrollPageAnim);

        Activity theme = fromDrawer(main, R.id.ll_theme, ThemeActivity.class);
        GridView grid = theme.findViewById(R.id.gv_theme);
        // The grid's children exist because fromDrawer made the activity visible, which lays the
        // grid out.
        grid.getChildAt(1).findViewById(R.id.iv_img).performClick(); // pink
        theme.finish();
        main.findViewById(R.id.ll_book_list).performClick(); // 书架 tab
        // theme_2 is the colour expected from the second grid item once the 书架 tab has been
        // clicked.
        assertEquals(ContextCompat.getColor(main, R.color.theme_2), ((TextView) main.findViewById(R.id.tv_book)).getCurrentTextColor());
    }

    /**
     * Asserts that the drawer item started the expected class before building it from that same
     * intent, so the extras the item put in are kept.
     */
    private static Activity fromDrawer(MainActivity main, int item, Class<? extends Activity> expected) {
        main.findViewById(R.id.ly_menu).performClick();
        shadowOf(main).clearNextStartedActivities(); // the start's permission request
        main.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // visible() attaches the window so that child views get laid out, and idling then runs
        // work posted during creation.
        Activity a = Robolectric.buildActivity(expected, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }
}
