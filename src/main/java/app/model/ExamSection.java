/*
 * Immutable pair of a label and a raw entries list; the list reference is stored as given, so
 * callers still holding it can change its contents.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExamSection {
   public final String label;
   public final List entries;
   public static final int DEFAULT_COUNT = 0;

   static {
      Collections.unmodifiableList(new ArrayList<>());
   }

   public ExamSection(String label, List entries) {
      this.label = label;
      this.entries = entries;
   }
}
