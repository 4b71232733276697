/*
 * Drives MainActivity's Me and AI tabs under Robolectric, the way a user would. Each test starts
 * from WelcomeActivity, taps views and confirms dialogs. It then checks the database through
 * TestDb, the shared preferences, the toasts and the next started activity. The main looper is
 * idled after every action, so posted work runs before the assertions, and background work is
 * awaited by polling. Purchases added to BillingClient.testPurchases decide whether AI practice
 * counts as paid.
 */
package app.billing.ui;

import static com.selsavik.usmle1.TestDb.db;
import static com.selsavik.usmle1.TestDb.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.WelcomeActivity;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseAppModelAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.function.BooleanSupplier;

import exam.state.AppState;
import exam.state.ExamSession;
import util.DateUtil;

/** The Me tab's jobs (ClickDispatcher kind 9) and AI practice (kind 5), done as a user does them. */
@RunWith(RobolectricTestRunner.class)
public class MeAndAiTest {
    /**
     * Set by start and read by tap, so start must run before any tap.
     */
    private MainActivity main;

    @After
    public void clearStore() {
        // The purchase list is static. Without this clear, the paid test's purchase would make
        // every later test paid.
        BillingClient.testPurchases.clear();
    }

    private MainActivity start(String defaultFragment) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Takes the intent that the welcome screen launches and adds the tab to open. MainActivity
        // then gets any extras the welcome screen set.
        Intent next = shadowOf(welcome).getNextStartedActivity().putExtra("defaultFragment", defaultFragment);
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so far; Robolectric holds them until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        idle();
        // Returns, and consumes, the activity the tap started, or null when it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Confirms the dialog the last tap opened. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling here lets the positive button's handler finish before the caller asserts.
        idle();
    }

    /** Waits (bounded) for a background thread's work to reach the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about ten seconds, before the final assert fails the
        // test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Each poll idles the looper, so results the background thread posted to the main
            // thread are delivered.
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void exec(String sql, Object... args) {
        SQLiteDatabase db = db();
        // Each statement uses its own connection from TestDb and closes it right after.
        db.execSQL(sql, args);
        db.close();
    }

    @Test
    public void renamingTheUserSavesAndShowsTheName() {
        start("MineFragment");
        tap(R.id.r_btn_mine_top_user_func);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.edit_text_entry);
        // The dialog opens already filled with the current name, here the default "User".
        assertEquals("User", entry.getText().toString());
        entry.setText("Ada");
        ok();
        // The new name must reach the UserInfo table, the in-memory current user and the tab's
        // label, and a success toast must show.
        assertEquals("Ada", one("select s4_UserName from UserInfo"));
        assertEquals("Ada", AppState.currentUser.s4_UserName);
        assertEquals("Ada", main.mineFragment.userNameText.getText().toString());
        assertEquals(main.getString(R.string.comm_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListsSayThereIsNothing() {
        start("MineFragment");
        int[] views = {R.id.text_v_collect, R.id.text_v_wrong_question, R.id.text_v_note};
        int[] toasts = {R.string.no_favorite, R.string.no_mistake, R.string.no_notes};
        for (int i = 0; i < views.length; i++) {
            // A null result means the tap started no activity. With no rows, each list only toasts
            // its matching message.
            assertEquals(null, tap(views[i]));
            assertEquals(main.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void favouritesOpenThePlayerInShowMode() {
        start("MineFragment");
        // One favourite for exam USMLE_1 and sub-exam USMLE_1_SubAid, so the player must show
        // exactly that one question.
        exec("insert into Collect (s2_ExamCode, s3_SubExamCode, s4_QuestionId) values (?, ?, ?)", "USMLE_1", "USMLE_1_SubAid", 1);
        Intent next = tap(R.id.text_v_collect);
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("ShowInfoMode", next.getStringExtra("doQuestMode"));
        InquireParamModel p = new Gson().fromJson(next.getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
        assertEquals("Collect", p.topicCode);
        assertEquals(1, p.totalQuests);
        // Builds the player from the same intent to check that it really loads the single
        // question.
        assertEquals(1, Robolectric.buildActivity(DoQuestAct.class, next).setup().get().quests.size());
    }

    @Test
    public void resetClearsTheRecordsAndReloadsTheBundledQuestions() throws Exception {
        start("MineFragment");
        exec("insert into LogQuestion (s2_ExamCode, s3_SubExamCode, s4_TopicCode, s5_QuestionId) values (?, ?, ?, ?)",
                "USMLE_1", "USMLE_1_SubAid", "Intelligent", 1);
        // Drops part of the questions, so a final count of 70 can only come from the reset
        // reloading the bundled set.
        exec("delete from Question where s1_Id > 10");
        tap(R.id.r_btn_mine_top_func1);
        ok();
        MineFragment mine = main.mineFragment;
        // The progress dialog carries the resetting message; the test then waits for it to close.
        assertEquals(main.getString(R.string.mine_fragment_resetting), shadowOf(mine.progressDialog).getMessage());
        await(() -> !mine.progressDialog.isShowing());
        assertEquals("0", one("select count(*) from LogQuestion"));
        // After the reset, LogQuestion is empty and the Question table holds 70 rows again.
        assertEquals("70", one("select count(*) from Question"));
    }

    @Test
    public void storeReviewOpensTheAppsStorePage() {
        start("MineFragment");
        Intent next = tap(R.id.rl_mine_store_review);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The view intent points at this package's store page and is pinned to the store app's
        // package.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), next.getDataString());
        assertEquals("com.android.vending", next.getPackage());
    }

    @Test
    public void switchingExamSavesItSyncsItsDataAndShowsMain() throws Exception {
        start("MineFragment");
        // The switch button is not shown on the Me tab at first.
        assertFalse(main.mineFragment.switchButton.isShown());
        // As before an exam's first use: nothing chosen, no Exam or DataVersion rows.
        SharedPreferences prefs = main.getSharedPreferences("ExamModel", 0);
        prefs.edit().clear().commit();
        exec("delete from Exam");
        exec("delete from DataVersion");
        ChooseAppModelAct act = Robolectric.buildActivity(ChooseAppModelAct.class).setup().get();
        ListView list = act.findViewById(R.id.list_v_choose_app_model);
        int position = 0;
        while (!((ExamModel) ExamSession.examList.get(position)).s2_ExamCode.equals("USMLE1")) position++;
        // Finds the position of USMLE1 in ExamSession.examList and clicks that row, using a view
        // the adapter builds.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Choosing an exam shows a progress dialog while its data syncs. The activity finishes
        // once the sync is done.
        assertTrue(act.progressDialog.isShowing());
        await(act::isFinishing);
        // The choice is saved under the codes USMLE_1 and USMLE_1_SubAid, not under the list's
        // code USMLE1.
        assertEquals("USMLE_1", prefs.getString("examCode", ""));
        assertEquals("USMLE_1_SubAid", prefs.getString("subExamCode", ""));
        // The sync leaves 7 DataVersion rows and 1 Exam row in place of the deleted ones.
        assertEquals("7", one("select count(*) from DataVersion"));
        assertEquals("1", one("select count(*) from Exam"));
        assertFalse(act.progressDialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aiPracticeUnpaidOpensThePremiumTab() {
        start("AIFragment");
        Intent next = tap(R.id.tv_start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IAPFragment", next.getStringExtra("defaultFragment"));
        // An unpaid tap leaves VerifyDate unset.
        assertEquals("", main.getSharedPreferences("Verify", 0).getString("VerifyDate", ""));
    }

    @Test
    public void aiPracticePaidPlaysTwentyRandomQuestions() throws Exception {
        // A purchased, acknowledged one-month subscription, so the tap counts as paid.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"usmle1_sub_1month\",\"purchaseToken\":\"t\","
                + "\"purchaseState\":0,\"acknowledged\":true}", ""));
        start("AIFragment");
        Intent next = tap(R.id.tv_start);
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("QuizMode", next.getStringExtra("doQuestMode"));
        // A paid start stores today as VerifyDate.
        assertEquals(DateUtil.currentDate(), main.getSharedPreferences("Verify", 0).getString("VerifyDate", ""));
        DoQuestAct player = Robolectric.buildActivity(DoQuestAct.class, next).setup().get();
        assertEquals("Intelligent", player.inquireParam.topicCode);
        // Twenty distinct question ids, so the random pick holds no repeats.
        assertEquals(20, player.quests.stream().map(q -> ((QuestionModel) q).s1_Id).distinct().count());
    }

    @Test
    public void aiPracticeVerifiedWithinFourDaysOpensWithoutAskingTheStore() {
        start("AIFragment");
        String fourDaysAgo = new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.dateOffset(-4));
        main.getSharedPreferences("Verify", 0).edit().putString("VerifyDate", fourDaysAgo).commit();
        Intent next = tap(R.id.tv_start);
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        // A VerifyDate four days old still lets the player open, and the stored date stays
        // unchanged.
        assertEquals(fourDaysAgo, main.getSharedPreferences("Verify", 0).getString("VerifyDate", ""));
    }
}
