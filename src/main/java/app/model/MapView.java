package app.model;

/** The meta data of an app.model.ExamSession; no member of it is used. */
public final class MapView {
}
