package treeadapter;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

import app.topic.TopicDispatcher;
import listadapter.ExamAdapter;

/** The chapter list's adapter base: holds the rows and hands the list's row clicks to clickListener. */
public abstract class BaseChapterAdapter extends ExamAdapter {
    public TopicDispatcher clickListener;

    public BaseChapterAdapter(ListView listView, Context context, List rows) throws IllegalAccessException {
        super(context, rows, 4);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (clickListener != null) clickListener.onItemClick(parent, view, position, id);
        });
    }
}
