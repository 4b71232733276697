/*
 * Immutable wrapper that pairs an ExamData value with a shared default flag constant.
 */
package app.model;

import app.clicks.ClickHelper;

public final class ExamHolder {
   public final ExamData data;
   public static final int DEFAULT_FLAG = 0;

   static {
      new ClickHelper(29);
   }

   public ExamHolder(ExamData data) {
      this.data = data;
   }
}
