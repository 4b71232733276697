/*
 * Shows the exam list held in ExamSession and seeds the local database for the current exam.
 * syncExamData first fills DataVersion from a file under the exam's alias when no rows match the
 * current exam or its sub exams. Then, when no Exam rows match, it loads each matching DataVersion
 * through DataSyncManager. initialExamCode records the exam key when the activity object is built,
 * and leaving through back restores the saved exam if that key has changed.
 */
package com.selsavik.usmle1.tab.home.chooseexam;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.tbmodel.DataVersionModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;

import app.clicks.ClickDispatcher;

import app.question.SqliteDataStore;
import database.DataSyncManager;
import util.DateUtil;
import exam.state.ExamSession;
import db.DatabaseHelper;
import listadapter.ExamAdapter;

import java.util.ArrayList;

public class ChooseAppModelAct extends AppCompatActivity {
    public static final int FLAG_NONE = 0;
    public ChooseAppModelAct activity;
    public ListView listView;
    public RelativeLayout naviLayout;
    public ProgressDialog progressDialog;
    /**
     * Captured when the activity object is constructed, before onCreate. finishWithExamReset
     * compares against it to tell whether ExamSession.examKey changed while this screen was open.
     */
    public final String initialExamCode = ExamSession.examKey;

    public final ClickDispatcher backClickListener = new ClickDispatcher(13, this);
    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(6, this);

    /**
     * Uses the activity field as its context, so it must run after onCreate has set that field. It
     * opens its own readable database and closes it at the end.
     */
    public static void syncExamData(ChooseAppModelAct chooseAppModelAct) {
        DatabaseHelper dbHelper = new DatabaseHelper(chooseAppModelAct.activity);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        DataSyncManager dataSyncManager = new DataSyncManager(database);
        dataSyncManager.dataVersionDao = new SqliteDataStore(dataSyncManager.database, 2);
        // The filter is the main exam key plus one OR term per sub exam. With key A and sub exams
        // B and C it reads s2_ExamCode='A' or s2_ExamCode='B' or s2_ExamCode='C'. With no sub
        // exams, only the main key is used.
        String csvIdConditions = " s2_ExamCode='" + ExamSession.examKey + "'";
        int ID = 0;
        while (ID < ExamSession.currentSubExams.length) {
            csvIdConditions = csvIdConditions + " or s2_ExamCode='" + ExamSession.currentSubExams[ID].s2_ExamCode + "'";
            ID += 1;
        }
        String selectSQL = "select * from DataVersion where " + csvIdConditions;
        ArrayList dataVersions = dataSyncManager.dataVersionDao.queryDataVersions(selectSQL);
        // Version rows are seeded before the Exam check, so the load step below has DataVersion
        // rows to walk.
        if (dataVersions.size() == 0) {
            String filePath = ExamSession.examAlias + "/" + ExamSession.initDataVersionFile;
            ArrayList dataVersionsFromCSV = dataSyncManager.fileReader.readRows(filePath);
            dataSyncManager.dataVersionDao.insertDataVersionRows(dataVersionsFromCSV);
        }

        // Rebuilt from the same values, so it matches the filter used above.
        csvIdConditions = " s2_ExamCode='" + ExamSession.examKey + "'";
        ID = 0;
        while (ID < ExamSession.currentSubExams.length) {
            csvIdConditions = csvIdConditions + " or s2_ExamCode='" + ExamSession.currentSubExams[ID].s2_ExamCode + "'";
            ID += 1;
        }
        String examSyncQuery = "select * from Exam where " + csvIdConditions;
        ArrayList examList = dataSyncManager.examDao.queryExams(examSyncQuery);
        // Loading happens only when no Exam row exists for these codes. Each matching DataVersion
        // is then passed to loadDataVersion in query order.
        if (examList.size() == 0) {
            String dataVersionSyncQuery = "select * from DataVersion where " + csvIdConditions;
            ArrayList dataVersions2 = dataSyncManager.dataVersionDao.queryDataVersions(dataVersionSyncQuery);
            DataVersionModel dataVersionModel = new DataVersionModel();
            for (ID = 0; ID < dataVersions2.size(); ID++) {
                dataVersionModel = (DataVersionModel) dataVersions2.get(ID);
                dataSyncManager.loadDataVersion(dataVersionModel);
            }
        }
        database.close();
    }

    /**
     * Runs the base back handling and then calls finishWithExamReset.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finishWithExamReset();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.activity_choose_app_model);
            naviLayout = (RelativeLayout) findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, R.string.choose_exam_act_title);
            ((ImageView) naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(backClickListener);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.listView = (ListView) findViewById(R.id.list_v_choose_app_model);
        ExamAdapter examListAdapter = new ExamAdapter(this, ExamSession.examList, FLAG_NONE);
        listView.setAdapter(examListAdapter);
        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * The saved exam is loaded on every call, but it is applied only when the current key differs
     * from the one captured at construction.
     */
    public final void finishWithExamReset() {
        ExamModel exam = ExamSession.loadSavedExam();
        if (!ExamSession.examKey.equals(this.initialExamCode)) {
            ExamSession.applyExam(exam);
        }
        super.onBackPressed();
    }
}
