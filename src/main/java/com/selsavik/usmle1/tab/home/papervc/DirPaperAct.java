/*
 * Lists each sub exam of the current exam with the number of papers it has, for the topic named in
 * the intent. onCreate reads the Exam rows that match ExamSession.examWhereClause. It asks
 * DataLoader for each sub exam's papers to count them and turns every row into a DirPaperModel.
 * The loader's store and database are closed before the list is shown through ExamListAdapter,
 * whose taps go to itemClickListener.
 */
package com.selsavik.usmle1.tab.home.papervc;

import android.database.sqlite.SQLiteClosable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import database.DataLoader;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.DirPaperModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;

import app.clicks.ClickDispatcher;

import util.DateUtil;
import exam.state.AppState;
import exam.state.ExamSession;
import app.question.SqliteDataStore;
import listadapter.ExamListAdapter;

import java.util.ArrayList;

public class DirPaperAct extends AppCompatActivity {
    public ListView listView;
    public DataLoader dataLoader;
    public RelativeLayout naviLayout;
    public String topicCode = "";
    /**
     * Starts empty, so it is never null before onCreate replaces it.
     */
    public ArrayList papers = new ArrayList();

    public final ClickDispatcher backClickListener = new ClickDispatcher(16, this);
    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(9, this);

    // Runs the superclass back handling for the given activity.
    public static void performBack(DirPaperAct act) {
        act.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        DirPaperModel dirPaperModel;
        String subExamCode;
        ArrayList dirPapers = new ArrayList();
        super.onCreate(bundle);
        this.topicCode = this.getIntent().getStringExtra("topicCode");
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.act_dir_paper);
            naviLayout = (RelativeLayout) findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, AppState.topicNames.get(this.topicCode));
            ((ImageView) naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(backClickListener);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        this.dataLoader = new DataLoader(this, this.topicCode);
        // The loader's store is replaced before the Exam query, which reads through it.
        this.dataLoader.store = new SqliteDataStore(this, 3);

        ArrayList examRows = new ArrayList();
        String examSql = "select * from Exam ";
        String sql = examSql + "where " + ExamSession.examWhereClause;
        examRows = this.dataLoader.store.queryExams(sql);
        for (int i = 0; i < examRows.size(); i++) {
            dirPaperModel = new DirPaperModel();
            dirPaperModel.subExamCode = ((ExamModel) examRows.get(i)).s3_SubExamCode;
            dirPaperModel.subExamName = ((ExamModel) examRows.get(i)).s5_SubExamName;
            // The sub exam name serves as both the name and the title.
            dirPaperModel.title = ((ExamModel) examRows.get(i)).s5_SubExamName;
            int papercount = 0;
            subExamCode = ((ExamModel) examRows.get(i)).s3_SubExamCode;
            // A row with a null or empty sub exam code counts as 0 papers and runs no query.
            // Otherwise the count is the size of queryPapers' result. For example, 4 papers give a
            // detail of 4 followed by the paper_unit_sets string.
            if (subExamCode != null && !subExamCode.equals("")) {
                papercount = dataLoader.queryPapers(subExamCode).size();
            }
            dirPaperModel.detail = papercount + getString(R.string.paper_unit_sets);
            dirPaperModel.img = "markColorOrange";

            dirPapers.add(dirPaperModel);
        }
        // Closed after the loop, once all rows and counts have been read.
        SqliteDataStore sqliteDataStore = this.dataLoader.store;
        sqliteDataStore.close();

        this.papers = dirPapers;
        DataLoader loader = this.dataLoader;
        // The loader's database is closed only when the loader has a helper and an open handle. It
        // is then set to null, so later code sees it as closed.
        if (loader.helper != null) {
            SQLiteClosable closable = loader.database;
            if (closable != null) {
                closable.close();
                loader.database = null;
            }
        }
        this.listView = (ListView) findViewById(R.id.list_v_dir_paper);
        // The two-argument adapter constructor takes the list of DirPaperModel entries.
        this.listView.setAdapter(new ExamListAdapter(this, papers));
        this.listView.setOnItemClickListener(itemClickListener);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
