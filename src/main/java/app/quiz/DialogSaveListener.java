/*
 * Reads the dialog's single text entry and writes it to SQLite, then updates the owner's screen.
 * The reply and note paths first look for an existing row for the current exam and question; they
 * update only the content column if one exists, and otherwise insert a full row built from a fresh
 * model. Each click opens its own SqliteDataStore and closes it once the write is done, before any
 * UI refresh. A success toast follows every path.
 */
package app.quiz;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.ui.MineFragment;
import app.question.SqliteDataStore;
import util.SqlBuilder;
import util.DateUtil;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;
import com.selsavik.usmle1.models.tbmodel.NoteModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.models.tbmodel.ReplyModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import exam.state.AppState;
import exam.state.ExamSession;

/**
 * type 0 saves a reply, 1 a note, any other value renames the user; owner must then be a
 * QuestionPagerAdapter or a MineFragment, or the cast fails.
 */
public final class DialogSaveListener implements DialogInterface.OnClickListener {
   public final Object owner;
   public final View dialogView;
   /**
    * Branch selector read on each click.
    */
   public final int type;

   public DialogSaveListener(int type, View dialogView, Object owner) {
      this.type = type;
      this.owner = owner;
      this.dialogView = dialogView;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String text;
      String sql;
      switch (this.type) {
         case 0: {
            // Save the reply text for the current question
            text = ((EditText) this.dialogView.findViewById(R.id.edit_text_entry)).getText().toString();
            QuestionPagerAdapter adapter = (QuestionPagerAdapter) this.owner;
            SqliteDataStore dataStore = new SqliteDataStore(adapter.context, 10);
            // adapter.position must index a loaded question, or the list lookup throws before
            // anything is written.
            QuestionModel question = (QuestionModel) adapter.questions.get(adapter.position);
            ReplyModel reply = new ReplyModel();
            ExamModel exam = ExamSession.currentExam;
            reply.s2_ExamCode = exam.s2_ExamCode;
            reply.s3_SubExamCode = exam.s3_SubExamCode;
            reply.s4_QuestionId = question.s1_Id;
            reply.s7_Content = text;
            // Existence check. If any row already matches this exam and question, a second save
            // for the same question overwrites s7_Content instead of adding another row.
            sql = "select * from Reply where " + ExamSession.examWhereClause + " And s4_QuestionId=" + question.s1_Id;
            if (dataStore.queryReplies(sql).size() > 0) {
               ContentValues values = new ContentValues();
               values.put("s7_Content", text);
               // The where clause is the same exam filter, with the question id passed as a bound
               // argument. Only s7_Content changes, so the stored create date and practiced flag
               // are kept.
               dataStore.update("Reply", values, SqlBuilder.build(new StringBuilder(), ExamSession.examWhereClause, " And s4_QuestionId = ?"),
                       new String[]{String.valueOf(question.s1_Id)});
            } else if (reply.isEmpty()) {
               Log.e("ReplyCoreData", "=====ReplyCoreData->insertReply 保存数据失败,参数 replyModel 为Empty");
            } else {
               ContentValues values = new ContentValues();
               values.put("s2_ExamCode", reply.s2_ExamCode);
               values.put("s3_SubExamCode", reply.s3_SubExamCode);
               values.put("s4_QuestionId", reply.s4_QuestionId);
               // s5_CreateDate and s6_HasPracticed are never set here, so they take whatever
               // defaults ReplyModel gives them.
               values.put("s5_CreateDate", reply.s5_CreateDate);
               values.put("s6_HasPracticed", reply.s6_HasPracticed);
               values.put("s7_Content", reply.s7_Content);
               // Insert failures are caught and printed, so the click carries on to the UI updates
               // as if the save succeeded.
               try {
                  dataStore.database.insert("Reply", null, values);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if (ExamSession.isDebug) {
                  Log.i("ReplyCoreData", "=====插入一条数据到Reply表:" + reply.toString());
               }
            }

            // Closed before the UI steps, so the handle is released even though later calls reach
            // into the activity.
            dataStore.close();
            // The end time and reply text are stamped onto the adapter's current answer before the
            // activity records it. recordAnswer and saveLogs then see the finished answer together
            // with its page position.
            adapter.currentAnswer.endTime = DateUtil.now();
            AnswerModel answer = adapter.currentAnswer;
            answer.replyContent = text;
            // adapter.context must be a DoQuestAct here, or this cast throws after the database
            // write has already happened.
            DoQuestAct activity = (DoQuestAct) adapter.context;
            activity.recordAnswer(answer);
            activity.saveLogs(adapter.currentAnswer, adapter.position);
            Toast.makeText(activity, R.string.comm_success, Toast.LENGTH_LONG).show();
            break;
         }
         case 1: {
            // Save the note text for the current question
            text = ((EditText) this.dialogView.findViewById(R.id.edit_text_entry)).getText().toString();
            QuestionPagerAdapter adapter = (QuestionPagerAdapter) this.owner;
            // Same flow as the reply branch, aimed at the Note table. It ends by refreshing the
            // cached page view instead of the activity's answer record.
            SqliteDataStore dataStore = new SqliteDataStore(adapter.context, 9);
            QuestionModel question = (QuestionModel) adapter.questions.get(adapter.position);
            NoteModel note = new NoteModel();
            ExamModel exam = ExamSession.currentExam;
            note.s2_ExamCode = exam.s2_ExamCode;
            note.s3_SubExamCode = exam.s3_SubExamCode;
            note.s4_QuestionId = question.s1_Id;
            note.s7_Content = text;
            sql = "select * from Note where " + ExamSession.examWhereClause + " And s4_QuestionId=" + question.s1_Id;
            if (dataStore.queryNotes(sql).size() > 0) {
               ContentValues values = new ContentValues();
               values.put("s7_Content", text);
               dataStore.update("Note", values, SqlBuilder.build(new StringBuilder(), ExamSession.examWhereClause, " And s4_QuestionId = ?"),
                       new String[]{String.valueOf(question.s1_Id)});
            } else if (note.isEmpty()) {
               Log.e("NoteCoreData", "=====NoteCoreData->insertNote 保存数据失败,参数 noteModel 为Empty");
            } else {
               ContentValues values = new ContentValues();
               values.put("s2_ExamCode", note.s2_ExamCode);
               values.put("s3_SubExamCode", note.s3_SubExamCode);
               values.put("s4_QuestionId", note.s4_QuestionId);
               values.put("s5_CreateDate", note.s5_CreateDate);
               values.put("s6_HasPracticed", note.s6_HasPracticed);
               values.put("s7_Content", note.s7_Content);
               try {
                  dataStore.database.insert("Note", null, values);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if (ExamSession.isDebug) {
                  Log.i("NoteCoreData", "=====插入一条数据到Note表:" + note.toString());
               }
            }

            dataStore.close();
            ((TextView) QuestionPagerAdapter.getViewAt(adapter.viewCache, adapter.position).findViewById(R.id.text_v_note_desc)).setText(text);
            Toast.makeText(adapter.context, R.string.comm_success, Toast.LENGTH_LONG).show();
            break;
         }
         default: {
            // Save the new user name
            text = ((EditText) this.dialogView.findViewById(R.id.edit_text_entry)).getText().toString();
            MineFragment fragment = (MineFragment) this.owner;
            ContentValues values = new ContentValues();
            values.put("s4_UserName", text);
            SqliteDataStore dataStore = new SqliteDataStore(fragment.activity, 11);
            // A null where clause updates every row in UserInfo, so every stored user row gets the
            // new name.
            dataStore.update("UserInfo", values, null, null);
            // Keeps the in-memory current user in step with the stored name, so later reads need
            // no reload.
            AppState.currentUser.setS4_UserName(text);
            dataStore.close();
            // Refreshes the visible name on the fragment right away.
            fragment.userNameText.setText(text);
            Toast.makeText(fragment.activity, R.string.comm_success, Toast.LENGTH_LONG).show();
         }
      }

   }
}
