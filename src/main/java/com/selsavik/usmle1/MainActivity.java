/*
 * Hosts the five bottom tabs and switches the content area between their fragments. onCreate reads
 * which tab to open from the launching intent, adds that tab's fragment, marks the tab selected
 * and wires the shared click listeners; showFragment and updateTabSelection then do the switching.
 * Fragments are created lazily and kept in fields: each switch hides every existing fragment and
 * shows or adds only the chosen one, so a tab's fragment is added once and reused later. Both
 * methods use views that onCreate looks up, so neither may run before it.
 */
package com.selsavik.usmle1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.billing.ui.AiFragment;
import app.billing.ui.IapFragment;
import app.billing.ui.InfoFragment;
import app.billing.ui.MainFragment;
import app.billing.ui.MineFragment;

import exam.state.ExamSession;

import navigation.MainClickListener;
import navigation.Tab;
import navigation.TabIds;

import util.DateUtil;

public class MainActivity extends FragmentActivity {

    public TextView titleView;
    public ImageView naviImage;
    public TextView homeTab;
    public TextView aiTab;
    public TextView infoTab;
    public TextView iapTab;
    public TextView mineTab;

    public MainFragment mainFragment;
    public AiFragment aiFragment;
    public InfoFragment infoFragment;
    public IapFragment iapFragment;
    public MineFragment mineFragment;

    /**
     * Name of the tab to open, taken from the intent extra of the same name; null falls back to
     * the home tab.
     */
    public String defaultFragment = "HomeFragment";
    /**
     * View id of the selected tab; onCreate sets it to the tab it opens.
     */
    public int selectedId = R.id.tv_home;
    /**
     * Two listener instances bound to this activity and told apart by the second argument: one
     * serves the navigation image, the other all five tabs.
     */
    public final MainClickListener naviClickListener = new MainClickListener(this, 0);
    public final MainClickListener tabClickListener = new MainClickListener(this, 1);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        DateUtil.setUp(this);

        // The home tab title reads ExamSession.currentExam, so a session is created here, before
        // any showFragment call, when none exists yet.
        if(ExamSession.currentExam == null){
            new ExamSession(getApplicationContext());
        }

        RelativeLayout naviLayout = (RelativeLayout) findViewById(R.id.rl_main_navi);
        this.titleView = (TextView) naviLayout.findViewById(R.id.tv_navi_title);
        this.naviImage = (ImageView) naviLayout.findViewById(R.id.iv_navi_img);

        this.homeTab = (TextView) findViewById(R.id.tv_home);
        // Home is pre-selected here; updateTabSelection in the switch below clears it when another
        // tab opens.
        this.homeTab.setSelected(true);

        this.aiTab = (TextView) findViewById(R.id.tv_ai);
        this.infoTab = (TextView) findViewById(R.id.tv_info);
        this.iapTab = (TextView) findViewById(R.id.tv_iap);
        this.mineTab = (TextView) findViewById(R.id.tv_mine);

        this.naviImage.setOnClickListener(naviClickListener);

        defaultFragment = getIntent().getStringExtra("defaultFragment");
        if(defaultFragment == null){
            defaultFragment = "HomeFragment";
        }
        // Only these four names open a tab; any other value, such as one naming the info tab, adds
        // no fragment and leaves the home tab marked selected from above, with selectedId still at
        // its initial tv_home.
        switch (defaultFragment){
            case "HomeFragment": {
                this.mainFragment = new MainFragment();

                // The field is set before showFragment runs, so showFragment finds it non-null and
                // shows it in a second transaction instead of adding a second copy.
                getSupportFragmentManager().beginTransaction().add(R.id.main_container, this.mainFragment).commit();

                updateTabSelection(this.homeTab.getId());
                showFragment(this.homeTab.getId());

                this.selectedId = this.homeTab.getId();
                break;
            }
            case "AIFragment": {
                this.aiFragment = new AiFragment();

                getSupportFragmentManager().beginTransaction().add(R.id.main_container, this.aiFragment).commit();

                updateTabSelection(this.aiTab.getId());
                showFragment(this.aiTab.getId());

                this.selectedId = this.aiTab.getId();
                break;
            }
            case "IAPFragment": {
                this.iapFragment = new IapFragment();

                getSupportFragmentManager().beginTransaction().add(R.id.main_container, this.iapFragment).commit();

                updateTabSelection(this.iapTab.getId());
                showFragment(this.iapTab.getId());

                this.selectedId = this.iapTab.getId();
                break;
            }
            case "MineFragment": {
                this.mineFragment = new MineFragment();

                getSupportFragmentManager().beginTransaction().add(R.id.main_container, this.mineFragment).commit();

                updateTabSelection(this.mineTab.getId());
                showFragment(this.mineTab.getId());

                this.selectedId = this.mineTab.getId();
                break;
            }
        }

        this.homeTab.setOnClickListener(tabClickListener);
        this.aiTab.setOnClickListener(tabClickListener);
        this.infoTab.setOnClickListener(tabClickListener);
        this.iapTab.setOnClickListener(tabClickListener);
        this.mineTab.setOnClickListener(tabClickListener);
    }

    public final void showFragment(int tabId){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Every fragment created so far is hidden first, so that only the chosen tab's fragment
        // stays visible.
        if (this.mainFragment != null) {
            fragmentTransaction.hide(this.mainFragment);
        }
        if (this.aiFragment != null) {
            fragmentTransaction.hide(this.aiFragment);
        }
        if (this.infoFragment != null) {
            fragmentTransaction.hide(this.infoFragment);
        }
        if (this.iapFragment != null) {
            fragmentTransaction.hide(this.iapFragment);
        }
        if (this.mineFragment != null) {
            fragmentTransaction.hide(this.mineFragment);
        }

        // All five branches hide the navigation image; the home title falls back to an empty
        // string when the sub-exam name is null.
        if (tabId == R.id.tv_home) {
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleView.setText(ExamSession.currentExam.s5_SubExamName != null ? ExamSession.currentExam.s5_SubExamName : "");
            if (this.mainFragment == null) {
                this.mainFragment = new MainFragment();
                fragmentTransaction.add(R.id.main_container, this.mainFragment);
            } else {
                fragmentTransaction.show(this.mainFragment);
            }

        } else if (tabId == R.id.tv_ai) {
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleView.setText("");
            if (this.aiFragment == null) {
                this.aiFragment = new AiFragment();
                fragmentTransaction.add(R.id.main_container, this.aiFragment);
            } else {
                fragmentTransaction.show(this.aiFragment);
            }

        } else if (tabId == R.id.tv_info) {
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleView.setText(R.string.tab_item_info_title);
            if (this.infoFragment == null) {
                this.infoFragment = new InfoFragment();
                fragmentTransaction.add(R.id.main_container, this.infoFragment);
            } else {
                fragmentTransaction.show(this.infoFragment);
            }

        } else if (tabId == R.id.tv_iap) {
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleView.setText(R.string.tab_item_iap_title);
            if (this.iapFragment == null) {
                this.iapFragment = new IapFragment();
                fragmentTransaction.add(R.id.main_container, this.iapFragment);
            } else {
                fragmentTransaction.show(this.iapFragment);
            }

        } else if (tabId == R.id.tv_mine) {
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleView.setText(R.string.tab_item_mine_title);
            if (this.mineFragment == null) {
                this.mineFragment = new MineFragment();
                fragmentTransaction.add(R.id.main_container, this.mineFragment);
            } else {
                fragmentTransaction.show(this.mineFragment);
            }
        }

        // An id matching none of the tabs still commits, which leaves all fragments hidden.
        fragmentTransaction.commit();
    }

    public final void updateTabSelection(int tabId) {
        // All tabs are cleared first so that at most one stays selected.
        this.homeTab.setSelected(false);
        this.aiTab.setSelected(false);
        this.infoTab.setSelected(false);
        this.iapTab.setSelected(false);
        this.mineTab.setSelected(false);

        // Tab positions follow the order of the Tab enum
        int ordinal = ((Tab) TabIds.byViewId.get(tabId, Tab.NONE)).ordinal();
        switch (ordinal) {
            case 1: {
                this.homeTab.setSelected(true);
                break;
            }
            case 2: {
                this.aiTab.setSelected(true);
                break;
            }
            case 3: {
                this.infoTab.setSelected(true);
                break;
            }
            case 4: {
                this.iapTab.setSelected(true);
                break;
            }
            case 5: {
                this.mineTab.setSelected(true);
                break;
            }
            default:
                break;
        }
    }

}
