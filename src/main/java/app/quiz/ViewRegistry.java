/*
 * Holds the id-to-constant map that QuestViewId's constructor fills.
 */
package app.quiz;

import android.util.SparseArray;

public abstract class ViewRegistry {
   public static final SparseArray<QuestViewId> views = new SparseArray<>();
}
