/*
 * Drives the info articles, string-based info pages, paper lists, paper directory, chapter list
 * and exam choice under Robolectric, using data the app already holds. Before each test, session
 * sets the encrypted server host and only then creates an ExamSession. Each test starts an
 * activity through start, which also runs pending main-thread work. It then reads list rows
 * through the adapter, clicks a row or view, and follows the intent that nextStarted returns,
 * often feeding it into start again to open the next screen. Some tests change shared state: the
 * Verify preferences, the ExamModel preferences, and the Exam and DataVersion tables.
 */
package com.selsavik.usmle1.tab.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.InfoModel;
import com.selsavik.usmle1.tab.home.ChooseDoQuestModeAct;
import com.selsavik.usmle1.tab.home.chapter.ChapterAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseAppModelAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseExamAct;
import com.selsavik.usmle1.tab.home.papervc.ChoosePaperAct;
import com.selsavik.usmle1.tab.home.papervc.DirPaperAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.question.SqliteDataStore;
import app.topic.TopicDispatcher;
import db.DatabaseHelper;
import exam.state.ExamSession;
import spans.DialogHolder;
import util.ServerConfig;

/** Info articles and string pages, the paper list, paper directory, chapter list and exam choice. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndPapersTest {
    /**
     * JUnit makes a new test instance for each test method, so this is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void session() {
        // Set before the ExamSession constructor runs, so the session sees the host.
        // ServerConfig.read also serves as the expected URL prefix below.
        ExamSession.encryptedServerHost = ServerConfig.read(app);
        new ExamSession(app);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass replaces any component already on the intent, so callers can pass intents
        // captured from another activity's start.
        T activity = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
        // Runs tasks the activity posted to the main looper during setup, so lists are filled
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a new row view from the adapter instead of reading laid-out children, so any position
     * can be checked.
     */
    private static String row(ListView list, int position, int textId) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(textId)).getText().toString();
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so repeated clicks are
     * checked in the order they happened.
     */
    private Intent nextStarted(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static InquireParamModel param(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra("jsonInquireParamModel"), InquireParamModel.class);
    }

    @Test
    public void shortcutListsItsArticlesAndOneOpensWithItsPicture() {
        // The parameter is given as raw JSON that holds only a topic code.
        Intent intent = new Intent().putExtra("jsonInquireParamModel", "{\"topicCode\":\"BKGG\"}");
        InfoAct list = start(InfoAct.class, intent);
        ListView listView = list.findViewById(R.id.list_v_info);
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Image questions added", row(listView, 0, R.id.text_v_row_title));
        assertEquals("Histology now has picture questions.", row(listView, 0, R.id.text_v_row_detail));

        shadowOf(listView).performItemClick(0);
        // The intent the list started is passed to start, which opens the article exactly as the
        // list sent it.
        DisplayInfoAct page = start(DisplayInfoAct.class, nextStarted(list, DisplayInfoAct.class));
        assertEquals("Image questions added", ((TextView) page.findViewById(R.id.text_v_title)).getText().toString());
        Spanned content = (Spanned) ((TextView) page.findViewById(R.id.text_v_content)).getText();
        // The article's text comes first, then "\r\n", and the picture's tag stays in the text.
        assertTrue(content.toString().startsWith("Some questions now include a picture. Tap the picture to enlarge it.\r\n<img>"));
        DialogHolder[] pictures = content.getSpans(0, content.length(), DialogHolder.class);
        assertEquals(1, pictures.length);
        // The image URL is the server host followed by the resource path.
        assertEquals(ServerConfig.read(app) + "/Res/USMLE1Res/Image/heart.png", pictures[0].imageUrl);
        assertEquals(content.toString().indexOf("<img>"), content.getSpanStart(pictures[0]));
        // 6 is the length of "</img>", so the span covers the whole tag, from "<img>" through the
        // closing tag.
        assertEquals(content.toString().indexOf("</img>") + 6, content.getSpanEnd(pictures[0]));
    }

    @Test
    public void articleShowsTitleAndContentWithNewLines() {
        InfoModel info = new InfoModel();
        info.s3_Func = "KSBM";
        info.s4_Title = "How to register";
        // "#p#" is the paragraph mark; the page shows it as "\r\n", as the next assertion checks.
        info.s6_Content = "Create an account.#p#Book early.";
        Intent intent = new Intent().putExtra("jsonInquireParamModel", "{\"topicCode\":\"KSBM\"}")
                .putExtra("jsonInfoModel", new Gson().toJson(info));
        DisplayInfoAct page = start(DisplayInfoAct.class, intent);
        assertEquals("How to register", ((TextView) page.findViewById(R.id.text_v_title)).getText().toString());
        assertEquals("Create an account.\r\nBook early.", ((TextView) page.findViewById(R.id.text_v_content)).getText().toString());
    }

    @Test
    public void aiHelpPageFromStringsShowsOnBlue() {
        InfoAct host = start(InfoAct.class, new Intent().putExtra("jsonInquireParamModel", "{\"topicCode\":\"BKGG\"}"));
        // Opens a page defined by a string key, not a database article.
        TopicDispatcher.openInfoPage(host, "HELP_AI");
        DisplayInfoAct page = start(DisplayInfoAct.class, nextStarted(host, DisplayInfoAct.class));
        assertEquals(app.getString(R.string.info_model_expert_help_title), ((TextView) page.findViewById(R.id.text_v_title)).getText().toString());
        // 0xFF2299DD is an opaque ARGB colour, the blue background the test name refers to.
        assertEquals(0xFF2299DD, ((ColorDrawable) page.findViewById(R.id.rl_info).getBackground()).getColor());
    }

    /**
     * Builds a fixture in which only paperSN varies, so two papers differ only in their number.
     */
    private static PaperModel paper(int paperSN) {
        PaperModel paper = new PaperModel();
        paper.examCode = "USMLE_1";
        paper.subExamCode = "USMLE_1_SubAid";
        paper.examPeriod = "2026";
        paper.typeCode = "SimulationTest";
        paper.questionCount = 60;
        paper.paperSN = paperSN;
        return paper;
    }

    @Test
    public void paperListShowsPapersAndOpensTheModeChooser() {
        Intent intent = new Intent().putExtra("topicCode", "SimulationTest")
                .putExtra("jsonPaperModels", new Gson().toJson(Arrays.asList(paper(1), paper(2))));
        ChoosePaperAct act = start(ChoosePaperAct.class, intent);
        ListView listView = act.findViewById(R.id.list_v_choose_paper);
        assertEquals(3, listView.getAdapter().getCount()); // two papers and the footer
        // Row 1 is paper 2, and its title joins the period, the type code and the number with
        // spaces.
        assertEquals("2026 SimulationTest 2", row(listView, 1, R.id.text_v_row_title));

        shadowOf(listView).performItemClick(1); // not the free first paper, and the store finds no purchase
        // Lets the purchase lookup finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Without a purchase, the click is expected to open MainActivity on the in-app purchase
        // tab instead of the paper.
        assertEquals("IAPFragment", nextStarted(act, com.selsavik.usmle1.MainActivity.class).getStringExtra("defaultFragment"));

        // Writes today's date as the VerifyDate. commit is synchronous, so the next click already
        // sees it and goes on to the mode chooser.
        app.getSharedPreferences("Verify", 0).edit().putString("VerifyDate", util.DateUtil.currentDate()).commit();
        shadowOf(listView).performItemClick(1);
        InquireParamModel sent = param(nextStarted(act, ChooseDoQuestModeAct.class));
        assertEquals(60, sent.totalQuests); // the paper's own count
        // The selected paper is sent inside the parameter, so the chooser knows which paper to
        // play.
        assertEquals(2, sent.paperModel.paperSN);
    }

    @Test
    public void paperDirectoryShowsOneRowPerSubExamWithItsPaperCount() {
        DirPaperAct act = start(DirPaperAct.class, new Intent().putExtra("topicCode", "SimulationTest"));
        ListView listView = act.findViewById(R.id.list_v_dir_paper);
        // Only one sub-exam has simulation papers, so the directory has one row.
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("USMLE 1", row(listView, 0, R.id.text_v_row_title));
        // The detail shows the paper count (1) followed by the unit string.
        assertEquals("1" + app.getString(R.string.paper_unit_sets), row(listView, 0, R.id.text_v_row_detail));
    }

    @Test
    public void chapterListShowsSectionsWithCountsAndOpensOne() {
        // Started with an empty intent, so the list depends only on the current exam.
        ChapterAct act = start(ChapterAct.class, new Intent());
        ListView listView = act.findViewById(R.id.lv);
        // Row 0 is a heading; section rows follow, each title ending in a colon.
        assertEquals("Questions", row(listView, 0, R.id.text_v_row_title));
        assertEquals("Biochemistry:", row(listView, 1, R.id.text_v_row_title));
        assertEquals("5 " + app.getString(R.string.one_level_act_data_ctrl_unit_item), row(listView, 1, R.id.text_v_row_detail));
        assertEquals("Physiology:", row(listView, 2, R.id.text_v_row_title));

        shadowOf(listView).performItemClick(1);
        InquireParamModel sent = param(nextStarted(act, ChooseDoQuestModeAct.class));
        assertEquals("ChapterPractice", sent.topicCode);
        // The first section row is expected to carry section 10100 and its five questions,
        // matching the "5" shown in the row.
        assertEquals(10100, sent.sectionNum);
        assertEquals(5, sent.totalQuests);
    }

    @Test
    public void examGroupsAreListedAndSyncRestoresTheExamData() {
        ChooseAppModelAct act = start(ChooseAppModelAct.class, new Intent());
        ListView listView = act.findViewById(R.id.list_v_choose_app_model);
        // There is one row per entry in ExamSession.examList, and USMLE 1 is expected at row 11.
        assertEquals(ExamSession.examList.size(), listView.getAdapter().getCount());
        assertEquals("USMLE 1", row(listView, 11, R.id.text_v_row_title));
        ListView subExams = start(ChooseExamAct.class, new Intent()).findViewById(R.id.list_v_choose_exam);
        assertEquals(2, subExams.getAdapter().getCount()); // the sub-exam, then its Exam row
        assertEquals("USMLE 1", row(subExams, 1, R.id.text_v_row_detail));

        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        // Empties the Exam and DataVersion tables, so the single Exam row found afterwards must
        // come from the sync.
        db.execSQL("delete from Exam");
        db.execSQL("delete from DataVersion");
        db.close();
        // The assertion follows this call directly, so the restore is expected to be done when the
        // call returns.
        ChooseAppModelAct.syncExamData(act);
        SqliteDataStore exams = new SqliteDataStore(app, 3);
        assertEquals(1, exams.queryExams("select * from Exam where s2_ExamCode='USMLE_1'").size());
        exams.close();
    }

    @Test
    public void infoTabShortcutsAndLatestArticlesOpen() {
        // WelcomeActivity's next started intent is used to open MainActivity, the same way the app
        // moves from welcome to main.
        com.selsavik.usmle1.WelcomeActivity welcome = start(com.selsavik.usmle1.WelcomeActivity.class, new Intent());
        com.selsavik.usmle1.MainActivity main = start(com.selsavik.usmle1.MainActivity.class, shadowOf(welcome).getNextStartedActivity());
        main.findViewById(R.id.tv_info).performClick();
        // The tab switch posts work, and idling lets the info tab finish loading before its
        // shortcuts are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_ksbm).performClick();
        assertEquals("KSBM", param(nextStarted(main, InfoAct.class)).topicCode);

        ListView latest = main.infoFragment.infoListView;
        // The info tab is expected to show five latest articles.
        assertEquals(5, latest.getAdapter().getCount());
        String title = row(latest, 0, R.id.text_v_row_title);
        shadowOf(latest).performItemClick(0);
        Intent article = nextStarted(main, DisplayInfoAct.class);
        // The article intent carries the whole InfoModel as JSON, so its title must match the
        // clicked row.
        assertEquals(title, new Gson().fromJson(article.getStringExtra("jsonInfoModel"), InfoModel.class).s4_Title);
    }

    @Test
    public void zhenTiDirectoryRowOpensThatSubExamsPapers() {
        // The same directory is used for past papers, selected by the "ZhenTi" topic code.
        DirPaperAct act = start(DirPaperAct.class, new Intent().putExtra("topicCode", "ZhenTi"));
        ListView listView = act.findViewById(R.id.list_v_dir_paper);
        shadowOf(listView).performItemClick(0);
        Intent next = nextStarted(act, ChoosePaperAct.class);
        assertEquals("ZhenTi", next.getStringExtra("topicCode"));
        PaperModel[] papers = new Gson().fromJson(next.getStringExtra("jsonPaperModels"), PaperModel[].class);
        assertEquals(1, papers.length);
        assertEquals(8, papers[0].questionCount); // the bundled 2025 past paper
        assertEquals("USMLE_1_SubAid", papers[0].subExamCode);

        // The first (free) paper plays its questions in either mode.
        ChoosePaperAct list = start(ChoosePaperAct.class, next);
        shadowOf((ListView) list.findViewById(R.id.list_v_choose_paper)).performItemClick(0);
        Intent chooser = nextStarted(list, ChooseDoQuestModeAct.class);
        // Each pass builds a fresh mode chooser from the same captured intent and clicks a
        // different mode button.
        for (int mode : new int[]{R.id.text_v_practice, R.id.text_v_quiz}) {
            ChooseDoQuestModeAct modeAct = start(ChooseDoQuestModeAct.class, chooser);
            modeAct.findViewById(mode).performClick();
            com.selsavik.usmle1.tab.home.DoQuestAct player = start(com.selsavik.usmle1.tab.home.DoQuestAct.class, nextStarted(modeAct, com.selsavik.usmle1.tab.home.DoQuestAct.class));
            // In both modes the player is expected to load all eight questions of the paper.
            assertEquals(8, player.quests.size());
        }
    }

    @Test
    public void choosingAnExamSavesItAndOpensMain() {
        // The image beside the exam's name in the main title bar opens the choice.
        com.selsavik.usmle1.MainActivity main = start(com.selsavik.usmle1.MainActivity.class, new Intent());
        main.findViewById(R.id.iv_navi_img).performClick();
        ChooseExamAct act = start(ChooseExamAct.class, nextStarted(main, ChooseExamAct.class));
        // Position 1 is the Exam row that follows the sub-exam row, as the earlier exam test
        // showed.
        shadowOf((ListView) act.findViewById(R.id.list_v_choose_exam)).performItemClick(1);
        // An empty default makes a missing key fail the comparison.
        assertEquals("USMLE_1_SubAid", app.getSharedPreferences("ExamModel", 0).getString("subExamCode", ""));
        assertEquals("USMLE_1", app.getSharedPreferences("ExamModel", 0).getString("examCode", ""));
        nextStarted(act, com.selsavik.usmle1.MainActivity.class);
        // After saving, the chooser is expected to start MainActivity and finish itself.
        assertTrue(act.isFinishing());
    }
}
