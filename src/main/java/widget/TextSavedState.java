package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.r3_2;
import androidx.appcompat.widget.y2_2;

import state.NestedSavedState;

public final class TextSavedState extends NestedSavedState {
    public static final Parcelable.Creator<TextSavedState> CREATOR = new y2_2(14);
    public String text;

    public TextSavedState(r3_2 superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeString(this.text);
    }

    public TextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
    }
}
