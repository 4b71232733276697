package listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.tbmodel.ExamModel;
import com.selsavik.usmle1.models.tbmodel.InfoModel;

import java.util.List;

/**
 * The app's list adapter: one row (layout/list_item_row) per entry, its texts picked by mode.
 * Mode 0: ExamModel rows (exam name). Mode 1: InfoModel rows (title and detail).
 */
public class ExamAdapter extends BaseAdapter {
    public final Context context;
    public final List rows;
    public final int mode;

    public ExamAdapter(Context context, List rows, int mode) {
        this.context = context;
        this.rows = rows;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.list_item_row, null);
        TextView title = row.findViewById(R.id.text_v_row_title);
        TextView detail = row.findViewById(R.id.text_v_row_detail);
        bindRow(rows.get(position), title, detail);
        detail.setVisibility(detail.getText().length() == 0 ? View.GONE : View.VISIBLE);
        return row;
    }

    /** Fills one row's texts; the other adapters override this for their own rows. */
    public void bindRow(Object item, TextView title, TextView detail) {
        if (mode == 1) {
            InfoModel info = (InfoModel) item;
            title.setText(info.s4_Title);
            detail.setText(info.s5_Detail);
        } else {
            title.setText(((ExamModel) item).s4_ExamName);
            detail.setText("");
        }
    }
}
