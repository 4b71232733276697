package androidx.appcompat.widget;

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
 * type and paper number. The name is the one its callers use.
 */
public final class t_2 {
    public DatabaseHelper helper;
    public SQLiteDatabase d;

    public t_2(Context context) {
        helper = new DatabaseHelper(context);
        d = helper.getWritableDatabase();
    }

    /** The caller keeps the handle: d() leaves it open. */
    public t_2(SQLiteDatabase database) {
        d = database;
    }

    // Papers from a GROUP BY query over CombinedPaper; its "count" column is the question count
    public final ArrayList<PaperModel> i(String sql) {
        ArrayList<PaperModel> papers = new ArrayList<>();
        try {
            Cursor cursor = d.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                PaperModel paper = new PaperModel();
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
            e.printStackTrace();
        }
        return papers;
    }

    // A new paper of paper.questionCount questions picked at random from the exam's questions,
    // numbered after the papers of the same sub-exam, period and type
    public final void f(PaperModel paper) {
        String[] paperArgs = {paper.examCode, paper.subExamCode, paper.examPeriod, paper.typeCode};
        int paperSN = 1;
        ArrayList<Integer> questionIds = new ArrayList<>();
        try {
            Cursor cursor = d.rawQuery("select max(s9_PaperSN) from CombinedPaper where s2_ExamCode=? AND s3_SubExamCode=?"
                    + " AND s4_ExamPeriod=? AND s5_ExamPaperTypeCode=?", paperArgs);
            if (cursor.moveToFirst()) {
                paperSN = cursor.getInt(0) + 1;
            }
            cursor.close();
            cursor = d.rawQuery("select s1_Id from Question where s2_ExamCode=? AND s3_SubExamCode=?",
                    new String[]{paper.examCode, paper.subExamCode});
            while (cursor.moveToNext()) {
                questionIds.add(cursor.getInt(0));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String createDate = DateUtil.now();
        d.beginTransaction();
        try {
            for (int index : DateUtil.randomIndices(questionIds.size() - 1, paper.questionCount)) {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", paper.examCode);
                values.put("s3_SubExamCode", paper.subExamCode);
                values.put("s4_ExamPeriod", paper.examPeriod);
                values.put("s5_ExamPaperTypeCode", paper.typeCode);
                values.put("s6_QuestionId", questionIds.get(index));
                values.put("s7_CreateDate", createDate);
                values.put("s8_HasPracticed", 0);
                values.put("s9_PaperSN", paperSN);
                d.insert("CombinedPaper", null, values);
            }
            d.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            d.endTransaction();
        }
        if (ExamSession.syncEnabled) {
            Log.i("CombinedPaperCoreData", "=====paper " + paper.typeCode + " #" + paperSN + " inserted");
        }
    }

    // 执行SQL
    public final void g(String sql) {
        try {
            d.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void d() {
        if (helper != null && d != null) {
            d.close();
            d = null;
        }
    }
}
