/*
 * Saved view state that carries an extra Bundle alongside the parent's super state. The write
 * order must match the read order in the constructor.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class BundleSavedState extends AbsSavedState {
   public Bundle extras;
   public static final Parcelable.Creator<BundleSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BundleSavedState>() {
      @Override
      public BundleSavedState createFromParcel(Parcel in, ClassLoader loader) {
         return new BundleSavedState(in, loader);
      }

      @Override
      public BundleSavedState createFromParcel(Parcel in) {
         // A null loader reaches both the super constructor and readBundle.
         return new BundleSavedState(in, null);
      }

      @Override
      public BundleSavedState[] newArray(int size) {
         return new BundleSavedState[size];
      }
   };

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Super state is written first because the constructor's super call reads it first, before
      // readBundle.
      parcel.writeParcelable(getSuperState(), flags);
      parcel.writeBundle(this.extras);
   }

   public BundleSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      Bundle bundle = parcel.readBundle(loader);
      this.extras = bundle;
   }
}
