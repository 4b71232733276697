package app.state;

/** Marks a saved-state type (see app.savedstate.SavedStateBase); it has no members. */
public interface StateMarker {
}
