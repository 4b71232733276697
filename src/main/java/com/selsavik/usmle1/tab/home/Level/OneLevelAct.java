/*
 * Shows one level of the Catalog tree. It reads the parent section number from a JSON extra and
 * lists the child sections that hold sub-sections or questions. A tap opens either another
 * instance of this activity one level deeper or the practice-mode chooser for a leaf section.
 * onCreate runs the database queries once and fills levelModels, which both the list adapter and
 * openSection read by position. A Google Play Billing client is built and connected at the end of
 * onCreate, reconnected whenever the service drops, and closed in onDestroy if it is ready.
 */
package com.selsavik.usmle1.tab.home.Level;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.LevelModel;
import com.selsavik.usmle1.models.parammodel.InqLevelParamModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.CatalogModel;
import com.selsavik.usmle1.tab.home.ChooseDoQuestModeAct;

import app.clicks.ClickDispatcher;

import ctrl.LevelDataCtrl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import util.SqlBuilder;
import app.question.SqliteDataStore;
import util.DateUtil;
import exam.state.AppState;
import exam.state.ExamSession;
import db.DatabaseHelper;
import adapter.LevelListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件：OneLevelAct.java
 * 描述：目录层级列表页面
 */
public class OneLevelAct extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Starting question count in openSection; it is kept when the count query fails.
     */
    public static final int DEFAULT_ZERO = 0;

    public RelativeLayout naviLayout = null;
    public ListView paperListView = null;
    public LevelDataCtrl levelDataCtrl = null;
    /**
     * Raw JSON extra as received; onCreate parses it into inqLevParam.
     */
    public String jsonInqLevelParam = "";
    public InqLevelParamModel inqLevParam = new InqLevelParamModel();
    public Intent levelIntent = new Intent();
    /**
     * Rows shown in the list. The adapter receives this same list, and openSection indexes it by
     * tapped position, so the two must stay in step.
     */
    public ArrayList<LevelModel> levelModels = new ArrayList();
    /**
     * Built at the end of onCreate and used afterwards by the billing callbacks and onDestroy.
     */
    public BillingClient billingClient;
    /**
     * Copied from the incoming parameters and passed unchanged to each deeper level, so the whole
     * chain of level screens shares one topic.
     */
    public String topicCode = "";
    /** The row tapped last; a locked one opens once the purchase check passes. */
    public int selectedPosition;

    /**
     * Lets code outside the class run AppCompatActivity's own back handling through the private
     * superOnBackPressed.
     */
    public static void callSuperBackPressed(OneLevelAct act) {
        act.superOnBackPressed();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // In the billing library, 0 is the OK response code; any other code is only logged.
        int responseCode = billingResult.getResponseCode();
        Log.d("OneLevelAct", "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        if (responseCode == 0) {
            Log.i("OneLevelAct", "The billing client is ready");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a JSON InqLevelParamModel under this key, as openSection
        // builds it. Gson returns null for a null string, and reading topicCode would then throw.
        jsonInqLevelParam = getIntent().getStringExtra("jsonInqLevelParamModel");
        inqLevParam = new Gson().fromJson(jsonInqLevelParam, InqLevelParamModel.class);
        topicCode = inqLevParam.topicCode;
        // Errors in the window and header setup are printed, and creation carries on, so the list
        // is still built.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.act_dir_paper);
            naviLayout = findViewById(R.id.rl_navi);
            // The header title is looked up in AppState.topicNames by the topic code.
            String title = AppState.topicNames.get(topicCode);
            DateUtil.setNaviTitle(naviLayout, title);
            final ImageView img = naviLayout.findViewById(R.id.iv_navi_img);
            img.setOnClickListener(naviClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only its context field is used below, as the context for both database helpers.
        levelDataCtrl = new LevelDataCtrl(this, 0);
        // Selects the children of the current section: rows whose s5_ParentSectionNum equals the
        // section number passed in, restricted by ExamSession.examWhereClause.
        String sqlCatalog = "select * from Catalog where " + ExamSession.examWhereClause + " AND s5_ParentSectionNum=" + inqLevParam.sectionNum;
        ArrayList levels = new ArrayList<>();
        Context context = levelDataCtrl.context;
        // A second connection, used only for the question counts; the sub-section counts go
        // through dataStore.database. Both are closed after the loop.
        SQLiteDatabase readableDatabase = new DatabaseHelper(context).getReadableDatabase();
        SqliteDataStore dataStore = new SqliteDataStore(levelDataCtrl.context, 0);
        ArrayList catalogs = dataStore.queryCatalogs(sqlCatalog);
        for (int i = 0; i < catalogs.size(); i++) {
            CatalogModel catalog = (CatalogModel) catalogs.get(i);
            // Number of sub-sections under this catalog entry
            String sqlSubCatalog = "select s2_ExamCode,s3_SubExamCode,s5_ParentSectionNum from Catalog where " + ExamSession.examWhereClause
                    + " AND s5_ParentSectionNum = " + catalog.s4_SectionNum;
            int subCount = 0;
            try {
                // Only the row count is needed. A failed query leaves subCount at 0.
                Cursor cursor = dataStore.database.rawQuery(sqlSubCatalog, null);
                subCount = cursor.getCount();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Number of questions directly in this section
            String sqlQuestion = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where " + ExamSession.examWhereClause
                    + " AND s6_SectionNum = " + catalog.s4_SectionNum;
            // Counts only the questions filed directly under this section, not those in its
            // sub-sections.
            int questCount = 0;
            try {
                Cursor cursor = readableDatabase.rawQuery(sqlQuestion, null);
                questCount = cursor.getCount();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Entries with neither sub-sections nor questions are left out of the list, including
            // those where both count queries failed.
            if (subCount != 0 || questCount != 0) {
                LevelModel level = new LevelModel();
                level.value = String.valueOf(catalog.s4_SectionNum);
                // total holds the sub-section count, and openSection treats total > 0 as a folder
                // to open.
                level.total = subCount;
                level.title = catalog.s6_SectionName;
                StringBuilder builder = new StringBuilder();
                // A folder shows its sub-section count instead of its question count. For example,
                // 3 sub-sections and 40 questions give 3 with the folder unit, while 0
                // sub-sections and 25 questions give 25 with the item unit.
                if (subCount != 0) {
                    questCount = subCount;
                }
                level.detail = SqlBuilder.build(builder.append(questCount),
                        subCount == 0 ? " " + ExamSession.appContext.getString(R.string.one_level_act_data_ctrl_unit_item)
                        : " " + ExamSession.appContext.getString(R.string.one_level_act_data_ctrl_unit_folder), "");
                level.img = "markColorOrange";
                // The lock flag is copied as is from the catalog row's s7_Lock column.
                level.lock = catalog.s7_Lock;
                levels.add(level);
            }
        }
        dataStore.close();
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        levelModels = levels;
        paperListView = findViewById(R.id.list_v_dir_paper);
        // The adapter and openSection share levelModels, so the positions in the list match the
        // indexes used on tap.
        paperListView.setAdapter(new LevelListAdapter(this, levelModels));
        paperListView.setOnItemClickListener(itemClickListener);
        Log.d("OneLevelAct", "ON_CREATE");
        // Establish connection to billing client
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // Connect only if the client is not ready yet
        if(!billingClient.isReady()) {
            Log.d("OneLevelAct", "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("OneLevelAct", "ON_DESTROY");
        // endConnection is called only on a client that has finished setup.
        if (billingClient.isReady()) {
            Log.d("OneLevelAct", "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // 0 and 1 are the billing library's OK and USER_CANCELED codes. Any other code, or OK with
        // a null list, is logged as a flow error.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
            }
        } else if (responseCode == 1) {
            Log.i("OneLevelAct", "user cancelling the purchase flow");
        } else {
            Log.i("OneLevelAct", "the purchase flow error");
        }
    }

    /**
     * 打开所选条目：有下级目录时进入下一级，否则进入做题模式选择
     * @param position 列表中的位置
     */
    public final void openSection(int position) {
        // position indexes levelModels directly, so it must be a position in the list that
        // onCreate built.
        LevelModel levelModel = levelModels.get(position);
        // value comes from String.valueOf(s4_SectionNum) in onCreate, so it normally parses back
        // to that section number. -1 is kept when value is null.
        int secNum = -1;
        if (levelModel.value != null && levelModel.value.trim() != "") {
            secNum = Integer.parseInt(levelModel.value);
        }
        // Because total is the sub-section count, a folder opens a new OneLevelAct with the same
        // topic and this section as the parent. Each deeper level stacks one more activity.
        if (levelModel.total > 0) {
            InqLevelParamModel inqLevParam = new InqLevelParamModel();
            inqLevParam.topicCode = topicCode;
            inqLevParam.sectionNum = secNum;
            levelIntent = new Intent(OneLevelAct.this, OneLevelAct.class);
            String jsonInqLevelParamModel = new Gson().toJson(inqLevParam);
            levelIntent.putExtra("jsonInqLevelParamModel", jsonInqLevelParamModel);
            startActivity(levelIntent);
        } else {
            // Leaf section: its questions are counted again at tap time, not read from the detail
            // text, and the count is passed on as totalQuests.
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            int questionCount = DEFAULT_ZERO;
            String sql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where " + ExamSession.examWhereClause
                    + " AND s6_SectionNum = " + secNum;
            try {
                Cursor cursor = db.rawQuery(sql, null);
                questionCount = cursor.getCount();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (db != null) {
                db.close();
            }
            InquireParamModel inquireParamModel = new InquireParamModel();
            // The chooser gets the fixed topic code "ChapterPractice" instead of this screen's
            // topicCode. The section number says which questions to practise.
            inquireParamModel.topicCode = "ChapterPractice";
            inquireParamModel.sectionNum = secNum;
            inquireParamModel.totalQuests = questionCount;
            Intent intent = new Intent(this, ChooseDoQuestModeAct.class);
            String jsonInquireParamModel = new Gson().toJson(inquireParamModel);
            // This is the same extra key that the answer report and answer sheet screens read.
            intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
            startActivity(intent);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Reconnects immediately on every disconnect; onBillingSetupFinished then reports the
        // result of each attempt.
        billingClient.startConnection(this);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so both
     * dispatchers already exist when onCreate attaches them. Each one is given this activity.
     */
    public final ClickDispatcher naviClickListener = new ClickDispatcher(11, this);

    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(3, this);

    /**
     * Private, so outside code reaches it only through callSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
