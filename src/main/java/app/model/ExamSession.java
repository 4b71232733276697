/*
 * Immutable holder for one session's metadata view, raw item list, ExamHolder footer and title,
 * all fixed at construction and exposed as public final fields.
 */
package app.model;

import app.sync.SyncHolder;

import java.util.Collections;
import java.util.List;

public final class ExamSession {
   public final MapView meta;
   public final List items;
   public final ExamHolder footer;
   public final String title;
   public static final int DEFAULT_INDEX = 0;

   static {
      Collections.unmodifiableList((List) new SyncHolder(6).value);
   }

   public ExamSession(MapView meta, List items, ExamHolder footer, String title) {
      this.meta = meta;
      this.items = items;
      this.footer = footer;
      this.title = title;
   }
}
