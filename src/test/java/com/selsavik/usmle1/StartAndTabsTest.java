/*
 * Covers launch and the bottom tabs. start() builds WelcomeActivity, checks that it hands over to
 * MainActivity and finishes, and can add a defaultFragment extra before setting up MainActivity
 * from that intent. assertShown holds the rule the tab tests share: the chosen fragment is visible
 * and every other created one is hidden, only the matching tab is selected, and its id is stored
 * in selectedId. Tests read MainActivity's fields directly and the database through
 * DatabaseHelper.
 */
package com.selsavik.usmle1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import db.DatabaseHelper;
import exam.state.AppState;
import util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up (WelcomeActivity -> MainActivity) and the five bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAndTabsTest {

    /** Starts the app as the launcher does and returns the MainActivity it hands over to. */
    private static MainActivity start(String defaultFragment) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The extra is added to the intent WelcomeActivity produced, so MainActivity starts as
        // after a real launch except for the chosen tab.
        if (defaultFragment != null) {
            next.putExtra("defaultFragment", defaultFragment);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Only the given fragment is on screen, and only its tab is selected. */
    private static void assertShown(MainActivity main, Fragment shown, TextView tab) {
        // A fragment that is still null was never created and is skipped.
        Fragment[] all = {main.mainFragment, main.aiFragment, main.infoFragment, main.iapFragment, main.mineFragment};
        for (Fragment f : all) {
            if (f != null && f != shown) {
                assertTrue(f.isHidden());
            }
        }
        assertTrue(shown.isVisible());
        TextView[] tabs = {main.homeTab, main.aiTab, main.infoTab, main.iapTab, main.mineTab};
        for (TextView t : tabs) {
            // Selection must follow identity: true for the given tab and false for the other four.
            assertEquals(t == tab, t.isSelected());
        }
        assertEquals(tab.getId(), main.selectedId);
    }

    @Test
    public void welcomeLoadsTheUserAndStampsTheLoginDate() {
        start(null);
        assertEquals("User", AppState.currentUser.s4_UserName);
        // Reads UserInfo directly to check that start-up wrote today's date as s8_LoginDate.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select s8_LoginDate from UserInfo", null);
        assertTrue(c.moveToFirst());
        assertEquals(DateUtil.currentDate(), c.getString(0));
        c.close();
        db.close();
    }

    @Test
    public void homeShowsZeroScoreAndProgressOnAFreshInstall() {
        MainActivity main = start(null);
        assertShown(main, main.mainFragment, main.homeTab);
        assertEquals("USMLE 1", main.titleView.getText().toString());
        assertEquals("0.0" + main.getString(R.string.tv_ass_score_unit), text(main, R.id.tv_ass_score));
        // "0/0" is the Continue label when no session has been logged.
        assertEquals("0/0", text(main, R.id.tv_continue));
        assertEquals("Questions", main.findViewById(R.id.tv_chapter_practice).getTag());
    }

    @Test
    public void eachTabShowsItsFragmentAndTitle() {
        MainActivity main = start(null);
        // Tabs are clicked in the order ai, info, iap, mine, home. titles and shown are parallel
        // to that order, and the ai tab expects an empty title.
        TextView[] tabs = {main.aiTab, main.infoTab, main.iapTab, main.mineTab, main.homeTab};
        String[] titles = {"", main.getString(R.string.tab_item_info_title),
                main.getString(R.string.tab_item_iap_title), main.getString(R.string.tab_item_mine_title), "USMLE 1"};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment[] shown = {main.aiFragment, main.infoFragment, main.iapFragment, main.mineFragment, main.mainFragment};
            assertShown(main, shown[i], tabs[i]);
            assertEquals(titles[i], main.titleView.getText().toString());
        }
        // The Me tab shows the user's name and the app's version.
        assertEquals("User", text(main, R.id.tv_mine_top_user_name));
        assertEquals("1.0", text(main, R.id.tv_mine_version_content));
        // Tabs are added once, then hidden and shown.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void defaultFragmentExtraPicksTheStartingTab() {
        // With IAPFragment requested, that tab shows first; mainFragment stays null because the
        // Home tab was never opened.
        MainActivity main = start("IAPFragment");
        assertShown(main, main.iapFragment, main.iapTab);
        assertEquals(main.getString(R.string.tab_item_iap_title), main.titleView.getText().toString());
        assertNull(main.mainFragment);
    }
}
