package app.question;

import android.content.Context;

/** The context and the QuestionDao in use while QuestionListLoader draws the AI paper. */
public final class QuestionDaoHolder {
    public final Context context;
    public QuestionDao questionDao;

    public QuestionDaoHolder(Context context) {
        this.context = context;
    }
}
