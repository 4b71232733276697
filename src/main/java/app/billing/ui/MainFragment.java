/*
 * Drives an exam-practice home screen. It shows a rounded assessment score, a resume entry for the
 * latest logged topic and a set of tagged topic buttons, and it keeps a billing client connected
 * while the fragment lives. onCreate captures the activity and starts billing; onCreateView
 * inflates the layout, stores each view and gives clickable views a default tag and one shared
 * ClickDispatcher. onStart recomputes the score from LogQuestion rows, and onResume fills the
 * resume row from LogTopic and LogQuestion and retags five topic views for
 * ExamSession.currentExam. The static buildTopicItem turns such a tag into an Item with a value
 * and a lock flag, so onResume's tags and its case labels must stay in step for each exam, and
 * every query here filters on the shared ExamSession.examWhereClause.
 */
package app.billing.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.Item;
import com.selsavik.usmle1.models.tbmodel.LogQuestionModel;

import app.clicks.ClickDispatcher;
import app.question.SqliteDataStore;
import app.topic.TopicDispatcher;
import exam.state.AppState;
import exam.state.ExamSession;
import util.DateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The builder in onCreate registers this object as the purchases listener, and startConnection
 * registers it as the connection-state listener, so every billing callback below arrives on this
 * fragment.
 */
public class MainFragment extends Fragment implements PurchasesUpdatedListener,
        BillingClientStateListener {

    /**
     * The constructor gives it a fresh Item. buildTopicItem builds and returns its own Items and
     * neither reads nor writes this field.
     */
    public Item                           item;
    /**
     * Created once in the constructor and final, so it lives exactly as long as this fragment
     * object.
     */
    public final TopicDispatcher          topicDispatcher;
    /**
     * Null until onCreate builds it with this fragment as the purchases listener.
     * onBillingServiceDisconnected reconnects it, and onDestroy ends its connection when isReady()
     * reports true.
     */
    public BillingClient                  billingClient;

    /**
     * Set in onCreate and passed to every SqliteDataStore this fragment opens.
     */
    public FragmentActivity activity;

    /**
     * All views below are found in onCreateView. Every method here that sets their text needs it to have run
     * first.
     */
    public LinearLayout topLayout;
    /**
     * updateAssessScore writes the rounded score followed by the tv_ass_score_unit string here,
     * for example 79.0 and then that unit.
     */
    public TextView scoreText;
    /**
     * Tagged "reassess" in onCreateView, and its clicks reach the shared clickListener like every
     * other tagged view.
     */
    public TextView reassessText;
    /**
     * onResume sets it to the name that AppState.topicNames holds for the newest LogQuestion row's
     * topic code. When no such row exists it keeps whatever text it had.
     */
    public TextView progressText;
    /**
     * Shows either "0/0" or the tv_continue string with the newest row's answered and total
     * counts. It carries the "ContinueToDoQuest" tag.
     */
    public TextView continueText;

    public LinearLayout midLayout;
    /**
     * The daily-contest title and banner both carry the tag "DailyContest", so a click on either
     * reaches clickListener with the same tag.
     */
    public LinearLayout dailyContestTitleLayout;
    public LinearLayout dailyContestBannerLayout;
    /**
     * This view, the next three and yaTiText are the five topic views whose tags and texts
     * onResume replaces for each known exam.
     */
    public TextView chapterPracticeText;
    public TextView dailyPracticeText;
    public TextView wrongQuestionText;
    public TextView highTestText;

    public LinearLayout bottomLayout;
    /**
     * Like the daily-contest pair, both simulation-contest layouts share the tag
     * "SimulationContest", which every exam branch of buildTopicItem maps to lock 1.
     */
    public LinearLayout simulationContestTitleLayout;
    public LinearLayout simulationContestBannerLayout;
    /**
     * Tagged "SimulationTest" in onCreateView. No method in this class changes that tag.
     */
    public TextView simulationTestText;
    public TextView zhenTiText;
    /**
     * Its default tag is "YaTi". onResume gives it an exam-specific tag for the exams up to
     * aclsExam. From compTiaAPlusExam on, onResume sets "YaTi" again and changes only its text.
     */
    public TextView yaTiText;


    /**
     * One instance is attached to every clickable view in onCreateView, so the tag set on each
     * view is what differs between clicks.
     */
    public final ClickDispatcher clickListener;

    /**
     * Only the non-view fields are set here. activity and billingClient are set in onCreate and the views
     * in onCreateView, so all of them are null until those run.
     */
    public MainFragment() {
        // Each fragment instance gets its own Item, TopicDispatcher and ClickDispatcher here,
        // before any lifecycle callback runs.
        item = new Item();
        topicDispatcher = new TopicDispatcher();
        // The dispatcher receives this fragment while the constructor is still running. The view
        // fields it could reach stay null until onCreateView.
        clickListener = new ClickDispatcher( 6, this);
    }



    /**
     * Refreshes the resume row from the latest logged topic and question, then retags the five
     * topic views for ExamSession.currentExam. In the fragment lifecycle it runs after
     * onCreateView, so every view it writes already exists.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Opens a store only for this one query and closes it right after. A second store, built
        // with a different second argument, serves the LogQuestion query below.
        SqliteDataStore dataStore = new SqliteDataStore(activity, 8);
        // Finds the largest LogTopic id for the current exam. A result of 0 is treated below as
        // having no topic record.
        int topicRecordId = dataStore.queryMaxId("select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where " + ExamSession.examWhereClause + " limit 1");
        dataStore.close();

        dataStore = new SqliteDataStore(activity, 7);
        // Loads only the rows of that newest topic record, newest first by s1_Id, so index 0 is
        // the latest answer logged in it.
        ArrayList<LogQuestionModel> questionList = dataStore.queryLogQuestions("select * from LogQuestion where " + ExamSession.examWhereClause + " AND s7_TopicRecordId=" + topicRecordId + " order by s1_Id desc ");
        dataStore.close();
        // Either condition falls back to "0/0": there is no topic record, or the record has no
        // logged questions yet.
        if (topicRecordId == 0 || questionList.size() == 0) {
            this.continueText.setText("0/0");
        } else {
            // Only the newest row is used. Its counts already describe how far the whole topic run
            // has got.
            LogQuestionModel logQuestModel = questionList.get(0);
            // Example: if the newest row has S14 = 12 and S15 = 40, the text is the tv_continue
            // string, a space, then "12/40".
            this.continueText.setText(this.requireContext().getResources().getString(R.string.tv_continue) + " " + logQuestModel.getS14_NumOfTotalQuests() + "/" + logQuestModel.getS15_TotalQuests());
            // The topic name comes from the in-memory AppState.topicNames map, keyed by the row's
            // S4 topic code, not from the database.
            CharSequence topicName = AppState.topicNames.get(logQuestModel.getS4_TopicCode());
            this.progressText.setText(topicName);
        }


        // Each branch matches on both the exam code and the sub-exam code, and the first match
        // wins. If no branch matches, the five views keep the tags from onCreateView: Mnemonics,
        // DailyPractice, WrongPractice, HighTest and YaTi. Each tag set here must equal a case
        // label in buildTopicItem's branch for the same exam. The match is case and space
        // sensitive, as with "Nurse Aid" and "Practice Tests".
        if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nclexRnExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nclexRnExam.s3_SubExamCode)) {
            // nclexRnExam: its buildTopicItem table maps Questions to 777777, Terminology to
            // 777778, Quizzes to 777779, Mnemonics to 888888 and yaTiText's Skills to 318.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Skills");
            this.yaTiText.setText(R.string.skills_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nclexPnExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nclexPnExam.s3_SubExamCode)) {

            // nclexPnExam: Questions, Terminology and Quizzes map to 10, 11 and 12, Mnemonics maps
            // to 888888 and yaTiText's Multimedia maps to 3992.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);


        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.fnpExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.fnpExam.s3_SubExamCode)) {
            // fnpExam: Questions, Terminology and Quizzes map to 777771, 777772 and 777773,
            // Mnemonics maps to 888888 and Multimedia maps to 3899.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nbdeIExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nbdeIExam.s3_SubExamCode)) {
            // nbdeIExam uses the same tags and values as fnpExam, except that Multimedia maps to
            // 4059 in its table.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nbdeIIExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nbdeIIExam.s3_SubExamCode)) {
            // nbdeIIExam matches nbdeIExam except for yaTiText, which carries Resources, mapped to
            // 888881, in place of Multimedia.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Resources");
            this.yaTiText.setText(R.string.resources_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.usmle1Exam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.usmle1Exam.s3_SubExamCode)) {
            // usmle1Exam: Questions maps to 777771, QBank to 777772, Multimedia to 3757, Mnemonics
            // to 888888 and Resources to 888881.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("QBank");
            this.dailyPracticeText.setText(R.string.qbank_topic_code);

            this.wrongQuestionText.setTag("Multimedia");
            this.wrongQuestionText.setText(R.string.multimedia_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Resources");
            this.yaTiText.setText(R.string.resources_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.ptcbExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.ptcbExam.s3_SubExamCode)) {
            // ptcbExam: Questions, Compounding, Quality and Quizzes map to 777771 through 777774
            // in that order, and Multimedia maps to 3902.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Compounding");
            this.dailyPracticeText.setText(R.string.compounding_topic_code);

            this.wrongQuestionText.setTag("Quality");
            this.wrongQuestionText.setText(R.string.quality_topic_code);

            this.highTestText.setTag("Quizzes");
            this.highTestText.setText(R.string.quizzes_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.realEstateExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.realEstateExam.s3_SubExamCode)) {
            // realEstateExam: the five tags map to 777771 through 777775 in the order the views
            // are set in this branch.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Topics");
            this.dailyPracticeText.setText(R.string.topics_topic_code);

            this.wrongQuestionText.setTag("Vocabulary");
            this.wrongQuestionText.setText(R.string.vocabulary_topic_code);

            this.highTestText.setTag("CheatSheets");
            this.highTestText.setText(R.string.cheatsheets_topic_code);

            this.yaTiText.setTag("ImportantInfo");
            this.yaTiText.setText(R.string.importantinfo_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.asvabExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.asvabExam.s3_SubExamCode)) {
            // asvabExam: Questions maps to 777771, AFQTPre to 777772, Vocabulary to 777773,
            // EBookReview to 777774 and Multimedia to 777775.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("AFQTPre");
            this.dailyPracticeText.setText(R.string.afqt_pre_topic_code);

            this.wrongQuestionText.setTag("Vocabulary");
            this.wrongQuestionText.setText(R.string.vocabulary_topic_code);

            this.highTestText.setTag("EBookReview");
            this.highTestText.setText(R.string.ebook_review_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.preMedicalExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.preMedicalExam.s3_SubExamCode)) {
            // preMedicalExam: Questions maps to 777771, Terminology to 777772, Quizzes to 777773,
            // Mnemonics to 888888 and Resources to 888881.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Resources");
            this.yaTiText.setText(R.string.resources_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.mcatExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.mcatExam.s3_SubExamCode)) {
            // mcatExam: Questions maps to 777771, Passages to 777772, CARS to 777773, Terminology
            // to 777774 and Mnemonics to 888888.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Passages");
            this.dailyPracticeText.setText(R.string.passages_topic_code);

            this.wrongQuestionText.setTag("CARS");
            this.wrongQuestionText.setText(R.string.cars_topic_code);

            this.highTestText.setTag("Terminology");
            this.highTestText.setText(R.string.terminology_topic_code);

            this.yaTiText.setTag("Mnemonics");
            this.yaTiText.setText(R.string.mnemonics_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.airForceExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.airForceExam.s3_SubExamCode)) {
            // airForceExam follows asvabExam except for highTestText, whose Mnemonics tag this
            // exam's table maps to 777774.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("AFQTPre");
            this.dailyPracticeText.setText(R.string.afqt_pre_topic_code);

            this.wrongQuestionText.setTag("Vocabulary");
            this.wrongQuestionText.setText(R.string.vocabulary_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cmaExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cmaExam.s3_SubExamCode)) {
            // cmaExam: the five tags map to 777771 through 777775 in the order the views are set
            // in this branch.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Quizzes");
            this.dailyPracticeText.setText(R.string.quizzes_topic_code);

            this.wrongQuestionText.setTag("PracticeTest");
            this.wrongQuestionText.setText(R.string.practice_test_topic_code);

            this.highTestText.setTag("Resources");
            this.highTestText.setText(R.string.resources_topic_code);

            this.yaTiText.setTag("ClinicalSkills");
            this.yaTiText.setText(R.string.clinical_skills_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cnaExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cnaExam.s3_SubExamCode)) {
            // cnaExam puts Knowledge on chapterPracticeText instead of Questions. Knowledge maps
            // to 777771, Nurse Aid to 777772, Care Skills to 777773, Mnemonics to 888888 and
            // Glossary to 777774.
            this.chapterPracticeText.setTag("Knowledge");
            this.chapterPracticeText.setText(R.string.knowledge_topic_code);

            this.dailyPracticeText.setTag("Nurse Aid");
            this.dailyPracticeText.setText(R.string.nurse_aid_topic_code);

            this.wrongQuestionText.setTag("Care Skills");
            this.wrongQuestionText.setText(R.string.care_skills_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Glossary");
            this.yaTiText.setText(R.string.glossary_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.emtExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.emtExam.s3_SubExamCode)) {
            // emtExam: Questions maps to 777771, Practice to 777772, Multimedia to 3996, Topics to
            // 888881 and Tips to 888882.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Practice");
            this.dailyPracticeText.setText(R.string.practice_topic_code);

            this.wrongQuestionText.setTag("Multimedia");
            this.wrongQuestionText.setText(R.string.multimedia_topic_code);

            this.highTestText.setTag("Topics");
            this.highTestText.setText(R.string.topics_topic_code);

            this.yaTiText.setTag("Tips");
            this.yaTiText.setText(R.string.tips_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.aclsExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.aclsExam.s3_SubExamCode)) {
            // aclsExam: Questions maps to 777771, Terminology to 777772, Quizzes to 777773,
            // Mnemonics to 888888 and Multimedia to 3995.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Terminology");
            this.dailyPracticeText.setText(R.string.terminology_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("Mnemonics");
            this.highTestText.setText(R.string.mnemonics_topic_code);

            this.yaTiText.setTag("Multimedia");
            this.yaTiText.setText(R.string.multimedia_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.compTiaAPlusExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.compTiaAPlusExam.s3_SubExamCode)) {
            // This branch and each one after it set yaTiText's tag back to "YaTi" and change only
            // its text to the quizzes string. Here Questions maps to 777771, Glossary to 777772,
            // Checkpoints to 888881 and VideoIntegration to 888882.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Glossary");
            this.dailyPracticeText.setText(R.string.glossary_topic_code);

            this.wrongQuestionText.setTag("Checkpoints");
            this.wrongQuestionText.setText(R.string.checkpoints_topic_code);

            this.highTestText.setTag("VideoIntegration");
            this.highTestText.setText(R.string.video_integration_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);

        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cdlExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cdlExam.s3_SubExamCode)) {
            // cdlExam: Questions maps to 777771, CDLManual to 888881, Definitions to 888882 and
            // Resources to 888883.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("CDLManual");
            this.dailyPracticeText.setText(R.string.cdl_manual_topic_code);

            this.wrongQuestionText.setTag("Definitions");
            this.wrongQuestionText.setText(R.string.definitions_topic_code);

            this.highTestText.setTag("Resources");
            this.highTestText.setText(R.string.resources_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);

        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaFarExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaFarExam.s3_SubExamCode)) {
            // cpaFarExam: Questions maps to 777771, Transactions to 777772, Accounting to 777773
            // and Definitions to 888881.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Transactions");
            this.dailyPracticeText.setText(R.string.transactions_topic_code);

            this.wrongQuestionText.setTag("Accounting");
            this.wrongQuestionText.setText(R.string.accounting_topic_code);

            this.highTestText.setTag("Definitions");
            this.highTestText.setText(R.string.definitions_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaAudExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaAudExam.s3_SubExamCode)) {
            // cpaAudExam has no Questions tag. Audit maps to 777771, Control to 777772,
            // Definitions to 888881 and MoreQ to 777773.
            this.chapterPracticeText.setTag("Audit");
            this.chapterPracticeText.setText(R.string.audit_topic_code);

            this.dailyPracticeText.setTag("Control");
            this.dailyPracticeText.setText(R.string.control_topic_code);

            this.wrongQuestionText.setTag("Definitions");
            this.wrongQuestionText.setText(R.string.definitions_topic_code);

            this.highTestText.setTag("MoreQ");
            this.highTestText.setText(R.string.more_q_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaBecExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaBecExam.s3_SubExamCode)) {
            // cpaBecExam: CorporateGovernance, EconomicConcepts and FinancialManagement map to
            // 777771 through 777773, and More maps to 77777.
            this.chapterPracticeText.setTag("CorporateGovernance");
            this.chapterPracticeText.setText(R.string.corporate_governance_topic_code);

            this.dailyPracticeText.setTag("EconomicConcepts");
            this.dailyPracticeText.setText(R.string.economic_concepts_topic_code);

            this.wrongQuestionText.setTag("FinancialManagement");
            this.wrongQuestionText.setText(R.string.financial_management_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaRegExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaRegExam.s3_SubExamCode)) {
            // cpaRegExam: EthicsCompliance, BusinessLaw and FederalTaxIssues map to 777771 through
            // 777773, and More maps to 77777.
            this.chapterPracticeText.setTag("EthicsCompliance");
            this.chapterPracticeText.setText(R.string.ethics_compliance_topic_code);

            this.dailyPracticeText.setTag("BusinessLaw");
            this.dailyPracticeText.setText(R.string.business_law_topic_code);

            this.wrongQuestionText.setTag("FederalTaxIssues");
            this.wrongQuestionText.setText(R.string.federal_tax_issues_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.compTiaSecurityExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.compTiaSecurityExam.s3_SubExamCode)) {
            // compTiaSecurityExam: PracticeQuestions, AccessControl and NetworkSecurity map to
            // 777771 through 777773, and More maps to 77777.
            this.chapterPracticeText.setTag("PracticeQuestions");
            this.chapterPracticeText.setText(R.string.practice_questions_topic_code);

            this.dailyPracticeText.setTag("AccessControl");
            this.dailyPracticeText.setText(R.string.access_control_topic_code);

            this.wrongQuestionText.setTag("NetworkSecurity");
            this.wrongQuestionText.setText(R.string.network_security_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.compTiaNetworkExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.compTiaNetworkExam.s3_SubExamCode)) {
            // compTiaNetworkExam shares the NetworkSecurity tag with compTiaSecurityExam, and both
            // tables map it to 777773. NetworkArchitecture maps to 777771 and NetworkOperations to
            // 777772.
            this.chapterPracticeText.setTag("NetworkArchitecture");
            this.chapterPracticeText.setText(R.string.network_architecture_topic_code);

            this.dailyPracticeText.setTag("NetworkOperations");
            this.dailyPracticeText.setText(R.string.network_operations_topic_code);

            this.wrongQuestionText.setTag("NetworkSecurity");
            this.wrongQuestionText.setText(R.string.network_security_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.usmle2Exam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.usmle2Exam.s3_SubExamCode)) {
            // usmle2Exam: Questions maps to 777771, Multimedia to 777772, Mnemonics to 777773 and
            // More to 77777.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Multimedia");
            this.dailyPracticeText.setText(R.string.multimedia_topic_code);

            this.wrongQuestionText.setTag("Mnemonics");
            this.wrongQuestionText.setText(R.string.mnemonics_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.pmpExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.pmpExam.s3_SubExamCode)) {
            // pmpExam: Questions maps to 777771, Multimedia to 777772, Chapters to 777773 and More
            // to 77777.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Multimedia");
            this.dailyPracticeText.setText(R.string.multimedia_topic_code);

            this.wrongQuestionText.setTag("Chapters");
            this.wrongQuestionText.setText(R.string.chapters_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.teasExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.teasExam.s3_SubExamCode)) {
            // teasExam: Questions maps to 777771, "Practice Tests" to 777772, Multimedia to 777773
            // and More to 77777.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Practice Tests");
            this.dailyPracticeText.setText(R.string.practice_tests_topic_code);

            this.wrongQuestionText.setTag("Multimedia");
            this.wrongQuestionText.setText(R.string.multimedia_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.hesiExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.hesiExam.s3_SubExamCode)) {
            // hesiExam: Multimedia maps to 777773 and Quizzes to 777772, so the numbers do not
            // follow the order of the views. Questions maps to 777771 and More to 77777.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Multimedia");
            this.dailyPracticeText.setText(R.string.multimedia_topic_code);

            this.wrongQuestionText.setTag("Quizzes");
            this.wrongQuestionText.setText(R.string.quizzes_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        } else if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.navyExam.s2_ExamCode) && ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.navyExam.s3_SubExamCode)) {
            // navyExam: Questions maps to 777771, Multimedia to 777772, AFQTPre to 777773 and More
            // to 77777.
            this.chapterPracticeText.setTag("Questions");
            this.chapterPracticeText.setText(R.string.questions_topic_code);

            this.dailyPracticeText.setTag("Multimedia");
            this.dailyPracticeText.setText(R.string.multimedia_topic_code);

            this.wrongQuestionText.setTag("AFQTPre");
            this.wrongQuestionText.setText(R.string.afqt_pre_topic_code);

            this.highTestText.setTag("More");
            this.highTestText.setText(R.string.more_topic_code);

            this.yaTiText.setTag("YaTi");
            this.yaTiText.setText(R.string.quizzes_topic_code);
        }

    }

    /**
     * Recomputes the assessment score from the LogQuestion rows of the current exam and writes it
     * to scoreText. It opens its store from activity and sets text on scoreText, so both onCreate and onCreateView
     * must have run first.
     */
    public final void updateAssessScore() {

        // Two whole-history counts feed the score: every LogQuestion row of the current exam, and
        // those whose stored choice equals the correct option.
        long theNumOfQuests_Online = 0l;
        long theNumOfRightQuests = 0l;
        // One store serves every count query and the 100-row query. It is closed after that last
        // query, or in the else branch when the total is 0, so each path closes it once.
        SqliteDataStore dataStore = new SqliteDataStore(this.activity, 7);
        // Uses the same filter as the total plus an equality test on the two option columns, so
        // the right count is always a subset of the total.
        String theRightQuestionsSQL = ExamSession.examWhereClause + " AND s6_MyOption=s13_CorrectOption";
        String countQuestionSQL = "select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + ExamSession.examWhereClause;
        String countRightQuestionSQL = "select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + theRightQuestionsSQL;
        // countQueryRows runs a full select and counts the returned rows. The listed columns do
        // not change the count.
        theNumOfQuests_Online = dataStore.countQueryRows(countQuestionSQL);
        theNumOfRightQuests = dataStore.countQueryRows(countRightQuestionSQL);

        // Stays 0 when nothing has been logged, and a double 0 prints as "0.0" in front of the
        // unit string.
        double score = 0;
        // The guard avoids dividing by a zero total. With no logged answers, every rate below is
        // skipped.
        if(theNumOfQuests_Online!=0){

            //（0）时间场景
            String format = "yyyy-MM-dd";
            // The pattern uses the default locale and time zone. Only today's date part is
            // formatted, and the start of the day is appended as text below.
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date currDate = new Date();
            String currDateStr = formatter.format(currDate);


            //（1）习得率

            double rate_correct1 = 0;
            if(theNumOfRightQuests>0){
                // Lifetime share of right answers. Example: 40 right of 50 gives 0.8.
                rate_correct1 = (theNumOfRightQuests*1.0)/(theNumOfQuests_Online*1.0);
            }
            // 0.8 is the largest of the five weights. The others are 0.08, 0.05, 0.04 and 0.03,
            // which sum with it to 1.0. In the example the lifetime part becomes 0.64.
            rate_correct1 = rate_correct1 * 0.8d;




            //（2）当天熟练度

            long theNumOfToday_ontime = 0l;
            long theNumOfToday_Right = 0l;

            double rate_correct2 = 0;
            // This is a text comparison against "yyyy-MM-dd 00:00:00". It selects today's rows
            // only when s11_CreateDate is stored in that same sortable text form.
            String s11_CreateDate_Today = "s11_CreateDate >= '" + currDateStr + " 00:00:00'";
            String todayQuestionsAllSQL = "select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion where " + ExamSession.examWhereClause + "  AND " + s11_CreateDate_Today;
            String todayQuestionsRightSQL = "select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion  where " + ExamSession.examWhereClause + " AND s6_MyOption=s13_CorrectOption  AND " + s11_CreateDate_Today;
            // Today's total and today's right rows use the same exam filter plus the date
            // condition. The right rows also need the two option columns to be equal.
            theNumOfToday_ontime = dataStore.countQueryRows(todayQuestionsAllSQL);
            theNumOfToday_Right = dataStore.countQueryRows(todayQuestionsRightSQL);
            // Today's right rows are a subset of today's rows, so a positive right count also
            // means a positive divisor.
            if(theNumOfToday_Right>0){
                // Example: 7 right of 10 answered today gives 0.7, which the 0.08 weight later
                // turns into 0.056.
                rate_correct2 = (theNumOfToday_Right*1.0d)/(theNumOfToday_ontime*1.0d);
            }





            //（3）稳定性

            long theNumOfQuests_10_Online = 0;
            // Counters for three windows over the newest answers: the last 10, the last 20 and up
            // to the last 100.
            long theNumOfRightQuests100 = 0;
            long theNumOfRightQuests10 = 0;

            long theNumOfQuests_20_Online = 0;
            long theNumOfRightQuests20 = 0;

            long theNumOfQuests_100_Online = 0;

            // Loads the newest 100 rows first, so index 0 is the most recent answer, and index <
            // 10 and index < 20 pick the latest 10 and 20.
            ArrayList<LogQuestionModel> logQuestionList = dataStore.queryLogQuestions("select * from LogQuestion where " + ExamSession.examWhereClause + " order by s1_Id desc limit 100 ");
            dataStore.close();
            // len can be under 100, for example 6 rows. Each window then holds only what exists,
            // so the 10-row rate would be taken over 6 answers.
            int len = logQuestionList.size();
            // The query returns at most 100 rows, so the index < 100 tests hold on every pass. The
            // 100-row counters therefore equal len and the number of right answers in the list.
            for (int index = 0; index < len; ++index) {

                // A row counts as right here when DateUtil.isSameOption holds for its chosen and correct
                // options. The SQL counts above instead compare the two columns with =.
                if( DateUtil.isSameOption( logQuestionList.get(index).s6_MyOption, logQuestionList.get(index).s13_CorrectOption) ){
                    if(index<10){
                        theNumOfRightQuests10++;//10
                    }
                    if(index<20){
                        theNumOfRightQuests20++;//20
                    }
                    if(index<100){
                        theNumOfRightQuests100++;//100
                    }


                }
                // Window sizes are counted for every row, right or not, so each rate below is the
                // right answers in a window over the rows in that window.
                if(index<10){
                    theNumOfQuests_10_Online++;//10
                }
                if(index<20){
                    theNumOfQuests_20_Online++;//20
                }
                if(index<100){
                    theNumOfQuests_100_Online++;//100
                }
            }

            double rate_correct100 = 0;
            // Each rate stays 0 when its right count is 0. This also covers an empty list and
            // keeps every divisor that is used nonzero.
            if(theNumOfRightQuests100>0){
                rate_correct100 = (theNumOfRightQuests100*1.0d)/(theNumOfQuests_100_Online*1.0d);
            }

            double rate_correct10 = 0;
            if(theNumOfRightQuests10>0){
                // Example: 8 right among the newest 10 gives 0.8.
                rate_correct10 = (theNumOfRightQuests10*1.0d)/(theNumOfQuests_10_Online*1.0d);
            }


            double rate_correct20 = 0;
            if(theNumOfRightQuests20>0){
                // Example: 15 right among the newest 20 gives 0.75.
                rate_correct20 = (theNumOfRightQuests20*1.0d)/(theNumOfQuests_20_Online*1.0d);
            }

            //持续性+增长性(表示趋势增长)
            double rate_correctChangeSpeed = 0d;

            // When the last-10 rate is at least the last-20 rate, the trend is the 100-row rate
            // plus 0.1; otherwise the trend is 0. Example: 0.8 against 0.75 with a 100-row rate of
            // 0.8 gives 0.9.
            if(rate_correct10>=rate_correct20){
                rate_correctChangeSpeed = rate_correct100+0.1d;
            }else{
                rate_correctChangeSpeed = 0d;
            }

            // with no right answer today, the trend stands in for today's rate
            if(theNumOfToday_Right<=0){
                // With this substitution the daily part can reach 1.1 × 0.08. The total can then
                // reach 100.8, for example when nothing was answered today and every listed answer
                // is right.
                rate_correct2 = rate_correctChangeSpeed;
            }
            // Weights the daily part by 0.08. In the example, 0.7 becomes 0.056.
            rate_correct2 *= 0.08d;

            // Example weighting: the 100-row rate 0.8 gives 0.04, the 10-row rate 0.8 gives 0.024
            // and the 20-row rate 0.75 gives 0.03.
            rate_correct100 *= 0.05d;
            rate_correct10 *= 0.03;
            rate_correct20 *= 0.04;





            // Worked total for the examples above: 0.024 + 0.03 + 0.04 + 0.056 + 0.64 = 0.79, and
            // 100 times that gives 79.0.
            score = (100.0d *(
                    rate_correct10+(rate_correct20+(rate_correct100+(rate_correct2+rate_correct1)))
            ));

            BigDecimal bigDecimal = new BigDecimal(score);
            // Rounds half up to one decimal on the exact binary value of the double. For example,
            // 79.04 becomes 79.0 and 79.06 becomes 79.1.
            score = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        } else {
            // Closes the store that the scoring branch would otherwise have closed after its last
            // query.
            dataStore.close();
        }


        // scoreText is assigned only in onCreateView, so this line needs the view to exist.
        this.scoreText.setText(  score + this.requireContext().getResources().getString(R.string.tv_ass_score_unit) );


    }


    /**
     * Maps a tag string to an Item for ExamSession.currentExam. The first exam whose exam and
     * sub-exam codes both match picks the table. A listed tag sets the value, "SimulationContest"
     * sets lock to 1 with no value, and any other tag leaves the value unset.
     */
    public static Item buildTopicItem(MainFragment fragment, String topicCode) {
        // Fallback when no exam branch matches: only topicCode is set, and lock keeps whatever
        // Item's constructor gives it.
        Item returnItem = new Item();
        // A null tag is stored as the empty string on the item's topicCode.
        returnItem.topicCode = (topicCode == null ? "" : topicCode);
        if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nclexRnExam.s2_ExamCode ) &&
                ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nclexRnExam.s3_SubExamCode)
        ) {
            // Each branch starts again from a fresh Item, so once an exam matches, the fallback
            // object above is replaced.
            returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            // Every matched exam starts unlocked, and only the SimulationContest case changes
            // lock.
            returnItem.lock = 0;
            // A switch on a String compares with equals, so labels are case and space sensitive. A
            // null topicCode throws NullPointerException here, so callers must pass a non-null tag
            // when an exam matches.
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777777");
                    break;
                case "Quizzes":
                    returnItem.setValue("777779");
                    break;
                case "Terminology":
                    returnItem.setValue("777778");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Skills":
                    returnItem.setValue("318");
                    break;
                case "Multimedia":
                    returnItem.setValue("3899");
                    break;
                // SimulationContest is the tag of both simulation-contest layouts. It gets lock 1
                // and no value in every exam branch.
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }
        }else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nclexPnExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nclexPnExam.s3_SubExamCode)
            ) {
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            // Values are per exam, not per code. Multimedia is 3899 in the NCLEX-RN branch but 3992
            // here, and 777772 means Terminology in some branches but Compounding or QBank in
            // others. Edit the table of the one exam being changed.
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("10");
                    break;
                case "Quizzes":
                    returnItem.setValue("12");
                    break;
                case "Terminology":
                    returnItem.setValue("11");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Skills":
                    returnItem.setValue("318");
                    break;
                case "Multimedia":
                    returnItem.setValue("3992");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }


        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.fnpExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.fnpExam.s3_SubExamCode)
            ) {

                // The fnpExam and nbdeIExam tables hold the same cases and values except
                // Multimedia, which is 3899 here and 4059 there.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Quizzes":
                    returnItem.setValue("777773");
                    break;
                case "Terminology":
                    returnItem.setValue("777772");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Skills":
                    returnItem.setValue("318");
                    break;
                case "Multimedia":
                    returnItem.setValue("3899");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nbdeIExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nbdeIExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Quizzes":
                    returnItem.setValue("777773");
                    break;
                case "Terminology":
                    returnItem.setValue("777772");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Skills":
                    returnItem.setValue("318");
                    break;
                case "Multimedia":
                    returnItem.setValue("4059");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.nbdeIIExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.nbdeIIExam.s3_SubExamCode)
            ) {

                // This table has no Skills or Multimedia case. Resources, the tag onResume puts on
                // yaTiText for this exam, takes their place.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Quizzes":
                    returnItem.setValue("777773");
                    break;
                case "Terminology":
                    returnItem.setValue("777772");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Resources":
                    returnItem.setValue("888881");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.usmle1Exam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.usmle1Exam.s3_SubExamCode)
            ) {

                // QBank appears only in this exam's table, matching the tag onResume sets on
                // dailyPracticeText for usmle1Exam.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "QBank":
                    returnItem.setValue("777772");
                    break;
                case "Resources":
                    returnItem.setValue("888881");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Multimedia":
                    returnItem.setValue("3757");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.ptcbExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.ptcbExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Compounding":
                    returnItem.setValue("777772");
                    break;
                case "Quality":
                    returnItem.setValue("777773");
                    break;
                case "Quizzes":
                    returnItem.setValue("777774");
                    break;
                case "Multimedia":
                    returnItem.setValue("3902");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.realEstateExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.realEstateExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Topics":
                    returnItem.setValue("777772");
                    break;
                case "Vocabulary":
                    returnItem.setValue("777773");
                    break;
                case "CheatSheets":
                    returnItem.setValue("777774");
                    break;
                case "ImportantInfo":
                    returnItem.setValue("777775");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.asvabExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.asvabExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Multimedia":
                    returnItem.setValue("777775");
                    break;
                case "Vocabulary":
                    returnItem.setValue("777773");
                    break;
                case "AFQTPre":
                    returnItem.setValue("777772");
                    break;
                case "EBookReview":
                    returnItem.setValue("777774");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.preMedicalExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.preMedicalExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Terminology":
                    returnItem.setValue("777772");
                    break;
                case "Resources":
                    returnItem.setValue("888881");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Quizzes":
                    returnItem.setValue("777773");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.mcatExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.mcatExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Terminology":
                    returnItem.setValue("777774");
                    break;
                case "Passages":
                    returnItem.setValue("777772");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "CARS":
                    returnItem.setValue("777773");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.airForceExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.airForceExam.s3_SubExamCode)
            ) {

                // Mnemonics maps to 777774 here, while most other tables that list it give 888888.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Multimedia":
                    returnItem.setValue("777775");
                    break;
                case "Vocabulary":
                    returnItem.setValue("777773");
                    break;
                case "Mnemonics":
                    returnItem.setValue("777774");
                    break;
                case "AFQTPre":
                    returnItem.setValue("777772");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cmaExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cmaExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Quizzes":
                    returnItem.setValue("777772");
                    break;
                case "PracticeTest":
                    returnItem.setValue("777773");
                    break;
                case "Resources":
                    returnItem.setValue("777774");
                    break;
                case "ClinicalSkills":
                    returnItem.setValue("777775");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cnaExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cnaExam.s3_SubExamCode)
            ) {

                // The labels "Nurse Aid" and "Care Skills" must equal onResume's cnaExam tags
                // character for character, spaces included.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Knowledge":
                    returnItem.setValue("777771");
                    break;
                case "Nurse Aid":
                    returnItem.setValue("777772");
                    break;
                case "Care Skills":
                    returnItem.setValue("777773");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "Glossary":
                    returnItem.setValue("777774");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.emtExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.emtExam.s3_SubExamCode)
            ) {

                // Topics and Tips take 888881 and 888882 here, while realEstateExam maps its own
                // Topics tag to 777772.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Practice":
                    returnItem.setValue("777772");
                    break;
                case "Multimedia":
                    returnItem.setValue("3996");
                    break;
                case "Topics":
                    returnItem.setValue("888881");
                    break;
                case "Tips":
                    returnItem.setValue("888882");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.aclsExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.aclsExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Terminology":
                    returnItem.setValue("777772");
                    break;
                case "Multimedia":
                    returnItem.setValue("3995");
                    break;
                case "Quizzes":
                    returnItem.setValue("777773");
                    break;
                case "Mnemonics":
                    returnItem.setValue("888888");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.compTiaAPlusExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.compTiaAPlusExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Checkpoints":
                    returnItem.setValue("888881");
                    break;
                case "Glossary":
                    returnItem.setValue("777772");
                    break;
                case "VideoIntegration":
                    returnItem.setValue("888882");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cdlExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cdlExam.s3_SubExamCode)
            ) {

                // Three of the four value cases here use 888881 to 888883, and only Questions uses
                // 777771.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "CDLManual":
                    returnItem.setValue("888881");
                    break;
                case "Definitions":
                    returnItem.setValue("888882");
                    break;
                case "Resources":
                    returnItem.setValue("888883");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaFarExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaFarExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Definitions":
                    returnItem.setValue("888881");
                    break;
                case "Accounting":
                    returnItem.setValue("777773");
                    break;
                case "Transactions":
                    returnItem.setValue("777772");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaAudExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaAudExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Audit":
                    returnItem.setValue("777771");
                    break;
                case "Control":
                    returnItem.setValue("777772");
                    break;
                case "Definitions":
                    returnItem.setValue("888881");
                    break;
                case "MoreQ":
                    returnItem.setValue("777773");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaBecExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaBecExam.s3_SubExamCode)
            ) {

                // More maps to the five-digit 77777, as it does in every table that has a More
                // case.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "CorporateGovernance":
                    returnItem.setValue("777771");
                    break;
                case "EconomicConcepts":
                    returnItem.setValue("777772");
                    break;
                case "FinancialManagement":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.cpaRegExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.cpaRegExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "EthicsCompliance":
                    returnItem.setValue("777771");
                    break;
                case "BusinessLaw":
                    returnItem.setValue("777772");
                    break;
                case "FederalTaxIssues":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.compTiaSecurityExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.compTiaSecurityExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "PracticeQuestions":
                    returnItem.setValue("777771");
                    break;
                case "AccessControl":
                    returnItem.setValue("777772");
                    break;
                case "NetworkSecurity":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.compTiaNetworkExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.compTiaNetworkExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "NetworkArchitecture":
                    returnItem.setValue("777771");
                    break;
                case "NetworkOperations":
                    returnItem.setValue("777772");
                    break;
                case "NetworkSecurity":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.usmle2Exam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.usmle2Exam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Multimedia":
                    returnItem.setValue("777772");
                    break;
                case "Mnemonics":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.pmpExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.pmpExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Multimedia":
                    returnItem.setValue("777772");
                    break;
                case "Chapters":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.teasExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.teasExam.s3_SubExamCode)
            ) {

                // The "Practice Tests" label contains a space, so it matches only the exact tag
                // that onResume sets for teasExam.
                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Practice Tests":
                    returnItem.setValue("777772");
                    break;
                case "Multimedia":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.hesiExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.hesiExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Multimedia":
                    returnItem.setValue("777773");
                    break;
                case "Quizzes":
                    returnItem.setValue("777772");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        } else  if (ExamSession.currentExam.s2_ExamCode.equals(ExamSession.navyExam.s2_ExamCode ) &&
            ExamSession.currentExam.s3_SubExamCode.equals(ExamSession.navyExam.s3_SubExamCode)
            ) {

                returnItem = new Item();
            returnItem.topicCode = (topicCode == null ? "" : topicCode);
            returnItem.lock = 0;
            switch (topicCode) {
                case "Questions":
                    returnItem.setValue("777771");
                    break;
                case "Multimedia":
                    returnItem.setValue("777772");
                    break;
                case "AFQTPre":
                    returnItem.setValue("777773");
                    break;
                case "More":
                    returnItem.setValue("77777");
                    break;
                case "SimulationContest":
                    returnItem.lock = 1;
                    break;

            }

        }


        // Returns the fallback Item when no exam matched, otherwise the branch's Item, so the
        // result is never null.
        return returnItem;


    }


    /**
     * The billing library calls this when the service connection drops. Reconnecting with this
     * fragment routes the next setup result back to onBillingSetupFinished.
     */
    @Override
    public final void onBillingServiceDisconnected() {

        // This repeats the call onCreate makes after creating billingClient, and likewise needs onCreate to have
        // run first.
        this.billingClient.startConnection(this);
    }


    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // The code and debug message are only logged, and nothing here retries on a non-zero code.
        int responseCode = result.getResponseCode();
        final String debugMessage = result.getDebugMessage();
        // All billing logs in this class use the tag "HomeFragment".
        Log.d("HomeFragment", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // 0 is BillingClient.BillingResponseCode.OK.
        if (responseCode == 0) {
            Log.i("HomeFragment", "The billing client is ready");
        }
    }

    /**
     * The parameter is a raw List, and the cast below treats every element as a Purchase.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        int responseCode = result.getResponseCode();
        // A successful update can still carry a null list, so both conditions are checked before
        // iterating.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // purchases are not processed here
            }
        } else if (responseCode == 1) {
            // 1 is BillingClient.BillingResponseCode.USER_CANCELED. Every other code, including 0
            // with a null list, takes the generic error log below.
            Log.i("HomeFragment", "user cancelling the purchase flow");
        } else {
            Log.i("HomeFragment", "the purchase flow error");
        }

    }


    @Override
    public final void onStart() {
        // onStart runs each time the fragment is started again, so the score is recomputed from
        // the database on every return to the screen.
        super.onStart();
        // updateAssessScore reads activity and writes scoreText, so onCreate and onCreateView must have run before
        // this.
        this.updateAssessScore();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as the fragment lifecycle requires for overridden
        // callbacks.
        super.onCreate(savedInstanceState);
        // activity is taken from getActivity() before the null check, so on the throw path it stays null.
        this.activity = this.getActivity();
        Log.d("HomeFragment", "ON_CREATE");
        // A second getActivity() call supplies the context that the billing builder needs.
        FragmentActivity context = this.getActivity();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // Registers this fragment as the purchases listener, and enablePendingPurchases allows
            // purchases that complete later.
            this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
            // The connection step runs only when isReady() is false. onDestroy calls endConnection() only when isReady() is true,
            // so the two checks pair up.
            if (!this.billingClient.isReady()) {
                // Setup finishes asynchronously, and its result arrives in onBillingSetupFinished.
                Log.d("HomeFragment", "BillingClient: Start connection...");
                this.billingClient.startConnection(this);
            }

        }
    }

    /**
     * Inflates fragment_home, stores each view in a field, and gives each clickable view a string
     * tag and the shared clickListener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated without a parent, so the fragment framework attaches the returned view to the
        // container itself.
        View fragmentHome = inflater.inflate(R.layout.fragment_home, null);

        // Views are looked up inside their section layout, so each id must sit under the matching
        // ll_fragment_home_* layout for findViewById to find it.
        topLayout = (LinearLayout)fragmentHome.findViewById(R.id.ll_fragment_home_top);
        scoreText = (TextView)topLayout.findViewById(R.id.tv_ass_score);
        reassessText = (TextView)topLayout.findViewById(R.id.tv_reassess);
        // Every clickable view here shares one ClickDispatcher. For known exams, onResume() overwrites
        // the tags of the five topic views, so the tags set in this method are their fallbacks.
        reassessText.setTag("reassess");
        reassessText.setOnClickListener(this.clickListener);
        // progressText gets no tag or listener, since only onResume writes to it.
        progressText = (TextView)topLayout.findViewById(R.id.tv_progress);
        continueText = (TextView)topLayout.findViewById(R.id.tv_continue);
        continueText.setTag("ContinueToDoQuest");
        continueText.setOnClickListener(this.clickListener);


        // Mid section: the daily-contest pair and four of the five topic views that onResume
        // retags.
        midLayout = (LinearLayout)fragmentHome.findViewById(R.id.ll_fragment_home_mid);
        dailyContestTitleLayout = (LinearLayout)midLayout.findViewById(R.id.ll_daily_contest_title);
        dailyContestTitleLayout.setTag("DailyContest");
        dailyContestTitleLayout.setOnClickListener(this.clickListener);

        // The banner repeats the title's tag, so both open the same target through the dispatcher.
        dailyContestBannerLayout = (LinearLayout)midLayout.findViewById(R.id.ll_daily_contest_banner);
        dailyContestBannerLayout.setTag("DailyContest");
        dailyContestBannerLayout.setOnClickListener(this.clickListener);

        chapterPracticeText = (TextView)midLayout.findViewById(R.id.tv_chapter_practice);
        // Its fallback tag is "Mnemonics", which stays only if onResume matches no exam.
        chapterPracticeText.setTag("Mnemonics");
        chapterPracticeText.setOnClickListener(this.clickListener);

        // When the session uses sub-exams this view is hidden, but it is still tagged here and
        // retagged by onResume().
        if(ExamSession.usesSubExams) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            chapterPracticeText.setVisibility(View.GONE);
        }
        // Its fallback tag is "DailyPractice", which onResume replaces for every known exam.
        dailyPracticeText = (TextView)midLayout.findViewById(R.id.tv_daily_practice);
        dailyPracticeText.setTag("DailyPractice");
        dailyPracticeText.setOnClickListener(this.clickListener);

        // Its fallback tag is "WrongPractice", which onResume replaces for every known exam.
        wrongQuestionText = (TextView)midLayout.findViewById(R.id.tv_wrong_question);
        wrongQuestionText.setTag("WrongPractice");
        wrongQuestionText.setOnClickListener(this.clickListener);

        // Its fallback tag is "HighTest", which onResume replaces for every known exam.
        highTestText = (TextView)midLayout.findViewById(R.id.tv_high_test);
        highTestText.setTag("HighTest");
        highTestText.setOnClickListener(this.clickListener);


        // Bottom section: the simulation-contest pair, the simulation test, zhenTiText and
        // yaTiText.
        bottomLayout = (LinearLayout)fragmentHome.findViewById(R.id.ll_fragment_home_bottom);
        simulationContestTitleLayout = (LinearLayout)bottomLayout.findViewById(R.id.ll_simulation_contest_title);
        simulationContestTitleLayout.setTag("SimulationContest");
        simulationContestTitleLayout.setOnClickListener(this.clickListener);

        // The banner repeats the title's "SimulationContest" tag, which buildTopicItem maps to
        // lock 1 for every exam.
        simulationContestBannerLayout = (LinearLayout)bottomLayout.findViewById(R.id.ll_simulation_contest_banner);
        simulationContestBannerLayout.setTag("SimulationContest");
        simulationContestBannerLayout.setOnClickListener(this.clickListener);

        simulationTestText = (TextView)bottomLayout.findViewById(R.id.tv_simulation_test);
        simulationTestText.setTag("SimulationTest");
        simulationTestText.setOnClickListener(this.clickListener);

        zhenTiText = (TextView)bottomLayout.findViewById(R.id.tv_zhen_ti);
        // This shares the "WrongPractice" tag with wrongQuestionText's default. onResume() retags
        // wrongQuestionText but never this view.
        zhenTiText.setTag("WrongPractice");
        zhenTiText.setOnClickListener(this.clickListener);

        // yaTiText is the only bottom-section view that onResume retags.
        yaTiText = (TextView)bottomLayout.findViewById(R.id.tv_ya_ti);
        yaTiText.setTag("YaTi");
        yaTiText.setOnClickListener(this.clickListener);


        // The returned root is the fragment's view, and each field set above holds a view inside
        // it.
        return fragmentHome;
    }

    /**
     * Releases the billing connection when the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("HomeFragment", "ON_DESTROY");
        // billingClient is assigned only in onCreate in this class, so this needs onCreate to have run.
        if (this.billingClient.isReady()) {
            Log.d("HomeFragment", "BillingClient can only be used once -- closing connection");
            // After endConnection this client is not connected again here. A recreated fragment
            // builds its own client in its onCreate.
            this.billingClient.endConnection();
        }

    }

}
