/*
 * Loads one page of ten QuestionModel rows for a practice mode chosen by
 * InquireParamModel.topicCode, then advances offset so the next call returns the following page.
 * Most modes do a two-step lookup: they read question IDs from a mode-specific table with the page
 * limit, close that store, then fetch each ID from the Question table through a fresh QuestionDao.
 * The chapter and ZhenTi modes query Question directly, and Intelligent picks random questions
 * from the whole filtered set. Each store is opened and closed within the call.
 */
package app.question;

import android.content.Context;
import android.database.Cursor;

import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;

import util.DateUtil;
import exam.state.ExamSession;
import util.SqlBuilder;

import java.util.ArrayList;

/**
 * 试题加载类
 */
public final class QuestionListLoader {
    public final Context context;
    /**
     * Row offset for the next page. It starts at 0 and grows by 10 after every loadQuestions call,
     * whatever the mode or result.
     */
    public int offset;
    /**
     * The store and DAO fields hold the instance most recently created by loadQuestions.
     */
    public SqliteDataStore collectDao;
    public SqliteDataStore freqDao;
    public QuestionDao questionDao;
    public SqliteDataStore noteDao;
    public SqliteDataStore wrongDao;
    public QuestionDaoHolder questionDaoHolder;
    public CombinedPaperDao combinedPaperDao;

    public QuestionListLoader(Context context) {
        this.context = context;
        offset = 0;
    }

    //加载10道题
    public final ArrayList loadQuestions(InquireParamModel innerParamModel) {
        // Example: on the third call offset is 20, giving " limit 10 offset 20 ".
        String limitInfo = " limit 10 offset " + offset + " ";
        // A topicCode that matches no case leaves this list empty, yet offset still advances.
        ArrayList list = new ArrayList<>();
        //查询题目列表
        switch (innerParamModel.topicCode) {
            case "ChapterPractice"://章节练习
                questionDao = new QuestionDao(context);
                // ExamSession.examWhereClause is the shared filter placed first in every query;
                // sectionNum narrows it to one section.
                String qwc = "select * from Question where " + ExamSession.examWhereClause + " AND s6_SectionNum=" + innerParamModel.sectionNum + " " + limitInfo;
                list = questionDao.queryQuestions(qwc);
                questionDao.close();
                break;
            case "DailyPractice"://每日一练
            case "SimulationTest"://仿真试卷
            case "SimulationContest"://仿真赛题
            case "DailyContest"://当日赛题
            case "YaTi"://押题
                combinedPaperDao = new CombinedPaperDao(context);
                PaperModel paperModel = innerParamModel.paperModel;
                String subExamCode = paperModel.subExamCode;
                String examPeriod = paperModel.examPeriod;
                String examPaperTypeCode = paperModel.typeCode;
                int paperSN = paperModel.paperSN;
                // Empty strings and a paperSN of 0 mean no filter on that column. The three string
                // filters become ? arguments, while paperSN is written into the SQL text.
                String sql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN from CombinedPaper  where " + ExamSession.examWhereClause;
                ArrayList<String> sqlArgs = new ArrayList<>();
                if (!subExamCode.equals("")) {//筛选试卷子类
                    sql += " AND s3_SubExamCode=?";
                    sqlArgs.add(subExamCode);
                }
                if (!examPeriod.equals("")) {//筛选试卷考试年份
                    sql += " AND s4_ExamPeriod=?";
                    sqlArgs.add(examPeriod);
                }
                if (!examPaperTypeCode.equals("")) {//筛选试卷类型
                    sql += " AND s5_ExamPaperTypeCode=?";
                    sqlArgs.add(examPaperTypeCode);
                }
                if (paperSN != 0) {//筛选试卷序号
                    sql += " AND s9_PaperSN=" + paperSN;
                }
                // The page clause is applied through SqlBuilder.withLimit on the assembled query.
                sql = SqlBuilder.withLimit(sql, limitInfo);
                //查询符合条件的题目
                int[] questionIds = {0};
                // questionIds starts as {0} and is replaced only once the cursor opens, so if
                // rawQuery throws, the single ID 0 is still looked up below.
                try {
                    Cursor cursor = combinedPaperDao.database.rawQuery(sql, sqlArgs.toArray(new String[0]));
                    // The array is sized from getCount, so each row fills one slot in cursor
                    // order.
                    questionIds = new int[cursor.getCount()];
                    int index = 0;
                    while (cursor.moveToNext()) {
                        questionIds[index] = cursor.getInt(cursor.getColumnIndex("s6_QuestionId"));
                        index++;
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The CombinedPaper store is closed before the Question lookups open their own
                // connection.
                combinedPaperDao.close();
                questionDao = new QuestionDao(context);
                // One Question query per ID keeps the order of the ID table. An ID with no
                // matching row, or with more than one, is skipped, so a page can hold fewer than
                // 10 questions.
                for (int i = 0; i < questionIds.length; i++) {
                    String qwhere = "select * from Question where " + ExamSession.examWhereClause + " And s1_Id=" + questionIds[i];
                    ArrayList qm = questionDao.queryQuestions(qwhere);
                    if (qm.size() == 1) {
                        list.add((QuestionModel) qm.get(0));
                    }
                }
                questionDao.close();
                break;
            case "WrongQuestion"://错题集
            case "WrongPractice"://错题练习
                // WrongQuestion, Note, Collect and HighTest follow the same steps as the paper
                // modes, differing only in the store opened and the table read; s4_QuestionId
                // holds the question ID.
                wrongDao = new SqliteDataStore(context, 12);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from WrongQuestion where " + ExamSession.examWhereClause;
                sql = SqlBuilder.withLimit(sql, limitInfo);
                int[] wrongQuestionIds = {0};
                try {
                    Cursor cursor = wrongDao.database.rawQuery(sql, null);
                    wrongQuestionIds = new int[cursor.getCount()];
                    int index = 0;
                    while (cursor.moveToNext()) {
                        wrongQuestionIds[index] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        index++;
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wrongDao.close();
                questionDao = new QuestionDao(context);
                for (int i = 0; i < wrongQuestionIds.length; i++) {
                    String qwhere = "select * from Question where " + ExamSession.examWhereClause + " And s1_Id=" + wrongQuestionIds[i];
                    ArrayList qm = questionDao.queryQuestions(qwhere);
                    if (qm.size() == 1) {
                        list.add((QuestionModel) qm.get(0));
                    }
                }
                questionDao.close();
                break;
            case "Note"://笔记
                // The Note table exposes the same s4_QuestionId column, so the lookup loop mirrors
                // the wrong-question one.
                noteDao = new SqliteDataStore(context, 9);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Note where " + ExamSession.examWhereClause;
                sql = SqlBuilder.withLimit(sql, limitInfo);
                int[] noteQuestionIds = {0};
                try {
                    Cursor cursor = noteDao.database.rawQuery(sql, null);
                    noteQuestionIds = new int[cursor.getCount()];
                    int index = 0;
                    while (cursor.moveToNext()) {
                        noteQuestionIds[index] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        index++;
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                noteDao.close();
                questionDao = new QuestionDao(context);
                for (int i = 0; i < noteQuestionIds.length; i++) {
                    String qwhere = "select * from Question where " + ExamSession.examWhereClause + " And s1_Id=" + noteQuestionIds[i];
                    ArrayList qm = questionDao.queryQuestions(qwhere);
                    if (qm.size() == 1) {
                        list.add((QuestionModel) qm.get(0));
                    }
                }
                questionDao.close();
                break;
            case "Collect"://收藏
                // Collected questions follow the same ID-then-question lookup with its own table.
                collectDao = new SqliteDataStore(context, 1);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Collect where " + ExamSession.examWhereClause;
                sql = SqlBuilder.withLimit(sql, limitInfo);
                int[] collectQuestionIds = {0};
                try {
                    Cursor cursor = collectDao.database.rawQuery(sql, null);
                    collectQuestionIds = new int[cursor.getCount()];
                    int index = 0;
                    while (cursor.moveToNext()) {
                        collectQuestionIds[index] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        index++;
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                collectDao.close();
                questionDao = new QuestionDao(context);
                for (int i = 0; i < collectQuestionIds.length; i++) {
                    String qwhere = "select * from Question where " + ExamSession.examWhereClause + " And s1_Id=" + collectQuestionIds[i];
                    ArrayList qm = questionDao.queryQuestions(qwhere);
                    if (qm.size() == 1) {
                        list.add((QuestionModel) qm.get(0));
                    }
                }
                questionDao.close();
                break;
            case "HighTest"://高频赛题
                // Frequent questions come from the FreqQuestion table through the same two-step
                // lookup.
                freqDao = new SqliteDataStore(context, 5);
                sql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from FreqQuestion where " + ExamSession.examWhereClause;
                sql = SqlBuilder.withLimit(sql, limitInfo);
                int[] freqQuestionIds = {0};
                try {
                    Cursor cursor = freqDao.database.rawQuery(sql, null);
                    freqQuestionIds = new int[cursor.getCount()];
                    int index = 0;
                    while (cursor.moveToNext()) {
                        freqQuestionIds[index] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                        index++;
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                freqDao.close();
                questionDao = new QuestionDao(context);
                for (int i = 0; i < freqQuestionIds.length; i++) {
                    String qwhere = "select * from Question where " + ExamSession.examWhereClause + " And s1_Id=" + freqQuestionIds[i];
                    ArrayList qm = questionDao.queryQuestions(qwhere);
                    if (qm.size() == 1) {
                        list.add((QuestionModel) qm.get(0));
                    }
                }
                questionDao.close();
                break;
            case "ZhenTi"://真题模拟
                questionDao = new QuestionDao(context);
                // ZhenTi takes its whole query from innerParamModel.format; only the page clause
                // is appended here.
                list = questionDao.queryQuestions(innerParamModel.format + limitInfo);
                questionDao.close();
                break;
            case "Intelligent"://智能组卷
                questionDaoHolder = new QuestionDaoHolder(context);
                // Intelligent overwrites format with a query for all questions under the exam
                // filter, replacing whatever the caller put there.
                innerParamModel.format = "select * from Question where " + ExamSession.examWhereClause;
                String format = innerParamModel.format;
                // QuestionDaoHolder supplies the context for both DAOs built below, and its
                // questionDao field points at whichever one is current.
                QuestionDao countDao = new QuestionDao(questionDaoHolder.context);
                questionDaoHolder.questionDao = countDao;
                // The first DAO only counts rows and is closed before the full load.
                int count = countDao.countRows(format);
                questionDaoHolder.questionDao.close();
                // 题目不足20道时不组卷
                if (count < 20) {
                    list = new ArrayList<>();
                    break;
                }
                // DateUtil.randomIndices gets count - 1 and 20. Its entries are read as Integer
                // positions into allQuestions, so they must fall within the loaded list.
                ArrayList indices = DateUtil.randomIndices(count - 1, 20);
                list = new ArrayList<>();
                if (indices.size() == 0) {
                    list = new ArrayList<>();
                    break;
                }
                QuestionDao loadDao = new QuestionDao(questionDaoHolder.context);
                questionDaoHolder.questionDao = loadDao;
                ArrayList allQuestions = loadDao.queryQuestions(format);
                // Returns an empty page when there are more indices than loaded questions.
                if (indices.size() > allQuestions.size()) {
                    list = new ArrayList<>();
                    break;
                }
                // Example: indices [3, 17, ...] take allQuestions positions 3, 17 and so on, one
                // question per index, in index order. offset plays no part in this mode.
                for (int i = 0; i < indices.size(); i++) {
                    list.add((QuestionModel) allQuestions.get(((Integer) indices.get(i)).intValue()));
                }
                questionDaoHolder.questionDao.close();
                break;
        }
        // Advanced even for modes that ignore it, such as Intelligent, and when the page comes
        // back empty.
        offset += 10;
        return list;
    }
}
