/*
 * Routes a chosen home, info or practice item to the screen that serves it, and also answers
 * billing, list-click and OkHttp callbacks. openItem passes to openTopic, which switches on the
 * item's topic code and either starts an activity directly or hands off to openQuestions or
 * openInfoPage. Each navigation path builds a parameter model, serializes it with Gson into a
 * string extra and starts the activity; some paths first count or seed rows in local SQLite tables
 * scoped by ExamSession.examWhereClause. The callback methods share the kind and target fields:
 * kind picks the branch, and target is cast to the type that branch expects.
 */
package app.topic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.question.CombinedPaperDao;
import androidx.fragment.app.FragmentActivity;

import app.billing.ui.AiFragment;
import app.billing.ui.MainFragment;
import display.DisplayConfig;
import app.question.QuestionDao;
import app.question.SqliteDataStore;
import util.DateUtil;
import app.util.RowLoader;
import treenode.ChapterRow;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.gson.Gson;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.Item;
import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InqLevelParamModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.FreqQuestionModel;
import com.selsavik.usmle1.models.tbmodel.InfoModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.ChooseDoQuestModeAct;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.home.Level.OneLevelAct;
import com.selsavik.usmle1.tab.home.chapter.ChapterAct;
import com.selsavik.usmle1.tab.home.papervc.ChoosePaperAct;
import com.selsavik.usmle1.tab.home.papervc.DirPaperAct;
import com.selsavik.usmle1.tab.info.DisplayInfoAct;
import com.selsavik.usmle1.tab.info.InfoAct;
import com.selsavik.usmle1.tab.mine.StudyReportAct;

import exam.state.ExamSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One object serves as a billing purchase listener, an OkHttp callback and a list click listener,
 * so the creator must pair kind with a matching target. Shown pairings are 12 with AiFragment, 13
 * with MainFragment and 15 with OneLevelAct for purchases; 18 with RowLoader for HTTP responses;
 * and ChapterAct for list clicks, which ignore kind. Any other kind reaches the default branches,
 * which cast target to ChoosePaperAct or DisplayConfig.
 */
public final class TopicDispatcher implements PurchasesResponseListener, Callback, AdapterView.OnItemClickListener {
    // Selects which role the shared callbacks play
    public int kind;
    /**
     * Holds the object the callbacks cast and act on. openTopic and openQuestions overwrite it
     * with the Intent they launch, so a dispatcher used for navigation no longer holds its
     * original callback object.
     */
    public Object target;

    /**
     * The callbacks cast target without checking its type, so kind and target must agree; for
     * example, kind 12 needs an AiFragment.
     */
    public TopicDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds an InquireParamModel carrying only the code and an InfoModel filled from string
     * resources, then starts DisplayInfoAct with both as JSON extras. A null code throws
     * NullPointerException in the String switch. An unknown code leaves the InfoModel unfilled but
     * still opens the page.
     */
    public static void openInfoPage(FragmentActivity fragmentActivity, String code) {
        InquireParamModel inqParam = new InquireParamModel();
        inqParam.topicCode = code;
        InfoModel infoModelParam = new InfoModel();
        // Only PrivacyPolicy, Term and HELP_AI set the S3_Func field; the other three codes set
        // just the title, detail and content.
        switch (code) {
            case "PrivacyPolicy" -> {
                infoModelParam.setS3_Func("PrivacyPolicy");
                infoModelParam.setS4_Title(fragmentActivity.getString(R.string.title_privacy_policy));
                infoModelParam.setS5_Detail(fragmentActivity.getString(R.string.detail_privacy_policy));
                infoModelParam.setS6_Content(fragmentActivity.getString(R.string.content_privacy_policy));
            }
            case "Term" -> {
                infoModelParam.setS3_Func("Term");
                infoModelParam.setS4_Title(fragmentActivity.getString(R.string.title_terms_of_use));
                infoModelParam.setS5_Detail(fragmentActivity.getString(R.string.detail_terms_of_use));
                infoModelParam.setS6_Content(fragmentActivity.getString(R.string.content_terms_of_use));
            }
            case "HELP_AI" -> {
                infoModelParam.setS3_Func("HELP_AI");
                infoModelParam.setS4_Title(fragmentActivity.getString(R.string.info_model_expert_help_title));
                infoModelParam.setS5_Detail(fragmentActivity.getString(R.string.info_model_expert_help_detail));
                infoModelParam.setS6_Content(fragmentActivity.getString(R.string.info_model_expert_help_content));
            }
            case "HELP" -> {
                infoModelParam.setS4_Title(fragmentActivity.getString(R.string.info_model_help_title));
                infoModelParam.setS5_Detail(fragmentActivity.getString(R.string.info_model_help_detail));
                infoModelParam.setS6_Content(fragmentActivity.getString(R.string.info_model_help_content));
            }
            case "SAgreement" -> {
                infoModelParam.setS4_Title(fragmentActivity.getString(R.string.info_model_s_agreement_title));
                infoModelParam.setS5_Detail(fragmentActivity.getString(R.string.info_model_s_agreement_detail));
                infoModelParam.setS6_Content(fragmentActivity.getString(R.string.info_model_s_agreement_content));
            }
            case "ABOUT" -> {
                infoModelParam.setS4_Title(fragmentActivity.getString(R.string.info_model_about_title));
                infoModelParam.setS5_Detail(fragmentActivity.getString(R.string.info_model_about_detail));
                infoModelParam.setS6_Content(fragmentActivity.getString(R.string.info_model_about_content));
            }
        }

        // Both models are serialized separately, so the receiving activity gets two independent
        // JSON strings under the keys jsonInquireParamModel and jsonInfoModel.
        Gson inquireParamGson = new Gson();
        String jsonInquireParamModel = inquireParamGson.toJson(inqParam);
        Gson infoModelGson = new Gson();
        String jsonInfoModel = infoModelGson.toJson(infoModelParam);
        Intent intent = new Intent(fragmentActivity, DisplayInfoAct.class);
        intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
        intent.putExtra("jsonInfoModel", jsonInfoModel);
        fragmentActivity.startActivity(intent);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        // Handles the result of a purchase query made while restoring a subscription. Kind decides
        // which screen is resumed. A non-OK result is silently ignored, and a null or empty
        // purchase list sends the user to the purchase fragment of MainActivity.
        switch (kind) {
            case 12 -> {
                // Response code 0 is the Play Billing OK code; any other code leaves the screen as
                // it is, with nothing logged and no navigation.
                if (billingResult.getResponseCode() == 0) {
                    Log.i("AIFragment", "=======正在恢复购买");

                    // Only whether a purchase exists matters here; the first purchase is logged,
                    // and nothing in the list is inspected further.
                    if (purchaseList != null && purchaseList.size() > 0) {
                        Log.i("AIFragment", "=======" + purchaseList.get(0));
                        String verifyDateStr = DateUtil.currentDate();
                        SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("VerifyDate", verifyDateStr);
                        // commit writes synchronously, so the new VerifyDate is stored in the
                        // "Verify" preferences before the item is reopened below.
                        editor.commit();

                        // Resumes the action the user attempted by passing the fragment's
                        // remembered item back through the fragment's dispatcher field into
                        // openItem.
                        AiFragment fragment = (AiFragment) target;
                        fragment.topicDispatcher.openItem(fragment.item, fragment.getActivity());
                    } else {
                        Log.i("AIFragment", "=======restoreSubscription:没有可订阅恢复");
                        AiFragment fragment = (AiFragment) target;
                        // With no purchase to restore, MainActivity is opened on the IAPFragment
                        // tab. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                        // MainActivity instead of stacking a new copy.
                        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                        intent.putExtra("defaultFragment", "IAPFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragment.startActivity(intent);
                    }
                }
            }
            // Same flow as kind 12, but target must be a MainFragment, and its stored item is
            // reopened.
            case 13 -> {
                if (billingResult.getResponseCode() == 0) {
                    Log.i("HomeFragment", "=======正在恢复购买");

                    if (purchaseList != null && purchaseList.size() > 0) {
                        Log.i("HomeFragment", "=======" + purchaseList.get(0));
                        String verifyDateStr = DateUtil.currentDate();
                        SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("VerifyDate", verifyDateStr);
                        editor.commit();

                        MainFragment fragment = (MainFragment) target;
                        fragment.topicDispatcher.openItem(fragment.item, fragment.getActivity());
                    } else {
                        Log.i("HomeFragment", "=======restoreSubscription:没有可订阅恢复");
                        MainFragment fragment = (MainFragment) target;
                        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                        intent.putExtra("defaultFragment", "IAPFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragment.startActivity(intent);
                    }
                }
            }
            // For OneLevelAct, the resumed action reopens the section at the activity's
            // selectedPosition instead of going through openItem.
            case 15 -> {
                if (billingResult.getResponseCode() == 0) {
                    Log.i("OneLevelAct", "=======正在恢复购买");

                    if (purchaseList != null && purchaseList.size() > 0) {
                        Log.i("OneLevelAct", "=======" + purchaseList.get(0));
                        String verifyDateStr = DateUtil.currentDate();
                        SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("VerifyDate", verifyDateStr);
                        editor.commit();

                        ((OneLevelAct) target).openSection(((OneLevelAct) target).selectedPosition);
                    } else {
                        Log.i("OneLevelAct", "=======restoreSubscription:没有可订阅恢复");
                        Context context = (OneLevelAct) target;
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("defaultFragment", "IAPFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }
            }
            // Every kind other than 12, 13 and 15 lands here, including 14 from the no-argument
            // constructor, so target must be a ChoosePaperAct. On success, its do-question mode is
            // launched.
            default -> {
                if (billingResult.getResponseCode() == 0) {
                    Log.i("ChoosePaperAct", "=======正在恢复购买");

                    if (purchaseList != null && purchaseList.size() > 0) {
                        Log.i("ChoosePaperAct", "=======" + purchaseList.get(0));
                        String verifyDateStr = DateUtil.currentDate();
                        SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("VerifyDate", verifyDateStr);
                        editor.commit();

                        ((ChoosePaperAct) target).launchDoQuestMode();
                    } else {
                        Log.i("ChoosePaperAct", "=======restoreSubscription:没有可订阅恢复");
                        Context context = (ChoosePaperAct) target;
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("defaultFragment", "IAPFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    // Kind 16: a section row of ChapterAct opens the mode chooser for that section's questions
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose section is null are ignored, so only section rows start practice. The cast
        // means the adapter must supply ChapterRow items.
        ChapterRow row = (ChapterRow) parent.getItemAtPosition(position);
        if (row.section == null) return;
        // The section's number and question count travel to ChooseDoQuestModeAct, so the mode
        // chooser knows how many questions that section holds. Target must be the ChapterAct
        // hosting the list.
        InquireParamModel inqParam = new InquireParamModel();
        inqParam.topicCode = "ChapterPractice";
        inqParam.sectionNum = row.section.sectionNum;
        inqParam.totalQuests = row.section.questionCount;
        Intent intent = new Intent((ChapterAct) target, ChooseDoQuestModeAct.class);
        intent.putExtra("jsonInquireParamModel", new Gson().toJson(inqParam));
        ((ChapterAct) target).startActivity(intent);
    }

    //发送失败
    public final void onFailure(Call call, IOException e) {
        // Failure only logs and prints the exception; no target state changes. For kind 18, the
        // RowLoader's loaded flag keeps whatever value it had before the call.
        switch (kind) {
            case 18 -> {
                Log.i("FileUtil", "onFailure");
                e.printStackTrace();
            }
            default -> {
                Log.i("NetworkUtil", "onFailure");
                e.printStackTrace();
            }
        }
    }

    //获取返回的数据
    public final void onResponse(Call call, Response response) throws IOException {
        // OkHttp calls onResponse for any HTTP status, not only success, so neither branch looks
        // at the status code before using the body.
        ResponseBody responseBody = response.body();
        switch (kind) {
            case 18 -> {
                ((RowLoader) this.target).loaded = false;
                if (responseBody != null) {
                    InputStream body = responseBody.byteStream();
                    if (body != null) {
                        // The body is decoded as UTF-16, which reads a byte-order mark if one is
                        // present. Each line is split on tabs, so "a\tb\tc" adds the array [a, b,
                        // c] to rows. String.split drops trailing empty fields, so "a\tb\t\t" adds
                        // only [a, b].
                        InputStreamReader reader = new InputStreamReader(body, "utf-16");
                        BufferedReader lineReader = new BufferedReader(reader);
                        String line;
                        while (true) {
                            line = lineReader.readLine();
                            if (line == null) {
                                break;
                            }
                            ((RowLoader) this.target).rows.add(line.split("\\t"));
                        }
                        // An IOException thrown by readLine propagates out of onResponse before
                        // this point, and loaded stays false.
                        body.close();
                        // Reached only after the loop has ended on a null line, which marks the
                        // rows as complete.
                        if (line == null) {
                            ((RowLoader) this.target).loaded = true;
                        }
                    }
                }
            }
            default -> {
                // For any other kind, the body content is never read. Receiving any non-null body
                // stream switches the DisplayConfig target to mode 1, whatever the status or
                // payload.
                if (responseBody != null) {
                    InputStream body = responseBody.byteStream();
                    if (body != null) {
                        ((DisplayConfig) this.target).mode = 1;
                        body.close();
                    }
                }
            }
        }
    }

    //启动条目
    public final void openItem(Item item, FragmentActivity activity) {
        // Both branches call openTopic, so the exam code does not change the outcome. A null exam
        // code would still throw NullPointerException in the String switch.
        String countryCode = ExamSession.currentExam.s2_ExamCode;
        switch(countryCode) {
            case "COCLevelOne" -> openTopic(item, activity);
            default -> openTopic(item, activity);
        }
    }

    //启动栏目
    public final void openTopic(Item item,  FragmentActivity activity) {
        // Nothing happens without a live activity or for an item that reports itself empty. This
        // guard keeps a detached fragment, whose getActivity is null, from starting intents.
        if(activity == null) return;
        if(item.isEmpty()) return;

        String topicCode = item.topicCode;

        // The topic code selects the destination. Codes matching no case fall through with no
        // action, and a null code throws NullPointerException.
        switch(topicCode) {
            // Every code in this group opens OneLevelAct, with the item's value parsed as the
            // section number. For example, "3" gives 3, while null, "" or "  " gives -1. The value
            // is trimmed only for the blank check, so " 3" reaches parseInt untrimmed and throws
            // NumberFormatException, as does any non-numeric value.
            case "ClinicalSkills", "Knowledge", "ImportantInfo", "Practice",
                    "Multimedia", "MoreQ", "Compounding", "Definitions",
                    "Terminology", "Chapters", "Accounting", "Skills",
                    "BusinessLaw", "Control", "CorporateGovernance", "FinancialManagement",
                    "EconomicConcepts", "Transactions", "FederalTaxIssues",
                    "EthicsCompliance", "CARS", "Quality", "Audit",
                    "AccessControl", "NetworkArchitecture", "NetworkSecurity",
                    "NetworkOperations", "CheatSheets", "Passages", "AFQTPre",
                    "Mnemonics", "Vocabulary", "VideoIntegration", "Topics",
                    "Quizzes", "Tips", "EBookReview", "Glossary",
                    "CDLManual", "Resources", "More", "PracticeTest",
                    "QBank", "Checkpoints", "PracticeQuestions", "Questions",
                    "Nurse Aid", "Care Skills", "Practice Tests" -> {
                InqLevelParamModel inqParam = new InqLevelParamModel();
                inqParam.topicCode = topicCode;
                String sectionNumStr = item.value;
                if(sectionNumStr == null || sectionNumStr.trim().isEmpty()){
                    sectionNumStr = "-1";
                } else {
                    sectionNumStr = item.value;
                }
                int sectionNum = Integer.parseInt(sectionNumStr);
                inqParam.sectionNum = sectionNum;
                Gson gson = new Gson();
                String jsonInquireParamModel = gson.toJson(inqParam);
                Intent intent = new Intent(activity, OneLevelAct.class);
                target = intent;
                intent.putExtra("jsonInqLevelParamModel", jsonInquireParamModel);
                activity.startActivity(intent);
            }
            // Saved collections are counted before opening; see openQuestions, which shows a toast
            // instead when the table has no matching rows.
            case "Collect", "Note", "WrongQuestion"  -> {
                openQuestions(activity, topicCode);
            }
            // Past papers open DirPaperAct with only the raw topic code as a plain string extra,
            // not as JSON.
            case "ZhenTi"  -> {
                Intent intent = new Intent(activity, DirPaperAct.class);
                target = intent;
                intent.putExtra("topicCode", topicCode);
                activity.startActivity(intent);
            }
            case "DailyPractice", "WrongPractice", "HighTest" -> {
                switch (topicCode) {
                    case "HighTest" -> {
                        //高频预测:无数据时先插入高频题, 随后统计题数, 启动 ChooseDoQuestModeAct
                        SqliteDataStore helper = new SqliteDataStore(activity, 5);
                        String sql = "select s2_ExamCode,s3_SubExamCode from FreqQuestion" + " where " + ExamSession.examWhereClause;
                        int totalQuest = 0;
                        try {
                            SQLiteDatabase db = helper.database;
                            Cursor cursor = db.rawQuery(sql,null);
                            totalQuest = cursor.getCount();
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When no frequent questions exist yet, a random subset of the exam's
                        // questions is copied into FreqQuestion, and the table is counted again.
                        if(totalQuest == 0){
                            //获取所有题目
                            QuestionDao qDao = new QuestionDao(activity);
                            // A second store is opened for the inserts and closed right after the
                            // loop. The first store, helper, stays open for the recount and is
                            // closed after it.
                            SqliteDataStore dbHelper = new SqliteDataStore(activity, 5);
                            {
                                sql = "select * from Question" + " where " + ExamSession.examWhereClause;
                                int rowCount = qDao.countRows(sql);
                                ArrayList<Integer> freqRows = DateUtil.randomIndices(rowCount - 1, 60);
                                // The loop keeps each question whose position in this list appears
                                // in freqRows, so list order and the indices from
                                // DateUtil.randomIndices must refer to the same query.
                                ArrayList<QuestionModel> listQuestion = qDao.queryQuestions(sql);
                                for(int i =0; i < listQuestion.size(); i++) {
                                    if(freqRows.contains(i)) {
                                        FreqQuestionModel model = new FreqQuestionModel();
                                        model.s2_ExamCode = listQuestion.get(i).s2_ExamCode;
                                        model.s3_SubExamCode = listQuestion.get(i).s3_SubExamCode;
                                        model.s4_QuestionId = listQuestion.get(i).s1_Id;
                                        // Each seeded row starts unpracticed (0) with a rate of 1,
                                        // stamped with the current date.
                                        model.s5_CreateDate = DateUtil.currentDate();
                                        model.s6_HasPracticed = 0;
                                        model.s7_Rate = 1;
                                        if (model.isEmpty()) {
                                            Log.e("FreqQuestionCoreData", "=====FreqQuestionCoreData->insertFreqQuestion 保存数据失败,参数 freqQuestionModel 为Empty");
                                        } else {
                                            ContentValues values = new ContentValues();
                                            values.put("s2_ExamCode", model.s2_ExamCode);
                                            values.put("s3_SubExamCode", model.s3_SubExamCode);
                                            values.put("s4_QuestionId", model.s4_QuestionId);
                                            values.put("s5_CreateDate", model.s5_CreateDate);
                                            values.put("s6_HasPracticed", model.s6_HasPracticed);
                                            values.put("s7_Rate", model.s7_Rate);
                                            try {
                                                // Insert errors are printed and the loop moves on,
                                                // so seeding can finish with fewer rows than were
                                                // picked.
                                                dbHelper.database.insert("FreqQuestion", null, values);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (ExamSession.isDebug) {
                                                Log.i("FreqQuestionCoreData", "=====插入一条数据到FreqQuestion表:" + model.toString());
                                            }
                                        }
                                        Log.i("FreqQuest", "============成功插入一条数据" + model.s4_QuestionId);
                                    }
                                }
                                dbHelper.close();
                                qDao.close();
                            }
                            // The count is reset before the recount, so a failing recount reports
                            // 0 rather than the earlier value.
                            totalQuest = 0;
                            try {
                                String sql2 = "select s2_ExamCode,s3_SubExamCode from FreqQuestion" + " where " + ExamSession.examWhereClause;
                                SQLiteDatabase db = helper.database;
                                Cursor cursor = db.rawQuery(sql2,null);
                                totalQuest = cursor.getCount();
                                cursor.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        helper.close();
                        // Unlike WrongPractice, HighTest opens the mode chooser even when the
                        // count is still 0.
                        InquireParamModel inqParam = new InquireParamModel();
                        inqParam.topicCode = "HighTest";
                        inqParam.totalQuests = totalQuest;

                        Gson gson = new Gson();
                        String jsonInquireParamModel = gson.toJson(inqParam);

                        Intent intent = new Intent(activity, ChooseDoQuestModeAct.class);
                        target = intent;
                        intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
                        activity.startActivity(intent);
                    }
                    case "DailyPractice" -> {
                        openQuestions(activity, "DailyPractice");
                    }
                    case "WrongPractice" -> {
                        // A count of 0 shows a toast and returns without opening the mode chooser;
                        // otherwise the count is passed as totalQuests.
                        SqliteDataStore helper = new SqliteDataStore(activity, 12);
                        int totalQuest = helper.countQueryRows("select s2_ExamCode,s3_SubExamCode from WrongQuestion" + " where " + ExamSession.examWhereClause);
                        helper.close();
                        if(totalQuest == 0) {
                            Toast.makeText(activity, activity.getString(R.string.no_mistake),	Toast.LENGTH_SHORT).show();
                            return;
                        }
                        InquireParamModel inqParam = new InquireParamModel();
                        inqParam.topicCode = "WrongPractice";
                        inqParam.totalQuests = totalQuest;
                        Gson gson = new Gson();
                        String jsonInquireParamModel = gson.toJson(inqParam);
                        Intent intent = new Intent(activity, ChooseDoQuestModeAct.class);
                        target = intent;
                        intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
                        activity.startActivity(intent);
                    }
                }
            }
            case "ChapterPractice" -> {
                //打开章节练习
                Intent intent = new Intent(activity, ChapterAct.class);
                target = intent;
                activity.startActivity(intent);
            }
            case "Intelligent" -> {
                openQuestions(activity, topicCode);
            }
            case "SimulationContest"  -> {
                openQuestions(activity, topicCode);
            }
            case "DailyContest" -> {
                openQuestions(activity, topicCode);
            }
            // Builds a template paper for the current exam, exam period and type, sized by
            // ExamSession.syncInterval. It then lists the matching stored papers, creating some
            // first when none exist.
            case "SimulationTest", "YaTi" -> {
                if(topicCode.equals("YaTi") || topicCode.equals("SimulationTest")) {
                    //一般都模考试卷
                    PaperModel newPaperModel = new PaperModel();
                    newPaperModel.examCode = ExamSession.currentExam.s2_ExamCode;
                    newPaperModel.subExamCode = ExamSession.currentExam.s3_SubExamCode;
                    newPaperModel.examPeriod = DateUtil.examPeriod();
                    newPaperModel.typeCode = topicCode;
                    int totalQuests = ExamSession.syncInterval;
                    newPaperModel.questionCount = totalQuests; //固定题目数量
                    CombinedPaperDao dao = new CombinedPaperDao(activity);
                    // Grouping by s9_PaperSN makes each result row one paper, with count giving
                    // how many CombinedPaper rows belong to it. The values are spliced in as
                    // quoted literals, so a quote inside them would change the SQL.
                    String sql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count from  CombinedPaper "
                            + " where " + ExamSession.examWhereClause + " AND s3_SubExamCode='" + newPaperModel.subExamCode + "'"
                            + " AND s4_ExamPeriod='" + newPaperModel.examPeriod + "'"
                            + " AND s5_ExamPaperTypeCode='" + newPaperModel.typeCode + "'"
                            + " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN "
                            + " Order by s4_ExamPeriod desc";

                    ArrayList<PaperModel> listPapers = dao.queryPapers(sql);
                    // Six papers are generated only when none exist for this period and type.
                    // Unlike the daily contests, existing papers are never deleted or refreshed
                    // here.
                    if(listPapers.size() == 0) {
                        //本地插入6套试卷
                        for(int i = 0; i < 6; i ++) {
                            dao.addRandomPaper(newPaperModel);
                        }
                        listPapers = dao.queryPapers(sql);
                    }
                    dao.close();
                    Intent intent = new Intent(activity, ChoosePaperAct.class);
                    target = intent;
                    intent.putExtra("topicCode", topicCode);
                    Gson gson = new Gson();
                    // The whole paper list is sent as a JSON array, so ChoosePaperAct receives
                    // every stored paper for this period rather than a single one.
                    String jsonPaperModels = gson.toJson(listPapers);
                    intent.putExtra("jsonPaperModels", jsonPaperModels);
                    activity.startActivity(intent);
                }
            }
            // These codes reuse openInfoPage, so their pages are built from string resources
            // without any stored data.
            case "SAgreement", "HELP", "ABOUT" -> {
                openInfoPage(activity, topicCode);
            }
            // Each of these codes opens InfoAct with nothing but the topic code in its parameter
            // model.
            case "CJCX","RCAP","KSBM","KSSJ","BKGG","KSZL",
                    "KSJY","KSDG","BKTJ","FORUM" -> {
                InquireParamModel inqParam = new InquireParamModel();
                inqParam.topicCode = topicCode;
                Gson gson = new Gson();
                String jsonInquireParamModel = gson.toJson(inqParam);
                Intent intent = new Intent(activity, InfoAct.class);
                target = intent;
                intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
                activity.startActivity(intent);
            }
            case "PrivacyPolicy", "Term", "HELP_AI" -> {
                openInfoPage(activity, topicCode);
            }
            case "StudyReport" -> {
                // The report screen receives only the topic code; the report data is not gathered
                // here.
                InquireParamModel inqModel = new InquireParamModel();
                inqModel.topicCode = topicCode;
                Gson inquireParamGson = new Gson();
                String jsonInquireParamModel = inquireParamGson.toJson(inqModel);

                Intent reportIntent = new Intent(activity, StudyReportAct.class);
                target = reportIntent;
                reportIntent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
                activity.startActivity(reportIntent);
            }
        }
    }

    // 打开题目浏览,做题模式,follow topic code
    public final void openQuestions(FragmentActivity activity, String topicCode){
        // totalQuest and message are filled by whichever saved-collection branch runs and read
        // once after all three checks.
        int totalQuest = 0;
        String message="";
        switch(topicCode){
            // Intelligent practice skips counting and the mode chooser and opens DoQuestAct
            // directly in QuizMode with no question total.
            case "Intelligent" -> {
                    InquireParamModel inqParam = new InquireParamModel();
                    inqParam.topicCode = topicCode;
                    Gson gson = new Gson();
                    String jsonInquireParamModel = gson.toJson(inqParam);
                    Intent intent = new Intent(activity, DoQuestAct.class);
                    target = intent;
                    intent.putExtra("jsonInquireParamModel",jsonInquireParamModel);
                    intent.putExtra("doQuestMode", "QuizMode");
                    activity.startActivity(intent);
            }
            // Each code counts its own table for the current exam through a different store. The
            // matching "nothing saved" message is chosen at the same time, so an empty table
            // produces the right toast.
            case "Collect", "Note", "WrongQuestion" -> {
                //打开做题浏览模式,显示答案,解析
                if(topicCode.equals("Collect")) {
                    SqliteDataStore helper = new SqliteDataStore(activity, 1);
                    String sql = "select s2_ExamCode,s3_SubExamCode from Collect" + " where " + ExamSession.examWhereClause;
                    try {
                        SQLiteDatabase db = helper.database;
                        Cursor cursor = db.rawQuery(sql,null);
                        totalQuest = cursor.getCount();
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    helper.close();
                    message = activity.getString(R.string.no_favorite);
                }
                // WrongQuestion uses countQueryRows instead of a raw cursor, the same count used
                // by WrongPractice in openTopic.
                if(topicCode.equals("WrongQuestion")) {
                    SqliteDataStore helper = new SqliteDataStore(activity, 12);
                    totalQuest = helper.countQueryRows("select s2_ExamCode,s3_SubExamCode from WrongQuestion" + " where " + ExamSession.examWhereClause);
                    helper.close();
                    message = activity.getString(R.string.no_mistake);
                }
                if(topicCode.equals("Note")) {
                    SqliteDataStore helper = new SqliteDataStore(activity, 9);
                    String sql = "select s2_ExamCode,s3_SubExamCode from Note" + " where " + ExamSession.examWhereClause;
                    try {
                        SQLiteDatabase db = helper.database;
                        Cursor cursor = db.rawQuery(sql,null);
                        totalQuest = cursor.getCount();
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    helper.close();
                    message = activity.getString(R.string.no_notes);
                }
                // A non-zero count opens the questions in ShowInfoMode. Zero shows the message
                // chosen above, and nothing is launched.
                if(totalQuest != 0) {
                    InquireParamModel inqParam = new InquireParamModel();
                    inqParam.topicCode = topicCode;
                    inqParam.totalQuests = totalQuest;
                    Gson gson = new Gson();
                    String jsonInquireParamModel = gson.toJson(inqParam);
                    Intent intent = new Intent(activity, DoQuestAct.class);
                    target = intent;
                    intent.putExtra("jsonInquireParamModel",jsonInquireParamModel);
                    intent.putExtra("doQuestMode", "ShowInfoMode");
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, message,	Toast.LENGTH_SHORT).show();
                }
            }
            // Daily items keep one paper per type and exam period, regenerated when the stored one
            // is from an earlier day. SimulationContest is sized by syncInterval; DailyContest and
            // DailyPractice are sized by syncBatchSize.
            case "SimulationContest", "DailyContest", "DailyPractice" -> {
                //每日一练,每日模考
                PaperModel newPaperModel = new PaperModel();
                newPaperModel.examCode = ExamSession.currentExam.s2_ExamCode;
                newPaperModel.subExamCode = ExamSession.currentExam.s3_SubExamCode;
                newPaperModel.examPeriod = DateUtil.examPeriod();
                newPaperModel.typeCode = topicCode;
                int totalQuests = "SimulationContest".equals(topicCode) ? ExamSession.syncInterval : ExamSession.syncBatchSize;
                newPaperModel.questionCount = totalQuests; //固定题目数量
                CombinedPaperDao dao = new CombinedPaperDao(activity);
                // The same where clause feeds both the select and the delete below, so a stale
                // refresh removes exactly the papers the select returned for this type and period.
                String where = ExamSession.examWhereClause + " AND s3_SubExamCode='" + newPaperModel.subExamCode + "'"
                        + " AND s4_ExamPeriod='" + newPaperModel.examPeriod + "'"
                        + " AND s5_ExamPaperTypeCode='" + newPaperModel.typeCode + "'";
                String sql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count  from  CombinedPaper "
                        + " where " + where
                        + " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN "
                        + " Order by s4_ExamPeriod desc";

                ArrayList<PaperModel> listPapers = dao.queryPapers(sql);
                // With no stored paper, one is generated and the query runs again.
                if(listPapers.size() == 0) {
                    dao.addRandomPaper(newPaperModel);

                    listPapers = dao.queryPapers(sql);
                } else {
                    // The newest paper's creation day is compared as a string with today's date in
                    // yyyy-MM-dd form. Any mismatch counts as stale: the old papers are deleted,
                    // one new paper is generated, and the query runs again.
                    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
                    String today = dateFormater.format(new Date());
                    String dailyDate = DateUtil.formatDay(listPapers.get(0).createDate);
                    if(!today.equals(dailyDate)) {
                        dao.executeSql("delete from CombinedPaper " + " where " + where);
                        dao.addRandomPaper(newPaperModel);
                        listPapers = dao.queryPapers(sql);
                    }
                }
                dao.close();

                // If the query still returns nothing, the unsaved template paper is passed on.
                // Otherwise the stored paper replaces it, and totalQuests takes that paper's
                // questionCount.
                if(listPapers.size()>0) {
                    newPaperModel = listPapers.get(0);
                }

                InquireParamModel inqParam = new InquireParamModel();
                inqParam.topicCode = topicCode;
                inqParam.paperModel = newPaperModel;
                inqParam.totalQuests = newPaperModel.questionCount;
                Gson gson = new Gson();
                String jsonInquireParamModel = gson.toJson(inqParam);
                Intent intent;
                // DailyPractice lets the user pick a mode first, while both contests go straight
                // to DoQuestAct in QuizMode.
                if(topicCode.equals("DailyPractice")) {
                    intent = new Intent(activity, ChooseDoQuestModeAct.class);
                } else {
                    intent = new Intent(activity, DoQuestAct.class);
                    intent.putExtra("doQuestMode", "QuizMode");
                }
                target = intent;
                intent.putExtra("jsonInquireParamModel",jsonInquireParamModel);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Kind 14 matches no case in any callback, so billing and HTTP responses take the default
     * branches. Target stays null until a navigation method stores an Intent in it.
     */
    public TopicDispatcher() {
        this.kind = 14;
    }
}
