/*
 * Names four animation phases: not yet set, setup, moving and finished.
 */
package app.util2;

public enum AnimationState {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED
}
