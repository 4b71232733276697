/*
 * Handles clicks on the answer report screen, with type choosing the role. Type 0 serves the
 * navigation image and returns to MainActivity on a tab picked from the report's topic code. Any
 * other type opens DoQuestAct in practice mode for review. Reviewing wrong answers pairs each of
 * the activity's answers with its question by id and sends only those answered incorrectly. Full
 * review sends just the serialized query parameters.
 */
package ui.answer;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;
import com.selsavik.usmle1.tab.home.answerreport.AnswerReportAct;

import util.DateUtil;

import java.util.ArrayList;

public final class AnswerReportClickListener implements View.OnClickListener {
    public final int type;
    public final AnswerReportAct activity;

    public AnswerReportClickListener(AnswerReportAct activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int modeInt;
        switch (this.type) {
            case 0:
                // Type 0 reacts only to the navigation image; every other view id returns with no
                // effect.
                if (v.getId() != R.id.iv_navi_img) {
                    return;
                }
                Intent intent2 = new Intent(activity, MainActivity.class);
                String str = activity.paramModel.topicCode;
                // Maps the topic code to a tab. Collect, Note and WrongQuestion open MineFragment,
                // Intelligent opens AIFragment, and any other code falls to -1 and HomeFragment. A
                // null topicCode makes the string switch throw NullPointerException.
                switch (str) {
                    case "Collect":
                        modeInt = 0;
                        break;
                    case "Intelligent":
                        modeInt = 1;
                        break;
                    case "Note":
                        modeInt = 2;
                        break;
                    case "WrongQuestion":
                        modeInt = 3;
                        break;
                    default:
                        modeInt = -1;
                        break;
                }
                if (modeInt != 0) {
                    if (modeInt == 1) {
                        intent2.putExtra("defaultFragment", "AIFragment");
                    } else if (modeInt == 2 || modeInt == 3) {
                        intent2.putExtra("defaultFragment", "MineFragment");
                    } else {
                        intent2.putExtra("defaultFragment", "HomeFragment");
                    }
                } else {
                    intent2.putExtra("defaultFragment", "MineFragment");
                }
                // Everything above MainActivity is cleared, and MainActivity starts again with this
                // intent, so no second copy is stacked.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                return;
            default:
                // The intent is built before the view id is checked, so a click on any other view
                // builds it and then drops it.
                Intent intent3 = new Intent(activity.selfActivity, DoQuestAct.class);
                intent3.putExtra("jsonInquireParamModel", new Gson().toJson(activity.paramModel));
                intent3.putExtra("doQuestMode", "PracticeMode");
                if (v.getId() == R.id.text_v_wrong_analysis) {
                    Gson gson = new Gson();
                    ArrayList<QuestionModel> arrayList2 = new ArrayList<>();
                    // For each answer, the inner loop scans the questions for one with the same id
                    // whose correct option differs from the chosen one, adds it and stops, so the
                    // list follows answer order. Example: answers for ids 5 and 7, with only 7
                    // wrong, give a list holding question 7.
                    for (int i = 0; i < activity.answerModels.size(); i++) {
                        AnswerModel answerModel = (AnswerModel) activity.answerModels.get(i);
                        for (int i2 = 0; i2 < activity.questionModels.size(); i2++) {
                            if (answerModel.getId() == ((QuestionModel) activity.questionModels.get(i2)).getS1_Id()
                                    && !DateUtil.isSameOption(answerModel.myOption, ((QuestionModel) activity.questionModels.get(i2)).getS18_CorrectOption())) {
                                arrayList2.add((QuestionModel) activity.questionModels.get(i2));
                                break;
                            }
                        }
                    }
                    intent3.putExtra("jsonErrorQuests", gson.toJson(arrayList2));
                    intent3.putExtra("CallSource", "AnswerReportVC_ErrorQuest");
                    activity.startActivity(intent3);
                    return;
                } else if (v.getId() == R.id.text_v_all_analysis) {
                    // Full review adds no question list, only a different CallSource value.
                    intent3.putExtra("CallSource", "AnswerReportVC_FullQuest");
                    activity.startActivity(intent3);
                    return;
                } else {
                    return;
                }
        }
    }
}
