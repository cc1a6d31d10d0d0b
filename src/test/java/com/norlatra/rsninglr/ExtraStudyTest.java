/*
 * Checks, under Robolectric, the extra-study flow: launcher to main screen, the points screen's
 * balance and slot marking, the redeem dialog, direct opening of redeemed slots, navigation back
 * to the main screen, the topic list and the database lookup. Every scenario on the points screen
 * starts through openExtraStudy, which wipes the app's shared preferences and seeds the balance
 * and flags before the activity is built, so no state carries over between tests. Helpers click
 * views and read the next started intent from the shadow activity. assertOpensTopics compares that
 * intent's list with what DBHelper returns for the expected chapter label.
 */
package com.norlatra.rsninglr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatra.rsninglr.dbhelper.DBHelper;
import com.norlatra.rsninglr.extra_study.Extra_Study_List;
import com.norlatra.rsninglr.extra_study.Extra_Topic_List;
import com.norlatra.rsninglr.subject_chapters.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExtraStudyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests both seed and read this preference file, so it has to be the one the screens use
     * for BUCKET_TIME, CLICK_ flags and EXTRA_CHAPTER.
     */
    private final SharedPreferences preferences =
            app.getSharedPreferences("com.norlatra.rsninglr", Context.MODE_PRIVATE);

    /**
     * Clears every preference first, then writes the balance and sets each named flag to true. For
     * example, openExtraStudy(10, "CLICK_50") leaves exactly BUCKET_TIME=10 and CLICK_50=true.
     */
    private Extra_Study_List openExtraStudy(int bucket, String... redeemed) {
        SharedPreferences.Editor editor = preferences.edit().clear().putInt("BUCKET_TIME", bucket);
        for (String flag : redeemed) {
            editor.putBoolean(flag, true);
        }
        // commit writes synchronously, so the values are in place before the activity's setup
        // reads them.
        editor.commit();
        return Robolectric.buildActivity(Extra_Study_List.class).setup().get();
    }

    /**
     * Returns the intent of the activity the click started, or null when it started none, which
     * lets callers assert that a click only opened a dialog. Each intent is consumed by this read.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks a button of the most recent dialog, then runs the main looper's pending tasks so work
     * posted by the click finishes before any assertion. The dialog must be dismissed afterwards.
     */
    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private ArrayList<String> topics(String label) {
        return new DBHelper(app).get_extra_topics(label);
    }

    /**
     * Also fails if the label has no topics in the database, so two empty lists cannot pass as a
     * match.
     */
    private void assertOpensTopics(Intent intent, String label) {
        assertEquals(Extra_Topic_List.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> expected = topics(label);
        assertFalse(expected.isEmpty());
        assertEquals(expected, intent.getStringArrayListExtra("topic_list"));
    }

    /**
     * A slot counts as marked when its view has any background drawable; unmarked slots are
     * expected to have none.
     */
    private boolean marked(Activity activity, int id) {
        return activity.findViewById(id).getBackground() != null;
    }

    @Test
    public void launcherOpensMainScreenWhoseButtonOpensExtraStudy() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = click(main, R.id.btn_extra_study);
        assertEquals(Extra_Study_List.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void screenShowsBalanceThemeUpAndMarksSlotsByTierAndFlags() {
        // At 70 points, slots 10, 20 and 30 are expected marked and 40 not. At 10 with CLICK_50
        // set, only the redeemed slot 50 is marked, while 10 and 60 stay plain.
        Extra_Study_List screen = openExtraStudy(70);
        assertEquals("70", ((TextView) screen.findViewById(R.id.txt_bucket)).getText().toString());
        TypedValue primary = new TypedValue();
        screen.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
        // The resolved colorPrimary must equal the app theme's value exactly, which shows the
        // theme was applied before the layout.
        assertEquals(0xFF3F51B5, primary.data);
        assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(marked(screen, R.id.txt_10) && marked(screen, R.id.txt_20) && marked(screen, R.id.txt_30));
        assertFalse(marked(screen, R.id.txt_40));

        screen = openExtraStudy(10, "CLICK_50");
        assertEquals("10", ((TextView) screen.findViewById(R.id.txt_bucket)).getText().toString());
        assertTrue(marked(screen, R.id.txt_50));
        assertFalse(marked(screen, R.id.txt_10) || marked(screen, R.id.txt_60));
    }

    @Test
    public void redeemAsksThenSetsFlagChargesAndOpensTopics() {
        Extra_Study_List screen = openExtraStudy(70);
        // A null intent shows the click only opened the confirmation dialog, with nothing charged
        // yet.
        assertNull(click(screen, R.id.lay30));
        assertEquals("Are you sure you want to select Redeem 60 points",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(preferences.getBoolean("CLICK_30", false));
        assertEquals("Redeem 60 Points", preferences.getString("EXTRA_CHAPTER", null));
        // 70 minus slot 30's cost of 60 leaves 10.
        assertEquals(10, preferences.getInt("BUCKET_TIME", 0));
        assertOpensTopics(shadowOf(screen).getNextStartedActivity(), "Redeem 60 Points");

        // Back on the same screen, slot 10's listener dates from a balance of 70; 10 is left.
        assertNull(click(screen, R.id.lay10));
        // The latest dialog is still the dismissed redeem dialog, so no new confirmation was
        // shown.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(10, preferences.getInt("BUCKET_TIME", 0));
    }

    @Test
    public void declineChangesNothing() {
        Extra_Study_List screen = openExtraStudy(70);
        // Snapshot of all preferences. Declining must leave every key and value equal and start no
        // activity.
        Map<String, ?> before = preferences.getAll();
        click(screen, R.id.lay30);

        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(before, preferences.getAll());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void redeemedSlotOpensTopicsWithoutDialogOrCharge() {
        // With only 5 points, slot 40 still opens because CLICK_40 is set. It maps to the
        // 133-point chapter and records that label as EXTRA_CHAPTER.
        Extra_Study_List screen = openExtraStudy(5, "CLICK_40");
        assertOpensTopics(click(screen, R.id.lay40), "Redeem 133 Points");
        assertEquals("Redeem 133 Points", preferences.getString("EXTRA_CHAPTER", null));

        // At 60 and more, slot 30's listener asks for its chapter as "Redeem 60 points".
        screen = openExtraStudy(70, "CLICK_30");
        assertOpensTopics(click(screen, R.id.lay30), "Redeem 60 Points");
        // The balance stays 70 and no dialog was ever created, so a redeemed slot is not charged
        // again.
        assertEquals(70, preferences.getInt("BUCKET_TIME", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Between 20 and 59 a tier block's direct-open listener serves it.
        screen = openExtraStudy(30, "CLICK_30");
        assertOpensTopics(click(screen, R.id.lay30), "Redeem 60 Points");
        assertEquals("Redeem 60 Points", preferences.getString("EXTRA_CHAPTER", null));
    }

    @Test
    public void slotNeitherRedeemedNorPaidForDoesNothing() {
        // At 30 points, slot 20 has no flag. Clicking it is expected to start nothing, show no
        // dialog and leave the preferences exactly as seeded.
        Extra_Study_List screen = openExtraStudy(30);
        Map<String, ?> before = preferences.getAll();
        assertNull(click(screen, R.id.lay20));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(before, preferences.getAll());
    }

    @Test
    public void upAndBackOpenMainWithDrawerClosed() {
        Extra_Study_List screen = openExtraStudy(0);
        // The up arrow is found as an ImageButton child of the toolbar; if there were several, the
        // loop keeps the last one.
        ViewGroup toolbar = (ViewGroup) screen.findViewById(R.id.toolbar);
        View up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                up = toolbar.getChildAt(i);
            }
        }
        up.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("close", next.getStringExtra("DRAWER_STAT"));

        // A full Back press, down then up, is expected to start MainActivity with DRAWER_STAT
        // "close", and the screen is not finishing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("close", next.getStringExtra("DRAWER_STAT"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void topicListShowsEachTopicInARow() {
        Intent intent = new Intent(app, Extra_Topic_List.class)
                .putStringArrayListExtra("topic_list", new ArrayList<>(Arrays.asList("Clocks", "Calendars")));
        Activity list = Robolectric.buildActivity(Extra_Topic_List.class, intent).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list_topics);
        // Two laid-out row children are expected, and the second shows the second string, so order
        // is kept.
        assertEquals(2, rows.getChildCount());
        assertEquals("Calendars", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    @Test
    public void dbHelperGivesChapterTopicsInOrderAndNoneForUnknownLabel() {
        // Topics come back in the order their lines were inserted. A label with no lines yields an
        // empty list, not null.
        assertEquals(Arrays.asList("Analogy", "Classification"), topics("Redeem 20 Points"));
        assertTrue(topics("Redeem 30 Points").isEmpty());
    }
}
