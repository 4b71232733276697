package database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.tbmodel.DataVersionModel;

import app.question.SqliteDataStore;
import app.topic.TopicDispatcher;
import app.util.RowLoader;
import db.DatabaseHelper;
import exam.state.ExamSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's data loaders, two roles in one class. (Context, 2): the DataVersion loader of
 * DoQuestAct; queryDataVersions() lists the exam's DataVersion rows, fetchVersionFiles(versions)
 * fetches each version's file from the data server into fetchedRows, replaceFetchedRows() replaces
 * that DataFlag's rows with the fetched ones. (Activity, topicCode): the paper loader of
 * DirPaperAct; queryPapers(subExamCode) lists the sub-exam's papers of that topic through the
 * SqliteDataStore the caller puts in store.
 */
public final class DataLoader {
    public final int kind;
    public final Context context;
    public String topicCode = "";
    /** DataVersion role: the fetched rows of each version file, in the order of the versions. */
    public ArrayList<List<String[]>> fetchedRows;
    /** Paper role: never assigned, so DirPaperAct's close of them does nothing. */
    public DatabaseHelper helper;
    public SQLiteDatabase database;
    /** Paper role: the store queryPapers reads through, put here by the caller. */
    public SqliteDataStore store;
    private List<DataVersionModel> versions = new ArrayList<>();

    public DataLoader(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public DataLoader(Activity activity, String topicCode) {
        this(activity, 1);
        this.topicCode = topicCode;
    }

    /**
     * Sends one GET on the calling thread and hands the outcome to callback: onResponse with a
     * successful response, onFailure otherwise (unreachable server, bad address, HTTP error).
     */
    public static void request(String url, Callback callback) {
        Call call = null;
        try {
            call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
            Response response = call.execute();
            if (response.isSuccessful()) {
                callback.onResponse(call, response);
            } else {
                response.close();
                callback.onFailure(call, new IOException("HTTP " + response.code() + " " + url));
            }
        } catch (IOException | IllegalArgumentException e) {
            callback.onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    // The exam's DataVersion rows
    public final List<DataVersionModel> queryDataVersions() {
        SqliteDataStore store = new SqliteDataStore(context, 2);
        ArrayList<DataVersionModel> list = store.queryDataVersions("select * from DataVersion where" + ExamSession.examWhereClause);
        store.close();
        return list;
    }

    /**
     * Fetches each version's data file (host + syncDataPath + "/" + dataFile) into fetchedRows. The caller
     * may be on the main thread, so the requests run on a worker thread that is waited for.
     * Returns false, leaving the database alone, when any file can't be had.
     */
    public final boolean fetchVersionFiles(List<DataVersionModel> list) {
        versions = list;
        for (DataVersionModel version : list) {
            RowLoader loader = new RowLoader();
            String url = ExamSession.encryptedServerHost + ExamSession.syncDataPath + "/" + version.getDataFile();
            Thread worker = new Thread(() -> request(url, new TopicDispatcher(18, loader)));
            worker.start();
            try {
                worker.join(60000);
            } catch (InterruptedException e) {
                return false;
            }
            if (!loader.loaded || loader.rows.size() < 2) {
                return false;
            }
            fetchedRows.add(loader.rows);
        }
        return true;
    }

    /**
     * Replaces each fetched version's rows: the DataFlag's old rows (Question rows of that flag and
     * exam, or the Exam/ExamPaperType/Catalog/Info rows of the exam) go, the fetched ones are
     * imported as DataSyncManager.loadDataVersion imports the bundled files.
     */
    public final void replaceFetchedRows() {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        DataSyncManager sync = new DataSyncManager(db);
        for (int i = 0; i < versions.size() && i < fetchedRows.size(); i++) {
            DataVersionModel version = versions.get(i);
            List<String[]> rows = fetchedRows.get(i);
            String dataFlag = version.getDataFlag();
            switch (dataFlag) {
                case "Exam", "ExamPaperType", "Catalog", "Info" ->
                        db.execSQL("delete from " + dataFlag + " where s2_ExamCode=?", new Object[]{version.s2_ExamCode});
                default -> db.execSQL("delete from Question where dataFlag=? AND s2_ExamCode=? AND s3_SubExamCode=?",
                        new Object[]{dataFlag, version.s2_ExamCode, version.s3_SubExamCode});
            }
            switch (dataFlag) {
                case "Exam" -> sync.examDao.insertExamRows(rows);
                case "ExamPaperType" -> sync.examPaperTypeDao.insertExamPaperTypeRows(rows);
                case "Catalog" -> sync.catalogDao.insertCatalogRows(rows);
                case "Info" -> sync.infoDao.insertInfoRows(rows);
                default -> {
                    // The dataFlag column is appended as loadDataVersion does; short rows are padded.
                    int length = rows.get(0).length;
                    ArrayList<String[]> flagged = new ArrayList<>();
                    for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                        String[] row = Arrays.copyOf(rows.get(rowIndex), length + 1);
                        row[length] = rowIndex == 0 ? "dataFlag" : dataFlag;
                        flagged.add(row);
                    }
                    sync.questionDao.insertBatch(flagged);
                }
            }
        }
        db.close();
    }

    // The papers of one sub-exam for this topic: its questions grouped by exam period
    public final ArrayList<PaperModel> queryPapers(String subExamCode) {
        ArrayList<PaperModel> papers = new ArrayList<>();
        String sql = "select s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,count(s1_Id) as count from Question"
                + " where s3_SubExamCode=? AND s5_ExamPaperTypeCode=? GROUP BY s2_ExamCode,s4_ExamPeriod Order by s4_ExamPeriod desc";
        try (Cursor cursor = store.database.rawQuery(sql, new String[]{subExamCode, topicCode})) {
            while (cursor.moveToNext()) {
                PaperModel paper = new PaperModel();
                paper.examCode = cursor.getString(0);
                paper.subExamCode = cursor.getString(1);
                paper.examPeriod = cursor.getString(2);
                paper.typeCode = cursor.getString(3);
                paper.questionCount = cursor.getInt(4);
                papers.add(paper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return papers;
    }
}
