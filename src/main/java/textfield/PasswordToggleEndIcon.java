package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** The password-toggle end icon of a text field: activated while the password shows. */
public final class PasswordToggleEndIcon {
    public final EditText textView;
    public final View endIcon;

    public PasswordToggleEndIcon(EditText textView, View endIcon) {
        this.textView = textView;
        this.endIcon = endIcon;
    }

    public void refresh() {
        endIcon.setActivated(textView != null && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
