/*
 * Builds the profile tab from fragment_mine. Views in its three included sections (top, middle and
 * bottom) get string tags and all share one ClickDispatcher. The tab then shows the user name from
 * AppState.currentUser and this app's version name. progressDialog is not set here;
 * ResetDataClickListener with type 0 creates and shows it on this fragment.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.Item;

import app.clicks.ClickDispatcher;
import exam.state.AppState;
import app.topic.TopicDispatcher;

public class MineFragment extends Fragment {
    public FragmentActivity activity;
    public View rootView;
    public final Item item = new Item();
    public final TopicDispatcher topicDispatcher =
            new TopicDispatcher();

    public RelativeLayout topLayout;
    public ImageView avatarView;
    public Button userFuncButton;
    public Button resetButton;
    public Button switchButton;
    public LinearLayout midLayout;
    public ImageView studyReportIcon;
    public TextView collectText;
    public TextView wrongQuestionText;
    public TextView noteText;
    public TextView agreementText;
    public TextView helpText;
    public TextView aboutText;
    public LinearLayout bottomLayout;
    public TextView userNameText;
    public TextView versionText;
    public RelativeLayout updateUsernameLayout;
    public RelativeLayout storeReviewLayout;
    public ProgressDialog progressDialog;

    /**
     * A field initialiser that receives this fragment, so it exists before onCreateView attaches
     * it to each tagged view.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(9, this);

    /**
     * Stores getActivity() in activity. onCreateView uses activity for the package lookup, so this must run first.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.include_mine_top);
        avatarView = (ImageView) topLayout.findViewById(R.id.r_iv_user_icon);
        // Three views carry Update_UserName: this avatar, userFuncButton and updateUsernameLayout
        // in the bottom section, so all three give the listener the same tag.
        avatarView.setTag("Update_UserName");
        avatarView.setOnClickListener(clickListener);

        userFuncButton = (Button) topLayout.findViewById(R.id.r_btn_mine_top_user_func);
        userFuncButton.setTag("Update_UserName");
        userFuncButton.setOnClickListener(clickListener);

        resetButton = (Button) topLayout.findViewById(R.id.r_btn_mine_top_func1);
        // ResetDataClickListener's type 0 casts its owner to MineFragment and assigns
        // progressDialog on it.
        resetButton.setTag("Reset_Data");
        resetButton.setOnClickListener(clickListener);

        switchButton = (Button) topLayout.findViewById(R.id.r_btn_mine_top_func2);
        // Hidden and taking no space, the button still gets a tag and listener.
        switchButton.setVisibility(View.GONE);
        switchButton.setTag("Switch_MajorApp");
        switchButton.setOnClickListener(clickListener);

        // The middle section's entries are looked up from midLayout, each with its own tag.
        midLayout = (LinearLayout) rootView.findViewById(R.id.include_mine_mid);
        studyReportIcon = (ImageView) midLayout.findViewById(R.id.iv_study_report);
        studyReportIcon.setTag("StudyReport");
        studyReportIcon.setOnClickListener(clickListener);

        collectText = (TextView) midLayout.findViewById(R.id.text_v_collect);
        collectText.setTag("Collect");
        collectText.setOnClickListener(clickListener);

        wrongQuestionText = (TextView) midLayout.findViewById(R.id.text_v_wrong_question);
        wrongQuestionText.setTag("WrongQuestion");
        wrongQuestionText.setOnClickListener(clickListener);

        noteText = (TextView) midLayout.findViewById(R.id.text_v_note);
        noteText.setTag("Note");
        noteText.setOnClickListener(clickListener);

        agreementText = (TextView) midLayout.findViewById(R.id.text_v_s_agreement);
        agreementText.setTag("SAgreement");
        agreementText.setOnClickListener(clickListener);

        helpText = (TextView) midLayout.findViewById(R.id.text_v_help);
        helpText.setTag("HELP");
        helpText.setOnClickListener(clickListener);

        aboutText = (TextView) midLayout.findViewById(R.id.text_v_about);
        aboutText.setTag("ABOUT");
        aboutText.setOnClickListener(clickListener);

        // The store review and rename rows are looked up from the bottom section.
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.include_mine_bottom);
        storeReviewLayout = (RelativeLayout) bottomLayout.findViewById(R.id.rl_mine_store_review);
        storeReviewLayout.setTag("StoreReview");
        storeReviewLayout.setOnClickListener(clickListener);

        // userNameText is in the top section even though it is looked up after the bottom
        // section's views.
        userNameText = (TextView) topLayout.findViewById(R.id.tv_mine_top_user_name);
        updateUsernameLayout = (RelativeLayout) bottomLayout.findViewById(R.id.rl_mine_update_username);
        updateUsernameLayout.setTag("Update_UserName");
        updateUsernameLayout.setOnClickListener(clickListener);

        // versionText gets no tag or listener; it only shows the version name.
        versionText = (TextView) bottomLayout.findViewById(R.id.tv_mine_version_content);

        // The outer catch covers any exception thrown while filling the texts, such as a null
        // AppState.currentUser, so the view is still returned without a name or version.
        try {
            userNameText.setText(AppState.currentUser.s4_UserName);
            PackageManager pkgManager = activity.getPackageManager();

            // Stays null if the package lookup throws, and that null is still passed to setText.
            String versionName = null;
            try {
                // Flags 0 requests the basic PackageInfo for this app's own package name.
                PackageInfo pkgInfo = pkgManager.getPackageInfo(activity.getPackageName(), 0);
                versionName = pkgInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            versionText.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}
