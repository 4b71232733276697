package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.y2_2;

import state.NestedSavedState;

public final class TextIntSavedState extends NestedSavedState {
    public static final Parcelable.Creator<TextIntSavedState> CREATOR = new y2_2(15);
    public String text;
    public int number;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
    }

    public TextIntSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
        this.number = parcel.readInt();
    }
}
