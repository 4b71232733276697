package app.shape;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.y2_2;

import savedstate.AbstractSavedState;

/**
 * Saved state for a checkable widget. It adds a single checked flag after the superclass state.
 */
public final class CheckedSavedState extends AbstractSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new y2_2(10);
    public boolean checked;

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckedSavedState.class.getClassLoader();
        }
        // Read order must match writeToParcel: the superclass state first, then one int. Only 1
        // counts as checked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
