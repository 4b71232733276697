package app.savedstate;

/**
 * Always built by handing null to the ResultParser constructor.
 */
public final class EmptySavedState extends app.parser.ResultParser {
   public EmptySavedState() {
      super(null);
   }
}
