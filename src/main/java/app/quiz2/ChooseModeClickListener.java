/*
 * Routes clicks on the mode-choosing screen, with one listener instance per kind. Kind 0 handles
 * only the navigation back image. Any other kind starts the question screen, in quiz or practice
 * mode depending on which text view was clicked.
 */
package app.quiz2;

import android.view.View;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.tab.home.ChooseDoQuestModeAct;

public final class ChooseModeClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseDoQuestModeAct activity;

    public ChooseModeClickListener(ChooseDoQuestModeAct chooseDoQuestModeAct, int kind) {
        this.kind = kind;
        this.activity = chooseDoQuestModeAct;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (view.getId() == R.id.iv_navi_img) {
                    ChooseDoQuestModeAct.onNaviBack(this.activity);
                    return;
                }
                // With kind 0, clicks on any view other than the back image are ignored.
                return;
            default:
                if (view.getId() == R.id.text_v_quiz) {
                    ChooseDoQuestModeAct.startDoQuest(this.activity, "QuizMode");
                } else if (view.getId() == R.id.text_v_practice) {
                    ChooseDoQuestModeAct.startDoQuest(this.activity, "PracticeMode");
                }
                return;
        }

    }
}
