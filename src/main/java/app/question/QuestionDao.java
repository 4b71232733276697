/*
 * Runs SQL against the Question table of an SQLite database: ad hoc statements, a batch insert
 * from rows of strings, row counting, and mapping query results into QuestionModel objects. The
 * connection comes either from a new DatabaseHelper opened for reading or from a database handed
 * in by the caller, and close releases only the one this class opened. Errors while executing
 * statements and queries are caught and printed rather than thrown, so callers see an empty list,
 * zero or a silent no-op.
 */
package app.question;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.usmle1.models.tbmodel.QuestionModel;

import db.DatabaseHelper;
import exam.state.ExamSession;

import java.util.ArrayList;
import java.util.List;

/**
 *  Question数据库操作类
 */
public final class QuestionDao {
    /**
     * Handle used by every query. close sets it to null, so an instance is not reused after
     * closing.
     */
    public SQLiteDatabase database;
    public Context context;
    public DatabaseHelper dbHelper;

    public QuestionDao(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Wraps an existing database without a helper. dbHelper stays null, so close leaves this
     * database open for its owner.
     */
    public QuestionDao(SQLiteDatabase database) {
        this.database = database;
    }

    // 执行SQL
    public final void executeSql(String sql) {
        // Errors are printed and swallowed; the statement is logged only when ExamSession.isDebug is set.
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ExamSession.isDebug) {
            Log.i("QuestionCoreData", "=====删除数据" + sql);
        }
    }

    // 批量插入
    public final boolean insertBatch(List<String[]> listStr) {
        // Row 0 of listStr is the header with column names and the rest are data rows; in every
        // row, index 0 is skipped. Fewer than two rows means there is no data, so false is
        // returned and nothing runs.
        StringBuffer buffer1 = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        if (listStr.size() < 2) {
            return false;
        }
        buffer1.append(" INSERT INTO Question ( ");
        for (int i = 1; i < listStr.get(0).length; i++) {
            if (i != 1) {
                buffer1.append(",");
                buffer2.append(",");
            }
            String str = listStr.get(0)[i];
            if (i == listStr.get(0).length - 1 && str.charAt(str.length() - 1) == '\ufeff') {
                str = str.substring(0, str.length() - 1);
            }
            buffer1.append(str);
            buffer2.append("?");
        }
        buffer1.append(")  VALUES(");
        buffer1.append(buffer2);
        buffer1.append(")");
        // All rows run in one transaction. A row that fails is printed and skipped, and the rest
        // still commit because setTransactionSuccessful is reached regardless.
        database.beginTransaction();
        for (int i = 1; i < listStr.size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            // Values are bound as parameters and matched to columns by position, so each data row
            // needs as many cells after index 0 as the header has names.
            for (int k = 1; k < listStr.get(i).length; k++) {
                list.add(listStr.get(i)[k]);
            }
            try {
                database.execSQL(buffer1.toString(), list.toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        if (ExamSession.isDebug) {
            Log.i("QuestionCoreData", "=====初始化。批量插入数据");
        }
        return true;
    }

    // 统计查询结果的行数
    public final int countRows(String sql) {
        // Returns 0 both for an empty result and when the query fails.
        int num = 0;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            num = cursor.getCount();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return num;
    }

    /** 按SQL查询题目
     * @param sql 已组装的SQL
     */
    public final ArrayList<QuestionModel> queryQuestions(String sql) {
        ArrayList<QuestionModel> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column read throws; rows mapped before
        // the exception stay in the returned list.
        try (Cursor cursor = database.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                QuestionModel model = new QuestionModel();
                // Columns are looked up by name on each row, so the SELECT must return every
                // column named here; callers pass "select *".
                model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setDataFlag(cursor.getString(cursor.getColumnIndex("dataFlag")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                model.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
                model.setS6_SectionNum(cursor.getInt(cursor.getColumnIndex("s6_SectionNum")));
                model.setS7_QuestionNum(cursor.getInt(cursor.getColumnIndex("s7_QuestionNum")));
                model.setS8_QuestionTypeCode(cursor.getString(cursor.getColumnIndex("s8_QuestionTypeCode")));
                model.setS9_Question(cursor.getString(cursor.getColumnIndex("s9_Question")));
                model.setS10_OptionA(cursor.getString(cursor.getColumnIndex("s10_OptionA")));
                model.setS11_OptionA_Desc(cursor.getString(cursor.getColumnIndex("s11_OptionA_Desc")));
                model.setS12_OptionB(cursor.getString(cursor.getColumnIndex("s12_OptionB")));
                model.setS13_OptionB_Desc(cursor.getString(cursor.getColumnIndex("s13_OptionB_Desc")));
                model.setS14_OptionC(cursor.getString(cursor.getColumnIndex("s14_OptionC")));
                model.setS15_OptionC_Desc(cursor.getString(cursor.getColumnIndex("s15_OptionC_Desc")));
                model.setS16_OptionD(cursor.getString(cursor.getColumnIndex("s16_OptionD")));
                model.setS17_OptionD_Desc(cursor.getString(cursor.getColumnIndex("s17_OptionD_Desc")));
                model.setS18_CorrectOption(cursor.getString(cursor.getColumnIndex("s18_CorrectOption")));
                model.setS19_Analysis(cursor.getString(cursor.getColumnIndex("s19_Analysis")));
                model.setS20_OptionE(cursor.getString(cursor.getColumnIndex("s20_OptionE")));
                model.setS21_OptionE_Desc(cursor.getString(cursor.getColumnIndex("s21_OptionE_Desc")));
                model.setS22_Note(cursor.getString(cursor.getColumnIndex("s22_Note")));
                model.setS23_OptionX(cursor.getString(cursor.getColumnIndex("s23_OptionX")));
                model.setS24_OptionX_Desc(cursor.getString(cursor.getColumnIndex("s24_OptionX_Desc")));
                list.add(model);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public final void close() {
        // A DAO built around a passed-in database has no helper and returns here without closing
        // it.
        if (dbHelper == null) {
            return;
        }
        if (database != null) {
            database.close();
            database = null;
        }
    }

}
