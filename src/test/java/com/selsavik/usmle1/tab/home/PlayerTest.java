/*
 * Drives the catalog levels, the mode chooser and DoQuestAct on seeded questions under
 * Robolectric. startApp runs WelcomeActivity's setup before each test, so launch start-up has
 * happened. level() and player() build OneLevelAct or DoQuestAct from a Gson-encoded param model
 * in the intent and idle the looper for 100 ms. page() reads a built page from the pager adapter's
 * viewCache. Outcomes are checked through widgets, started intents and row counts in LogTopic,
 * LogQuestion, WrongQuestion, Collect, Note and Reply.
 */
package com.selsavik.usmle1.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.WelcomeActivity;
import com.selsavik.usmle1.models.parammodel.InqLevelParamModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.tab.home.Level.OneLevelAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import db.DatabaseHelper;
import spans.DialogHolder;

/** Catalog levels, the mode chooser and the question player (answering, panels, notes, collect, flip, pictures). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void startApp() {
        // Repeats the launch start-up, which loads the current user, before the screens under test
        // are built.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    }

    private static void idle() {
        // idleFor also moves the main looper's clock forward 100 ms, so work posted with a delay
        // up to that time runs as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static OneLevelAct level(String topic, int sectionNum) {
        InqLevelParamModel param = new InqLevelParamModel();
        param.topicCode = topic;
        param.sectionNum = sectionNum;
        // OneLevelAct reads its topic and section from JSON in the jsonInqLevelParamModel extra.
        Intent i = new Intent().putExtra("jsonInqLevelParamModel", new Gson().toJson(param));
        OneLevelAct act = Robolectric.buildActivity(OneLevelAct.class, i).setup().get();
        idle();
        return act;
    }

    /** The player on a ChapterPractice section, laid out with its first pages built. */
    private static DoQuestAct player(String topic, int sectionNum, String mode) {
        InquireParamModel param = new InquireParamModel();
        param.topicCode = topic;
        param.sectionNum = sectionNum;
        // The query travels as JSON in jsonInquireParamModel and the mode as the plain doQuestMode
        // string.
        Intent i = new Intent().putExtra("jsonInquireParamModel", new Gson().toJson(param)).putExtra("doQuestMode", mode);
        DoQuestAct act = Robolectric.buildActivity(DoQuestAct.class, i).setup().get();
        idle();
        return act;
    }

    private static View page(DoQuestAct act, int pos) {
        // Returns the view the adapter cached for pos; tests move the pager and idle first so the
        // wanted page has been built.
        return (View) act.questPagerAdapter.viewCache.get(pos);
    }

    private static int count(String sql) {
        // Opens a fresh readable connection per query and returns the first column of the first
        // row as an int.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void levelsDrillDownAndALeafOpensTheChooserThenThePlayer() {
        OneLevelAct act = level("Questions", 777771);
        ListView list = act.findViewById(R.id.list_v_dir_paper);
        // The level lists two rows: index 0 is a leaf and index 1 a section with subsections, as
        // the two clicks below show.
        assertEquals(2, list.getAdapter().getCount());
        View leafRow = list.getAdapter().getView(0, null, list);
        assertEquals("Biochemistry", ((TextView) leafRow.findViewById(R.id.text_v_row_title)).getText().toString());
        assertEquals("5 questions", ((TextView) leafRow.findViewById(R.id.text_v_row_detail)).getText().toString());
        // A section with subsections opens the next level.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(OneLevelAct.class.getName(), next.getComponent().getClassName());
        assertEquals(10200, new Gson().fromJson(next.getStringExtra("jsonInqLevelParamModel"), InqLevelParamModel.class).sectionNum);
        // A leaf opens the mode chooser for its questions.
        shadowOf(list).performItemClick(0);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(ChooseDoQuestModeAct.class.getName(), chooser.getComponent().getClassName());
        InquireParamModel param = new Gson().fromJson(chooser.getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
        assertEquals("ChapterPractice", param.topicCode);
        assertEquals(10100, param.sectionNum);
        // The leaf row carries topicCode ChapterPractice, sectionNum 10100 and its 5 questions as
        // totalQuests.
        assertEquals(5, param.totalQuests);

        ChooseDoQuestModeAct mode = Robolectric.buildActivity(ChooseDoQuestModeAct.class, chooser).setup().get();
        assertEquals("Biochemistry", ((TextView) mode.findViewById(R.id.text_v_title)).getText().toString());
        // The chooser shows the leaf's title, and its practice entry starts DoQuestAct in
        // PracticeMode.
        mode.findViewById(R.id.text_v_practice).performClick();
        Intent play = shadowOf(mode).getNextStartedActivity();
        assertEquals(DoQuestAct.class.getName(), play.getComponent().getClassName());
        assertEquals("PracticeMode", play.getStringExtra("doQuestMode"));
    }

    @Test
    public void aLockedSectionIsMarkedAndGoesThroughThePurchaseCheck() throws Exception {
        OneLevelAct act = level("QBank", 20200);
        ListView list = act.findViewById(R.id.list_v_dir_paper);
        View lockedRow = list.getAdapter().getView(1, null, list);
        // In QBank 20200 the second row is locked, so its lock label is visible; without a
        // purchase, tapping it opens MainActivity on the IAPFragment tab.
        assertEquals(View.VISIBLE, lockedRow.findViewById(R.id.text_v_row_lock).getVisibility());
        shadowOf(list).performItemClick(1);
        idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IAPFragment", next.getStringExtra("defaultFragment"));

        // With a purchase the store finds, the tapped locked section itself opens.
        com.android.billingclient.api.BillingClient.testPurchases.add(new com.android.billingclient.api.Purchase(
                "{\"productId\":\"usmle1_sub_1month\",\"purchaseToken\":\"t1\"}", ""));
        // The finally block clears the static purchase list even if the click throws, so no later
        // test starts with a paid user.
        try {
            shadowOf(list).performItemClick(1);
            idle();
        } finally {
            com.android.billingclient.api.BillingClient.testPurchases.clear();
        }
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(ChooseDoQuestModeAct.class.getName(), next.getComponent().getClassName());
        // With the purchase found, the locked row opens the chooser for its own section, 20220.
        assertEquals(20220, new Gson().fromJson(next.getStringExtra("jsonInquireParamModel"), InquireParamModel.class).sectionNum);
    }

    @Test
    public void theTitleOpensTheAnswerSheetWhoseCellJumpsToThatQuestion() {
        DoQuestAct act = player("ChapterPractice", 10100, "QuizMode");
        // Answering page 0 first makes the sheet's answers include myOption "A".
        page(act, 0).findViewById(R.id.r_layout_option_a).performClick();
        // Tapping the navigation title starts AnswerSheetAct for a result, passing the answers as
        // JSON in jsonAnswerModels.
        act.naviLayout.findViewById(R.id.tv_navi_title).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult sheet = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(com.selsavik.usmle1.tab.home.answerreport.AnswerSheetAct.class.getName(), sheet.intent.getComponent().getClassName());
        assertTrue(sheet.intent.getStringExtra("jsonAnswerModels").contains("\"myOption\":\"A\""));
        // Returning CallSource AnswerSheetVC with position 3 mimics a cell tap, and the player
        // then moves the pager to page 3.
        shadowOf(act).receiveResult(sheet.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("CallSource", "AnswerSheetVC").putExtra("position", 3));
        idle();
        assertEquals(3, act.viewPager.getCurrentItem());
    }

    @Test
    public void quizModeMarksRightAndWrongAndMovesOn() {
        DoQuestAct act = player("ChapterPractice", 10100, "QuizMode");
        assertEquals(5, act.quests.size());
        // In QuizMode, an answer moves the pager straight to the next page.
        page(act, 0).findViewById(R.id.r_layout_option_a).performClick();
        assertEquals(1, act.viewPager.getCurrentItem());
        idle();
        // Tapping the option's description text answers just as tapping the option row does, and
        // page 1 keeps showing the chosen letter after the pager moves on.
        page(act, 1).findViewById(R.id.text_v_option_b_desc).performClick();
        assertEquals(2, act.viewPager.getCurrentItem());
        assertEquals("B", ((TextView) page(act, 1).findViewById(R.id.text_v_my_answer_option)).getText().toString());

        // Both answers share one LogTopic row, and each LogQuestion row points at it through
        // s7_TopicRecordId.
        assertEquals(1, count("select count(*) from LogTopic where s4_TopicCode='ChapterPractice'"));
        assertEquals(1, count("select count(*) from LogQuestion where s5_QuestionId=1 and s6_MyOption='A' and s13_CorrectOption='A' and s10_DoQuestMode='QuizMode'"));
        // The second question's row records s14_NumOfTotalQuests as 1.
        assertEquals(1, count("select count(*) from LogQuestion where s5_QuestionId=2 and s6_MyOption='B' and s14_NumOfTotalQuests=1"));
        assertEquals(2, count("select count(*) from LogQuestion where s7_TopicRecordId=(select max(s1_Id) from LogTopic)"));
        // Only the wrong answer, question 2 with B, lands in WrongQuestion.
        assertEquals(1, count("select count(*) from WrongQuestion"));
        assertEquals(1, count("select count(*) from WrongQuestion where s4_QuestionId=2"));
    }

    @Test
    public void practiceModeShowsTheAnswerAndAMultipleAnswerNeedsAllItsLetters() {
        DoQuestAct act = player("ChapterPractice", 10100, "PracticeMode");
        View first = page(act, 0);
        first.findViewById(R.id.r_layout_option_a).performClick();
        // PracticeMode stays on the page after an answer and reveals the answer panel, holding the
        // correct letter, and the analysis panel.
        assertEquals(0, act.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, first.findViewById(R.id.r_layout_answer).getVisibility());
        assertEquals("A", ((TextView) first.findViewById(R.id.text_v_answer_desc)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.r_layout_analysis).getVisibility());

        // Question 4 (Multiple, correct AC) is judged only once two letters are picked.
        act.viewPager.setCurrentItem(3, false);
        idle();
        View multi = page(act, 3);
        multi.findViewById(R.id.r_layout_option_a).performClick();
        // One letter logs nothing. The second letter completes AC and logs one row, and because AC
        // is right, WrongQuestion stays empty.
        assertEquals(0, count("select count(*) from LogQuestion where s5_QuestionId=4"));
        multi.findViewById(R.id.r_layout_option_c).performClick();
        assertEquals(1, count("select count(*) from LogQuestion where s5_QuestionId=4 and s6_MyOption='AC'"));
        assertEquals(0, count("select count(*) from WrongQuestion"));
    }

    @Test
    public void aQuestionWithNoCorrectOptionTakesAnAnswerAndMarksItWrong() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // With s18_CorrectOption cleared for question 1, the player still takes a choice: A gets
        // the error image and a WrongQuestion row.
        db.execSQL("update Question set s18_CorrectOption=null where s1_Id=1");
        db.close();
        DoQuestAct act = player("ChapterPractice", 10100, "PracticeMode");
        View first = page(act, 0);
        first.findViewById(R.id.r_layout_option_a).performClick();
        assertEquals(R.mipmap.error_option_a, shadowOf(((android.widget.ImageView) first.findViewById(R.id.img_v_option_a)).getDrawable()).getCreatedFromResId());
        assertEquals(1, count("select count(*) from WrongQuestion where s4_QuestionId=1"));
    }

    @Test
    public void theNSingleSpinnerOpensOnNoChoiceSoItsFirstEntryCanBePicked() {
        // Renal Physiology, page 5: "increased", the right answer, is the first entry.
        DoQuestAct act = player("ChapterPractice", 10220, "PracticeMode");
        act.viewPager.setCurrentItem(4, false);
        idle();
        android.widget.Spinner spinner = page(act, 4).findViewById(R.id.spinner_option_x_desc);
        // The spinner holds four entries and starts on the blank one at index 0, so index 1 is the
        // first real answer.
        assertEquals(4, spinner.getCount());
        assertEquals("", spinner.getSelectedItem());
        // The selection reaches the listener through the spinner's layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spinner.setSelection(1);
        idle();
        // The property is set only around this selection and cleared after idling, so other tests
        // keep Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // The chosen entry's text is logged as s6_MyOption and matches the correct option, so no
        // WrongQuestion row is written.
        assertEquals(1, count("select count(*) from LogQuestion where s6_MyOption='increased' and s13_CorrectOption='increased'"));
        assertEquals(0, count("select count(*) from WrongQuestion"));
    }

    @Test
    public void aRevisitedAnsweredPageShowsItsMarksAgain() {
        DoQuestAct act = player("ChapterPractice", 10100, "QuizMode");
        // B is a wrong answer to question 1, whose right answer A is marked below.
        page(act, 0).findViewById(R.id.r_layout_option_b).performClick();
        // Far enough away that the first page is dropped, then back: it is built again.
        act.viewPager.setCurrentItem(3, false);
        idle();
        act.viewPager.setCurrentItem(0, false);
        idle();
        // page 0 is fetched again after the return, so these checks read the rebuilt view: the
        // chosen letter, the correct mark on A, the error mark on B and B's text in red.
        View first = page(act, 0);
        assertEquals("B", ((TextView) first.findViewById(R.id.text_v_my_answer_option)).getText().toString());
        assertEquals(R.mipmap.correct_option_a, shadowOf(((android.widget.ImageView) first.findViewById(R.id.img_v_option_a)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.error_option_b, shadowOf(((android.widget.ImageView) first.findViewById(R.id.img_v_option_b)).getDrawable()).getCreatedFromResId());
        assertEquals(android.graphics.Color.RED, ((TextView) first.findViewById(R.id.text_v_option_b_desc)).getCurrentTextColor());
    }

    @Test
    public void collectingTwiceSavesOneRow() {
        DoQuestAct act = player("ChapterPractice", 10100, "QuizMode");
        // The second collect tap still toasts success but adds no second Collect row for question
        // 1.
        act.collectView.performClick();
        act.collectView.performClick();
        assertEquals(act.getString(R.string.comm_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select count(*) from Collect where s4_QuestionId=1"));
    }

    @Test
    public void aNoteAndAnOwnAnswerAreSaved() {
        DoQuestAct act = player("ChapterPractice", 10100, "PracticeMode");
        page(act, 0).findViewById(R.id.text_v_write_note).performClick();
        // The note goes into the latest dialog's entry field, and button1, its positive button,
        // saves it; the page's note text then shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_entry)).setText("remember G6P");
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(1, count("select count(*) from Note where s4_QuestionId=1 and s7_Content='remember G6P'"));
        assertEquals("remember G6P", ((TextView) page(act, 0).findViewById(R.id.text_v_note_desc)).getText().toString());

        // The reply button uses the same entry dialog and writes to the Reply table.
        page(act, 0).findViewById(R.id.btn_reply).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_entry)).setText("my words");
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(1, count("select count(*) from Reply where s4_QuestionId=1 and s7_Content='my words'"));
    }

    @Test
    public void aFlipCardFlipsToItsBack() {
        // In section 40100 the card's back text is empty until the question text is tapped.
        DoQuestAct act = player("ChapterPractice", 40100, "PracticeMode");
        View card = page(act, 0);
        TextView back = card.findViewById(R.id.text_v_option_a_desc);
        assertEquals("", back.getText().toString());
        card.findViewById(R.id.text_v_question).performClick();
        assertFalse(back.getText().toString().isEmpty());
        // The first half ends edge-on at 90 degrees; the second half brings the card back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0f, card.findViewById(R.id.r_layout_full_quest).getRotationY(), 0.01f);
    }

    @Test
    public void aPictureInAQuestionShowsAndOpensInADialog() {
        DoQuestAct act = player("ChapterPractice", 30100, "PracticeMode");
        TextView question = page(act, 0).findViewById(R.id.text_v_question);
        // The picture is a DialogHolder span inside the question's Spanned text, and its drawable
        // is 64 px wide.
        DialogHolder[] spans = ((Spanned) question.getText()).getSpans(0, question.getText().length(), DialogHolder.class);
        assertEquals(1, spans.length);
        assertEquals(64, spans[0].getDrawable().getIntrinsicWidth());
        // onClick shows the span's dialog, and clicking the dialog's content child closes it.
        spans[0].onClick(question);
        assertTrue(spans[0].dialog.isShowing());
        ((android.view.ViewGroup) spans[0].dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(spans[0].dialog.isShowing());
    }

    @Test
    public void pagingToTheTenthLoadsTheNextQuestions() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Twelve Collect rows make a Collect session of twelve questions.
        for (int id = 1; id <= 12; id++) {
            db.execSQL("insert into Collect (s2_ExamCode,s3_SubExamCode,s4_QuestionId,s5_CreateDate,s6_HasPracticed) values ('USMLE_1','USMLE_1_SubAid',?,'2026-01-01 00:00:00',1)", new Object[]{id});
        }
        db.close();
        DoQuestAct act = player("Collect", 0, "ShowInfoMode");
        // Only ten load at first. Paging to index 9 loads the other two, so quests and the adapter
        // count reach 12, and one more tap reaches index 10.
        assertEquals(10, act.quests.size());
        for (int k = 0; k < 9; k++) {
            act.rightArrowView.performClick();
            idle();
        }
        assertEquals(9, act.viewPager.getCurrentItem());
        assertEquals(12, act.quests.size());
        assertEquals(12, act.questPagerAdapter.getCount());
        act.rightArrowView.performClick();
        idle();
        assertEquals(10, act.viewPager.getCurrentItem());
    }

    @Test
    public void aChaptersFetchedQuestionsShowOnceInLaterSessions() {
        // Fetched in an earlier session, they are local and load with the section's own.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Adds a sixth question to section 10100 with dataFlag ChapterMore, the way an earlier
        // fetch would leave it.
        db.execSQL("insert into Question (dataFlag,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_SectionNum,"
                + "s8_QuestionTypeCode,s9_Question,s18_CorrectOption) values ('ChapterMore','USMLE_1','USMLE_1_SubAid','2026','YaTi',10100,'Single','More','A')");
        db.close();
        DoQuestAct act = player("ChapterPractice", 10100, "QuizMode");
        // Five section questions plus the inserted one give 6. Reaching the last page loads
        // nothing more, so the question shows once.
        assertEquals(6, act.quests.size());
        act.viewPager.setCurrentItem(5, false);
        idle();
        assertEquals(6, act.quests.size());
    }

    @Test
    public void submitOpensTheReportWithTheAnswersGiven() {
        DoQuestAct act = player("ChapterPractice", 10100, "QuizMode");
        page(act, 0).findViewById(R.id.r_layout_option_a).performClick();
        idle();
        page(act, 1).findViewById(R.id.r_layout_option_b).performClick();
        // Submit starts AnswerReportAct for a result with request code 1, and the JSON answers
        // list the two given, in page order.
        act.submitPaperView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult report = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(com.selsavik.usmle1.tab.home.answerreport.AnswerReportAct.class.getName(), report.intent.getComponent().getClassName());
        assertEquals(1, report.requestCode);
        com.selsavik.usmle1.models.AnswerModel[] answers = new Gson().fromJson(
                report.intent.getStringExtra("jsonAnswerModels"), com.selsavik.usmle1.models.AnswerModel[].class);
        assertEquals(2, answers.length);
        assertEquals("A", answers[0].myOption);
        assertEquals("B", answers[1].myOption);
    }
}
