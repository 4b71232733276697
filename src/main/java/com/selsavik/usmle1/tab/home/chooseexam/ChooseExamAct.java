/*
 * Lists the current exam's sub exams together with the Exam rows stored under each one's code.
 * onCreate copies each sub exam from ExamSession into examModels. It builds selectedExams as each
 * sub exam followed by its rows. Both lists go to ExamListAdapter, and item taps go to
 * itemClickListener.
 */
package com.selsavik.usmle1.tab.home.chooseexam;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.tbmodel.ExamModel;

import app.clicks.ClickDispatcher;

import app.question.SqliteDataStore;
import util.DateUtil;
import exam.state.ExamSession;
import listadapter.ExamListAdapter;

import java.util.ArrayList;

public class ChooseExamAct extends AppCompatActivity {
    public ChooseExamAct activity;
    public ListView listView;
    public RelativeLayout naviLayout;
    public ArrayList examModels;
    public ArrayList selectedExams;

    public final ClickDispatcher backClickListener = new ClickDispatcher(14, this);
    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(7, this);

    // Runs the superclass back handling for the given activity.
    public static void performBack(ChooseExamAct act) {
        act.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.act_choose_exam);
            naviLayout = (RelativeLayout) findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, R.string.choose_exam_act_title);
            ((ImageView) naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(backClickListener);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // One store serves every per-sub-exam query and is closed before the adapter is set up.
        SqliteDataStore dataHelper = new SqliteDataStore(this, 3);
        this.examModels = new ArrayList();
        this.selectedExams = new ArrayList();
        for (int e = 0; e < ExamSession.currentSubExams.length; e++) {
            ExamModel model = ExamSession.currentSubExams[e];
            this.examModels.add(model);
            String exSubQuery = "select * from Exam where s2_ExamCode='" + model.s2_ExamCode + "'";
            ArrayList tmpChildExams = dataHelper.queryExams(exSubQuery);
            // Each sub exam comes first, followed by its rows. For example, sub exams with 3 and 1
            // matching rows give 2 entries in examModels and 6 in selectedExams.
            this.selectedExams.add(model);
            for (int i = 0; i < tmpChildExams.size(); i++) {
                this.selectedExams.add((ExamModel) tmpChildExams.get(i));
            }
        }
        dataHelper.close();
        this.listView = (ListView) findViewById(R.id.list_v_choose_exam);
        this.listView.setAdapter(new ExamListAdapter(this, examModels, selectedExams));
        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Private, so performBack is the path other code uses to reach the base back handling for a
     * given instance.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
