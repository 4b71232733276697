package app.clicks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import database.DataLoader;
import com.google.gson.Gson;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.DirPaperModel;
import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;
import com.selsavik.usmle1.models.tbmodel.InfoModel;
import com.selsavik.usmle1.tab.home.Level.OneLevelAct;
import com.selsavik.usmle1.tab.home.answerreport.AnswerReportAct;
import com.selsavik.usmle1.tab.home.answerreport.AnswerSheetAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseAppModelAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseExamAct;
import com.selsavik.usmle1.tab.home.papervc.ChoosePaperAct;
import com.selsavik.usmle1.tab.home.papervc.DirPaperAct;
import com.selsavik.usmle1.tab.info.DisplayInfoAct;
import com.selsavik.usmle1.tab.info.InfoAct;

import app.billing.ui.InfoFragment;
import app.question.SqliteDataStore;
import app.topic.TopicDispatcher;
import exam.state.ExamSession;
import util.DateUtil;

import java.util.List;

/**
 * The app's one list/grid item-click listener. kind picks the screen, and owner must be that
 * screen: 2 InfoFragment, 3 OneLevelAct, 4 AnswerReportAct, 5 AnswerSheetAct, 6 ChooseAppModelAct,
 * 7 ChooseExamAct, 8 ChoosePaperAct, 9 DirPaperAct, 10 InfoAct.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                InfoFragment fragment = (InfoFragment) owner;
                openInfo(fragment.activity, (InfoModel) fragment.infoList.get(position));
                break;
            }
            case 3: {
                OneLevelAct act = (OneLevelAct) owner;
                act.selectedPosition = position;
                // A locked section opens directly only with a subscription verified within the
                // last 4 days; otherwise the store is asked and TopicDispatcher kind 15 answers.
                if (act.levelModels.get(position).lock == 1 && !isVerified()) {
                    act.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build(), new TopicDispatcher(15, act));
                } else {
                    act.openSection(position);
                }
                break;
            }
            case 4: {
                // Back to the player (DoQuestAct.onActivityResult) at the tapped question.
                AnswerReportAct act = (AnswerReportAct) owner;
                act.setResult(Activity.RESULT_OK, new Intent().putExtra("CallSource", "AnswerReportVC").putExtra("position", position));
                AnswerReportAct.callSuperFinish(act);
                break;
            }
            case 5: {
                AnswerSheetAct act = (AnswerSheetAct) owner;
                act.setResult(Activity.RESULT_OK, new Intent().putExtra("CallSource", "AnswerSheetVC").putExtra("position", position));
                AnswerSheetAct.callSuperFinish(act);
                break;
            }
            case 6: {
                // The group entry has no sub-exam, so applyExam stores and applies the group's
                // default exam; its data is then imported while the progress dialog shows.
                ChooseAppModelAct act = (ChooseAppModelAct) owner;
                ExamModel group = (ExamModel) ExamSession.examList.get(position);
                ExamSession.saveExam(group.s2_ExamCode, group.s3_SubExamCode, group.s4_ExamName, group.s5_SubExamName);
                ExamSession.applyExam(group);
                act.progressDialog = new ProgressDialog(act);
                act.progressDialog.setMessage(act.getString(R.string.welcome_loading));
                act.progressDialog.setCancelable(false);
                act.progressDialog.show();
                new Thread(() -> {
                    ChooseAppModelAct.syncExamData(act);
                    act.runOnUiThread(() -> {
                        act.progressDialog.dismiss();
                        openMain(act);
                    });
                }).start();
                break;
            }
            case 7: {
                ChooseExamAct act = (ChooseExamAct) owner;
                ExamModel exam = (ExamModel) act.selectedExams.get(position);
                ExamSession.saveExam(exam.s2_ExamCode, exam.s3_SubExamCode, exam.s4_ExamName, exam.s5_SubExamName);
                ExamSession.applyExam(exam);
                openMain(act);
                break;
            }
            case 8: {
                ChoosePaperAct act = (ChoosePaperAct) owner;
                // The footer row sits after the last paper and opens nothing.
                if (position >= act.papers.size()) {
                    break;
                }
                PaperModel paper = (PaperModel) act.papers.get(position);
                act.inquireParam = new InquireParamModel();
                act.inquireParam.topicCode = act.topicCode;
                act.inquireParam.paperModel = paper;
                // A past paper (ZhenTi) is the Question rows of its period and type: recount them.
                // Other papers are CombinedPaper rows, already counted in the list.
                if (act.topicCode.equals("ZhenTi")) {
                    act.updateQuestionCount(paper);
                }
                // The first paper is free; the others need the subscription (TopicDispatcher's
                // default kind answers for ChoosePaperAct).
                if (position == 0 || isVerified()) {
                    act.launchDoQuestMode();
                } else {
                    act.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build(), new TopicDispatcher(8, act));
                }
                break;
            }
            case 9: {
                // The tapped sub-exam's papers, loaded as DirPaperAct counts them.
                DirPaperAct act = (DirPaperAct) owner;
                DirPaperModel row = (DirPaperModel) act.papers.get(position);
                DataLoader loader = new DataLoader(act, act.topicCode);
                loader.store = new SqliteDataStore(act, 3);
                List papers = loader.queryPapers(row.subExamCode);
                loader.store.close();
                Intent intent = new Intent(act, ChoosePaperAct.class);
                intent.putExtra("topicCode", act.topicCode);
                intent.putExtra("jsonPaperModels", new Gson().toJson(papers));
                act.startActivity(intent);
                break;
            }
            default: {
                InfoAct act = (InfoAct) owner;
                openInfo(act, (InfoModel) act.items.get(position));
                break;
            }
        }
    }

    /** The same check as ClickDispatcher's: VerifyDate set and at most 4 days old. */
    private static boolean isVerified() {
        try {
            SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
            String vd = sp.getString("VerifyDate", "");
            return !vd.equals("") && DateUtil.daysBetween(DateUtil.currentDate(), vd) <= 4;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** DisplayInfoAct for one Info row, with the extras TopicDispatcher.openInfoPage builds. */
    private static void openInfo(Context context, InfoModel info) {
        InquireParamModel inqParam = new InquireParamModel();
        inqParam.topicCode = info.getS3_Func();
        Intent intent = new Intent(context, DisplayInfoAct.class);
        intent.putExtra("jsonInquireParamModel", new Gson().toJson(inqParam));
        intent.putExtra("jsonInfoModel", new Gson().toJson(info));
        context.startActivity(intent);
    }

    private static void openMain(Activity act) {
        Intent intent = new Intent(act, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
        act.finish();
    }
}
