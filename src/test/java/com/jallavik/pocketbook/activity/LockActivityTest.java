/*
 * Robolectric test of the pattern lock guarding the private shelf, reached from the drawer. With
 * no lock stored, openPrivateShelf lands on SetLockActivity, and the same pattern drawn twice
 * saves it. Later visits land on LockActivity, where a wrong pattern starts nothing and shows the
 * tries left, and the right one opens SmBookActivity. draw turns grid indexes into one touch
 * gesture on the CustomLockView, sized to 600x600 by openPrivateShelf. Finally, a private book
 * shows in the batch screen opened from the private shelf.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.SharedPreferencesUtil;
import com.jallavik.pocketbook.view.lock.CustomLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The private shelf behind its lock: drawer 私密书架 with the lock on. */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Test
    public void patternSetTwiceOpensPrivateShelfAndWrongPatternIsRefused() {
        LocalServerRule.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the lock makes the first visit land on SetLockActivity.
        BookRepository.getInstance().clearLock();
        SharedPreferencesUtil.getInstance().putBoolean("isSm", true); // 我的 → 私密书架 switch on

        // No pattern yet: draw one twice, it is saved and the private shelf opens.
        Activity set = openPrivateShelf(main, SetLockActivity.class);
        CustomLockView cl = set.findViewById(R.id.cl);
        draw(cl, 0, 1, 2, 5);
        // The second, matching drawing is what the saved key is checked after.
        draw(cl, 0, 1, 2, 5);
        // The key is the point indexes in drawing order, joined by commas.
        assertEquals("0,1,2,5", BookRepository.getInstance().getLock().getKey());
        assertEquals(SmBookActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // A pattern saved: LockActivity asks for it; a wrong one leaves the shelf shut.
        Activity lock = openPrivateShelf(main, LockActivity.class);
        cl = lock.findViewById(R.id.cl);
        draw(cl, 0, 1, 2, 4);
        // A wrong pattern starts no activity.
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals("密码错误，还可以再输入3次", ((TextView) lock.findViewById(R.id.tvWarn)).getText().toString());
        draw(cl, 0, 1, 2, 5);
        Intent shelf = shadowOf(lock).getNextStartedActivity();
        assertEquals(SmBookActivity.class.getName(), shelf.getComponent().getClassName());
        // LockActivity finishes itself once the shelf is opened.
        assertTrue(lock.isFinishing());

        // 管理 on the private shelf lists its book for batch management.
        BookInfo book = new BookInfo();
        book.setName("私密的书");
        book.setAuthor("作者");
        book.setIsCollected(true);
        book.setIsSm(true);
        // Marked both collected and private, so the book belongs on the private shelf.
        BookRepository.getInstance().saveBookInfo(book, false);
        // Built from the intent LockActivity started.
        Activity sm = Robolectric.buildActivity(SmBookActivity.class, shelf).setup().get();
        sm.findViewById(R.id.tv_right).performClick();
        Activity batch = Robolectric.buildActivity(BacthActivity.class, shadowOf(sm).getNextStartedActivity()).setup().get();
        assertEquals(1, ((GridView) batch.findViewById(R.id.recylerview)).getAdapter().getCount());
    }

    private static Activity openPrivateShelf(MainActivity main, Class<? extends Activity> expected) {
        shadowOf(main).clearNextStartedActivities(); // the start's permission request
        main.findViewById(R.id.ly_menu).performClick();
        main.findViewById(R.id.ll_bookList).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, next).setup().get();
        CustomLockView cl = a.findViewById(R.id.cl);
        // A raw 600 as a MeasureSpec has zero mode bits, which is UNSPECIFIED with size 600;
        // layout then fixes the 600x600 size that draw reads.
        cl.measure(600, 600);
        cl.layout(0, 0, 600, 600);
        return a;
    }

    /** Drags a finger through the given points of the 3x3 grid (numbered 0-8 from the top left). */
    private static void draw(CustomLockView cl, int... points) {
        // On a 600x600 view each cell is 200 px.
        float cell = Math.min(cl.getWidth(), cl.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so it is hit at (0 + 400 + 100, 0 +
            // 200 + 100) = (500, 300); the offset is 0 for a square view.
            float x = (cl.getWidth() - 3 * cell) / 2 + cell * (points[i] % 3) + cell / 2;
            float y = (cl.getHeight() - 3 * cell) / 2 + cell * (points[i] / 3) + cell / 2;
            // DOWN at the first point and MOVE at each later one make a single drag; all the
            // events share timestamp t.
            cl.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // UP at the last point ends the gesture; a single point gives just DOWN then UP.
                cl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs the work posted on the main looper after the gesture before the caller checks the
        // outcome.
        ShadowLooper.idleMainLooper();
    }
}
