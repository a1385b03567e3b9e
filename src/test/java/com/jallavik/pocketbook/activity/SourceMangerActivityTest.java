/*
 * Follows the site rules across two starts of MainActivity. The first start fills the repository
 * with one rule at version 3. In 聚搜管理 that rule is listed and checked, and unchecking it is seen
 * once the activity is destroyed. RecordingMain overrides getRule to capture what the start hands
 * its view. On the second start that value is null and the rule stays unchecked, so the stored
 * rules were kept.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.gen.DaoSession;
import com.jallavik.pocketbook.bean.page.RuleInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Site rules: fetched at the app's start, listed and toggled in 聚搜管理, not fetched again while current. */
@RunWith(RobolectricTestRunner.class)
public class SourceMangerActivityTest {

    /** The start screen, recording what the rule call hands its view. */
    public static class RecordingMain extends MainActivity {
        /**
         * Each getRule call appends its argument, null included, so the test can see both how many
         * calls came and what each one carried.
         */
        final List<List<RuleInfo>> answers = new ArrayList<>();

        /**
         * super is not called, so none of MainActivity's own handling of the rule list runs in
         * this subclass.
         */
        @Override
        public void getRule(List<RuleInfo> ruleinfo) {
            answers.add(ruleinfo);
        }
    }

    @Test
    public void rulesFetchedAtStartAreListedToggledAndKeptWhileCurrent() throws Exception {
        LocalServerRule.start();
        DaoSession db = BookRepository.getInstance().getmSession();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServerRule.waitFor(() -> !BookRepository.getInstance().getRules().isEmpty());
        // unique() throws when more than one row matches, so this assertion also requires a single
        // rule row.
        assertEquals(3, db.getRuleDao().queryBuilder().unique().getVersion());

        main.findViewById(R.id.ll_callback).performClick();
        Intent manager = shadowOf(main).getNextStartedActivity();
        ActivityController<SourceMangerActivity> c = Robolectric.buildActivity(SourceMangerActivity.class, manager).setup();
        ListView list = (ListView) c.get().findViewById(R.id.lv_source);
        assertEquals(1, list.getCount());
        // Passing no recycled view makes the adapter inflate a fresh row bound to rule 0.
        CheckBox row = (CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb);
        assertEquals("示例书站", row.getText().toString());
        assertTrue(row.isChecked());
        row.performClick();
        // Only the state after destroy is asserted, so the write may happen either at the click or
        // during teardown.
        c.pause().stop().destroy();
        assertFalse(BookRepository.getInstance().getRules().get(0).isCheck());

        RecordingMain again = Robolectric.buildActivity(RecordingMain.class).setup().get();
        LocalServerRule.waitFor(() -> !again.answers.isEmpty());
        // Null here, together with the rule still being unchecked below, is what shows that the
        // rules were kept while current.
        assertNull(again.answers.get(0));
        assertFalse(BookRepository.getInstance().getRules().get(0).isCheck());
    }

}
