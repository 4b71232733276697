package app.model;

/** The data an ExamHolder wraps; no member of it is used. */
public final class ExamData {
}
