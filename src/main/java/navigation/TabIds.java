package navigation;

import android.util.SparseArray;

public abstract class TabIds {
   /**
    * Shared map from tab view id to Tab, filled as the enum loads.
    */
   public static final SparseArray byViewId = new SparseArray<>();
}
