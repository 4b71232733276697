/*
 * Parcelable view state that carries a checked flag on top of the superclass's saved state;
 * CREATOR rebuilds it from a parcel, passing a class loader when the platform supplies one.
 */
package app.shape;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class CheckedSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new Parcelable.ClassLoaderCreator<CheckedSavedState>() {
        @Override
        public CheckedSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new CheckedSavedState(in, loader);
        }

        @Override
        public CheckedSavedState createFromParcel(Parcel in) {
            return new CheckedSavedState(in, null);
        }

        @Override
        public CheckedSavedState[] newArray(int size) {
            return new CheckedSavedState[size];
        }
    };
    public boolean checked;

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckedSavedState.class.getClassLoader();
        }
        // The flag is read after the superclass state, matching writeToParcel, which writes the
        // super state first and then the flag as 1 or 0; any other int reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
