package ctrl;

import android.content.Context;

/**
 * Holds the context OneLevelAct reads its level rows through.
 */
public final class LevelDataCtrl {
    public final Context context;
    public final int kind;

    public LevelDataCtrl(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
