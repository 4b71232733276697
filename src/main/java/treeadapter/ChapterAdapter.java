/*
 * Binds ChapterRow items into the rows that BaseChapterAdapter holds. A row with no section is a
 * chapter heading: it is set bold and its detail is left empty. A section row is set to normal
 * weight and shows the section's question count and unit text.
 */
package treeadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import com.selsavik.usmle1.R;

import java.util.List;

import treenode.ChapterRow;

/** Chapter rows in bold; section rows with their question count. */
public class ChapterAdapter extends BaseChapterAdapter {

    public ChapterAdapter(ListView listView, Context context, List rows) throws IllegalAccessException {
        super(listView, context, rows);
    }

    @Override
    public void bindRow(Object item, TextView title, TextView detail) {
        ChapterRow row = (ChapterRow) item;
        title.setText(row.label);
        // The weight is set on every bind, in both cases, instead of only for headings.
        title.setTypeface(null, row.section == null ? Typeface.BOLD : Typeface.NORMAL);
        // Headings set the detail to an empty string instead of showing a count.
        detail.setText(row.section == null ? "" : row.section.questionCount + " " + context.getString(R.string.one_level_act_data_ctrl_unit_item));
    }
}
