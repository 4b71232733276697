package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.LevelModel;

import java.util.ArrayList;

/**
 * The rows of a catalog level: title, count detail, and the premium mark on a locked section.
 */
public final class LevelListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<LevelModel> levels;

    public LevelListAdapter(Context context, ArrayList<LevelModel> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.list_item_row, parent, false);
        LevelModel level = levels.get(position);
        ((TextView) row.findViewById(R.id.text_v_row_title)).setText(level.title);
        ((TextView) row.findViewById(R.id.text_v_row_detail)).setText(level.detail);
        row.findViewById(R.id.text_v_row_lock).setVisibility(level.lock == 1 ? View.VISIBLE : View.GONE);
        return row;
    }
}
