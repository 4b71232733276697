/*
 * Declares four visibility values, with no fields or behavior.
 */
package widget;

public enum VisibilityState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN;
}
