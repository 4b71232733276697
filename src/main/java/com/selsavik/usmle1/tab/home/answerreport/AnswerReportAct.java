/*
 * Builds the result screen for a finished set of questions from three JSON extras: the request
 * parameters, the answers given and the questions shown. onCreate counts the correct answers and
 * builds one answer-sheet entry per expected question by matching answers to questions by id. It
 * then fills the header, a rank and score line, and two percentage figures. The grid and the two
 * analysis views get listener objects created with this activity, and callSuperFinish lets outside
 * code run the base finish through the private superFinish.
 */
package com.selsavik.usmle1.tab.home.answerreport;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import ui.answer.AnswerReportClickListener;
import ui.answer.GridAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文件：AnswerReportAct.java
 * 描述：答题报告
 */
public class AnswerReportAct extends AppCompatActivity {
    /**
     * Set to this in onCreate.
     */
    public AnswerReportAct selfActivity = null;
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
    public TextView reportTimeView = null;
    public TextView rankView = null;
    public TextView correctCountView = null;
    public TextView totalQuestView = null;
    public TextView scoreDescView = null;
    public TextView wrongAnalysisView = null;
    public TextView allAnalysisView = null;
    public int questionCount = 0;
    public int answerCount = 0;
    public int correctCount = 0;
    /**
     * The time-based score from RankFactors; rankValue is derived from it and the correct ratio.
     */
    public int scoreValue = 0;
    public int rankValue = 0;

    public static void callSuperFinish(AnswerReportAct act) {
        act.superFinish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a null string, so all three extras must be present: paramModel and
        // both lists are dereferenced below without checks.
        jsonParam = getIntent().getStringExtra("jsonInquireParamModel");
        jsonAnswerModels = getIntent().getStringExtra("jsonAnswerModels");
        jsonQuestModels = getIntent().getStringExtra("jsonDoQuestModels");
        paramModel = new Gson().fromJson(jsonParam, InquireParamModel.class);
        answerModels = new Gson().fromJson(jsonAnswerModels, new TypeToken<List<AnswerModel>>(){}.getType());
        questionModels = new Gson().fromJson(jsonQuestModels, new TypeToken<List<QuestionModel>>(){}.getType());

        this.selfActivity = this;
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.act_answer_report);
            naviLayout = findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, R.string.study_report_topic_code);
            ImageView backIcon = naviLayout.findViewById(R.id.iv_navi_img);
            backIcon.setOnClickListener(navBackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        questionCount = questionModels.size();
        answerCount = answerModels.size();
        int totalQuestions = paramModel.totalQuests;
        correctCount = 0;
        // Count the correct count
        for (int n = 0; n < answerModels.size(); n++) {
            // An answer counts as correct when DateUtil.isSameOption accepts its correctOption and
            // myOption.
            if (DateUtil.isSameOption(answerModels.get(n).correctOption, answerModels.get(n).myOption)) {
                correctCount = correctCount + 1;
            }
        }
        titleView = findViewById(R.id.text_v_title);
        reportTimeView = findViewById(R.id.text_v_report_time);
        rankView = findViewById(R.id.text_v_rank);
        correctCountView = findViewById(R.id.text_v_correct_quest_count);
        totalQuestView = findViewById(R.id.text_v_total_quest);
        scoreDescView = findViewById(R.id.text_v_score_desc);
        wrongAnalysisView = findViewById(R.id.text_v_wrong_analysis);
        allAnalysisView = findViewById(R.id.text_v_all_analysis);

        // This local has the same value as the field questionCount and hides it for the rest of
        // the method.
        int questionCount = questionModels.size();
        // In "Intelligent" mode the expected total becomes the number of questions actually
        // delivered, so the grid gets no placeholder cells. This also changes the divisor used for
        // rankValue and the percentages below.
        if ("Intelligent".equals(paramModel.topicCode)) {
            paramModel.totalQuests = questionCount;
        }
        answerSheetItems = new ArrayList();
        // Positions below questionCount take the first answer whose id matches the question's
        // s1_Id. If there is none, the entry is an unanswered one carrying the question's correct
        // option and type. Positions past the delivered questions get empty placeholders with id
        // 0. Example: a total of 20 with 15 questions and 9 matching answers gives 9 answered, 6
        // unanswered and 5 placeholder cells.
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
        questNumGrid = findViewById(R.id.grid_v_paper_questnums);
        // AnswerSheetAct builds the same adapter with 1 as the third argument; this screen passes
        // 0.
        GridAdapter gridAdapter = new GridAdapter(this, answerSheetItems, 0);
        questNumGrid.setAdapter(gridAdapter);

        titleView.setText(AppState.topicNames.get(paramModel.topicCode));
        reportTimeView.setText(DateUtil.now());
        RankFactors rank = new RankFactors();
        Date date = new java.util.Date();
        // SimpleDateFormat reads the current time, so month becomes 0 to 11, day 0 to 30 and hour
        // 0 to 23. All three are used as zero-based indexes into the RankFactors arrays.
        int month = Integer.parseInt((new SimpleDateFormat("MM").format(date))) - 1;
        date = new java.util.Date();
        int day = Integer.parseInt((new SimpleDateFormat("dd").format(date))) - 1;
        date = new java.util.Date();
        int hour = Integer.parseInt((new SimpleDateFormat("HH").format(date)));
        int assessScore = 0;
        // The same product of the three factors is added once per elapsed hour, each term
        // truncated to int. At 14:xx with a product of 2.7, the score is 14 × 2 = 28. Before 01:00
        // it is 0.
        for (int n = 0; n < hour; n++) {
            double part1 = rank.monthFactors[month];
            double part2 = rank.dayFactors[day];
            double part3 = rank.hourFactors[hour];
            assessScore += (int) (part1 * part2 * part3);
        }
        scoreValue = assessScore;
        // Scales scoreValue by the share of the expected total answered correctly. For example, 7
        // correct out of 10 with a score of 28 gives (int)(0.7 × 28) = 19.
        rankValue = (int)(((double) correctCount / (double) paramModel.totalQuests) * scoreValue);

        String txt = getString(R.string.answer_report_act_rank_view_1) + rankValue
                + getString(R.string.answer_report_act_rank_view_2) + scoreValue
                + getString(R.string.answer_report_act_rank_view_3);
        // These are the positions of the two numbers inside txt. Example: a 4-character first
        // string, rank 19 and a 3-character second string put the rank at 4..6 and the score from
        // 9 to 11 when the score is 28.
        int start1 = getString(R.string.answer_report_act_rank_view_1).length();
        int end1 = start1 + String.valueOf(rankValue).length();
        int start2 = end1 + getString(R.string.answer_report_act_rank_view_2).length();
        int end2 = start2 + String.valueOf(scoreValue).length();

        SpannableString spannableString = new SpannableString(txt);
        // The rank is green and twice the size; the score is only green. INCLUSIVE_EXCLUSIVE lets
        // a span grow with text inserted at its start but not at its end.
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN),
                start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(2.0f),
                start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN),
                start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rankView.setText(spannableString);

        String correctCountTxt = correctCount + getString(R.string.answer_report_act_circel_view_unit);
        correctCountView.setText(correctCountTxt);

        String totalQuestTopTxt = getString(R.string.answer_report_act_right_of_topview_1) + paramModel.totalQuests
                + getString(R.string.answer_report_act_right_of_topview_2);
        totalQuestView.setText(totalQuestTopTxt);

        // Accuracy over answered questions, with 0 when nothing was answered. For example, 7
        // correct out of 8 answered gives (int)87.5 = 87.
        int bottomLeft = answerCount != 0 ? (int)(((float)correctCount/(float)answerCount)*100)
                : 0;
        // Share of the whole expected total: 7 correct out of 10 gives 70.
        int bottomRight = (int)(((float)correctCount/(float) paramModel.totalQuests)*100);
        String scoreDescTxt = getString(R.string.answer_report_act_lab_of_bottomview_1) + bottomLeft
                + getString(R.string.answer_report_act_lab_of_bottomview_2) + bottomRight
                + getString(R.string.answer_report_act_lab_of_bottomview_3);
        scoreDescView.setText(scoreDescTxt);

        questNumGrid.setOnItemClickListener(gridItemListener);
        wrongAnalysisView.setOnClickListener(analysisClickListener);
        // Both analysis views share one listener object.
        allAnalysisView.setOnClickListener(analysisClickListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created when the activity is constructed, before onCreate attaches them. Each listener
     * receives this activity.
     */
    public final AnswerReportClickListener navBackListener = new AnswerReportClickListener(this, 0);

    public final AnswerReportClickListener analysisClickListener = new AnswerReportClickListener(this, 1);

    public final ItemClickDispatcher gridItemListener = new ItemClickDispatcher(4, this);

    /**
     * Private, so outside code reaches it only through callSuperFinish.
     */
    private void superFinish() {
        super.finish();
    }
}
