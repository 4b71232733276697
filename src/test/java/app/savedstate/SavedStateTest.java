/*
 * Round-trips each saved-state class through an Android Parcel under Robolectric and checks that
 * its fields come back. Two helpers build the inputs. fromParcel hand-writes a parcel in the
 * layout a CREATOR reads. roundTrip writes a state with writeParcelable and reads it back with
 * this test's class loader.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.shape.CheckedSavedState;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.TextIntSavedState;
import widget.TextSavedState;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    /**
     * The leading null parcelable fills the super-state slot, which AbsSavedState's parcel
     * constructor reads first, so the lambda's fields follow it. Rewinding to position 0 makes the
     * creator read from the start.
     */
    private static <T> T fromParcel(Parcelable.Creator<T> creator, Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(null, 0);
        fields.accept(p);
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }

    /**
     * writeParcelable records the class so readParcelable can find its CREATOR through the given
     * loader. The cast to T is unchecked, so a wrong expected type fails only at the caller's
     * assignment.
     */
    private static <T extends Parcelable> T roundTrip(Parcelable state) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(state, 0);
        p.setDataPosition(0);
        return p.readParcelable(SavedStateTest.class.getClassLoader());
    }

    @Test
    public void statesSurviveAParcel() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        TextSavedState inner = new TextSavedState(AbsSavedState.EMPTY_STATE);
        inner.text = "inner";
        // Nesting one state as another's super state checks that the inner state is written and
        // restored along with the outer one.
        TextSavedState outer = roundTrip(new TextSavedState(inner));
        assertEquals("inner", ((TextSavedState) outer.getSuperState()).text);

        assertTrue(this.<CheckedSavedState>roundTrip(fromParcel(CheckedSavedState.CREATOR, p -> p.writeInt(1))).checked);
        TextIntSavedState textInt = roundTrip(fromParcel(TextIntSavedState.CREATOR, p -> { p.writeString("t"); p.writeInt(7); }));
        assertEquals("t", textInt.text);
        assertEquals(7, textInt.number);
        BundleSavedState bundle = roundTrip(fromParcel(BundleSavedState.CREATOR, p -> p.writeBundle(extras)));
        assertEquals("v", bundle.extras.getString("k"));
        ClassLoaderSavedState loader = roundTrip(fromParcel(ClassLoaderSavedState.CREATOR, p -> p.writeBundle(extras)));
        assertEquals("v", loader.extras.getString("k"));
        // An EmptySavedState read back from the parcel must resolve to AbsSavedState.EMPTY_STATE
        // itself.
        assertEquals(AbsSavedState.EMPTY_STATE, roundTrip(new EmptySavedState()));
    }
}
