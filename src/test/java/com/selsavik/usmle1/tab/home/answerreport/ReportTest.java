/*
 * Starts the answer report, the answer sheet and the study report under Robolectric and checks
 * their text, their grid cells and the intents or results they send back. Most inputs come from
 * submitted, which serialises three questions and a chosen number of answers into the same three
 * JSON extras each activity reads. The study report test writes answer rows straight into the app
 * database instead. Each test builds and sets up an activity, reads or clicks its views, and then
 * asks the activity's shadow for the next started intent or the result it set.
 */
package com.selsavik.usmle1.tab.home.answerreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.PartQuestModel2;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.mine.StudyReportAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import db.DatabaseHelper;
import exam.state.ExamSession;
import util.DateUtil;

/** The answer report, the answer sheet and the study report, started as the player starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Reassigned in setUp before each test, so every test starts from the current Robolectric
     * application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The instance is not kept; the study report test later reads the static
        // ExamSession.currentExam, which it expects to be set by then.
        new ExamSession(app);
    }

    /** What DoQuestAct's submit sends: questions 1..3 (A, B, C), answered A, B and D. */
    private Intent submitted(Class<?> cls, String topicCode, int totalQuests, int answered) {
        // Only topicCode and totalQuests are set, so totalQuests can differ from the three
        // questions that are actually loaded.
        InquireParamModel param = new InquireParamModel();
        param.topicCode = topicCode;
        param.totalQuests = totalQuests;
        String[] correct = {"A", "B", "C"};
        String[] mine = {"A", "B", "D"};
        ArrayList<PartQuestModel2> quests = new ArrayList<>();
        ArrayList<AnswerModel> answers = new ArrayList<>();
        // There are always three questions, but only the first answered of them get an answer.
        // With answered = 3, questions 1 and 2 are right and question 3 (D against C) is wrong, so
        // 2 of 3 are right.
        for (int i = 0; i < 3; i++) {
            PartQuestModel2 q = new PartQuestModel2();
            q.s1_Id = i + 1;
            q.s8_QuestionTypeCode = "Single";
            q.s18_CorrectOption = correct[i];
            quests.add(q);
            if (i < answered) {
                AnswerModel a = new AnswerModel();
                a.id = i + 1;
                a.questionTypeCode = "Single";
                a.correctOption = correct[i];
                a.myOption = mine[i];
                answers.add(a);
            }
        }
        // The extra keys must match the ones the activities parse, or they would start with no
        // data.
        return new Intent(app, cls)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param))
                .putExtra("jsonAnswerModels", new Gson().toJson(answers))
                .putExtra("jsonDoQuestModels", new Gson().toJson(quests));
    }

    private AnswerReportAct report(String topicCode) {
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the test reads them.
        return Robolectric.buildActivity(AnswerReportAct.class, submitted(AnswerReportAct.class, topicCode, 3, 3)).setup().get();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static ImageView cellIcon(GridView grid, int position) {
        // Builds a fresh cell from the adapter with no recycled view, so the check does not depend
        // on which children the grid has laid out.
        return (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.img_v_grid_item);
    }

    @Test
    public void reportShowsCountsPercentagesAndGrid() {
        AnswerReportAct act = report("Questions");
        // Two of the three answers match their correct option.
        assertEquals("2" + act.getString(R.string.answer_report_act_circel_view_unit), text(act, R.id.text_v_correct_quest_count));
        assertEquals("Total 3 questions", text(act, R.id.text_v_total_quest));
        // 2/3 is 66.67 and is shown as 66, so the figure is truncated. Both figures agree because
        // every question was answered.
        assertEquals("Accuracy of answered: 66%, overall: 66%", text(act, R.id.text_v_score_desc));
        // The rank is the share of right answers of the "test takers" figure: 2/3 of it.
        String rank = text(act, R.id.text_v_rank);
        assertTrue(rank, rank.matches("You beat \\d+ of \\d+ test takers"));
        // Keeping only digits and spaces turns "You beat 40 of 60 test takers" into "40" and "60".
        // (int)(2.0 / 3 * 60) gives 40, which matches.
        String[] n = rank.replaceAll("[^0-9 ]", "").trim().split(" +");
        assertEquals((int) (2.0 / 3 * Integer.parseInt(n[1])), Integer.parseInt(n[0]));

        GridView grid = act.findViewById(R.id.grid_v_paper_questnums);
        assertEquals(3, grid.getAdapter().getCount());
        // getDrawable returns new objects, so the test compares their shared constant state. Cell
        // 0 (question 1) is right and cell 2 (question 3) is wrong.
        assertSame(act.getDrawable(R.mipmap.correct_option_bg).getConstantState(), cellIcon(grid, 0).getDrawable().getConstantState());
        assertSame(act.getDrawable(R.mipmap.error_option_bg).getConstantState(), cellIcon(grid, 2).getDrawable().getConstantState());
    }

    @Test
    public void wrongAnalysisReplaysOnlyTheWrongQuestion() {
        AnswerReportAct act = report("Questions");
        act.findViewById(R.id.text_v_wrong_analysis).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DoQuestAct.class.getName(), next.getComponent().getClassName());
        assertEquals("PracticeMode", next.getStringExtra("doQuestMode"));
        assertEquals("AnswerReportVC_ErrorQuest", next.getStringExtra("CallSource"));
        List<QuestionModel> wrong = new Gson().fromJson(next.getStringExtra("jsonErrorQuests"),
                new TypeToken<List<QuestionModel>>() {}.getType());
        assertEquals(1, wrong.size());
        // Question 3 is the only one whose answer differs from its correct option.
        assertEquals(3, wrong.get(0).s1_Id);

        // getNextStartedActivity hands out started intents in order, so this call returns the
        // intent from the full-analysis click.
        act.findViewById(R.id.text_v_all_analysis).performClick();
        assertEquals("AnswerReportVC_FullQuest", shadowOf(act).getNextStartedActivity().getStringExtra("CallSource"));
    }

    @Test
    public void gridCellReturnsToThePlayerAtThatQuestion() {
        AnswerReportAct act = report("Questions");
        GridView grid = act.findViewById(R.id.grid_v_paper_questnums);
        // Position 1 is question 2. The player is reached through the result, not by starting an
        // activity.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("AnswerReportVC", shadowOf(act).getResultIntent().getStringExtra("CallSource"));
        assertEquals(1, shadowOf(act).getResultIntent().getIntExtra("position", -1));
        assertTrue(act.isFinishing());
    }

    @Test
    public void backReturnsToTheTabTheTopicCameFrom() {
        // The "Intelligent" topic is expected to lead back to the AI tab.
        AnswerReportAct act = report("Intelligent");
        act.findViewById(R.id.rl_navi).findViewById(R.id.iv_navi_img).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AIFragment", next.getStringExtra("defaultFragment"));
        // Only the CLEAR_TOP bit is masked out, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void answerSheetCountsAnsweredAndUnanswered() {
        // Four slots, three questions loaded, two answered.
        AnswerSheetAct act = Robolectric.buildActivity(AnswerSheetAct.class, submitted(AnswerSheetAct.class, "Questions", 4, 2)).setup().get();
        // Questions 1 and 2 are answered. Unanswered is 4 - 2 = 2, counted from totalQuests, even
        // though only three questions were loaded.
        assertEquals("共4题，已答2题，未答2题", text(act, R.id.text_v_tong_ji));
        GridView grid = act.findViewById(R.id.grid_v_paper_questnums);
        // The grid has one cell per slot in totalQuests (4), not one per loaded question (3).
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals("AnswerSheetVC", shadowOf(act).getResultIntent().getStringExtra("CallSource"));
        assertEquals(2, shadowOf(act).getResultIntent().getIntExtra("position", -1));

        // Submit: the report takes over the sheet's reply target, so its cells reach the player.
        act = Robolectric.buildActivity(AnswerSheetAct.class, submitted(AnswerSheetAct.class, "Questions", 4, 2)).setup().get();
        // Runs on a newly built sheet, so the earlier cell click and its result do not carry over.
        act.findViewById(R.id.text_v_submit_paper).performClick();
        Intent report = shadowOf(act).getNextStartedActivity();
        assertEquals(AnswerReportAct.class.getName(), report.getComponent().getClassName());
        // FORWARD_RESULT passes the sheet's reply target to the report, so the report's setResult
        // reaches the sheet's caller.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, report.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        assertTrue(act.isFinishing());
    }

    @Test
    public void studyReportDrawsTodaysAnswers() {
        // Rows go straight into the LogQuestion table, keyed to the current exam and sub-exam so
        // the report counts them.
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        String[] mine = {"A", "B", "D", "C"};
        for (String my : mine) {
            ContentValues row = new ContentValues();
            row.put("s2_ExamCode", ExamSession.currentExam.s2_ExamCode);
            row.put("s3_SubExamCode", ExamSession.currentExam.s3_SubExamCode);
            row.put("s6_MyOption", my);
            // Only the "D" row gets a different correct option ("C"), so 3 of the 4 rows are
            // right.
            row.put("s13_CorrectOption", my.equals("D") ? "C" : my);
            // Every row is dated today at midnight, which puts all four on the same chart point.
            row.put("s11_CreateDate", DateUtil.currentDate() + " 00:00:00");
            db.insert("LogQuestion", null, row);
        }
        // Closed before the activity opens the database through its own helper.
        db.close();
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "StudyReport";
        StudyReportAct act = Robolectric.buildActivity(StudyReportAct.class,
                new Intent(app, StudyReportAct.class).putExtra("jsonInquireParamModel", new Gson().toJson(param))).setup().get();

        // Today is the seventh point of the charts: 4 answers, 75% right.
        assertEquals(4, act.dailyTotalsIndexed.get(6));
        // Index 5 is the day before; no rows carry that date, so its count is 0.
        assertEquals(0, act.dailyTotalsIndexed.get(5));
        // 3 right of 4 is 75.
        assertEquals(75, act.correctRateIndexed.get(6));
        // Seven points, one per day, with today as the last one.
        assertEquals(7, act.weightedCountsIndexed.size());
    }
}
