/*
 * One click listener class that serves three kinds of target, chosen by the action code it was
 * built with. The target is cast to the matching type on every click.
 */
package widget;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import textfield.ClearTextEndIcon;
import textfield.PasswordToggleEndIcon;
import textfield.ResetHelper;

/**
 * The action code and target must agree, because a mismatch fails the cast inside onClick.
 */
public final class EditTextClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EditTextClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object object = this.target;
        switch (this.action) {
            case 1:
                // Action 1 empties the field's text and then refreshes the icon. If the icon has
                // no EditText, nothing happens and no refresh runs.
                ClearTextEndIcon clearTextIcon = (ClearTextEndIcon) object;
                EditText editText = clearTextIcon.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextIcon.refresh();
                    return;
                }
                return;
            // Action 2 only delegates to the target's reset.
            case 2:
                ((ResetHelper) object).reset();
                return;
            // Every action other than 1 or 2 treats target as a PasswordToggleEndIcon and toggles masking.
            default:
                PasswordToggleEndIcon passwordField = (PasswordToggleEndIcon) object;
                TextView textView = passwordField.textView;
                if (textView != null) {
                    // The cursor end is saved before the transformation method is swapped and
                    // restored afterwards, so the caret stays where the user left it. The value is
                    // -1 when there is no selection, which the check below skips.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordField.textView;
                    boolean isPasswordHidden = false;
                    // The text counts as hidden only while a PasswordTransformationMethod is
                    // installed. A click then removes it to show plain text; otherwise masking is
                    // applied.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isPasswordHidden = true;
                    }
                    if (isPasswordHidden) {
                        passwordField.textView.setTransformationMethod(null);
                    } else {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    passwordField.refresh();
                    return;
                }
                return;
        }
    }
}
