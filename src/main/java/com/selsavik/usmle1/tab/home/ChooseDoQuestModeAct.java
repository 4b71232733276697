/*
 * Screen that shows details of one section within a question topic and lets the user pick how to
 * work through it. Query parameters arrive as JSON in the launching intent and are parsed into
 * inquireParam. From them the screen looks up the section's catalog row, topic name and two
 * counts. startDoQuest then serializes inquireParam again and opens DoQuestAct with the chosen
 * mode. The static onNaviBack and startDoQuest helpers take the activity as an argument, so code
 * outside it can trigger navigation.
 */
package com.selsavik.usmle1.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.CatalogModel;

import java.util.ArrayList;

import app.question.SqliteDataStore;
import exam.state.AppState;
import exam.state.ExamSession;
import app.quiz2.ChooseModeClickListener;
import util.DateUtil;

public class ChooseDoQuestModeAct extends AppCompatActivity {
    public Intent intent;

    public RelativeLayout naviLayout;

    public String jsonParam="";
    public InquireParamModel inquireParam;

    public TextView quizText;
    public TextView practiceText;

    public final DisplayCounts displayCounts = new DisplayCounts();

    /**
     * Built at field initialisation with this activity; code 0 goes on the back icon and code 1 on
     * both mode texts.
     */
    public final ChooseModeClickListener backClickListener = new ChooseModeClickListener(this,0);
    public final ChooseModeClickListener modeClickListener = new ChooseModeClickListener(this,1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry a JSON InquireParamModel under this key; sectionNum and
        // topicCode are read from it below.
        jsonParam = getIntent().getStringExtra("jsonInquireParamModel");
        Gson gson = new Gson();
        inquireParam = gson.fromJson(jsonParam,InquireParamModel.class);

        // Any exception during window setup or inflation is only printed, and onCreate carries on
        // to the view lookups.
        try {
            // Window features must be requested before setContentView, so this call comes first.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);

            setContentView(R.layout.act_choose_do_quest_mode);

            naviLayout = findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout,R.string.choose_do_quest_mode_titel);

            ((ImageView)naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(backClickListener);
        }catch (Exception e){
            e.printStackTrace();
        }

        quizText = (TextView) findViewById(R.id.text_v_quiz);
        practiceText = (TextView) findViewById(R.id.text_v_practice);

        TextView titleTV = (TextView) findViewById(R.id.text_v_title);
        TextView typeValueTV = (TextView) findViewById(R.id.text_v_type_value);
        TextView providerValueTV = (TextView) findViewById(R.id.text_v_provider_value);
        TextView trainValueTV = (TextView) findViewById(R.id.text_v_train_value);
        TextView collectValueTV = (TextView) findViewById(R.id.text_v_collect_value);

        ArrayList<CatalogModel> catalogList;
        // Limits rows to the current exam's clause from ExamSession and the selected section
        // number.
        String catalogWhereClause = "select * from Catalog where "+ExamSession.examWhereClause+" AND s4_SectionNum="+inquireParam.sectionNum;
        SqliteDataStore dataStore = new SqliteDataStore(this,0);
        catalogList = dataStore.queryCatalogs(catalogWhereClause);
        // The rows are already copied into catalogList, so the store is closed before the views
        // are filled.
        dataStore.close();

        // Uses the first matching row's section name; with zero rows the topic name is shown in
        // both the title and the type field.
        if (catalogList.size()>0){
            titleTV.setText(catalogList.get(0).getS6_SectionName());
        }else{
            titleTV.setText(AppState.topicNames.get(inquireParam.topicCode));
        }

        typeValueTV.setText(AppState.topicNames.get(inquireParam.topicCode));

        // The count key is topicCode with "Train" appended, so topicCode "X" gives "XTrain"; the
        // two numbers are passed as they stand.
        trainValueTV.setText(
                displayCounts.countText(7000,14000,
                        ExamSession.examWhereClause, inquireParam.topicCode+"Train"));

        collectValueTV.setText(
                displayCounts.countText(1000,4000,
                        ExamSession.examWhereClause, inquireParam.topicCode+"Collect"));


        quizText.setOnClickListener(modeClickListener);
        practiceText.setOnClickListener(modeClickListener);

    }

    /**
     * super.onBackPressed can only be called from inside this subclass, so this static entry
     * forwards to the private wrapper.
     */
    public static void onNaviBack(ChooseDoQuestModeAct act) {
        act.callSuperOnBackPressed();
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Re-serializes inquireParam under the same key onCreate reads, so the next screen gets the
     * same parameters plus the mode string.
     */
    public static void startDoQuest(ChooseDoQuestModeAct act, String mode){
        act.intent = new Intent(act, DoQuestAct.class);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(act.inquireParam);
        act.intent.putExtra("jsonInquireParamModel",jsonStr);
        act.intent.putExtra("doQuestMode",mode);
        act.startActivity(act.intent);
    }
}
