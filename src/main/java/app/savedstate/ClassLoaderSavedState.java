/*
 * Saved view state that carries an extra Bundle alongside the super state, the same as
 * BundleSavedState. It differs only in how it picks the class loader when reading.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ClassLoaderSavedState extends AbsSavedState {
   public Bundle extras;
   public static final Parcelable.Creator<ClassLoaderSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ClassLoaderSavedState>() {
      @Override
      public ClassLoaderSavedState createFromParcel(Parcel in, ClassLoader loader) {
         return new ClassLoaderSavedState(in, loader);
      }

      @Override
      public ClassLoaderSavedState createFromParcel(Parcel in) {
         return new ClassLoaderSavedState(in, null);
      }

      @Override
      public ClassLoaderSavedState[] newArray(int size) {
         return new ClassLoaderSavedState[size];
      }
   };

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(getSuperState(), flags);
      parcel.writeBundle(this.extras);
   }

   public ClassLoaderSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // When no loader is given, for example through createFromParcel(in), this class's own loader
      // reads the bundle. Only the bundle gets this fallback; the super call still receives null.
      Bundle bundle = parcel.readBundle(loader != null ? loader : ClassLoaderSavedState.class.getClassLoader());
      this.extras = bundle;
   }
}
