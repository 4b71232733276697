package listadapter;

import android.content.Context;
import android.widget.TextView;

import com.selsavik.usmle1.models.DirPaperModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;

import java.util.ArrayList;

/**
 * Sub-exam rows (ChooseExamAct): the rows of selectedExams, each sub-exam of examModels as a
 * heading followed by its Exam rows. Paper directory rows (DirPaperAct): DirPaperModel title and detail.
 */
public class ExamListAdapter extends ExamAdapter {
    public final ArrayList<ExamModel> examModels;

    public ExamListAdapter(Context context, ArrayList<ExamModel> examModels, ArrayList selectedExams) {
        super(context, selectedExams, 0);
        this.examModels = examModels;
    }

    public ExamListAdapter(Context context, ArrayList<DirPaperModel> dirPapers) {
        super(context, dirPapers, 2);
        this.examModels = null;
    }

    @Override
    public void bindRow(Object item, TextView title, TextView detail) {
        if (item instanceof DirPaperModel) {
            title.setText(((DirPaperModel) item).title);
            detail.setText(((DirPaperModel) item).detail);
        } else if (examModels.contains(item)) {
            title.setText(((ExamModel) item).s4_ExamName);
            detail.setText("");
        } else {
            title.setText(((ExamModel) item).s5_SubExamName);
            detail.setText(((ExamModel) item).s4_ExamName);
        }
    }
}
