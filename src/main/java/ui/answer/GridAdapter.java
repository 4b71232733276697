/*
 * Supplies the numbered cells of an answer grid from a list of AnswerModel, in one of two layouts
 * picked by mode. Mode 0 uses the report grid item with GridViewHolder, and any other mode uses
 * the sheet grid item with SheetViewHolder. Each cell shows its 1-based position and an icon
 * marking the answer correct, wrong or subjective. Views are kept per position in viewCache rather
 * than recycled, so each position is inflated once and rebound on later calls.
 */
package ui.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;

import util.DateUtil;

import exam.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GridAdapter extends BaseAdapter {

    /**
     * Maps a position, boxed as Integer, to the view built for it. The convertView passed to
     * getView is never reused, so the number of held views grows with the number of positions
     * shown.
     */
    public final HashMap viewCache;
    public final LayoutInflater inflater;
    public final List<AnswerModel> items;
    public final int mode;
    /**
     * These scratch values are overwritten for each cell and are meaningful only within one
     * getView call.
     */
    public String lastOption;
    public String questionType;
    public String replyText;

    /**
     * The list is stored, not copied, so later changes to it show on the next getView. Mode 0 also
     * resets the three scratch strings, which were already empty.
     */
    public GridAdapter(Context context, ArrayList arrayList, int i) {
        this.viewCache = new HashMap();
        this.lastOption = "";
        this.questionType = "";
        this.replyText = "";
        this.mode = i;
        switch (i) {
            case 0:
                this.lastOption = "";
                this.questionType = "";
                this.replyText = "";
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                return;
            default:
                this.inflater = LayoutInflater.from(context);
                this.items = arrayList;
                return;
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return this.items.get(i);
            default:
                return this.items.get(i);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                GridViewHolder gridViewHolder;
                if (this.viewCache.get(i) == null) {
                    view = this.inflater.inflate(R.layout.act_answer_report_grid_item, null);
                    gridViewHolder = new GridViewHolder();
                    gridViewHolder.icon = (ImageView) view.findViewById(R.id.img_v_grid_item);
                    gridViewHolder.label = (TextView) view.findViewById(R.id.text_v_grid_item);
                    this.viewCache.put(i, view);
                    view.setTag(gridViewHolder);
                } else {
                    view = (View) this.viewCache.get(i);
                    gridViewHolder = (GridViewHolder) view.getTag();
                }
                // myOption must be non-null. A non-empty choice gets the correct or error image by
                // comparison with correctOption. An empty one sets no image, so the cell keeps
                // whatever the layout or an earlier bind left there.
                this.lastOption = this.items.get(i).myOption;
                if (this.lastOption.length() > 0) {
                    if (DateUtil.isSameOption(this.lastOption, this.items.get(i).correctOption)) {
                        gridViewHolder.icon.setImageResource(R.mipmap.correct_option_bg);
                    } else {
                        gridViewHolder.icon.setImageResource(R.mipmap.error_option_bg);
                    }
                }
                this.questionType = this.items.get(i).questionTypeCode;
                this.replyText = this.items.get(i).replyContent;
                // A subjective question with a non-empty reply overrides the previous image.
                // replyContent is compared only after isSubjective passes, so it may be null for
                // other question types.
                if (AppState.isSubjective(this.questionType) && !this.replyText.equals("")) {
                    gridViewHolder.icon.setImageResource(R.mipmap.subjective_option_bg);
                }
                // Position 0 shows "1".
                gridViewHolder.label.setText("" + (i + 1));
                return view;
            default:
                // This is the same binding as mode 0, with the sheet layout and holder.
                SheetViewHolder sheetViewHolder;
                if (this.viewCache.get(i) == null) {
                    view = this.inflater.inflate(R.layout.act_answer_sheet_grid_item, null);
                    sheetViewHolder = new SheetViewHolder();
                    sheetViewHolder.icon = (ImageView) view.findViewById(R.id.img_v_grid_item);
                    sheetViewHolder.label = (TextView) view.findViewById(R.id.text_v_grid_item);
                    this.viewCache.put(i, view);
                    view.setTag(sheetViewHolder);
                } else {
                    view = (View) this.viewCache.get(i);
                    sheetViewHolder = (SheetViewHolder) view.getTag();
                }
                this.lastOption = this.items.get(i).myOption;
                if (this.lastOption.length() > 0) {
                    if (DateUtil.isSameOption(this.lastOption, this.items.get(i).correctOption)) {
                        sheetViewHolder.icon.setImageResource(R.mipmap.correct_option_bg);
                    } else {
                        sheetViewHolder.icon.setImageResource(R.mipmap.error_option_bg);
                    }
                }
                this.questionType = this.items.get(i).questionTypeCode;
                this.replyText = this.items.get(i).replyContent;
                if (AppState.isSubjective(this.questionType) && !this.replyText.equals("")) {
                    sheetViewHolder.icon.setImageResource(R.mipmap.subjective_option_bg);
                }
                sheetViewHolder.label.setText("" + (i + 1));
                return view;
        }
    }
}
