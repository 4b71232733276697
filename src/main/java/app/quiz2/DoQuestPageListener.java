/*
 * Reacts to page selection in the DoQuestAct question pager. On each change it hides video on the
 * page being left. When moving forward, it saves a pending multiple-answer choice through the
 * activity, then updates currentIndex and calls onPageAdvanced.
 */
package app.quiz2;

import android.widget.TextView;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.tab.home.DoQuestAct;

import androidx.viewpager.widget.ViewPager;
import app.quiz.QuestionPagerAdapter;

public final class DoQuestPageListener implements ViewPager.OnPageChangeListener {
    public final DoQuestAct activity;

    public DoQuestPageListener(DoQuestAct doQuestAct) {
        this.activity = doQuestAct;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // currentIndex still holds the old page here, so video on the page being left is hidden.
        this.activity.questPagerAdapter.hideVideo(QuestionPagerAdapter.getViewAt(this.activity.questPagerAdapter.viewCache, this.activity.currentIndex));
        // Only forward moves save; moving back leaves the pending answer as it is.
        if (this.activity.currentIndex < i) {
            QuestionPagerAdapter questionPagerAdapter = this.activity.questPagerAdapter;
            String str = questionPagerAdapter.currentAnswer.questionTypeCode;
            // A multiple-answer choice is saved here only if at least one option was chosen and
            // the number of chosen options differs from the correct count. For example, with
            // correct option AC, choosing A is saved but choosing AB is not.
            if ((str.equals("Multiple") || str.equals("FiveMultiple") || str.equals("Indefinite") || str.equals("FiveIndefinite")) && questionPagerAdapter.currentAnswer.myOption.length() >= 1 && questionPagerAdapter.currentAnswer.myOption.length() != questionPagerAdapter.currentAnswer.correctOption.length()) {
                DoQuestAct doQuestAct = (DoQuestAct) questionPagerAdapter.context;
                doQuestAct.recordAnswer(questionPagerAdapter.currentAnswer);
                if (!questionPagerAdapter.currentAnswer.myOption.equals(questionPagerAdapter.currentAnswer.correctOption)) {
                    doQuestAct.saveWrongQuestion(questionPagerAdapter.currentAnswer);
                }
                doQuestAct.saveLogs(questionPagerAdapter.currentAnswer, questionPagerAdapter.position);
                ((TextView) QuestionPagerAdapter.getViewAt(questionPagerAdapter.viewCache, questionPagerAdapter.position).findViewById(R.id.text_v_my_answer_option)).setText(questionPagerAdapter.currentAnswer.myOption);
                // A fresh AnswerModel clears the pending answer so that it is not saved again.
                questionPagerAdapter.currentAnswer = new AnswerModel();
            }
        }
        this.activity.currentIndex = i;
        this.activity.onPageAdvanced(i);
    }
}
