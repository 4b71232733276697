package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.y2_2;
import app.view.AbstractSavedState;

public final class ClassLoaderSavedState extends AbstractSavedState {
   public Bundle extras;
   public static final Parcelable.Creator<ClassLoaderSavedState> CREATOR = new y2_2(12);

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Write order must match the constructor: super state first, then the bundle.
      parcel.writeParcelable(this.superState, flags);
      parcel.writeBundle(this.extras);
   }

   public ClassLoaderSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // Falls back to this class's own loader when the caller passes null.
      Bundle bundle = parcel.readBundle(loader != null ? loader : ClassLoaderSavedState.class.getClassLoader());
      this.extras = bundle;
   }
}
