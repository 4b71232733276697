package navigation;

import android.view.View;

import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;

/**
 * MainActivity's click handler. Kind 0 handles the title-bar image (back); kind 1 the five tabs:
 * the tapped tab is marked selected and its fragment shown.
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
                    this.activity.onBackPressed();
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
