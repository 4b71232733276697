/*
 * Reads and writes the CombinedPaper table, where each row ties one Question id to a paper named
 * by exam code, sub-exam code, period, paper type code and serial number. queryPapers turns a
 * caller's grouped query into PaperModel rows; addRandomPaper reads the next serial number and the
 * exam's question ids, then inserts the new paper's rows in one transaction. The context
 * constructor opens its own writable database and close() closes it, while the handle constructor
 * borrows the caller's database.
 */
package app.question;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.usmle1.models.PaperModel;

import java.util.ArrayList;

import db.DatabaseHelper;
import exam.state.ExamSession;
import util.DateUtil;

/**
 * CombinedPaper data access: a paper is one row per question, grouped by sub-exam, period, paper
 * type and paper number.
 */
public final class CombinedPaperDao {
    /**
     * Set only by the context constructor; close() relies on this to tell an owned database from a
     * borrowed one.
     */
    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public CombinedPaperDao(Context context) {
        helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    /** The caller keeps the handle: close() leaves it open. */
    public CombinedPaperDao(SQLiteDatabase database) {
        this.database = database;
    }

    // Papers from a GROUP BY query over CombinedPaper; its "count" column is the question count
    public final ArrayList<PaperModel> queryPapers(String sql) {
        ArrayList<PaperModel> papers = new ArrayList<>();
        try {
            // No bind arguments are passed, so every value must already be in the SQL text.
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                PaperModel paper = new PaperModel();
                // Each of these columns, including the "count" alias, must be in the query's
                // result; a missing one throws on the first row.
                paper.examCode = cursor.getString(cursor.getColumnIndexOrThrow("s2_ExamCode"));
                paper.subExamCode = cursor.getString(cursor.getColumnIndexOrThrow("s3_SubExamCode"));
                paper.examPeriod = cursor.getString(cursor.getColumnIndexOrThrow("s4_ExamPeriod"));
                paper.typeCode = cursor.getString(cursor.getColumnIndexOrThrow("s5_ExamPaperTypeCode"));
                paper.createDate = cursor.getString(cursor.getColumnIndexOrThrow("s7_CreateDate"));
                paper.paperSN = cursor.getInt(cursor.getColumnIndexOrThrow("s9_PaperSN"));
                paper.questionCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                papers.add(paper);
            }
            cursor.close();
        } catch (Exception e) {
            // Errors are logged rather than thrown, and the list built so far is returned, so a
            // failure looks like fewer or no papers.
            e.printStackTrace();
        }
        return papers;
    }

    // A new paper of paper.questionCount questions picked at random from the exam's questions,
    // numbered after the papers of the same sub-exam, period and type
    public final void addRandomPaper(PaperModel paper) {
        String[] paperArgs = {paper.examCode, paper.subExamCode, paper.examPeriod, paper.typeCode};
        int paperSN = 1;
        ArrayList<Integer> questionIds = new ArrayList<>();
        try {
            // With no earlier paper, max() gives one NULL row that getInt reads as 0, so numbering
            // starts at 1; existing serials 1 to 3 give 4.
            Cursor cursor = database.rawQuery("select max(s9_PaperSN) from CombinedPaper where s2_ExamCode=? AND s3_SubExamCode=?"
                    + " AND s4_ExamPeriod=? AND s5_ExamPaperTypeCode=?", paperArgs);
            if (cursor.moveToFirst()) {
                paperSN = cursor.getInt(0) + 1;
            }
            cursor.close();
            // Draws from every question of the exam and sub-exam, whatever the paper's period or
            // type.
            cursor = database.rawQuery("select s1_Id from Question where s2_ExamCode=? AND s3_SubExamCode=?",
                    new String[]{paper.examCode, paper.subExamCode});
            while (cursor.moveToNext()) {
                questionIds.add(cursor.getInt(0));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read inserts nothing.
            return;
        }
        // One timestamp shared by all rows keeps the new paper's rows together when grouped by
        // create date.
        String createDate = DateUtil.now();
        database.beginTransaction();
        try {
            // The bound passed is the last valid index of questionIds, and each index returned
            // picks one question id.
            for (int index : DateUtil.randomIndices(questionIds.size() - 1, paper.questionCount)) {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", paper.examCode);
                values.put("s3_SubExamCode", paper.subExamCode);
                values.put("s4_ExamPeriod", paper.examPeriod);
                values.put("s5_ExamPaperTypeCode", paper.typeCode);
                values.put("s6_QuestionId", questionIds.get(index));
                values.put("s7_CreateDate", createDate);
                // A new paper starts as not yet practiced.
                values.put("s8_HasPracticed", 0);
                values.put("s9_PaperSN", paperSN);
                database.insert("CombinedPaper", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception here skips setTransactionSuccessful, so endTransaction rolls back every
            // row inserted so far.
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        if (ExamSession.isDebug) {
            Log.i("CombinedPaperCoreData", "=====paper " + paper.typeCode + " #" + paperSN + " inserted");
        }
    }

    public final void executeSql(String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            // Failures are only logged; the caller cannot tell that the statement did not run.
            e.printStackTrace();
        }
    }

    public final void close() {
        // A borrowed handle is never closed here, and nulling database makes a second close() do
        // nothing.
        if (helper != null && database != null) {
            database.close();
            database = null;
        }
    }
}
