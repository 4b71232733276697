package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.LevelModel;

import java.util.ArrayList;

import listadapter.ExamAdapter;

/**
 * The rows of a catalog level: title, count detail, and the premium mark on a locked section.
 */
public final class LevelListAdapter extends ExamAdapter {

    public LevelListAdapter(Context context, ArrayList<LevelModel> levels) {
        super(context, levels, 2);
    }

    @Override
    public void bindRow(Object item, TextView title, TextView detail) {
        LevelModel level = (LevelModel) item;
        title.setText(level.title);
        detail.setText(level.detail);
        ((View) title.getParent()).findViewById(R.id.text_v_row_lock).setVisibility(level.lock == 1 ? View.VISIBLE : View.GONE);
    }
}
