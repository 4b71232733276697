/*
 * Keeps one store object per table, all over the same SQLiteDatabase, and reloads exam content
 * from files read through ConfigHolder. initDataVersions reads the version list file under the
 * exam alias folder and replaces the DataVersion rows for the current exam. deleteExamData reads
 * those DataVersion rows back; if any exist, it clears the matching content and user tables and
 * then calls loadDataVersion for each row. loadDataVersion picks a target table from the row's
 * data flag, reads the named file and inserts its rows. Every method reads the static ExamSession
 * fields examKey, examAlias and currentSubExams, so those must be set before any call here.
 */
package database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.question.CombinedPaperDao;

import app.question.QuestionDao;
import app.question.SqliteDataStore;

import com.selsavik.usmle1.models.tbmodel.DataVersionModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;

import config.ConfigHolder;

import exam.state.ExamSession;

import util.SqlBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class DataSyncManager {
    public final SQLiteDatabase database;
    public final QuestionDao questionDao;
    public final SqliteDataStore infoDao;
    public final SqliteDataStore catalogDao;
    public final SqliteDataStore examPaperTypeDao;
    public final SqliteDataStore examDao;
    public final CombinedPaperDao combinedPaperDao;
    public final ConfigHolder fileReader;
    public final SqliteDataStore collectDao;
    public final SqliteDataStore wrongQuestionDao;
    public final SqliteDataStore replyDao;
    public final SqliteDataStore noteDao;
    public final SqliteDataStore freqQuestionDao;
    public final SqliteDataStore logQuestionDao;
    public final SqliteDataStore logTopicDao;
    public final SqliteDataStore examDataDao;
    /**
     * Not final because initDataVersions replaces it with a fresh store over the same database
     * before using it.
     */
    public SqliteDataStore dataVersionDao;

    /**
     * Every store receives the same database handle, so all reads and writes here go through one
     * connection; each SqliteDataStore also gets its own integer selector.
     */
    public DataSyncManager(SQLiteDatabase db) {
        this.fileReader = new ConfigHolder();
        this.database = db;
        this.examDataDao = new SqliteDataStore(db, 11);
        this.dataVersionDao = new SqliteDataStore(db, 2);
        this.questionDao = new QuestionDao(db);
        this.infoDao = new SqliteDataStore(db, 6);
        this.catalogDao = new SqliteDataStore(db, 0);
        this.examPaperTypeDao = new SqliteDataStore(db, 4);
        this.examDao = new SqliteDataStore(db, 3);
        this.combinedPaperDao = new CombinedPaperDao(db);
        this.collectDao = new SqliteDataStore(db, 1);
        this.wrongQuestionDao = new SqliteDataStore(db, 12);
        this.replyDao = new SqliteDataStore(db, 10);
        this.noteDao = new SqliteDataStore(db, 9);
        this.freqQuestionDao = new SqliteDataStore(db, 5);
        this.logQuestionDao = new SqliteDataStore(db, 7);
        this.logTopicDao = new SqliteDataStore(db, 8);
    }

    /**
     * Rows come back as String arrays, and the first row is a header. A model that reports empty,
     * or that has sequence 0, loads nothing.
     */
    public final void loadDataVersion(DataVersionModel dataVersionModel) {
        String path;
        ArrayList rows = new ArrayList<>();
        if (dataVersionModel.isEmpty()) {
            return;
        }
        int dataSequence = dataVersionModel.getDataSequence();
        if (dataSequence == 0) {
            return;
        }
        String dataFlag = dataVersionModel.getDataFlag();
        // Flags are matched case-sensitively, and any unmatched flag leaves -1, which falls
        // through to the question-file branch below. A null flag would throw NullPointerException
        // at this String switch.
        int flagType = -1;
        switch (dataFlag) {
            case "Exam":
                flagType = 2;
                break;
            case "ExamPaperType":
                flagType = 1;
                break;
            case "Catalog":
                flagType = 0;
                break;
            case "Info":
                flagType = 3;
                break;
        }
        ConfigHolder configHolder = this.fileReader;
        switch (flagType) {
            // Each of the four known flags reads "<examAlias>/<dataFile>" and hands the rows to
            // that table's own insert method.
            case 0:
                path = ExamSession.examAlias + "/" + dataVersionModel.getDataFile();
                rows = configHolder.readRows(path);
                this.catalogDao.insertCatalogRows(rows);
                break;
            case 1:
                path = ExamSession.examAlias + "/" + dataVersionModel.getDataFile();
                rows = configHolder.readRows(path);
                this.examPaperTypeDao.insertExamPaperTypeRows(rows);
                break;
            case 2:
                path = ExamSession.examAlias + "/" + dataVersionModel.getDataFile();
                rows = configHolder.readRows(path);
                this.examDao.insertExamRows(rows);
                break;
            case 3:
                path = ExamSession.examAlias + "/" + dataVersionModel.getDataFile();
                rows = configHolder.readRows(path);
                this.infoDao.insertInfoRows(rows);
                break;
            default:
                // Here the path is built from the model's exam code, sub-exam code and file. For
                // example "A", "B" and "q.txt" give "A/B/q.txt", which becomes "X/A/B/q.txt" under
                // alias "X". The alias is left off only when there is exactly one sub-exam and its
                // code is CET or CivilServant. The length check runs first, so index 0 is read
                // only when it exists.
                path = dataVersionModel.s2_ExamCode + "/" + dataVersionModel.s3_SubExamCode + "/" + dataVersionModel.dataFile;
                ExamModel[] subExams = ExamSession.currentSubExams;
                // CET and CivilServant data files are not placed under the exam alias folder
                String filePath = (subExams.length == 1 && (subExams[0].s2_ExamCode.equalsIgnoreCase("CET") || ExamSession.currentSubExams[0].s2_ExamCode.equalsIgnoreCase("CivilServant"))) ? path : ExamSession.examAlias + "/" + path;
                rows = configHolder.readRows(filePath);
                // The width comes from the header row. Every row is copied to that width plus one,
                // so a longer row is cut short and a shorter one is padded with nulls. With a
                // 3-column header, each row gets 4 slots, and slot 3 holds "dataFlag" in the
                // header and the flag value in every data row.
                int length = rows.size() > 0 ? ((String[]) rows.get(0)).length : 0;
                ArrayList<String[]> arrayList = new ArrayList<>();
                for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                    String[] row = (String[]) rows.get(rowIndex);
                    String[] extendedRow = Arrays.copyOf(row, length + 1);
                    // the first row is the header, so it gets the column name
                    if (rowIndex == 0) {
                        extendedRow[extendedRow.length - 1] = "dataFlag";
                    } else {
                        extendedRow[extendedRow.length - 1] = dataFlag;
                    }
                    arrayList.add(extendedRow);
                }
                rows = arrayList;
                // The extended rows, header included, go to the question store in one batch.
                this.questionDao.insertBatch(rows);
                break;
        }
    }

    /**
     * The same match condition is used for the DataVersion query and for every delete, so reading
     * and clearing cover the same exam codes.
     */
    public final void deleteExamData() {
        // The condition ORs the exam key with each sub-exam code. Key "K" with sub-exams "A" and
        // "B" gives " s2_ExamCode='K' or s2_ExamCode='A' or s2_ExamCode='B'".
        String condition = SqlBuilder.build(new StringBuilder(" s2_ExamCode='"), ExamSession.examKey, "'");
        int index = 0;
        int examIndex = 0;
        while (true) {
            ExamModel[] subExams = ExamSession.currentSubExams;
            if (examIndex >= subExams.length) {
                break;
            }
            ExamModel examModel = subExams[examIndex];
            condition = SqlBuilder.build(new StringBuilder().append(condition).append(" or s2_ExamCode='"), examModel.s2_ExamCode, "'");
            examIndex++;
        }
        String selectSql = SqlBuilder.concat("select * from DataVersion where ", condition);
        ArrayList arrayList = this.dataVersionDao.queryDataVersions(selectSql);
        // Tables are cleared only when version rows exist. With none, nothing is deleted and the
        // reload loop below does nothing.
        if (arrayList.size() > 0) {
            String deleteExamPaperTypeSql = SqlBuilder.concat("delete from ExamPaperType where ", condition);
            this.examPaperTypeDao.deleteExamPaperTypeRows(deleteExamPaperTypeSql);
            String deleteExamSql = "delete from Exam where " + condition;
            this.examDao.deleteExamRows(deleteExamSql);
            String deleteInfoSql = "delete from Info where " + condition;
            this.infoDao.deleteInfoRows(deleteInfoSql);
            String deleteCatalogSql = "delete from Catalog where " + condition;
            this.catalogDao.deleteCatalogRows(deleteCatalogSql);
            String deleteQuestionSql = "delete from Question where " + condition;
            this.questionDao.executeSql(deleteQuestionSql);
            String deleteCombinedPaperSql = "delete from CombinedPaper where " + condition;
            this.combinedPaperDao.executeSql(deleteCombinedPaperSql);
            // From here on, each user table is deleted with a raw execSQL in its own try block. A
            // failure on one table is printed and the remaining deletes still run.
            String deleteCollectSql = "delete from Collect where " + condition;
            try {
                this.collectDao.database.execSQL(deleteCollectSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only in debug mode is the executed SQL logged, one tag per table.
            if (ExamSession.isDebug) {
                Log.i("CollectCoreData", "=====\u5220\u9664\u6570\u636e" + deleteCollectSql);
            }
            String deleteWrongQuestionSql = SqlBuilder.concat("delete from WrongQuestion where ", condition);
            try {
                this.wrongQuestionDao.database.execSQL(deleteWrongQuestionSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("WrongQuestionCoreData", "=====\u5220\u9664\u6570\u636e" + deleteWrongQuestionSql);
            }
            String deleteReplySql = SqlBuilder.concat("delete from Reply where ", condition);
            try {
                this.replyDao.database.execSQL(deleteReplySql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("ReplyCoreData", "=====\u5220\u9664\u6570\u636e" + deleteReplySql);
            }
            String deleteNoteSql = SqlBuilder.concat("delete from Note where ", condition);
            try {
                this.noteDao.database.execSQL(deleteNoteSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("NoteCoreData", "=====\u5220\u9664\u6570\u636e" + deleteNoteSql);
            }
            String deleteFreqQuestionSql = SqlBuilder.concat("delete from FreqQuestion where ", condition);
            try {
                this.freqQuestionDao.database.execSQL(deleteFreqQuestionSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("FreqQuestionCoreData", "=====\u5220\u9664\u6570\u636e" + deleteFreqQuestionSql);
            }
            String deleteLogQuestionSql = SqlBuilder.concat("delete from LogQuestion where ", condition);
            try {
                this.logQuestionDao.database.execSQL(deleteLogQuestionSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("LogQuestionCoreData", "=====\u5220\u9664\u6570\u636e" + deleteLogQuestionSql);
            }
            String deleteLogTopicSql = SqlBuilder.concat("delete from LogTopic where ", condition);
            try {
                this.logTopicDao.database.execSQL(deleteLogTopicSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("LogTopicCoreData", "=====\u5220\u9664\u6570\u636e" + deleteLogTopicSql);
            }
        }
        // The reload runs after all the deletes, so each version row's file is inserted into
        // tables already cleared for these exam codes.
        while (index < arrayList.size()) {
            loadDataVersion((DataVersionModel) arrayList.get(index));
            index++;
        }
    }

    /**
     * The DataVersion store is recreated first, then the same OR condition over the exam key and
     * sub-exam codes is built.
     */
    public final void initDataVersions() {
        this.dataVersionDao = new SqliteDataStore(this.database, 2);
        String condition = SqlBuilder.build(new StringBuilder(" s2_ExamCode='"), ExamSession.examKey, "'");
        int examIndex = 0;
        while (true) {
            ExamModel[] subExams = ExamSession.currentSubExams;
            if (examIndex >= subExams.length) {
                break;
            }
            ExamModel examModel = subExams[examIndex];
            condition = SqlBuilder.build(new StringBuilder().append(condition).append(" or s2_ExamCode='"), examModel.s2_ExamCode, "'");
            examIndex++;
        }
        ArrayList rows = this.fileReader.readRows(ExamSession.examAlias + "/" + ExamSession.initDataVersionFile);
        // Old DataVersion rows are deleted only when the file yielded rows, so an empty or missing
        // file keeps the old versions. A failed delete is printed and the insert still runs.
        if (rows.size() > 0) {
            String deleteDataVersionSql = SqlBuilder.concat("delete from DataVersion where ", condition);
            try {
                this.dataVersionDao.database.execSQL(deleteDataVersionSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamSession.isDebug) {
                Log.i("DataVersionCoreData", "=====\u5220\u9664\u6570\u636e" + deleteDataVersionSql);
            }
        }
        // The insert is called even when the list is empty.
        this.dataVersionDao.insertDataVersionRows(rows);
    }
}
