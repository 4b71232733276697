package navigation;

import android.content.Intent;
import android.view.View;

import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.tab.home.chooseexam.ChooseExamAct;

/**
 * MainActivity's click handler. Kind 0 handles the title-bar image beside the exam's name: it opens
 * the choice of sub-exam; kind 1 the five tabs: the tapped tab is marked selected and its fragment
 * shown.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (view.getId() == R.id.iv_navi_img) {
                    this.activity.startActivity(new Intent(this.activity, ChooseExamAct.class));
                }
                return;
            default:
                this.activity.updateTabSelection(view.getId());
                this.activity.showFragment(view.getId());
                this.activity.selectedId = view.getId();
                return;
        }
    }
}
