/*
 * Lists the info entries for one topic. It decodes the inquiry parameters from the intent, sets up
 * the title bar, and loads matching Info rows from the local database. It then binds them to a
 * list view whose item clicks and back button go to dispatchers.
 */
package com.selsavik.usmle1.tab.info;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import app.clicks.ClickDispatcher;
import app.question.SqliteDataStore;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;

import util.DateUtil;

import exam.state.AppState;
import exam.state.ExamSession;

import java.util.ArrayList;

import listadapter.ExamAdapter;

public class InfoAct extends AppCompatActivity{


    public ArrayList items;
    public ListView listView;
    public SqliteDataStore dbHelper;
    public InfoAct activity;
    public RelativeLayout naviLayout;
    public InquireParamModel inquireParam;
    public String jsonInquireParam = "";


    @Override
    public final void onCreate(Bundle paramBundle){
        super.onCreate(paramBundle);
        // Keeps a reference to this instance, which is passed to the data store below.
        activity = this;
        jsonInquireParam = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParam = new Gson().fromJson(jsonInquireParam, InquireParamModel.class);
        // Setup errors here are only printed, and onCreate continues on to build the list.
        try{
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.activity_info);
            naviLayout = findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, AppState.topicNames.get(inquireParam.topicCode));
            ((ImageView)naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(naviClickListener);
        }catch(Exception e) {
            e.printStackTrace();
        }

        listView = (ListView)findViewById(R.id.list_v_info);

        dbHelper = new SqliteDataStore(activity, 6);
        // Rows are limited by the session's exam clause and by s3_Func equal to the topic code,
        // newest id first. sqlEscapeString wraps the code in quotes and doubles any single quote
        // inside it.
        String query = "select * from Info where " + ExamSession.examCodeClause
                + " And s3_Func=" + DatabaseUtils.sqlEscapeString(String.valueOf(inquireParam.topicCode)) + " order by s1_Id desc";
        items = dbHelper.queryInfos(query);
        // The store is closed right after the query, so the adapter works only from the returned
        // list.
        dbHelper.close();
        listView.setAdapter(new ExamAdapter(this, items, 1));
        listView.setOnItemClickListener(itemClickListener);
    }

    public static void onNaviBack(InfoAct act) {
        act.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    public final ClickDispatcher naviClickListener = new ClickDispatcher(18, this);

    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(10, this);

}
