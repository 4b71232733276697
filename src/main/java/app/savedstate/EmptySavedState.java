package app.savedstate;

/**
 * Always built on AbsSavedState.EMPTY_STATE, so it holds no super state.
 */
public final class EmptySavedState extends androidx.customview.view.AbsSavedState {
   public EmptySavedState() {
      super(EMPTY_STATE);
   }
}
