/*
 * Shows an answer sheet built from the same three JSON extras as the report screen: request
 * parameters, answers and questions. It works out the total, answered and unanswered counts and
 * builds one grid entry per expected question. The entries come from matching answers to questions
 * by id, just as in AnswerReportAct. Back, submit and grid taps go to listener objects created
 * with this activity. callSuperBackPressed and callSuperFinish give outside code a way to run the
 * base back and finish behavior.
 */
package com.selsavik.usmle1.tab.home.answerreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;

import util.DateUtil;
import exam.state.AppState;
import ui.answer.AnswerSheetClickListener;
import ui.answer.GridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件：AnswerSheetAct.java
 * 描述：答题表
 */
public class AnswerSheetAct extends AppCompatActivity {

    public RelativeLayout naviLayout = null;
    public String jsonParam = "";
    public String jsonAnswerModels = "";
    public String jsonQuestModels = "";
    public InquireParamModel paramModel;
    public List<AnswerModel> answerModels;
    public List<QuestionModel> questionModels;
    /**
     * One AnswerModel per expected question, in question order; the grid adapter displays them.
     */
    public ArrayList answerSheetItems = null;
    public GridView questNumGrid = null;

    public TextView titleView = null;
    public TextView statsView = null;
    public TextView submitView = null;
    public int questionCount = 0;
    public int answeredCount = 0;
    public int unansweredCount = 0;
    public Intent returnIntent = null;

    public static void callSuperBackPressed(AnswerSheetAct act) {
        act.superOnBackPressed();
    }

    public static void callSuperFinish(AnswerSheetAct act) {
        act.superFinish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a null string, so all three extras must be present: both lists and
        // paramModel are dereferenced below without checks.
        jsonParam = getIntent().getStringExtra("jsonInquireParamModel");
        jsonAnswerModels = getIntent().getStringExtra("jsonAnswerModels");
        jsonQuestModels = getIntent().getStringExtra("jsonDoQuestModels");
        paramModel = new Gson().fromJson(jsonParam, InquireParamModel.class);
        answerModels = new Gson().fromJson(jsonAnswerModels, new TypeToken<List<AnswerModel>>(){}.getType());
        questionModels = new Gson().fromJson(jsonQuestModels, new TypeToken<List<QuestionModel>>(){}.getType());

        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.act_answer_sheet);
            naviLayout = findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, "答题表");
            ImageView backIcon = naviLayout.findViewById(R.id.iv_navi_img);
            backIcon.setOnClickListener(navBackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        questionCount = questionModels.size();
        // Every received AnswerModel is counted as answered.
        answeredCount = answerModels.size();
        // For example, 30 total with 12 answers gives 18. The "Intelligent" override below
        // computes it again from its own total.
        unansweredCount = paramModel.totalQuests - answeredCount;
        titleView = findViewById(R.id.text_v_title);
        statsView = findViewById(R.id.text_v_tong_ji);
        submitView = findViewById(R.id.text_v_submit_paper);

        // This local has the same value as the field questionCount and hides it for the rest of
        // the method.
        int questionCount = questionModels.size();
        // In "Intelligent" mode the total becomes the number of questions delivered, so the
        // unanswered count is recomputed from that new total.
        if ("Intelligent".equals(paramModel.topicCode)) {
            paramModel.totalQuests = questionCount;
            unansweredCount = paramModel.totalQuests - answeredCount;
        }
        answerSheetItems = new ArrayList();
        // For each expected position, the first answer with the question's s1_Id is used. An
        // unmatched question gets an empty myOption, and positions past the delivered questions
        // get placeholders with id 0.
        for (int n = 0; n < paramModel.totalQuests; n++) {
            AnswerModel item = new AnswerModel();
            boolean found = false;
            if (n < questionCount) {
                QuestionModel question = questionModels.get(n);
                AnswerModel answer = new AnswerModel();
                for (int nn = 0; nn < answerModels.size(); nn++) {
                    if (question.s1_Id == answerModels.get(nn).id) {
                        answer = answerModels.get(nn);
                        item.id = answer.id;
                        item.myOption = answer.myOption;
                        item.correctOption = answer.correctOption;
                        item.questionTypeCode = answer.questionTypeCode;
                        item.replyContent = answer.replyContent;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    item.id = question.s1_Id;
                    item.myOption = "";
                    item.correctOption = question.s18_CorrectOption;
                    item.questionTypeCode = question.s8_QuestionTypeCode;
                    item.replyContent = "";
                }
                answerSheetItems.add(item);
            } else {
                item.id = 0;
                item.myOption = "";
                item.correctOption = "";
                item.questionTypeCode = "";
                item.replyContent = "";
                answerSheetItems.add(item);
            }
        }

        titleView.setText(AppState.topicNames.get(paramModel.topicCode));
        // The line reads as total, answered and unanswered counts. For example, 30 total with 12
        // answers gives 共30题，已答12题，未答18题.
        String statsText = "共" + paramModel.totalQuests + "题，已答" + answeredCount + "题，未答" + unansweredCount + "题";
        statsView.setText(statsText);

        questNumGrid = findViewById(R.id.grid_v_paper_questnums);
        // AnswerReportAct builds the same adapter with 0 as the third argument; this screen passes
        // 1.
        GridAdapter gridAdapter = new GridAdapter(this, answerSheetItems, 1);
        questNumGrid.setAdapter(gridAdapter);
        questNumGrid.setOnItemClickListener(gridItemListener);

        submitView.setOnClickListener(submitClickListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created when the activity is constructed, so these exist before onCreate attaches them. Each
     * listener receives this activity.
     */
    public final AnswerSheetClickListener navBackListener = new AnswerSheetClickListener(this, 0);

    public final AnswerSheetClickListener submitClickListener = new AnswerSheetClickListener(this, 1);

    public final ItemClickDispatcher gridItemListener = new ItemClickDispatcher(5, this);

    /**
     * Private, so outside code reaches the base back handling only through callSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Private, so outside code reaches the base finish only through callSuperFinish.
     */
    private void superFinish() {
        super.finish();
    }
}
