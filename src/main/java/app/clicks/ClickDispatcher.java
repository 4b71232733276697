/*
 * Routes clicks from many screens through a single View.OnClickListener whose behavior is fixed by
 * the integer kind given at construction, with target holding the object that kind expects: a
 * question pager adapter, a fragment, an activity or a dialog holder. onClick casts target to that
 * type, then picks a handler for the clicked view. On the question page it uses the QuestViewId
 * registered in ViewRegistry for the view's id; on fragment screens it uses the view's tag string;
 * for activity kinds it tests whether the navigation image was tapped. Most fragment branches end
 * in the fragment's topicDispatcher.openItem. Others read SQLite stores and show edit dialogs, run
 * an asynchronous Google Play Billing subscription query, rebuild resume parameters for
 * DoQuestAct, or run a back handler. kind and target must agree, since a mismatch throws
 * ClassCastException only when a click reaches the cast.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.LogQuestionModel;
import com.selsavik.usmle1.models.tbmodel.NoteModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.models.tbmodel.ReplyModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.home.Level.OneLevelAct;
import com.selsavik.usmle1.tab.home.chapter.ChapterAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseAppModelAct;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseExamAct;
import com.selsavik.usmle1.tab.home.papervc.ChoosePaperAct;
import com.selsavik.usmle1.tab.home.papervc.DirPaperAct;
import com.selsavik.usmle1.tab.info.DisplayInfoAct;
import com.selsavik.usmle1.tab.info.InfoAct;
import com.selsavik.usmle1.tab.mine.StudyReportAct;

import app.billing.ui.AiFragment;
import app.billing.ui.IapFragment;
import app.billing.ui.IapPurchaseListener;
import app.billing.ui.InfoFragment;
import app.billing.ui.MainFragment;
import app.billing.ui.MineFragment;
import app.billing.ui.ResetDataClickListener;
import app.question.SqliteDataStore;
import app.quiz.DialogSaveListener;
import app.quiz.QuestViewId;
import app.quiz.QuestionPagerAdapter;
import app.quiz.ViewRegistry;
import app.topic.TopicDispatcher;
import exam.state.AppState;
import exam.state.ExamSession;
import util.SqlBuilder;
import util.DateUtil;
import app.selection.SelectionHolder;
import spans.DialogHolder;

import java.util.ArrayList;

/**
 * Both fields are final, so the branch an instance takes never changes after construction; what
 * varies from click to click is only the clicked view's id or tag, which onClick reads on every
 * call.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object the branch for kind casts to: QuestionPagerAdapter for 4, AiFragment for 5,
     * MainFragment for 6, IapFragment for 7, InfoFragment for 8, MineFragment for 9, DialogHolder
     * for 10, and the activity named in each of the branches 11 to 18.
     */
    public final Object target;
    /**
     * Selector for the outer switch in onClick; values 4 to 18 each have their own case, and every
     * other value falls to the default case.
     */
    public final int kind;

    /**
     * The argument order is kind then target, the reverse of the field declarations. Nothing is
     * validated here, so a target of the wrong type is only discovered as a ClassCastException on
     * the first click that reaches its cast.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Question page: before any dispatch, the adapter's position is set from the
            // activity's current index, so every later lookup in questions and viewCache refers to
            // the page the user is looking at.
            case 4: {
                QuestionPagerAdapter adapter = (QuestionPagerAdapter) target;
                // The adapter's context has to be a DoQuestAct; any other context makes this cast
                // throw.
                adapter.position = ((DoQuestAct) adapter.context).currentIndex;
                AnswerModel currAnswer = adapter.currentAnswer;
                // Null option strings are replaced with empty strings on the AnswerModel itself,
                // so the length comparison below cannot throw, and the replacement stays on the
                // model afterwards.
                if (currAnswer.myOption == null) currAnswer.myOption = "";
                if (currAnswer.correctOption == null) currAnswer.correctOption = "";
                // prepareAnswer runs only when the two option strings have equal length, whatever
                // their contents. For example, myOption "AC" against correctOption "BD" qualifies
                // (2 and 2), "A" against "BD" does not, and two empty strings qualify (0 and 0).
                if (currAnswer.myOption.length() == currAnswer.correctOption.length()) {
                    QuestionPagerAdapter.prepareAnswer(adapter, adapter.position);
                }
                // Dispatch by the QuestViewId registered for the clicked view
                switch (ViewRegistry.views.get(v.getId(), QuestViewId.NONE)) {
                    // Taps on the whole question layout or on the question text flip the card only
                    // for FlipCard questions; for any other question type these two cases do
                    // nothing.
                    case R_LAYOUT_FULL_QUEST:
                        if (adapter.currentAnswer.questionTypeCode.equals("FlipCard")) QuestionPagerAdapter.flipQuestion(adapter);
                        break;
                    case TEXT_V_QUESTION:
                        if (adapter.currentAnswer.questionTypeCode.equals("FlipCard")) QuestionPagerAdapter.flipQuestion(adapter);
                        break;
                    // Option layouts pass themselves to onOptionClick, while option description
                    // texts pass their parent. onOptionClick therefore receives the enclosing
                    // option layout in both cases.
                    case R_LAYOUT_OPTION_A:
                        QuestionPagerAdapter.onOptionClick(adapter, v);
                        break;
                    // Option A's description is the only description that checks for FlipCard: on
                    // a flip card this tap flips instead of answering. The descriptions of B to E
                    // go straight to onOptionClick.
                    case TEXT_V_OPTION_A_DESC:
                        if (adapter.currentAnswer.questionTypeCode.equals("FlipCard")) QuestionPagerAdapter.flipQuestion(adapter);
                        else QuestionPagerAdapter.onOptionClick(adapter, (View) v.getParent());
                        break;
                    case R_LAYOUT_OPTION_B:
                        QuestionPagerAdapter.onOptionClick(adapter, v);
                        break;
                    case TEXT_V_OPTION_B_DESC:
                        QuestionPagerAdapter.onOptionClick(adapter, (View) v.getParent());
                        break;
                    case R_LAYOUT_OPTION_C:
                        QuestionPagerAdapter.onOptionClick(adapter, v);
                        break;
                    case TEXT_V_OPTION_C_DESC:
                        QuestionPagerAdapter.onOptionClick(adapter, (View) v.getParent());
                        break;
                    case R_LAYOUT_OPTION_D:
                        QuestionPagerAdapter.onOptionClick(adapter, v);
                        break;
                    case TEXT_V_OPTION_D_DESC:
                        QuestionPagerAdapter.onOptionClick(adapter, (View) v.getParent());
                        break;
                    case R_LAYOUT_OPTION_E:
                        QuestionPagerAdapter.onOptionClick(adapter, v);
                        break;
                    case TEXT_V_OPTION_E_DESC:
                        QuestionPagerAdapter.onOptionClick(adapter, (View) v.getParent());
                        break;
                    // Option X has a case only for its layout; there is no description case for
                    // it.
                    case R_LAYOUT_OPTION_X:
                        QuestionPagerAdapter.onOptionClick(adapter, v);
                        break;
                    case BTN_ANSWER:
                        // The page view is looked up in viewCache at the synced position. When it
                        // is not cached, the method returns immediately, which has the same effect
                        // as break here because nothing runs after the outer switch.
                        View pagerView = QuestionPagerAdapter.getViewAt(adapter.viewCache, adapter.position);
                        if (pagerView == null) return;
                        QuestionPagerAdapter.showAnswerPanels(pagerView);
                        break;
                    case BTN_REPLY:
                        // Reply editing: the store is opened, the matching rows are read and the
                        // store is closed again before the dialog is built, so no database handle
                        // stays open while the dialog waits for the user.
                        SqliteDataStore store = new SqliteDataStore(adapter.context, 10);
                        // The filter is the session's exam clause joined with the current
                        // question's id. For question 42 this appends " And s4_QuestionId=42" to
                        // examWhereClause, with the id written as a bare number.
                        String replyWhereClause = ExamSession.examWhereClause + " And s4_QuestionId=" + ((QuestionModel) adapter.questions.get(adapter.position)).s1_Id;
                        ArrayList<ReplyModel> replyList = store.queryReplies("select * from Reply where " + replyWhereClause);
                        // Only the first matching row is shown; with no rows the entry field
                        // starts empty.
                        String reply = replyList.size() > 0 ? replyList.get(0).getS7_Content() : "";
                        store.close();
                        LayoutInflater layoutInflaterReply = LayoutInflater.from(adapter.context);
                        // act_entry is inflated without a parent so it can be handed to the dialog
                        // through setView.
                        View vw = layoutInflaterReply.inflate(R.layout.act_entry, null);
                        EditText editText = (EditText) vw.findViewById(R.id.edit_text_entry);
                        editText.setText(reply);
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.context);
                        alertBuilder.setTitle(R.string.input_title);
                        alertBuilder.setIcon(R.mipmap.edit_icon);
                        alertBuilder.setView(vw);
                        // The save listener receives the inflated view and the adapter, so it can
                        // reach the same EditText the user edited. The code 0 here and 1 in the
                        // note case are the only difference between the two listeners.
                        alertBuilder.setPositiveButton(android.R.string.ok, new DialogSaveListener(0, vw, adapter));
                        // A null negative listener just dismisses the dialog, with nothing saved.
                        alertBuilder.setNegativeButton(android.R.string.cancel, null);
                        alertBuilder.create().show();
                        break;
                    case TEXT_V_WRITE_NOTE:
                        // Same flow as the reply case, but against the Note table. store, vw,
                        // editText and alertBuilder are declared in the reply case, which is legal
                        // because all cases share one switch scope, but they must be assigned
                        // again here since those earlier assignments never ran on this path.
                        store = new SqliteDataStore(adapter.context, 9);
                        String noteWhereClause = ExamSession.examWhereClause + " And s4_QuestionId=" + ((QuestionModel) adapter.questions.get(adapter.position)).s1_Id;
                        ArrayList<NoteModel> noteList = store.queryNotes("select * from Note where " + noteWhereClause);
                        String note = noteList.size() > 0 ? noteList.get(0).getS7_Content() : "";
                        store.close();
                        LayoutInflater layoutInflaterNote = LayoutInflater.from(adapter.context);
                        vw = layoutInflaterNote.inflate(R.layout.act_entry, null);
                        editText = (EditText) vw.findViewById(R.id.edit_text_entry);
                        editText.setText(note);
                        alertBuilder = new AlertDialog.Builder(adapter.context);
                        alertBuilder.setTitle(R.string.input_title);
                        alertBuilder.setIcon(R.mipmap.edit_icon);
                        alertBuilder.setView(vw);
                        alertBuilder.setPositiveButton(android.R.string.ok, new DialogSaveListener(1, vw, adapter));
                        alertBuilder.setNegativeButton(android.R.string.cancel, null);
                        alertBuilder.create().show();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 5: {
                AiFragment aiFrag = (AiFragment) target;
                String code = v.getTag().toString();
                // Tags other than Intelligent and HELP_AI match no case, and the click is ignored.
                switch (code) {
                    case "Intelligent":
                        // The tag serves both as the switch key and as the topic code written into
                        // the fragment's shared item.
                        aiFrag.item.setTopicCode(code);
                        // The item's lock is taken from the fragment's requestCode; only a lock of
                        // 1 goes through the verification check, and any other value opens the
                        // item directly.
                        aiFrag.item.lock = aiFrag.requestCode;
                        if (aiFrag.item.lock == 1) {
                            // A subscription verified within the last 4 days opens the item directly
                            boolean isInToken = false;
                            try {
                                SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                                String vd = sp.getString("VerifyDate", "");
                                // An empty VerifyDate skips the date arithmetic entirely.
                                // Otherwise a daysBetween result of 3 passes and 5 fails. Any
                                // exception from the preferences read or the date handling is
                                // printed and leaves isInToken false, which sends the click to the
                                // purchase query.
                                if (!vd.equals("") && DateUtil.daysBetween(DateUtil.currentDate(), vd) <= 4) {
                                    isInToken = true;
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                            if (isInToken) {
                                aiFrag.topicDispatcher.openItem(aiFrag.item, aiFrag.getActivity());
                            } else {
                                // Without a recent verification the item is not opened here.
                                // Subscription purchases are queried asynchronously, and the
                                // result goes to a TopicDispatcher built with 12 and this
                                // fragment, which decides what follows.
                                QueryPurchasesParams ip = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                                aiFrag.billingClient.queryPurchasesAsync(ip, new TopicDispatcher(12, aiFrag));
                            }
                        } else {
                            aiFrag.topicDispatcher.openItem(aiFrag.item, aiFrag.getActivity());
                        }
                        break;
                    case "HELP_AI":
                        aiFrag.item.setTopicCode(code);
                        // HELP_AI forces lock to 0, so it opens without the verification check
                        // whatever requestCode holds.
                        aiFrag.item.lock = 0;
                        aiFrag.topicDispatcher.openItem(aiFrag.item, aiFrag.getActivity());
                        break;
                }
                break;
            }
            case 6: {
                MainFragment mf = (MainFragment) target;
                String code = v.getTag().toString();
                // mf.item is rebuilt from the tag before the switch, so every tag replaces the
                // fragment's previous item, including reassess, which never opens it.
                mf.item = MainFragment.buildTopicItem(mf, code);
                // Except for reassess, SimulationContest, SimulationTest and ContinueToDoQuest,
                // every case makes the same openItem call with the rebuilt item and getActivity().
                // The separate labels only list the recognised tags; an unlisted tag reaches
                // default and opens nothing.
                switch (code) {
                    case "QBank": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Practice": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "DailyPractice": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "ZhenTi": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "BusinessLaw":
                    case "EthicsCompliance":
                    case "CorporateGovernance":
                    case "Transactions":
                    case "Accounting": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "FinancialManagement":
                    case "FederalTaxIssues":
                    case "AccessControl":
                    case "NetworkSecurity":
                    case "Passages": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Mnemonics": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Definitions": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "AFQTPre": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "YaTi": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Questions": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Tips": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Skills": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "HighTest":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    // Tags must match exactly, including case and spaces: "Nurse Aid", "Care
                    // Skills" and "Practice Tests" contain spaces while "PracticeTest" does not.
                    case "Knowledge":
                    case "ClinicalSkills":
                    case "Nurse Aid":
                    case "Care Skills":
                    case "Glossary":
                    case "Terminology": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "DailyContest": {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Chapters":
                    case "PracticeQuestions":
                    case "Vocabulary":
                    case "Compounding":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Topics":
                    case "MoreQ":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Quizzes":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "CheatSheets":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "VideoIntegration":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "More":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "PracticeTest":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Practice Tests":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "NetworkOperations":
                    case "NetworkArchitecture":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Quality":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "EconomicConcepts":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "EBookReview":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "CARS":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "CDLManual":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "ImportantInfo":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Multimedia":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Resources":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "Checkpoints":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "ChapterPractice":
                    case "Control":
                    case "WrongPractice":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "reassess":
                    {
                        // reassess does not open the rebuilt item; it shows the estimating toast
                        // and then asks the fragment to recompute its score.
                        Toast.makeText(mf.activity, R.string.tv_estimating, Toast.LENGTH_SHORT).show();
                        mf.updateAssessScore();
                        break;
                    }
                    case "Audit":
                    {
                        mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        break;
                    }
                    case "SimulationContest":
                    {
                        // Here the lock comes from the item buildTopicItem produced for this tag,
                        // not from a request code as in the AI branch.
                        if(mf.item.lock == 1){
                        // A subscription verified within the last 4 days opens the item directly
                        boolean isInToken = false;
                        try {
                            SharedPreferences sp = ExamSession.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                            String vd = sp.getString("VerifyDate", "");
                            // Same VerifyDate test as the AI branch: an empty date or a thrown
                            // exception leaves the flag false and leads to the purchase query.
                            if (!vd.equals("") && DateUtil.daysBetween(DateUtil.currentDate(), vd) <= 4) {
                                isInToken = true;
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        if (isInToken) {
                            mf.topicDispatcher.openItem(mf.item, mf.getActivity());
                        } else {
                            QueryPurchasesParams ip = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                            // The asynchronous query result goes to a TopicDispatcher built with
                            // 13 and this fragment, instead of the item being opened here.
                            mf.billingClient.queryPurchasesAsync(ip, new TopicDispatcher(13, mf));
                        }
                    } else {
                        // This branch, like SimulationTest, passes the activity instead of mf.getActivity().
                        mf.topicDispatcher.openItem(mf.item, mf.activity);
                    }
                        break;
                    }
                    case "SimulationTest": {
                        mf.topicDispatcher.openItem(mf.item, mf.activity);
                        break;
                    }
                    case "ContinueToDoQuest":{
                        // Resume flow: find the latest topic log id for the current exam, read
                        // that topic's question logs newest first, and rebuild the query
                        // parameters DoQuestAct needs to continue from the most recent record.
                        SqliteDataStore topicStore = new SqliteDataStore(mf.activity, 8);
                        // The query reads max(s1_Id) for the session's exam clause; a returned id
                        // of 0 is treated below as having no record.
                        int logTopicId = topicStore.queryMaxId("select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "
                                + ExamSession.examWhereClause + " limit 1");
                        topicStore.close();
                        SqliteDataStore questionStore = new SqliteDataStore(mf.activity, 7);
                        ArrayList<LogQuestionModel> logQuestionModels = questionStore.queryLogQuestions("select * from LogQuestion where "
                                + ExamSession.examWhereClause + " AND s7_TopicRecordId=" + logTopicId + " order by s1_Id desc ");
                        questionStore.close();
                        // A zero topic id or an empty question list stops the flow with a toast.
                        // This break leaves only the inner switch; the outer break follows, so no
                        // activity is started.
                        if(logTopicId == 0 || logQuestionModels.size() == 0){
                            Toast.makeText(mf.activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        LogQuestionModel logQuestionModel = logQuestionModels.get(0);
                        // PaperModel fields are copied one by one from the latest log row.
                        // questionCount and totalQuests both come from s15_TotalQuests.
                        PaperModel paperModel = new PaperModel();
                        paperModel.examCode = logQuestionModel.s2_ExamCode;
                        paperModel.subExamCode = logQuestionModel.s3_SubExamCode;
                        paperModel.examPeriod = logQuestionModel.s16_ExamPeriod;
                        paperModel.typeCode = logQuestionModel.s17_ExamPaperTypeCode;
                        paperModel.questionCount = logQuestionModel.s15_TotalQuests;
                        paperModel.paperSN = logQuestionModel.s9_PaperSN;
                        InquireParamModel inquireParamModel = new InquireParamModel();
                        inquireParamModel.topicCode = logQuestionModel.s4_TopicCode;
                        inquireParamModel.sectionNum = logQuestionModel.s8_SectionNum;
                        inquireParamModel.paperModel = paperModel;
                        inquireParamModel.numOfTotalQuests = logQuestionModel.s14_NumOfTotalQuests;
                        inquireParamModel.totalQuests = logQuestionModel.s15_TotalQuests;
                        String doQuestMode = "";

                        // The question query filters on the session exam code plus the logged
                        // sub-exam, period and paper type, each spliced between single quotes.
                        // SqlBuilder.build receives the partial query ending in an opening quote,
                        // the paper type code and the closing quote.
                        inquireParamModel.format = SqlBuilder.build(new StringBuilder("select * from Question where ")
                                .append(ExamSession.examCodeClause)
                                .append(" AND s3_SubExamCode='").append(logQuestionModel.s3_SubExamCode)
                                .append("' AND s4_ExamPeriod='").append(logQuestionModel.s16_ExamPeriod)
                                .append("' AND s5_ExamPaperTypeCode='"),
                                logQuestionModel.s17_ExamPaperTypeCode, "'");
                        // For the Intelligent topic the paper filters are dropped, and only the
                        // session's exam clause is used, replacing the query built just above.
                        if (inquireParamModel.topicCode.equals("Intelligent")) {
                            inquireParamModel.format = "select * from Question where " + ExamSession.examWhereClause;
                        }

                        // Any logged mode other than PracticeMode, including an unexpected value,
                        // resumes as QuizMode. Because equals is called on s10_DoQuestMode, a null
                        // mode would throw here.
                        if (!logQuestionModel.s10_DoQuestMode.equals("PracticeMode")) {
                            doQuestMode = "QuizMode";
                        } else {
                            doQuestMode = "PracticeMode";
                        }

                        Gson gson = new Gson();
                        // Gson serialises the whole parameter model, with the nested PaperModel,
                        // into a single string extra for the activity.
                        String jsonInquireParamModel = gson.toJson(inquireParamModel);

                        Intent intent = new Intent(mf.activity, DoQuestAct.class);
                        intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
                        intent.putExtra("doQuestMode", doQuestMode);
                        // CallSource marks this launch as a resume, alongside the JSON and mode
                        // extras.
                        intent.putExtra("CallSource", "ContinueToDoQuest");
                        mf.activity.startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 7: {
                String code = v.getTag().toString();
                IapFragment iapFrag = (IapFragment) target;
                // Legal pages open through the dispatcher with the tag as topic code, RestoreIAP
                // queries existing subscriptions, and IAP1 to IAP3 buy by list position; any other
                // tag is ignored.
                switch (code) {
                    case "PrivacyPolicy":
                        Log.i("========", code);
                        iapFrag.item.setTopicCode(code);
                        iapFrag.topicDispatcher.openItem(iapFrag.item, iapFrag.getActivity());
                        break;
                    case "Term":
                        Log.i("========", code);
                        iapFrag.item.setTopicCode(code);
                        iapFrag.topicDispatcher.openItem(iapFrag.item, iapFrag.getActivity());
                        break;
                    case "RestoreIAP":
                        Log.i("========", code);
                        // Restore queries only SUBS purchases, and IapPurchaseListener receives
                        // the result asynchronously for this fragment.
                        QueryPurchasesParams ip = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                        iapFrag.billingClient.queryPurchasesAsync(ip, new IapPurchaseListener(iapFrag));
                        break;
                    case "IAP1": {
                        // Each IAP button maps to a fixed index in SelectionHolder.productIds (0,
                        // 1 and 2). The size guard makes a button do nothing when the list is
                        // shorter: with two ids loaded, IAP1 and IAP2 buy but IAP3 is ignored.
                        if (SelectionHolder.productIds.size() > 0) {
                            IapFragment.buyProduct(iapFrag, (String) SelectionHolder.productIds.get(0));
                        }
                        break;
                    }
                    case "IAP2": {
                        if (SelectionHolder.productIds.size() > 1) {
                            IapFragment.buyProduct(iapFrag, (String) SelectionHolder.productIds.get(1));
                        }
                        break;
                    }
                    case "IAP3": {
                        if (SelectionHolder.productIds.size() > 2) {
                            IapFragment.buyProduct(iapFrag, (String) SelectionHolder.productIds.get(2));
                        }
                        break;
                    }
                }
                break;
            }
            case 8: {
                InfoFragment infFrag = (InfoFragment) target;
                String code = v.getTag().toString();
                // The nine listed tags all take the same path, and any other tag is ignored.
                switch (code) {
                    case "BKGG":
                    case "BKTJ":
                    case "KSBM":
                    case "KSZL":
                    case "KSDG":
                    case "RCAP":
                    case "FORUM":
                    case "CJCX":
                    case "KSJY":
                        // Writing the tag into the fragment's shared item before opening means the
                        // item keeps the last tapped code afterwards.
                        infFrag.item.setTopicCode(code);
                        infFrag.topicDispatcher.openItem(infFrag.item, infFrag.getActivity());
                        break;
                }
                break;
            }
            case 9: {
                MineFragment mineFrag = (MineFragment) target;
                String code = v.getTag().toString();
                // The first seven tags set the topic code and open the item; the remaining tags
                // start activities or show dialogs, and unknown tags do nothing.
                switch (code) {
                    case "SAgreement":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "StudyReport":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "WrongQuestion":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "Note":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "Collect":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "ABOUT":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "HELP":
                        mineFrag.item.setTopicCode(code);
                        mineFrag.topicDispatcher.openItem(mineFrag.item, mineFrag.getActivity());
                        break;
                    case "StoreReview": {
                        // Open this app's page in the Play Store
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The store address ends with this app's package name. If the lookup
                        // throws, packageName stays null and StringBuilder appends the text "null"
                        // in its place.
                        StringBuilder builder = new StringBuilder("https://play.google.com/store/apps/details?id=");
                        Context context = mineFrag.activity;
                        PackageManager packageManager = context.getPackageManager();
                        String packageName = null;
                        try {
                            packageName = packageManager.getPackageInfo(context.getPackageName(), 0).packageName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent.setData(Uri.parse(builder.append(packageName).toString()));
                        // setPackage limits the intent to the Play Store app; the activity is
                        // started through the fragment.
                        intent.setPackage("com.android.vending");
                        mineFrag.startActivity(intent);
                        break;
                    }
                    case "Reset_Data": {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mineFrag.activity);
                        alertBuilder.setTitle(R.string.mine_fragment_alert_reset_Title);
                        alertBuilder.setMessage(R.string.mine_fragment_alert_reset_message);
                        // Both buttons get a ResetDataClickListener for the fragment, with 0 for
                        // OK and 1 for Cancel, so cancelling also reaches that listener instead of
                        // only dismissing the dialog.
                        alertBuilder.setPositiveButton(android.R.string.ok, new ResetDataClickListener(0, mineFrag));
                        alertBuilder.setNegativeButton(android.R.string.cancel, new ResetDataClickListener(1, mineFrag));
                        alertBuilder.create().show();
                        break;
                    }
                    case "Update_UserName": {
                        LayoutInflater inflater = LayoutInflater.from(mineFrag.activity);
                        // Same act_entry entry layout as the reply and note dialogs, prefilled
                        // with the current user's name; AppState.currentUser must be set, or
                        // reading s4_UserName throws.
                        View v2 = inflater.inflate(R.layout.act_entry, null);
                        EditText editText = (EditText) v2.findViewById(R.id.edit_text_entry);
                        String userName = AppState.currentUser.s4_UserName;
                        editText.setText(userName);
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mineFrag.activity);
                        alertBuilder.setTitle(R.string.input_title);
                        alertBuilder.setIcon(R.mipmap.edit_icon);
                        alertBuilder.setView(v2);
                        // Save code 2 is paired with the fragment, whereas codes 0 and 1 above are
                        // paired with the pager adapter.
                        alertBuilder.setPositiveButton(android.R.string.ok, new DialogSaveListener(2, v2, mineFrag));
                        alertBuilder.setNegativeButton(android.R.string.cancel, null);
                        alertBuilder.create().show();
                        break;
                    }
                    case "Switch_MajorApp": {
                        // Opens the app-model chooser on top without finishing the current screen.
                        Intent intent = new Intent(mineFrag.activity, ChooseAppModelAct.class);
                        mineFrag.startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 11:
                // Kinds 11 to 18 react only when the clicked view is iv_navi_img, calling that
                // activity's back handler; taps on any other view are ignored.
                if (v.getId() == R.id.iv_navi_img) OneLevelAct.callSuperBackPressed((OneLevelAct) target);
                break;
            case 12:
                if (v.getId() == R.id.iv_navi_img) ChapterAct.performBack((ChapterAct) target);
                break;
            case 13:
                // ChooseAppModelAct is the one screen here whose back action is an instance
                // method; the others use static helpers that take the activity.
                if (v.getId() == R.id.iv_navi_img) ((ChooseAppModelAct) target).finishWithExamReset();
                break;
            case 14:
                if (v.getId() == R.id.iv_navi_img) ChooseExamAct.performBack((ChooseExamAct) target);
                break;
            case 15:
                if (v.getId() == R.id.iv_navi_img) ChoosePaperAct.performBack((ChoosePaperAct) target);
                break;
            case 16:
                if (v.getId() == R.id.iv_navi_img) DirPaperAct.performBack((DirPaperAct) target);
                break;
            case 17:
                if (v.getId() == R.id.iv_navi_img) DisplayInfoAct.onNaviBack((DisplayInfoAct) target);
                break;
            case 18:
                if (v.getId() == R.id.iv_navi_img) InfoAct.onNaviBack((InfoAct) target);
                break;
            case 10:
                ((DialogHolder) target).dialog.dismiss();
                break;
            default:
                // Every kind not listed above, including 0 to 3 and anything above 18, ends up here and
                // casts `target` to StudyReportAct.
                if (v.getId() == R.id.iv_navi_img) StudyReportAct.onNaviBack((StudyReportAct) target);
                break;
        }
    }

}
