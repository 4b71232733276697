/*
 * Exercises the Home tab's buttons end to end under Robolectric. home() starts WelcomeActivity,
 * follows the intent it starts into MainActivity and idles the main looper. tap() then clicks a
 * view and returns the next started activity. Test data goes straight into the app database
 * through insert and TestDb. Results are read from the launched Intent's extras, the latest toast,
 * the "Verify" preferences and SQL counts over CombinedPaper. Fake purchases live in the static
 * BillingClient.testPurchases list, so clearStore empties it after every test.
 */
package app.topic;

import static com.selsavik.usmle1.TestDb.db;
import static com.selsavik.usmle1.TestDb.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.WelcomeActivity;
import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InqLevelParamModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.tab.home.ChooseDoQuestModeAct;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.home.Level.OneLevelAct;
import com.selsavik.usmle1.tab.home.papervc.ChoosePaperAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import util.DateUtil;

/** The Home tab's jobs, tapped as a user would (ClickDispatcher kind 6, TopicDispatcher, the CombinedPaper store). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Set by home(); every test calls home() first, because tap and the lifecycle test rely on
     * both fields.
     */
    private MainActivity main;
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /**
     * testPurchases is static, so a purchase added in one test would otherwise make later tests
     * see a paid user.
     */
    @After
    public void clearStore() {
        BillingClient.testPurchases.clear();
    }

    /** Launches the app as the launcher does and lands on the Home tab. */
    private MainActivity home() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        main = mainController.get();
        // Idling runs whatever MainActivity posted to the main looper during setup, so the Home
        // views hold their values before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a Home view and returns the screen it opens (null when none). */
    private Intent tap(int id) {
        // Idling after the click lets posted work finish. getNextStartedActivity takes the intent
        // off Robolectric's queue, so each call sees only a newer start, and null means the tap
        // started nothing.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * pairs alternates column name and value, and each value is stored as its String.valueOf text.
     * For example, s4_QuestionId 5 is stored as "5". Every row also gets the same s2_ExamCode and
     * s3_SubExamCode, and an odd-length pairs array throws on pairs[i + 1].
     */
    private static void insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        values.put("s2_ExamCode", "USMLE_1");
        values.put("s3_SubExamCode", "USMLE_1_SubAid");
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        // Each call opens and closes its own writable connection.
        SQLiteDatabase db = db();
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Screens that play or choose questions receive their query as JSON in the
     * jsonInquireParamModel extra; Gson turns it back into the model so its fields can be checked.
     */
    private static InquireParamModel param(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    /**
     * Reads VerifyDate from the "Verify" preferences, falling back to the default when nothing was
     * stored.
     */
    private static String verifyDate() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Verify", 0).getString("VerifyDate", "");
    }

    /** One right answer logged today in a PracticeMode session of Questions section 10100, page 3 of 8. */
    private static void answerOne() {
        insert("LogTopic", "s4_TopicCode", "ChapterPractice", "s5_CreateDate", DateUtil.now());
        // s6_MyOption equals s13_CorrectOption, so the logged answer is right.
        // s14_NumOfTotalQuests 3 and s15_TotalQuests 8 are the numOfTotalQuests and totalQuests
        // the continue test expects back.
        insert("LogQuestion", "s4_TopicCode", "ChapterPractice", "s5_QuestionId", 1, "s6_MyOption", "A",
                "s7_TopicRecordId", 1, "s8_SectionNum", 10100, "s9_PaperSN", 0, "s10_DoQuestMode", "PracticeMode",
                "s11_CreateDate", DateUtil.now(), "s13_CorrectOption", "A", "s14_NumOfTotalQuests", 3,
                "s15_TotalQuests", 8, "s16_ExamPeriod", "2026", "s17_ExamPaperTypeCode", "SimulationTest");
    }

    @Test
    public void reassessToastsAndRecomputesTheScoreFromTheLog() {
        home();
        answerOne();
        // Reassess starts no screen; it shows the estimating toast and rewrites the score label,
        // and the single logged answer, being right, gives 100.0 followed by the unit string.
        assertNull(tap(R.id.tv_reassess));
        assertEquals(main.getString(R.string.tv_estimating), ShadowToast.getTextOfLatestToast());
        assertEquals("100.0" + main.getString(R.string.tv_ass_score_unit),
                ((android.widget.TextView) main.findViewById(R.id.tv_ass_score)).getText().toString());
    }

    @Test
    public void theScoreIsRecomputedWhenHomeComesBackFromPractice() {
        home();
        android.widget.TextView score = main.findViewById(R.id.tv_ass_score);
        // On a fresh install, before any answer is logged, the label reads 0.0.
        assertEquals("0.0" + main.getString(R.string.tv_ass_score_unit), score.getText().toString());
        answerOne();
        // Walking the controller through pause, stop, restart, start and resume mimics returning
        // to Home from another screen. The same TextView reference is checked afterwards, so the
        // score must be refreshed in place.
        mainController.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.0" + main.getString(R.string.tv_ass_score_unit), score.getText().toString());
    }

    @Test
    public void continueWithoutRecordToastsNoRecord() {
        home();
        // With no logged session, Continue starts nothing and only toasts no_record.
        assertNull(tap(R.id.tv_continue));
        assertEquals(main.getString(R.string.no_record), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continueResumesTheLastSessionInItsMode() {
        home();
        answerOne();
        Intent next = tap(R.id.tv_continue);
        // The mode and CallSource travel as plain extras, and the session's place travels inside
        // the JSON param; every expected value is one that answerOne wrote.
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("ContinueToDoQuest", next.getStringExtra("CallSource"));
        assertEquals("PracticeMode", next.getStringExtra("doQuestMode"));
        InquireParamModel p = param(next);
        assertEquals("ChapterPractice", p.topicCode);
        assertEquals(10100, p.sectionNum);
        assertEquals(3, p.numOfTotalQuests);
        assertEquals(8, p.totalQuests);
    }

    @Test
    public void topicButtonsOpenTheirCatalogLevel() {
        home();
        // buttons and sections are parallel arrays: the button at index i must open OneLevelAct
        // with sections[i] as its sectionNum.
        int[] buttons = {R.id.tv_chapter_practice, R.id.tv_daily_practice, R.id.tv_wrong_question, R.id.tv_high_test, R.id.tv_ya_ti};
        int[] sections = {777771, 777772, 3757, 888888, 888881};
        for (int i = 0; i < buttons.length; i++) {
            // Each tap takes its intent off the queue, so every loop pass reads the intent of its
            // own button.
            Intent next = tap(buttons[i]);
            assertEquals(OneLevelAct.class.getName(), next.getComponent().getClassName());
            InqLevelParamModel p = new Gson().fromJson(next.getStringExtra("jsonInqLevelParamModel"), InqLevelParamModel.class);
            assertEquals(sections[i], p.sectionNum);
        }
    }

    @Test
    public void dailyContestBuildsTodaysPaperOnceAndPlaysItInQuizMode() {
        home();
        Intent next = tap(R.id.ll_daily_contest_title);
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        // The daily contest plays in QuizMode with a 25-question DailyContest paper.
        assertEquals("QuizMode", next.getStringExtra("doQuestMode"));
        InquireParamModel p = param(next);
        assertEquals("DailyContest", p.paperModel.typeCode);
        assertEquals(25, p.totalQuests);
        // The player loads the paper's first ten questions.
        assertEquals(10, Robolectric.buildActivity(DoQuestAct.class, next).setup().get().quests.size());
        // today narrows CombinedPaper to DailyContest rows with s9_PaperSN 1 created on the
        // current date; the like pattern accepts any time after the date prefix.
        String today = " from CombinedPaper where s5_ExamPaperTypeCode='DailyContest' AND s9_PaperSN=1"
                + " AND s7_CreateDate like '" + DateUtil.currentDate() + "%'";
        // Twenty-five distinct question ids match totalQuests, so no question repeats within the
        // paper.
        assertEquals("25", one("select count(distinct s6_QuestionId)" + today));
        // The id list is kept so the banner tap can be checked against it.
        String ids = one("select group_concat(s6_QuestionId)" + today);
        tap(R.id.ll_daily_contest_banner);
        // After the banner tap the whole table still holds 25 rows with the same ids, so the
        // second tap reuses today's paper instead of adding another.
        assertEquals("25", one("select count(*) from CombinedPaper"));
        assertEquals(ids, one("select group_concat(s6_QuestionId)" + today));
    }

    @Test
    public void yesterdaysDailyPaperIsReplaced() {
        home();
        tap(R.id.ll_daily_contest_title);
        // The stored CreateDate is text in yyyy-MM-dd HH:mm:ss form; moving every row back one day
        // makes the stored paper yesterday's.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(DateUtil.dateOffset(-1));
        SQLiteDatabase db = db();
        db.execSQL("update CombinedPaper set s7_CreateDate=?", new Object[]{yesterday});
        db.close();
        Intent next = tap(R.id.ll_daily_contest_title);
        // substring(0, 10) keeps the date part of the new paper's createDate.
        assertEquals(DateUtil.currentDate(), param(next).paperModel.createDate.substring(0, 10));
        assertEquals("25", one("select count(*) from CombinedPaper where s5_ExamPaperTypeCode='DailyContest'"));
        // The count stays at 25 and even the oldest CreateDate is today, so yesterday's rows were
        // replaced rather than kept beside the new paper.
        assertEquals(DateUtil.currentDate(), one("select min(s7_CreateDate) from CombinedPaper").substring(0, 10));
    }

    @Test
    public void simulationContestUnpaidOpensThePremiumTab() {
        home();
        // A verification older than four days does not count.
        main.getSharedPreferences("Verify", 0).edit().putString("VerifyDate",
                new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.dateOffset(-5))).commit();
        Intent next = tap(R.id.ll_simulation_contest_title);
        // Unpaid, the tap reopens MainActivity on the IAPFragment tab with
        // FLAG_ACTIVITY_CLEAR_TOP. No paper is built, so CombinedPaper stays empty.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IAPFragment", next.getStringExtra("defaultFragment"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("0", one("select count(*) from CombinedPaper"));
    }

    @Test
    public void simulationContestWithAPurchaseOpensAndRecordsTheVerifyDate() throws Exception {
        home();
        // A fake purchase in the static list lets the purchase check succeed; clearStore removes
        // it after the test.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"p\",\"purchaseToken\":\"t\",\"purchaseState\":0}", ""));
        Intent next = tap(R.id.ll_simulation_contest_banner);
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("SimulationContest", param(next).topicCode);
        assertEquals(60, param(next).totalQuests);
        // A successful check stores today's date under VerifyDate.
        assertEquals(DateUtil.currentDate(), verifyDate());
    }

    @Test
    public void simulationContestOpensWithinFourDaysOfAVerification() {
        home();
        // A VerifyDate four days back still counts, so the contest opens without a purchase;
        // together with the five-day case above, this pins the boundary.
        main.getSharedPreferences("Verify", 0).edit().putString("VerifyDate",
                new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.dateOffset(-4))).commit();
        Intent next = tap(R.id.ll_simulation_contest_title);
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("QuizMode", next.getStringExtra("doQuestMode"));
    }

    @Test
    public void simulationTestListsSixPapersBuiltOnce() {
        home();
        // Two rounds: the second tap must list the same six papers rather than build more.
        for (int round = 0; round < 2; round++) {
            Intent next = tap(R.id.tv_simulation_test);
            assertEquals(ChoosePaperAct.class.getName(), next.getComponent().getClassName());
            assertEquals("SimulationTest", next.getStringExtra("topicCode"));
            PaperModel[] papers = new Gson().fromJson(next.getStringExtra("jsonPaperModels"), PaperModel[].class);
            assertEquals(6, papers.length);
            // Six papers of 60 questions give the 360 rows counted below, so the second round
            // added none.
            for (PaperModel paper : papers) assertEquals(60, paper.questionCount);
        }
        assertEquals("6", one("select count(distinct s9_PaperSN) from CombinedPaper where s5_ExamPaperTypeCode='SimulationTest'"));
        assertEquals("360", one("select count(*) from CombinedPaper"));
    }

    @Test
    public void mistakesPracticeToastsWithNoneElseOpensTheChooser() {
        home();
        // An empty WrongQuestion table makes the tap start nothing and toast no_mistake. After one
        // row is inserted, the same tap opens the mode chooser with totalQuests 1.
        assertNull(tap(R.id.tv_zhen_ti));
        assertEquals(main.getString(R.string.no_mistake), ShadowToast.getTextOfLatestToast());
        insert("WrongQuestion", "s4_QuestionId", 5, "s5_OperateDate", DateUtil.now());
        Intent next = tap(R.id.tv_zhen_ti);
        assertEquals(ChooseDoQuestModeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("WrongPractice", param(next).topicCode);
        assertEquals(1, param(next).totalQuests);
    }

    @Test
    public void otherExamsTopicsWorkWhenTheirTagIsOnAButton() {
        home();
        // The buttons' tags decide which topic a tap runs. Retagged "DailyPractice",
        // tv_daily_practice goes to the mode chooser instead of the catalog level it opened in
        // topicButtonsOpenTheirCatalogLevel.
        main.findViewById(R.id.tv_daily_practice).setTag("DailyPractice");
        Intent next = tap(R.id.tv_daily_practice);
        assertEquals(ChooseDoQuestModeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("DailyPractice", param(next).paperModel.typeCode);
        // totalQuests must equal the number of today's DailyPractice rows in CombinedPaper, so the
        // count comes from the paper just built.
        assertEquals(one("select count(*) from CombinedPaper where s5_ExamPaperTypeCode='DailyPractice'"
                + " and s7_CreateDate like '" + DateUtil.currentDate() + "%'"), String.valueOf(param(next).totalQuests));

        main.findViewById(R.id.tv_high_test).setTag("HighTest");
        next = tap(R.id.tv_high_test);
        assertEquals(ChooseDoQuestModeAct.class.getName(), next.getComponent().getClassName());
        assertEquals("HighTest", param(next).topicCode);
        assertEquals(60, param(next).totalQuests);
        // HighTest fills FreqQuestion with 60 distinct question ids, matching its totalQuests.
        assertEquals("60", one("select count(distinct s4_QuestionId) from FreqQuestion"));

        // A "YaTi" tag sends the tap to ChoosePaperAct with that topicCode.
        main.findViewById(R.id.tv_wrong_question).setTag("YaTi");
        next = tap(R.id.tv_wrong_question);
        assertEquals(ChoosePaperAct.class.getName(), next.getComponent().getClassName());
        assertEquals("YaTi", next.getStringExtra("topicCode"));
    }
}
