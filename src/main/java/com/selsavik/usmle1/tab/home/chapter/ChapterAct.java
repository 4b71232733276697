/*
 * Builds a two-level list of chapters and their sections for the current exam from the local
 * database, and shows it in a ListView. onCreate reads the top-level Catalog rows, then the child
 * rows of each one, and counts the Question rows for each child. The results are wrapped in
 * ChapterItem and SectionItem objects, then flattened into ChapterRow entries for ChapterAdapter,
 * which is given itemClickListener. The back image in the navigation bar gets backClickListener,
 * and performBack lets a caller that holds an instance run the base back handling.
 */
package com.selsavik.usmle1.tab.home.chapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import treeadapter.BaseChapterAdapter;
import treeadapter.ChapterAdapter;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.tbmodel.CatalogModel;

import app.clicks.ClickDispatcher;
import app.topic.TopicDispatcher;

import app.question.SqliteDataStore;

import util.DateUtil;

import exam.state.ExamSession;

import treenode.ChapterRow;

import db.DatabaseHelper;

import chaptermodel.ChapterItem;
import chaptermodel.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class ChapterAct extends AppCompatActivity{
    public ListView listView;
    public ArrayList adapterItems;
    public ArrayList chapterList;
    public RelativeLayout naviLayout;
    /**
     * Set to this at the start of onCreate, so it refers to the running activity once creation
     * begins.
     */
    public ChapterAct activity;

    /**
     * Each instance builds its own dispatcher, and onCreate attaches this same object to the back
     * image in the navigation bar.
     */
    public final ClickDispatcher backClickListener = new ClickDispatcher(12, this);
    public final TopicDispatcher itemClickListener = new TopicDispatcher(16, this);

    // Runs the superclass back handling for the given activity.
    public static void performBack(ChapterAct act) {
        act.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        // If window or title setup throws, the error is only printed and onCreate goes on to build
        // the list. The back image may then have no listener.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.activity_chapter);
            naviLayout = (RelativeLayout) findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, R.string.choose_do_quest_mode_titel);
            ((ImageView) naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(backClickListener);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.listView = findViewById(R.id.lv);
        // One readable handle serves every per-section count below. It is closed only after both
        // loops finish.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        ArrayList tmpChapterList = new ArrayList();
        // Top-level chapters are the Catalog rows whose parent number is 0, ordered by s1_Id. The
        // store is closed as soon as they are read.
        SqliteDataStore dataHelper = new SqliteDataStore(this, 0);
        ArrayList tmpCatalogs = new ArrayList();
        // ExamSession.examWhereClause is spliced into the SQL as-is, so it must be a complete
        // condition that can be joined with AND.
        // queryCatalogs reads every Catalog column, s7_Lock included, so both queries select it.
        tmpCatalogs = dataHelper.queryCatalogs("select s1_Id,s2_ExamCode,s3_SubExamCode,s4_SectionNum,s5_ParentSectionNum,s6_SectionName,s7_Lock from Catalog "
                + " where " + ExamSession.examWhereClause + " AND s5_ParentSectionNum=0 Order by s1_Id asc ");
        dataHelper.close();
        for (int i = 0; i < tmpCatalogs.size(); i++) {
            CatalogModel catalog = (CatalogModel) tmpCatalogs.get(i);
            ArrayList tmpSections = new ArrayList();
            // Each chapter opens its own store to fetch its sections: the Catalog rows whose
            // parent number equals the chapter's s4_SectionNum, ordered by section number.
            SqliteDataStore dataHelper1 = new SqliteDataStore(this, 0);
            ArrayList chapters = dataHelper1.queryCatalogs("select s1_Id,s2_ExamCode,s3_SubExamCode,s4_SectionNum,s5_ParentSectionNum,s6_SectionName,s7_Lock from Catalog "
                    + " where " + ExamSession.examWhereClause + " AND s5_ParentSectionNum=" + catalog.s4_SectionNum + " Order by s4_SectionNum asc");
            dataHelper1.close();
            for (int j = 0; j < chapters.size(); j++) {
                // The count is the number of Question rows for this section. If the query throws,
                // the count stays 0 and the section is still listed. For example, a chapter with
                // sections 101 and 102 runs two count queries.
                int count=0;
                try{
                    String sql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where" +
                            ExamSession.examWhereClause + " AND s6_SectionNum=" + ((CatalogModel) chapters.get(j)).s4_SectionNum;
                    Cursor cursor = database.rawQuery(sql, null);
                    count = cursor.getCount();
                    cursor.close();
                }catch (Exception e2){
                    e2.printStackTrace();
                }
                // SectionItem keeps the section's number, question count and name. ChapterItem
                // keeps the chapter's number and name, with its sections in query order.
                tmpSections.add(new SectionItem(((CatalogModel) chapters.get(j)).s4_SectionNum, count, ((CatalogModel) chapters.get(j)).s6_SectionName));
            }
            tmpChapterList.add(new ChapterItem( catalog.s4_SectionNum, catalog.s6_SectionName, tmpSections));
        }
        if(database != null){
            database.close();
        }
        this.chapterList = tmpChapterList;
        // The rows are flat: each chapter row is followed by its sections' rows, with a colon
        // after each name. For example, chapters with 3 and 1 sections give 6 rows. A section
        // row keeps its SectionItem (number and question count).
        this.adapterItems = new ArrayList();
        for (int i = 0; i < chapterList.size(); i++) {
            ChapterItem chapter = (ChapterItem) chapterList.get(i);
            ChapterRow chapterRow = new ChapterRow(chapter.sectionName);
            adapterItems.add(chapterRow);
            List sections = chapter.sections;
            for (int j = 0; j < sections.size(); j++) {
                SectionItem sectionItem = (SectionItem) sections.get(j);
                ChapterRow chapterRow2 = new ChapterRow(sectionItem.sectionName + ":");
                chapterRow2.section = sectionItem;
                adapterItems.add(chapterRow2);
            }
        }
        // If ChapterAdapter's constructor throws either of the listed exceptions, the error is
        // printed and the list view is left without an adapter.
        BaseChapterAdapter mAdapter = null;
        try {
            mAdapter = new ChapterAdapter(this.listView, this, adapterItems);
            mAdapter.clickListener = itemClickListener;
            listView.setAdapter(mAdapter);
        } catch (IllegalAccessException | IllegalArgumentException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Private, so performBack is the path other code uses to reach the base back handling for a
     * given instance.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
