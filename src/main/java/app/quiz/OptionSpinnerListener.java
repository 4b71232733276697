/*
 * Reacts to spinner choices on the question screen by forwarding them to QuestionPagerAdapter's
 * option handling. The selection event fired when the spinner is first set up is skipped.
 */
package app.quiz;

import android.view.View;
import android.widget.AdapterView;

import com.selsavik.usmle1.tab.home.DoQuestAct;

public final class OptionSpinnerListener implements AdapterView.OnItemSelectedListener {
   /**
    * Starts true; the first callback flips it to false for good.
    */
   public Boolean firstTouched;
   public final QuestionPagerAdapter owner;

   public OptionSpinnerListener(QuestionPagerAdapter owner) {
      this.owner = owner;
      this.firstTouched = true;
   }

   @Override
   public final void onNothingSelected(AdapterView adapterView) {
   }

   @Override
   public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
      // The first callback comes from the initial selection, not from the user.
      if (this.firstTouched) {
         this.firstTouched = false;
      } else {
         QuestionPagerAdapter adapter = this.owner;
         // Resyncs the adapter's position with the activity's current page before any answer work.
         adapter.position = ((DoQuestAct) adapter.context).currentIndex;
         // Runs only when the chosen and correct option strings have equal length, for example
         // "AB" against "CD".
         if (adapter.currentAnswer.myOption.length() == adapter.currentAnswer.correctOption.length()) {
            QuestionPagerAdapter.prepareAnswer(adapter, adapter.position);
         }

         // Assumes the selected view is nested two levels inside the option row passed on.
         QuestionPagerAdapter.onOptionClick(adapter, (View) view.getParent().getParent());
      }

   }
}
