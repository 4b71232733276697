/*
 * Shows each paper as one list row. The title joins the exam period, the type and the serial
 * number. The detail shows the question count and then a localized unit string.
 */
package paperlist;

import android.content.Context;
import android.widget.TextView;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.PaperModel;

import java.util.List;

import listadapter.ExamAdapter;

/** Paper rows (ChoosePaperAct): period, type and number of the paper, and its question count. */
public class PaperAdapter extends ExamAdapter {

    public PaperAdapter(Context context, List<PaperModel> papers) {
        super(context, papers, 3);
    }

    @Override
    public void bindRow(Object item, TextView title, TextView detail) {
        PaperModel paper = (PaperModel) item;
        // Falls back to the type code only when the name is null or empty. For example, period
        // "P1", typeCode "B" and paperSN 3 show as "P1 B 3".
        String type = paper.typeName == null || paper.typeName.isEmpty() ? paper.typeCode : paper.typeName;
        title.setText(paper.examPeriod + " " + type + " " + paper.paperSN);
        detail.setText(paper.questionCount + " " + context.getString(R.string.one_level_act_data_ctrl_unit_item));
    }
}
