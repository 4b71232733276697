package app.util2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Asks the input method to show the soft keyboard for the given EditText.
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(EditText editText) {
        this.view = editText;
    }

    /**
     * 1 is InputMethodManager.SHOW_IMPLICIT. The view should have focus, or the request may be
     * ignored.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.view.getContext()
                .getSystemService("input_method"))
                .showSoftInput(this.view, 1);
    }
}
