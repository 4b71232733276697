package textfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text end icon of a text field: shown only while the field holds text. */
public final class ClearTextEndIcon {
    public final EditText editText;
    public final View endIcon;

    public ClearTextEndIcon(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    public void refresh() {
        endIcon.setVisibility(editText != null && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
