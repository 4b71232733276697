/*
 * Abstract base that only tags subclasses with StateMarker and adds no members.
 */
package app.savedstate;

import app.state.StateMarker;

public abstract class SavedStateBase implements StateMarker {
}
