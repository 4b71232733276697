package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.y2_2;
import app.view.AbstractSavedState;

public final class BundleSavedState extends AbstractSavedState {
   public Bundle extras;
   public static final Parcelable.Creator<BundleSavedState> CREATOR = new y2_2(13);

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Order mirrors the constructor: super state, then bundle.
      parcel.writeParcelable(this.superState, flags);
      parcel.writeBundle(this.extras);
   }

   public BundleSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // Unlike ClassLoaderSavedState, passes the loader through unchanged, even null.
      Bundle bundle = parcel.readBundle(loader);
      this.extras = bundle;
   }
}
