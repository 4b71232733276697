/*
 * Holds the view-id to ClickAction map that each enum constant fills.
 */
package app.quiz2;

import android.util.SparseArray;

public abstract class ClickActionRegistry {
    public static final SparseArray<ClickAction> actionsById = new SparseArray<>();
}
