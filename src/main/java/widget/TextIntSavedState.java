/*
 * Saved view state that carries a String and an int through a Parcel along with the parent state.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class TextIntSavedState extends AbsSavedState {
    /**
     * The loader-less overload passes a null class loader into the same constructor.
     */
    public static final Parcelable.Creator<TextIntSavedState> CREATOR = new Parcelable.ClassLoaderCreator<TextIntSavedState>() {
        @Override
        public TextIntSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new TextIntSavedState(in, loader);
        }

        @Override
        public TextIntSavedState createFromParcel(Parcel in) {
            return new TextIntSavedState(in, null);
        }

        @Override
        public TextIntSavedState[] newArray(int size) {
            return new TextIntSavedState[size];
        }
    };
    public String text;
    public int number;

    /**
     * The write order of parent state, then text, then number must match the read order in the
     * constructor, or the fields come back misread.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
    }

    public TextIntSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
        this.number = parcel.readInt();
    }
}
