/*
 * Builds the info tab from fragment_info. Each entry in the top section gets a short string tag
 * and sends its clicks to one shared ClickDispatcher. Below it, a ListView shows at most five rows
 * read from the Info table through SqliteDataStore. The query filter is built from static
 * ExamSession fields, so those must be set before the view is created.
 */
package app.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.clicks.ItemClickDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.Item;

import java.util.ArrayList;

import listadapter.ExamAdapter;
import app.clicks.ClickDispatcher;
import exam.state.ExamSession;
import app.question.SqliteDataStore;
import app.topic.TopicDispatcher;

public class InfoFragment extends Fragment {
    public FragmentActivity activity;
    public View rootView;
    public final Item item = new Item();

    public LinearLayout topLayout;
    public LinearLayout bkggLayout;
    public TextView ksbmText;
    public TextView rcapText;
    public TextView cjcxText;
    public TextView ksdgText;
    public TextView ksjyText;
    public TextView kszlText;
    public TextView bktjText;
    public TextView bkggText;

    public ArrayList infoList;
    public ListView infoListView;
    public final TopicDispatcher topicDispatcher = new TopicDispatcher();
    /**
     * Both dispatchers are field initialisers that receive this fragment, so they already exist
     * when onCreateView registers them as listeners.
     */
    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(2, this);
    public final ClickDispatcher clickListener = new ClickDispatcher(8, this);

    public SqliteDataStore dbHelper;

    /**
     * Stores getActivity() in activity. onCreateView reads activity for the data helper, so this must
     * have run before onCreateView.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_info, null);

        // The top section is an included layout, so every tagged view below is looked up from
        // topLayout rather than from rootView.
        topLayout = (LinearLayout) rootView.findViewById(R.id.include_fragment_info_top);
        bkggLayout = (LinearLayout) topLayout.findViewById(R.id.ll_bkgg);
        // bkggLayout and bkggText further down both carry the tag BKGG, so the shared listener
        // gets the same tag from either view.
        bkggLayout.setTag("BKGG");
        bkggLayout.setOnClickListener(clickListener);

        // All these views share the one clickListener; the string tag set just before each
        // registration is the only thing that differs between them.
        ksbmText = (TextView) topLayout.findViewById(R.id.tv_ksbm);
        ksbmText.setTag("KSBM");
        ksbmText.setOnClickListener(clickListener);

        rcapText = (TextView) topLayout.findViewById(R.id.tv_rcap);
        rcapText.setTag("RCAP");
        rcapText.setOnClickListener(clickListener);

        cjcxText = (TextView) topLayout.findViewById(R.id.tv_cjcx);
        cjcxText.setTag("CJCX");
        cjcxText.setOnClickListener(clickListener);

        ksdgText = (TextView) topLayout.findViewById(R.id.tv_ksdg);
        ksdgText.setTag("KSDG");
        ksdgText.setOnClickListener(clickListener);
        ksjyText = (TextView) topLayout.findViewById(R.id.tv_ksjy);
        ksjyText.setTag("KSJY");
        ksjyText.setOnClickListener(clickListener);
        kszlText = (TextView) topLayout.findViewById(R.id.tv_kszl);
        kszlText.setTag("KSZL");
        kszlText.setOnClickListener(clickListener);

        bktjText = (TextView) topLayout.findViewById(R.id.tv_bktj);
        bktjText.setTag("BKTJ");
        bktjText.setOnClickListener(clickListener);
        bkggText = (TextView) topLayout.findViewById(R.id.tv_bkgg);
        bkggText.setTag("BKGG");
        bkggText.setOnClickListener(clickListener);

        // A new helper is opened on each onCreateView call and closed right after the single query below.
        dbHelper = new SqliteDataStore(activity, 6);

        // Latest five info entries for the current exam
        String sql = "select * from Info where (" + ExamSession.examWhereClause + " or s2_ExamCode='"
                + ExamSession.examKey + "' )"
                + " order by s1_Id desc limit 5";
        // The filter accepts a row if it matches ExamSession.examWhereClause or if its s2_ExamCode
        // equals ExamSession.examKey. For example, with examKey X, a row whose s2_ExamCode is 'X'
        // qualifies even when the clause alone would exclude it.
        infoList = dbHelper.queryInfos(sql);
        // queryInfos has already returned infoList, and the adapter reads that list after the
        // helper is closed.
        dbHelper.close();

        infoListView = (ListView) rootView.findViewById(R.id.list_v_info);
        // getActivity() is used here, while the helper got the activity stored in onCreate; both
        // give the host activity once the fragment is attached.
        infoListView.setAdapter(new ExamAdapter(getActivity(), infoList, 1));
        // Taps on list rows go to itemClickListener, not to the shared clickListener used by the
        // top section.
        infoListView.setOnItemClickListener(itemClickListener);

        return rootView;
    }

}
