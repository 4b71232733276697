/*
 * Saved view state that carries one String through a Parcel along with the parent state.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class TextSavedState extends AbsSavedState {
    /**
     * Both createFromParcel overloads build through the parcel constructor, and the one-argument
     * form passes a null loader.
     */
    public static final Parcelable.Creator<TextSavedState> CREATOR = new Parcelable.ClassLoaderCreator<TextSavedState>() {
        @Override
        public TextSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new TextSavedState(in, loader);
        }

        @Override
        public TextSavedState createFromParcel(Parcel in) {
            return new TextSavedState(in, null);
        }

        @Override
        public TextSavedState[] newArray(int size) {
            return new TextSavedState[size];
        }
    };
    public String text;

    public TextSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * The parent state is written before text, the same order the parcel constructor reads them
     * back.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeString(this.text);
    }

    public TextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
    }
}
