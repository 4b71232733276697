/*
 * Handles clicks on the answer sheet. Type 0 passes the navigation image to the activity's back
 * handling; any other type submits the paper from the submit button. Submitting reduces each
 * question to its id, type code and correct option. It then serializes the query parameters, the
 * answers and that reduced list to JSON extras, opens AnswerReportAct and finishes the sheet.
 */
package ui.answer;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.PartQuestModel2;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.answerreport.AnswerReportAct;
import com.selsavik.usmle1.tab.home.answerreport.AnswerSheetAct;

import java.util.ArrayList;

public final class AnswerSheetClickListener implements View.OnClickListener {
    public final int type;
    public final AnswerSheetAct activity;

    public AnswerSheetClickListener(AnswerSheetAct activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // Only the navigation image acts; other ids return without effect.
                if (v.getId() == R.id.iv_navi_img) {
                    AnswerSheetAct.callSuperBackPressed(activity);
                    return;
                }
                return;
            default:
                if (v.getId() == R.id.text_v_submit_paper) {
                    // The reduced list keeps question order and count, one PartQuestModel2 per
                    // QuestionModel; an empty question list yields an empty JSON array.
                    ArrayList<PartQuestModel2> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < activity.questionModels.size(); i2++) {
                        PartQuestModel2 partQuestModel2 = new PartQuestModel2();
                        partQuestModel2.s1_Id = ((QuestionModel) activity.questionModels.get(i2)).s1_Id;
                        partQuestModel2.s8_QuestionTypeCode = ((QuestionModel) activity.questionModels.get(i2)).s8_QuestionTypeCode;
                        partQuestModel2.s18_CorrectOption = ((QuestionModel) activity.questionModels.get(i2)).s18_CorrectOption;
                        arrayList.add(partQuestModel2);
                    }
                    // The intent is kept on the activity as returnIntent before being started. The
                    // sheet hands its reply target (the player) to the report and closes, so a report
                    // cell returns to the player at that question.
                    activity.returnIntent = new Intent(activity, AnswerReportAct.class);
                    activity.returnIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.returnIntent.putExtra("jsonInquireParamModel", new Gson().toJson(activity.paramModel));
                    activity.returnIntent.putExtra("jsonAnswerModels", new Gson().toJson(activity.answerModels));
                    activity.returnIntent.putExtra("jsonDoQuestModels", new Gson().toJson(arrayList));
                    activity.startActivity(activity.returnIntent);
                    // The sheet is finished after the report starts, so going back from the report
                    // skips the sheet.
                    AnswerSheetAct.callSuperFinish(activity);
                    return;
                }
                return;
        }
    }
}
