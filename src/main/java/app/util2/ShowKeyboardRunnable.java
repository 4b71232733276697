/*
 * Asks the input method manager to show the soft keyboard for the given EditText. Because it is a
 * Runnable, the request can be posted to run later instead of right away.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(EditText editText) {
        this.view = editText;
    }

    /**
     * The view should have focus, or the request may be ignored.
     */
    @Override
    public final void run() {
        ((InputMethodManager) this.view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
    }
}
