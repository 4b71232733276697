/*
 * Runs the question-answering screen. onCreate reads the inquiry parameters, mode and call source
 * from the intent, chooses which bottom buttons show, loads a first batch into the shared quests
 * list and binds that list to a ViewPager. As pages change, onPageAdvanced and ensureQuestLoaded
 * grow the list on demand, first through loadQuests and then, for chapter practice, through
 * loadChapterPracticeQuests, which can fetch version files before querying local rows.
 * skipPageChange links the two so that a programmatic jump is not treated as paging. recordAnswer,
 * saveLogs and saveWrongQuestion keep answers in memory and write LogTopic, LogQuestion and
 * WrongQuestion rows, with topicRecordId tying each question log to its topic log.
 */
package com.selsavik.usmle1.tab.home;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import database.DataLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.DataVersionModel;
import com.selsavik.usmle1.models.tbmodel.LogQuestionModel;
import com.selsavik.usmle1.models.tbmodel.LogTopicModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.models.tbmodel.WrongQuestionModel;

import util.AppInfo;
import util.DateUtil;

import exam.state.AppState;
import database.DataSyncTask;
import exam.state.ExamSession;

import app.question.SqliteDataStore;
import app.question.QuestionDao;
import app.question.QuestionListLoader;

import app.quiz.QuestionPagerAdapter;

import app.quiz2.DoQuestClickListener;
import app.quiz2.DoQuestPageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * State lives in public fields because the listeners and the adapter are given this activity and
 * can read and change quests, skipPageChange, inquireParam and the other fields directly.
 */
public class DoQuestAct extends AppCompatActivity {
    /**
     * Self-reference assigned at the start of onCreate; it is null before then.
     */
    public DoQuestAct activity;
    public RelativeLayout naviLayout;
    public android.widget.TextView leftArrowView;
    public android.widget.TextView answerView;
    public android.widget.TextView submitPaperView;
    public android.widget.TextView collectView;
    public android.widget.TextView rightArrowView;
    public ViewPager viewPager;
    public QuestionPagerAdapter questPagerAdapter;
    public String jsonInquireParam = "";
    public InquireParamModel inquireParam;
    public String doQuestMode = "PracticeMode"; // 做题模式：PracticeMode，QuizMode，ShowInfoMode
    public String callSource = "Normal"; // 调用来源：Normal，ContinueToDoQuest，AnswerReportVC_ErrorQuest，AnswerReportVC_FullQuest
    /**
     * Raw list of AnswerModel entries in the order they were recorded; saveLogs treats a size of
     * exactly 1 as the first answer of the session.
     */
    public final ArrayList answerList = new ArrayList(); // 保存所有选项
    /**
     * Built during field initialisation with this activity; ensureQuestLoaded and
     * saveWrongQuestion overwrite its questionDao and wrongDao fields with stores opened on its
     * context.
     */
    public final QuestionListLoader questLoader = new QuestionListLoader(this);
    /**
     * Backing list for the pager adapter; it grows in batches, except for the error-review source,
     * where loadQuests replaces it.
     */
    public List quests = new ArrayList(); // 试题
    public int currentIndex = 0;
    /**
     * Attached only to the navigation bar image.
     */
    public final DoQuestClickListener naviClickListener = new DoQuestClickListener(this, 0);
    /**
     * Shared by the navigation title and all five bottom buttons.
     */
    public final DoQuestClickListener arrowClickListener = new DoQuestClickListener(this, 1);
    /**
     * Set by ensureQuestLoaded so that the next onPageAdvanced call, which its own setCurrentItem
     * jump causes, returns without loading; that call clears the flag again.
     */
    public boolean skipPageChange = false;
    public Intent intent;
    /**
     * Filled in by saveLogs and written into every LogQuestion row as s7_TopicRecordId; it stays 0
     * until saveLogs sets it.
     */
    public int topicRecordId = 0; // LogTopic表中的最大主键值
    public final DoQuestPageListener pageChangeListener = new DoQuestPageListener(this);
    /**
     * Set by loadChapterPracticeQuests from the topic code; once it is true, paging skips
     * loadQuests and goes straight to chapter loading.
     */
    public boolean isChapterPractice = false;

    /**
     * Order matters here. The intent must be parsed before the navigation title and the adapter
     * read inquireParam.topicCode, and loadQuests must run before the adapter is built so the
     * pager starts with the first batch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Starts DataSyncTask 17 on a background thread only when the server host equals this
        // fixed marker string.
        if (ExamSession.encryptedServerHost.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com")) {
            int versionCode = AppInfo.versionCode;
            new Thread(new DataSyncTask(17, this)).start();
        }
        // 接收参数
        jsonInquireParam = getIntent().getStringExtra("jsonInquireParamModel");
        Gson gson = new Gson();
        // The whole query arrives as JSON and is shared with the loaders through this object:
        // topic code, section, paper model and counts.
        inquireParam = gson.fromJson(jsonInquireParam, InquireParamModel.class);
        doQuestMode = getIntent().getStringExtra("doQuestMode");
        callSource = getIntent().getStringExtra("CallSource");
        // A missing CallSource extra defaults to Normal, so later callSource.equals calls work on
        // a non-null value; doQuestMode gets no such default.
        if (callSource == null) {
            callSource = "Normal";
        }
        // 初始化界面
        try {
            // Removing the title bar has to happen before setContentView. Any exception in this
            // block is printed and onCreate carries on.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.act_do_quest);
            // 初始化导航栏
            naviLayout = findViewById(R.id.rl_navi);
            String topicName = AppState.topicNames.get(inquireParam.topicCode);
            DateUtil.setNaviTitle(naviLayout, topicName);
            final ImageView moreView = naviLayout.findViewById(R.id.iv_navi_img);
            moreView.setOnClickListener(naviClickListener);
            naviLayout.findViewById(R.id.tv_navi_title).setOnClickListener(arrowClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.leftArrowView = findViewById(R.id.text_v_left_arrow);
        this.answerView = findViewById(R.id.text_v_answer);
        this.submitPaperView = findViewById(R.id.text_v_submit_paper);
        this.collectView = findViewById(R.id.text_v_collect);
        this.rightArrowView = findViewById(R.id.text_v_right_arrow);

        // 配置底部导航栏
        if (callSource != null && doQuestMode != null) {
            this.leftArrowView.setVisibility(View.GONE);
            this.answerView.setVisibility(View.GONE);
            this.submitPaperView.setVisibility(View.GONE);
            this.collectView.setVisibility(View.GONE);
            this.rightArrowView.setVisibility(View.GONE);

            // Report review takes precedence over the mode: it shows only the arrows and collect,
            // with no answer or submit button.
            if (callSource.equals("AnswerReportVC_ErrorQuest") || callSource.equals("AnswerReportVC_FullQuest")) {
                this.leftArrowView.setVisibility(View.VISIBLE);
                this.collectView.setVisibility(View.VISIBLE);
                this.rightArrowView.setVisibility(View.VISIBLE);
            } else if (doQuestMode.equals("PracticeMode")) {
                this.leftArrowView.setVisibility(View.VISIBLE);
                this.submitPaperView.setVisibility(View.VISIBLE);
                this.collectView.setVisibility(View.VISIBLE);
                this.rightArrowView.setVisibility(View.VISIBLE);
            } else if (doQuestMode.equals("ShowInfoMode")) {
                this.leftArrowView.setVisibility(View.VISIBLE);
                this.collectView.setVisibility(View.VISIBLE);
                this.rightArrowView.setVisibility(View.VISIBLE);
            } else if (doQuestMode.equals("QuizMode")) {
                // Quiz mode shows answer, submit and collect but no arrow buttons.
                this.answerView.setVisibility(View.VISIBLE);
                this.submitPaperView.setVisibility(View.VISIBLE);
                this.collectView.setVisibility(View.VISIBLE);
            }
        }



        // Must run before the adapter is created below, so the adapter is built over the first
        // batch.
        loadQuests(); // 加载题目
        // 给底部导航按钮添加点击事件
        this.leftArrowView.setOnClickListener(arrowClickListener);
        this.answerView.setOnClickListener(arrowClickListener);
        this.collectView.setOnClickListener(arrowClickListener);
        this.rightArrowView.setOnClickListener(arrowClickListener);
        this.submitPaperView.setOnClickListener(arrowClickListener);

        viewPager = findViewById(R.id.view_pager);
        // The adapter is constructed over quests; the loading methods call notifyDataSetChanged
        // when the list grows.
        questPagerAdapter = new QuestionPagerAdapter(this, quests);
        questPagerAdapter.topicCode = inquireParam.topicCode;
        questPagerAdapter.mode = doQuestMode;
        this.viewPager.setAdapter(questPagerAdapter);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        // Resuming uses numOfTotalQuests as the page index. ensureQuestLoaded loads up to that
        // page, the pager jumps only if the page exists, and a second call preloads two pages
        // further. Example: a value of 12 loads through page 12, jumps there, then ensures page
        // 14.
        if (callSource.equals("ContinueToDoQuest")) {
            int currentPage = inquireParam.numOfTotalQuests;
            ensureQuestLoaded(currentPage);

            if (currentPage < quests.size()) {
                viewPager.setCurrentItem(currentPage, true);
            }
            currentPage = currentPage + 2;
            ensureQuestLoaded(currentPage);
        }
        long intervalDays;
        try {
            // Any failure in the date lookup counts as 0 days, so no sync starts.
            intervalDays = DateUtil.daysBetween(DateUtil.currentDate(), AppState.currentUser.getS8_LoginDate());
        } catch (Exception e) {
            e.printStackTrace();
            intervalDays = 0;
        }
        // When daysBetween gives 7 or more, DataSyncTask 14 runs in the background and the stored
        // login date is reset to today, which restarts the interval.
        if (intervalDays >= 7) {
            new Thread(new DataSyncTask(14, this)).start();
            AppState.currentUser.setS8_LoginDate(DateUtil.currentDate());
        }
    }

    /**
     * 页面切换时按需加载试题
     */
    public final void onPageAdvanced(int position) {
        // The size is taken before loading so that growth can be detected afterwards.
        int count = quests.size();
        boolean isEnd = (position + 1) == count;
        // Consumes the flag set by ensureQuestLoaded, so the page change caused by its jump loads
        // nothing.
        if (skipPageChange) {
            skipPageChange= false;
            return;
        }
        // The flag was cleared or returned on above, so this reduces to isEnd: loading starts only
        // on the last loaded page. Example: with 10 questions, position 9 loads and position 8
        // does not.
        boolean isPaging = !skipPageChange && isEnd;
        if (isPaging) {
            // Regular loading comes first. Chapter loading is the fallback when a regular batch
            // adds nothing, and it becomes the only path once isChapterPractice is set.
            if (!isChapterPractice) {
                loadQuests();
                // 未加载到新试题时, 加载章节练习试题
                if(count==quests.size()) {
                    loadChapterPracticeQuests();
                }
            }
            else {
                loadChapterPracticeQuests();
            }
            // The adapter is notified only when the list actually grew.
            if(count!=quests.size()){
                // 通知适配器刷新
                questPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 题目显示时加载题目
     */
    public final void ensureQuestLoaded(int position) {
        // 下一次页面切换回调不再加载试题
        skipPageChange = true;
        // Everything below compares against this size to tell whether any load added questions;
        // skipPageChange is already set even when the method returns early.
        int count = quests.size();
        // 该位置的试题已加载，不采取行动
        if (position < count) {
            return;
        } else if(!isChapterPractice) {
            // 加载下一批试题
            int numOfPages = (int) (Math.ceil((position - count) / 10)) + 1;
            for (int k = 0; k < numOfPages; k++) {
                loadQuests();
            }
        }
        boolean isLoaded = false;
        // Only chapter practice checks the local store.
        if (inquireParam.topicCode.equals("ChapterPractice")) {
            // 章节练习时统计本地该章节的试题数
            String sqlWhere = ExamSession.examWhereClause + " AND s6_SectionNum=" + inquireParam.sectionNum;
            // A fresh DAO is stored in the loader and closed right after the count.
            QuestionDao dao = new QuestionDao(questLoader.context);
            questLoader.questionDao = dao;
            int countOfLocalQuests = dao.countRows("select s1_Id from Question where " + sqlWhere);
            questLoader.questionDao.close();
            // isLoaded marks the requested position as the last local question of the section.
            // Example: 30 local rows and position 29 set it.
            if (countOfLocalQuests==position+1) isLoaded = true;
        }
        // 加载章节练习试题
        if (count== quests.size() || isLoaded) loadChapterPracticeQuests();
        // 通知适配器刷新
        if (count!= quests.size()) {
            questPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The topic code gates everything: any other topic clears isChapterPractice and returns before
     * a DAO is opened. For ChapterPractice it handles at most one data version, the current
     * sub-exam's version with sequence 0. If that version's rows are already local it stops;
     * otherwise it fetches the version's files and appends the section's questions to quests.
     */
    public final void loadChapterPracticeQuests() {
        // 加载本地试题

        if (this.inquireParam.topicCode.equals("ChapterPractice")) {
            this.isChapterPractice = true;
        } else {
            this.isChapterPractice = false;
            return;
        }

        // dao is closed after the loop on every path that gets past the topic check.
        QuestionDao dao = new QuestionDao(this);
        DataLoader dataVersionLoader = new DataLoader(this, 2);

        List<DataVersionModel> dvs = dataVersionLoader.queryDataVersions();
        for (DataVersionModel versionModel : dvs) {
            // 找到当前子考试中序号为0的版本
            if (!versionModel.getS3_SubExamCode().equals(ExamSession.currentExam.s3_SubExamCode))
                continue;
            // Versions of other sub-exams, and versions with a non-zero sequence, are skipped.
            if (versionModel.getDataSequence() != 0) continue;
            // Fetched once: when its rows are local, loadQuests has already shown this section's.
            if (DatabaseUtils.queryNumEntries(dao.database, "Question", "dataFlag=?", new String[]{versionModel.getDataFlag()}) > 0) break;

            // Fetched rows start empty for this version, and replaceFetchedRows runs only when
            // fetchVersionFiles reports success.
            dataVersionLoader.fetchedRows = new ArrayList<>();
            ArrayList versions = new ArrayList<>();
            versions.add(versionModel);
            if (dataVersionLoader.fetchVersionFiles(versions)) dataVersionLoader.replaceFetchedRows();

            String sqlWhere = "select * from Question where" + ExamSession.examWhereClause +
                    " AND s3_SubExamCode='" + versionModel.s3_SubExamCode + "'" +
                    " AND s4_ExamPeriod='" + versionModel.s4_ExamPeriod + "'" +
                    " AND s5_ExamPaperTypeCode='" + versionModel.s5_ExamPaperTypeCode + "'" +
                    " AND s6_SectionNum=" + this.inquireParam.sectionNum;
            // The query is narrowed to the version's sub-exam, period and paper type, plus the
            // requested section.
            ArrayList result = dao.queryQuestions(sqlWhere);
            Log.i("DoQuestAct", "========服务器下载：" + result.size());

            for (int j = 0; j < result.size(); j++) {
                quests.add(result.get(j));
            }
            // 更新题目数量
            inquireParam.numOfTotalQuests += result.size();
            // Both counters are increased. numOfTotalQuests is also the value onCreate uses as the
            // resume page for ContinueToDoQuest.
            inquireParam.totalQuests += result.size();
            // Only the first qualifying version is loaded.
            break;
        }
        dao.close();
    }

    /**
     * 加载试题
     */
    public final void loadQuests() {
        // mQuests holds each batch so that only a non-empty batch is appended.
        List mQuests = new ArrayList<>();
        // 错题回顾时按错题列表逐条查询
        if (this.callSource.equals("AnswerReportVC_ErrorQuest")) {
            // 反序列化错题列表
            String jsonErrorQuests = getIntent().getStringExtra("jsonErrorQuests");
            Gson gson = new Gson();
            List<QuestionModel> errorQuests = gson.fromJson(jsonErrorQuests, new TypeToken<List<QuestionModel>>() {}.getType());
            // quests is replaced here and replaced again below rather than appended to, so each
            // call rebuilds the list from the intent.
            quests = errorQuests;

            ArrayList<QuestionModel> qQuestions = new ArrayList<QuestionModel>();
            // A null or empty list leaves quests as a new empty list.
            if (errorQuests != null && !(errorQuests.size() == 0)) {
                QuestionDao qdao = new QuestionDao(this);
                String query = "select * from Question where " + ExamSession.examWhereClause;

                for (int k = 0; k < errorQuests.size(); k++) {
                    // Runs one query per id. A question is kept only when exactly one local row
                    // matches, so ids with no row or with duplicate rows drop out.
                    ArrayList<QuestionModel> qts = qdao.queryQuestions(query + " And s1_Id=" + errorQuests.get(k).getS1_Id());
                    if (qts.size() == 1) qQuestions.add(qts.get(0));
                }
                qdao.close();
            }
            quests = qQuestions;

        } else {
            // Every listed topic appends the loader's next batch. An unlisted code adds nothing,
            // so paging then falls through to chapter loading, which also returns early for
            // non-chapter topics.
            switch (inquireParam.topicCode) {
                case "DailyPractice": // 每日一练
                case "SimulationContest": // 模拟大赛
                case "DailyContest": // 每日一赛
                case "SimulationTest": // 模拟测试
                case "YaTi": // 压题
                    // 读取题目,添加到quests数组中
                    mQuests = questLoader.loadQuestions(inquireParam);
                    if (mQuests.size() > 0) quests.addAll(mQuests);
                    break;
                case "ChapterPractice": // 章节练习
                    mQuests = questLoader.loadQuestions(inquireParam);
                    if (mQuests.size() > 0) quests.addAll(mQuests);
                    break;
                case "WrongPractice":
                case "HighTest":
                    mQuests = questLoader.loadQuestions(inquireParam);
                    if (mQuests.size() > 0) quests.addAll(mQuests);
                    break;
                case "ZhenTi": // 往年真题
                    mQuests = questLoader.loadQuestions(inquireParam);
                    if (mQuests.size() > 0) quests.addAll(mQuests);
                    break;
                case "Intelligent": // 智能练习
                    mQuests = questLoader.loadQuestions(inquireParam);
                    if (mQuests.size() > 0) quests.addAll(mQuests);
                    this.inquireParam.totalQuests = quests.size();
                    // 智能练习时, 总试题数为内存中的试题个数
                    break;
                case "Collect": // 我的收藏
                case "Note": // 我的笔记
                case "WrongQuestion": // 错题本
                    mQuests = questLoader.loadQuestions(inquireParam);
                    if (mQuests.size() > 0) quests.addAll(mQuests);
                    break;
            }
        }
    }

    /**
     * Ignores answers with id 0. For multiple-choice types the earlier entry with the same id is
     * removed first, which keeps one entry per question. Other types are appended each time, so
     * answering the same question twice leaves two entries.
     */
    public final void recordAnswer(AnswerModel ans) {
        // 保存作答记录
        // 移除之前的节点
        if (ans.id == 0) return;
        // 判断是否是多选
        if (AppState.isMultipleChoice(ans.questionTypeCode)) {
            for (int k = 0; k < answerList.size(); k++) {
                if (ans.id == ((AnswerModel) answerList.get(k)).id) {
                    answerList.remove(k);
                    break;
                }
            }
        }

        // 插入数组,类似 map.put(key,value)
        answerList.add(ans);
    }

    /**
     * Writes up to two rows. The LogTopic row is inserted only when answerList holds exactly one
     * entry and the source is none of the three named here. Continuing only reads the maximum key,
     * and report review keeps whatever topicRecordId already holds.
     */
    public final void saveLogs(AnswerModel ans, int divider) {
        // 同时保存LogTopic LogQuestion
        if (answerList.size() == 1 && (!callSource.equals("ContinueToDoQuest") && !callSource.equals("AnswerReportVC_ErrorQuest") &&
                !callSource.equals("AnswerReportVC_FullQuest"))) {
            LogTopicModel topicModel = new LogTopicModel();
            topicModel.s2_ExamCode = ExamSession.currentExam.s2_ExamCode; // 考试编号
            topicModel.s3_SubExamCode = ExamSession.currentExam.s3_SubExamCode; // 子考试编号
            topicModel.s4_TopicCode = this.inquireParam.topicCode;
            SqliteDataStore ltDao = new SqliteDataStore(this, 8);
            // An empty model is only logged; the store is still closed below.
            if (topicModel.isEmpty()) {
                Log.e("LogTopicCoreData",
                        "=====LogTopicCoreData->insertLogTopic 保存数据失败,参数 logTopicModel 为Empty");
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", topicModel.s2_ExamCode);
                values.put("s3_SubExamCode", topicModel.s3_SubExamCode);
                values.put("s4_TopicCode", topicModel.s4_TopicCode);
                values.put("s5_CreateDate", topicModel.s5_CreateDate);
                try {
                    // Insert errors are printed and not rethrown, so the maximum key is still
                    // queried afterwards.
                    ltDao.database.insert("LogTopic", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamSession.isDebug) {
                    Log.i("LogTopicCoreData", "=====插入一条数据到LogTopic表:" + topicModel.toString());
                }
            }
            ltDao.close();

            // 查询LogTopic的最大主键值
            SqliteDataStore maxIdDao = new SqliteDataStore(this, 8);
            String maxIdQuery = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where " +
                    ExamSession.examWhereClause + " limit 1";
            // Read after the insert, so the maximum includes the row just added; examWhereClause
            // limits it to the current exam.
            this.topicRecordId = maxIdDao.queryMaxId(maxIdQuery);
            maxIdDao.close();
        }

        // 继续做题时不新插入LogTopic,直接获取最大主键值
        if (callSource.equals("ContinueToDoQuest")) {
            SqliteDataStore ltDao = new SqliteDataStore(this, 8);
            String query = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where " + ExamSession.examWhereClause + " limit 1";
            topicRecordId = ltDao.queryMaxId(query);
            ltDao.close();
        }
        // -1 is the only rejected divider; any other value is stored as s14_NumOfTotalQuests.
        if (divider == -1) {
            Log.e("DoQiestAct", "insertLogQuestion() indexNum=-1,保存失败");
        } else {
            LogQuestionModel questionModel = new LogQuestionModel();
            questionModel.s2_ExamCode = ExamSession.currentExam.s2_ExamCode; // 考试编号
            questionModel.s3_SubExamCode = ans.subExamCode; // 子考试编号
            questionModel.s4_TopicCode = ans.topicCode; // 科目编号
            questionModel.s5_QuestionId = ans.id; // 试题主键
            questionModel.s6_MyOption = ans.myOption; // 我的选择
            questionModel.s7_TopicRecordId = topicRecordId; // 科目记录主键
            questionModel.s8_SectionNum = ans.sectionNum; // 章节序号
            // inquireParam.paperModel must be set, because its serial, period and type code are
            // read unconditionally here.
            questionModel.s9_PaperSN = inquireParam.paperModel.paperSN; // 试卷序号
            questionModel.s10_DoQuestMode = this.doQuestMode; // 答卷模式
            questionModel.s11_CreateDate = ans.startTime; // 答题开始时间
            questionModel.s12_EndTime = ans.endTime; // 答题结束时间
            questionModel.s13_CorrectOption = ans.correctOption; // 正确答案
            questionModel.s14_NumOfTotalQuests = divider; // 序列(第几道题)
            // totalQuests reflects any increase from chapter loading or the reset done for
            // Intelligent practice.
            questionModel.s15_TotalQuests = this.inquireParam.totalQuests; // 总共多少道题
            questionModel.s16_ExamPeriod = inquireParam.paperModel.examPeriod;
            questionModel.s17_ExamPaperTypeCode = inquireParam.paperModel.typeCode;

            // The store is opened and closed around this single row.
            SqliteDataStore lqDAO = new SqliteDataStore(this, 7);
            if (questionModel.isEmpty()) {
                Log.e("LogQuestionCoreData",
                        "=====LogQuestionCoreData->insertLogQuestion 保存数据失败,参数 logQuestionModel 为Empty");
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", questionModel.s2_ExamCode);
                values.put("s3_SubExamCode", questionModel.s3_SubExamCode);
                values.put("s4_TopicCode", questionModel.s4_TopicCode);
                values.put("s5_QuestionId", Integer.valueOf(questionModel.s5_QuestionId));
                values.put("s6_MyOption", questionModel.s6_MyOption);
                values.put("s7_TopicRecordId", Integer.valueOf(questionModel.s7_TopicRecordId));
                values.put("s8_SectionNum", Integer.valueOf(questionModel.s8_SectionNum));
                values.put("s9_PaperSN", Integer.valueOf(questionModel.s9_PaperSN));
                values.put("s10_DoQuestMode", questionModel.s10_DoQuestMode);
                values.put("s11_CreateDate", questionModel.s11_CreateDate);
                values.put("s12_EndTime", questionModel.s12_EndTime);
                values.put("s13_CorrectOption", questionModel.s13_CorrectOption);
                values.put("s14_NumOfTotalQuests", Integer.valueOf(questionModel.s14_NumOfTotalQuests));
                values.put("s15_TotalQuests", Integer.valueOf(questionModel.s15_TotalQuests));
                values.put("s16_ExamPeriod", questionModel.s16_ExamPeriod);
                values.put("s17_ExamPaperTypeCode", questionModel.s17_ExamPaperTypeCode);
                try {
                    // Errors are printed and not rethrown, so a failed write stays invisible to
                    // the caller.
                    lqDAO.database.insert("LogQuestion", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamSession.isDebug) {
                    Log.i("LogQuestionCoreData", "=====插入一条数据到LogQuestion表:" + questionModel.toString());
                }
            }
            lqDAO.close();
        }
    }

    /**
     * Adds the question to WrongQuestion only once. An existing row with the same question id
     * under examWhereClause suppresses the insert, so repeated wrong answers do not duplicate it.
     */
    public final void saveWrongQuestion(AnswerModel ans) {
        // 同时保存WrongQuestion
        WrongQuestionModel wrongQuestionModel = new WrongQuestionModel();
        wrongQuestionModel.s2_ExamCode = ans.examCode;
        wrongQuestionModel.s3_SubExamCode = ans.subExamCode;
        wrongQuestionModel.s4_QuestionId = ans.id;
        // The store is kept in questLoader.wrongDao and closed at the end on both paths.
        this.questLoader.wrongDao = new SqliteDataStore(this.questLoader.context, 12);
        String query = "select * from WrongQuestion where " + ExamSession.examWhereClause + " AND s4_QuestionId=" + wrongQuestionModel.s4_QuestionId;
        boolean found = this.questLoader.wrongDao.countQueryRows(query) != 0;
        // 如果没有查到
        if (!found) {
            SqliteDataStore wrongDao = this.questLoader.wrongDao;
            if (wrongQuestionModel.isEmpty()) {
                Log.e("WrongQuestionCoreData",
                        "=====WrongQuestionCoreData->insertWrongQuestion 保存数据失败,参数 wrongQuestionModel 为Empty");
            } else {
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode", wrongQuestionModel.s2_ExamCode);
                values.put("s3_SubExamCode", wrongQuestionModel.s3_SubExamCode);
                values.put("s4_QuestionId", Integer.valueOf(wrongQuestionModel.s4_QuestionId));
                values.put("s5_OperateDate", wrongQuestionModel.s5_OperateDate);
                try {
                    wrongDao.database.insert("WrongQuestion", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ExamSession.isDebug) {
                    Log.i("WrongQuestionCoreData", "=====插入一条数据到WrongQuestion表:" + wrongQuestionModel.toString());
                }
            }
        }
        this.questLoader.wrongDao.close();
    }

    /**
     * Acts only on RESULT_OK. A null data intent raises NullPointerException on the extra read,
     * which is caught and ends the call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从答题卡或报告页返回时跳转到指定试题
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String backSource;
        try {
            backSource = data.getStringExtra("CallSource");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        int cur_page_index;
        switch (backSource) {
            case "AnswerSheetVC":
            case "AnswerReportVC":
            {
                // 从Report或答题卡返回,刷新试题
                cur_page_index = data.getIntExtra("position", 0);
                ensureQuestLoaded(cur_page_index);
                if (cur_page_index < quests.size()) {
                    viewPager.setCurrentItem(cur_page_index, true);
                }
                // 预先加载后面的试题
                cur_page_index = cur_page_index + 2;
                ensureQuestLoaded(cur_page_index);
            }
            break;

            default:break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    // 供点击监听调用父类的返回处理
    public static void callSuperOnBackPressed(DoQuestAct act) {
        // Goes through the private helper because a static method cannot call super on the given
        // instance.
        act.superOnBackPressed();
    }

    private void superOnBackPressed() {
        // Runs the inherited AppCompatActivity back handling for this activity.
        super.onBackPressed();
    }

}
