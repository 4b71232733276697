package textfield;

/** An end-icon action that puts its text field back in its first state. */
public interface ResetHelper {
    void reset();
}
