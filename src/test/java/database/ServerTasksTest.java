/*
 * Starts a local server process once for the class through a bash script, keeps the process id the
 * script prints so it can be stopped afterwards, and before each test points
 * ExamSession.encryptedServerHost at it once a WelcomeActivity has been set up. Each test then
 * opens activities under Robolectric and runs the main looper by hand. It checks results on screen
 * and by counting rows in the app's SQLite database through DatabaseHelper. Work that finishes in
 * the background is awaited by polling with sleeps and a capped number of tries. The offline test
 * instead points the host at a port nothing listens on.
 */
package database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selsavik.usmle1.WelcomeActivity;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;

import db.DatabaseHelper;
import exam.state.AppState;
import exam.state.ExamSession;
import util.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The data-server jobs against the stand-in (stubs/server/run.sh on a free port): a chapter's
 * further questions, the weekly update, and both with the server away.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {
    /**
     * Process id read from the first line the script prints; stopServer destroys the process with
     * this id.
     */
    private static long serverPid;
    /**
     * Base URL of the server, built from the port chosen in startServer.
     */
    private static String serverHost;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = freePort();
        // The script receives the chosen port as its only argument.
        Process start = new ProcessBuilder("bash", new File("stubs/server/run.sh").getAbsolutePath(), String.valueOf(port)).start();
        // The script must print the server's pid as its first output line; if it prints nothing,
        // readLine gives null and parsing it throws a NullPointerException, failing the whole
        // class.
        String pid = new BufferedReader(new InputStreamReader(start.getInputStream())).readLine();
        // Waits only for the script to exit; the server it started keeps running and is reached
        // later through the pid.
        start.waitFor();
        serverPid = Long.parseLong(pid.trim());
        serverHost = "http://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stopServer() {
        // ProcessHandle.of is empty when no process with that id is alive, so nothing is destroyed
        // in that case.
        ProcessHandle.of(serverPid).ifPresent(ProcessHandle::destroy);
    }

    /**
     * Binding to port 0 makes the system pick a free port. The socket is closed on return, so the
     * port is free for the server, or, in the offline test, is a port with no listener.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ExamSession.encryptedServerHost = serverHost;
    }

    /**
     * Opens DoQuestAct in practice mode for chapter section 10100 with 5 questions, passing the
     * request as JSON in the intent. setup() takes the activity through create, start and resume,
     * so the returned activity already holds its first page of questions.
     */
    private DoQuestAct practiseChapter10100() {
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "ChapterPractice";
        param.sectionNum = 10100;
        param.totalQuests = 5;
        Intent intent = new Intent(app, DoQuestAct.class)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param))
                .putExtra("doQuestMode", "PracticeMode");
        return Robolectric.buildActivity(DoQuestAct.class, intent).setup().get();
    }

    // Clicks the right arrow, page by page, until more questions come (at most 8 clicks).
    private void pageOn(DoQuestAct act) {
        // The loop stops at the first click that changes the list size from 5, or after 8 clicks.
        // This relies on the chapter opening with exactly 5 questions, because any other starting
        // size ends the loop at once. Idling the main looper after each click runs the work that
        // the click posted.
        for (int k = 0; k < 8 && act.quests.size() == 5; k++) {
            act.rightArrowView.performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns column 0 of the first row, so every query passed in must select a single number. A
     * query with no rows makes getLong throw. Each call opens its own helper, closes the cursor
     * first, and then closes the database in finally.
     */
    private long count(String sql) {
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            db.close();
        }
    }

    /**
     * Any RuntimeException from the read becomes -1, so the polling loop in the weekly-update test
     * counts a failed read as "not yet 2" and keeps waiting instead of failing.
     */
    private long question2Sequence() {
        try {
            return count("select DataSequence from DataVersion where DataFlag='Question2'");
        } catch (RuntimeException busy) {
            return -1;
        }
    }

    @Test
    public void anArticlePictureComesFromTheServer() throws Exception {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "BKGG";
        // Takes the first Info row whose content holds an <img> tag; get(0) throws if the bundled
        // data has none.
        Object info = new app.question.SqliteDataStore(app, 6).queryInfos("select * from Info where s6_Content like '%<img>%'").get(0);
        Intent intent = new Intent(app, com.selsavik.usmle1.tab.info.DisplayInfoAct.class)
                .putExtra("jsonInquireParamModel", new Gson().toJson(param))
                .putExtra("jsonInfoModel", new Gson().toJson(info));
        FragmentActivity act = Robolectric.buildActivity(com.selsavik.usmle1.tab.info.DisplayInfoAct.class, intent).setup().get();
        android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) act.findViewById(com.selsavik.usmle1.R.id.text_v_content)).getText();
        // The image in the article text is a DialogHolder span. Its drawable's delegate stays null
        // until the download completes.
        app.image.DelegatingDrawable picture = (app.image.DelegatingDrawable) text.getSpans(0, text.length(), spans.DialogHolder.class)[0].getDrawable();
        // Polls up to 100 times at 100 ms, about 10 seconds, idling the main looper each time so
        // that the delivery of the loaded bitmap can run.
        for (int k = 0; k < 100 && picture.delegate == null; k++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(64, picture.delegate.getBitmap().getWidth());

        // A tap shows the loaded picture in a dialog, and the article's picture keeps its size.
        spans.DialogHolder holder = text.getSpans(0, text.length(), spans.DialogHolder.class)[0];
        holder.onClick(act.findViewById(com.selsavik.usmle1.R.id.text_v_content));
        ShadowLooper.idleMainLooper();
        android.widget.ImageView shown = (android.widget.ImageView) ((android.view.ViewGroup) holder.dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(64, shown.getDrawable().getIntrinsicWidth());
        shown.performClick();
        assertEquals(64, picture.getBounds().width());
        assertEquals(64, picture.getBounds().height());
    }

    @Test
    public void chapterPracticePagesOnIntoServerQuestions() {
        DoQuestAct act = practiseChapter10100();
        assertEquals(5, act.quests.size());
        pageOn(act);
        // Paging appends four server questions to the five bundled ones (5 + 4 = 9). The ninth, at
        // index 8, is the vitamin K question from the server.
        assertEquals(9, act.quests.size());
        assertEquals("Vitamin K is needed for gamma-carboxylation of clotting factors II, VII, IX and X.",
                ((QuestionModel) act.quests.get(8)).getS9_Question());
        assertEquals(8, count("select count(*) from Question where dataFlag='ChapterMore'"));
        // Paging past them adds nothing again.
        for (int k = 0; k < 5; k++) {
            act.rightArrowView.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(9, act.quests.size());
    }

    @Test
    public void weeklyUpdateImportsTheNewerQuestionFile() throws Exception {
        // A login date far in the past makes opening the chapter run the update. The next
        // assertion shows that opening the chapter also rewrites the date to today.
        AppState.currentUser.setS8_LoginDate("2000-01-01");
        practiseChapter10100();
        assertEquals(DateUtil.currentDate(), AppState.currentUser.getS8_LoginDate());
        // Polls up to 300 times at 100 ms, about 30 seconds, until the DataVersion row for
        // Question2 reaches sequence 2.
        for (int k = 0; k < 300 && question2Sequence() != 2; k++) {
            Thread.sleep(100);
        }
        assertEquals(2, question2Sequence());
        // 72 rows, against the 70 that the offline test counts when no update arrives.
        assertEquals(72, count("select count(*) from Question"));
        assertEquals(1, count("select count(*) from Question where s9_Question like 'Which cells kill virus-infected cells%'"));
    }

    @Test
    public void withTheServerAwayBothFailQuietlyAndBundledQuestionsPlay() throws Exception {
        // Uses a fresh port whose probe socket is already closed, so connections to this host are
        // refused.
        ExamSession.encryptedServerHost = "http://127.0.0.1:" + freePort();
        // run() is called directly, so the sync runs on the test thread and has finished before
        // the next assertion.
        new DataSyncTask(14, app).run();
        // The Question2 sequence stays at 1 because the failed sync imported nothing.
        assertEquals(1, question2Sequence());
        DoQuestAct act = practiseChapter10100();
        pageOn(act);
        // With no server answering, all 8 clicks in pageOn pass and the list keeps its 5 bundled
        // questions.
        assertEquals(5, act.quests.size());
        assertEquals(70, count("select count(*) from Question"));
    }
}
