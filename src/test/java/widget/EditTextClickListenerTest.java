/*
 * Shows three uses of EditTextClickListener. Code 1 with a ClearTextEndIcon empties the field and
 * hides the icon. Code 2 with a ResetHelper calls it once. Code 3 with a PasswordToggleEndIcon
 * removes the password mask, activates the icon and keeps the cursor where it was, and a second
 * click masks the field again.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.ClearTextEndIcon;
import textfield.PasswordToggleEndIcon;
import textfield.ResetHelper;

@RunWith(RobolectricTestRunner.class)
public class EditTextClickListenerTest {
    @Test
    public void clearsResetsAndToggles() {
        Context context = RuntimeEnvironment.getApplication();
        EditText field = new EditText(context);
        View icon = new View(context);
        field.setText("abc");
        new EditTextClickListener(1, new ClearTextEndIcon(field, icon)).onClick(icon);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());

        // A one-element array lets the lambda increment a count, since a captured local variable
        // must stay effectively final.
        int[] resets = {0};
        new EditTextClickListener(2, (ResetHelper) () -> resets[0]++).onClick(icon);
        assertEquals(1, resets[0]);

        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is set to 3 before toggling so that the check after the click shows the
        // toggle kept it in place.
        field.setSelection(3);
        EditTextClickListener toggle = new EditTextClickListener(3, new PasswordToggleEndIcon(field, icon));
        toggle.onClick(icon);
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
        toggle.onClick(icon);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
