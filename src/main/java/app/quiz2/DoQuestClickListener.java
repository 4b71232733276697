/*
 * Handles clicks on the question-answering screen by reading and changing the shared state of the
 * DoQuestAct it was built with: currentIndex, the pager, the adapter's view cache, the question
 * list and the answer list. Action 0 covers only the back image. Every other action value looks up
 * the clicked view id in ClickActionRegistry and dispatches on the resulting ClickAction. The
 * arrows move the pager and the answer button reveals the current page's answer panels. The
 * collect button stores the current question in the Collect table once, and the submit and title
 * buttons pass the session to a report or answer-sheet screen as JSON extras.
 */
package app.quiz2;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.PartQuestModel2;
import com.selsavik.usmle1.models.tbmodel.CollectModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.home.answerreport.AnswerReportAct;
import com.selsavik.usmle1.tab.home.answerreport.AnswerSheetAct;

import app.question.SqliteDataStore;
import app.quiz.QuestionPagerAdapter;
import exam.state.ExamSession;
import util.DateUtil;

import java.util.ArrayList;

public final class DoQuestClickListener implements View.OnClickListener {
    /**
     * 0 selects the back-navigation handler; any other value selects the question-action handler.
     */
    public final int action;
    public final DoQuestAct activity;

    public DoQuestClickListener(DoQuestAct doQuestAct, int action) {
        this.action = action;
        this.activity = doQuestAct;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (view.getId() == R.id.iv_navi_img) {
                    DoQuestAct.callSuperOnBackPressed(this.activity);
                    return;
                }
                return;
            default:
                // Evaluating ClickAction.NONE initializes the enum, which fills the map before get
                // runs. Unknown ids fall back to NONE, which matches no case.
                switch (ClickActionRegistry.actionsById.get(view.getId(), ClickAction.NONE)) {
                    case TEXT_V_LEFT_ARROW:
                        // At index 0 the left arrow does nothing; otherwise the pager moves back
                        // one page with animation, and currentIndex itself is not changed here.
                        if (this.activity.currentIndex != 0) {
                            this.activity.viewPager.setCurrentItem(this.activity.currentIndex - 1, true);
                            break;
                        }
                        break;
                    case TEXT_V_ANSWER:
                        // The click is ignored when the adapter does not exist yet or when no
                        // cached view is found for the current index.
                        if (this.activity.questPagerAdapter != null) {
                            View viewAt = QuestionPagerAdapter.getViewAt(this.activity.questPagerAdapter.viewCache, this.activity.currentIndex);
                            if (viewAt != null) {
                                QuestionPagerAdapter.showAnswerPanels(viewAt);
                                break;
                            }
                        }
                        break;
                    case TEXT_V_COLLECT:
                        DoQuestAct doQuestAct = this.activity;
                        String string = this.activity.getString(R.string.comm_success);
                        // Skips everything when currentIndex is not below the size of quests, for
                        // example an empty list with index 0. In that case no store is opened and
                        // no toast is shown.
                        if (doQuestAct.quests.size() > doQuestAct.currentIndex) {
                            SqliteDataStore sqliteDataStore = new SqliteDataStore(doQuestAct, 1);
                            QuestionModel questionModel = (QuestionModel) doQuestAct.quests.get(doQuestAct.currentIndex);
                            // Finds existing Collect rows for this question within the exam scope,
                            // which ExamSession.buildExamWhere supplies as a SQL condition. For
                            // example, a question whose s1_Id is 42 ends the query with
                            // s4_QuestionId=42.
                            String sql = " SELECT s1_Id,s2_ExamCode,s3_SubExamCode,s4_QuestionId,s5_CreateDate,s6_HasPracticed from Collect where  " + ExamSession.buildExamWhere() + " And " + "s4_QuestionId" + "=" + questionModel.getS1_Id();
                            ArrayList collectList = new ArrayList();
                            Cursor cursor = sqliteDataStore.database.rawQuery(sql, null);
                            try {
                                while (cursor.moveToNext()) {
                                    CollectModel collectModel = new CollectModel();
                                    collectModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                                    collectModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                                    collectModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
                                    collectModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
                                    collectModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
                                    collectList.add(collectModel);
                                }
                                // A read error is printed, and any rows read before it stay in
                                // collectList.
                                cursor.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With no row yet, a new entry is built and inserted. An existing row
                            // means the question is already collected, so nothing is written and
                            // the toast still reports success.
                            if (collectList.size() == 0) {
                                boolean saved = true;
                                CollectModel collectModel2 = new CollectModel();
                                collectModel2.setS2_ExamCode(questionModel.s2_ExamCode);
                                collectModel2.setS3_SubExamCode(questionModel.s3_SubExamCode);
                                collectModel2.setS4_QuestionId(questionModel.getS1_Id());
                                collectModel2.setS5_CreateDate(DateUtil.now());
                                collectModel2.setS6_HasPracticed(1);
                                // When the model reports itself empty, nothing is inserted and the
                                // failure text replaces the success text.
                                if (collectModel2.isEmpty()) {
                                    Log.e("CollectCoreData", "=====CollectCoreData->insertCollect 保存数据失败,参数 collectModel 为Empty");
                                    saved = false;
                                } else {
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("s2_ExamCode", collectModel2.s2_ExamCode);
                                    contentValues.put("s3_SubExamCode", collectModel2.s3_SubExamCode);
                                    contentValues.put("s4_QuestionId", collectModel2.s4_QuestionId);
                                    contentValues.put("s5_CreateDate", collectModel2.s5_CreateDate);
                                    contentValues.put("s6_HasPracticed", collectModel2.s6_HasPracticed);
                                    try {
                                        // An insert exception is only printed, so saved stays true
                                        // and the toast still shows the success text.
                                        sqliteDataStore.database.insert("Collect", null, contentValues);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    // The insert is logged only when ExamSession.isDebug is set.
                                    if (ExamSession.isDebug) {
                                        StringBuilder message = new StringBuilder();
                                        message.append("=====插入一条数据到");
                                        message.append("Collect");
                                        message.append("表:");
                                        Log.i("CollectCoreData", message.append(collectModel2.toString()).toString());
                                    }
                                }
                                if (!saved) {
                                    string = doQuestAct.getString(R.string.comm_failure);
                                }
                            } else {
                                string = doQuestAct.getString(R.string.comm_success);
                            }
                            // The store is closed before the toast on both the insert and the
                            // already-collected paths.
                            sqliteDataStore.close();
                            Toast.makeText(doQuestAct, string, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        break;
                    case TEXT_V_RIGHT_ARROW:
                        // i keeps the index before the move, and onPageAdvanced receives it even
                        // when the pager cannot advance.
                        int i = this.activity.currentIndex;
                        this.activity.onPageAdvanced(i);
                        // On the last question the pager stays put; for example, with 10
                        // questions, index 9 does not advance.
                        if (i != this.activity.quests.size() - 1) {
                            this.activity.viewPager.setCurrentItem(i + 1, true);
                            break;
                        }
                        break;
                    case TEXT_V_SUBMIT_PAPER:
                    case TV_NAVI_TITLE:
                        DoQuestAct doQuestAct2 = this.activity;
                        // Builds a compact copy of each question, keeping only its id, type code
                        // and correct option, for the next screen.
                        ArrayList partQuestList = new ArrayList();
                        for (int i3 = 0; i3 < doQuestAct2.quests.size(); i3++) {
                            PartQuestModel2 partQuestModel2 = new PartQuestModel2();
                            partQuestModel2.s1_Id = ((QuestionModel) doQuestAct2.quests.get(i3)).s1_Id;
                            partQuestModel2.s8_QuestionTypeCode = ((QuestionModel) doQuestAct2.quests.get(i3)).s8_QuestionTypeCode;
                            partQuestModel2.s18_CorrectOption = ((QuestionModel) doQuestAct2.quests.get(i3)).s18_CorrectOption;
                            partQuestList.add(partQuestModel2);
                        }
                        // Both buttons share this path, and the clicked id picks the screen: the
                        // title opens the answer sheet and the submit button opens the answer
                        // report.
                        doQuestAct2.intent = new Intent(doQuestAct2, view.getId() == R.id.tv_navi_title ? AnswerSheetAct.class : AnswerReportAct.class);
                        // The inquiry parameters, the recorded answers and the compact question
                        // list are passed as Gson JSON strings, and the intent is also kept in the
                        // activity's intent field.
                        doQuestAct2.intent.putExtra("jsonInquireParamModel", new Gson().toJson(doQuestAct2.inquireParam));
                        doQuestAct2.intent.putExtra("jsonAnswerModels", new Gson().toJson(doQuestAct2.answerList));
                        doQuestAct2.intent.putExtra("jsonDoQuestModels", new Gson().toJson(partQuestList));
                        // Request code 1 identifies this screen's result when it returns to
                        // DoQuestAct.
                        doQuestAct2.startActivityForResult(doQuestAct2.intent, 1);
                        break;
                }
                return;
        }

    }
}
