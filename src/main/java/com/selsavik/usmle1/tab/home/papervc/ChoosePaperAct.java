/*
 * Lists the papers of one topic, which arrive in the intent as JSON, and opens the mode screen for
 * a paper. A Google Play Billing connection is kept for the activity's lifetime. onCreate decodes
 * the papers, builds the list and starts the billing connection, and the billing callbacks log
 * results and reconnect when the service disconnects. updateQuestionCount fills in one paper's
 * question count from the database and stores its query in inquireParam. launchDoQuestMode then
 * sends inquireParam to ChooseDoQuestModeAct.
 */
package com.selsavik.usmle1.tab.home.papervc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ItemClickDispatcher;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.PaperModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.tab.home.ChooseDoQuestModeAct;

import app.clicks.ClickDispatcher;

import util.DateUtil;
import exam.state.AppState;
import exam.state.ExamSession;

import app.question.QuestionDao;
import paperlist.PaperAdapter;

import java.util.List;

public class ChoosePaperAct extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    public ChoosePaperAct activity;
    public ListView listView;
    public RelativeLayout naviLayout;
    public List papers;
    public PaperAdapter paperAdapter;
    public String topicCode = "";
    public String paperJson = "";
    /**
     * Must be assigned, with its paperModel, before launchDoQuestMode or updateQuestionCount runs,
     * because both dereference it.
     */
    public InquireParamModel inquireParam;

    public BillingClient billingClient;
    public QuestionDao questionCounter;

    public final ClickDispatcher naviClickListener = new ClickDispatcher(15, this);
    public final ItemClickDispatcher itemClickListener = new ItemClickDispatcher(8, this);

    // Runs the superclass back handling for the given activity.
    public static void performBack(ChoosePaperAct act) {
        act.superOnBackPressed();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        int responseCode = result.getResponseCode();
        Log.d("ChoosePaperAct", "onBillingSetupFinished: " + responseCode + " " + result.getDebugMessage());
        // Response code 0 is the billing library's OK code. Any other code is only logged above.
        if (responseCode == 0) {
            Log.i("ChoosePaperAct", "The billing client is ready");
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Reconnects with this activity as the listener, so every disconnect starts a new
        // connection attempt.
        billingClient.startConnection(this);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Code 0 with a non-null list is success, and code 1 is a user cancel. Everything else,
        // including success with a null list, is logged as an error.
        int i = result.getResponseCode();
        if (i == 0 && purchases != null) {
            for (Object next : purchases) {
                Purchase purchase = (Purchase) next;
            }
        } else if (i == 1) {
            Log.i("ChoosePaperAct", "user cancelling the purchase flow");
        } else {
            Log.i("ChoosePaperAct", "the purchase flow error");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        // topicCode must be in the intent, since it is compared with equals below. It also keys
        // the title looked up in AppState.topicNames.
        this.topicCode = this.getIntent().getStringExtra("topicCode");
        this.paperJson = this.getIntent().getStringExtra("jsonPaperModels");
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds PaperModel objects rather
        // than maps.
        this.papers = gson.fromJson(this.paperJson, new TypeToken<List<PaperModel>>() {}.getType());
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.activity_choose_paper);
            naviLayout = (RelativeLayout) findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, AppState.topicNames.get(topicCode));
            ((ImageView) naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(naviClickListener);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.listView = (ListView) findViewById(R.id.list_v_choose_paper);
        this.paperAdapter = new PaperAdapter(this, papers);
        this.listView.setAdapter(paperAdapter);
        // Only these two topic codes get the footer row under the list.
        if (topicCode.equals("YaTi") || topicCode.equals("SimulationTest")) {
            View view = View.inflate(this, R.layout.choose_paper_footer, null);
            this.listView.addFooterView(view);
        }
        this.listView.setOnItemClickListener(itemClickListener);
        Log.d("ChoosePaperAct", "ON_CREATE");
        // Pending purchases are enabled when the client is built. The connection is started only
        // if the client is not already ready, and onDestroy ends it.
        this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        if (!this.billingClient.isReady()) {
            Log.d("ChoosePaperAct", "BillingClient: Start connection...");
            this.billingClient.startConnection(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("ChoosePaperAct", "ON_DESTROY");
        if (this.billingClient.isReady()) {
            Log.d("ChoosePaperAct", "BillingClient can only be used once -- closing connection");
            this.billingClient.endConnection();
        }
    }

    public final void launchDoQuestMode() {
        Intent intent = new Intent(this, ChooseDoQuestModeAct.class);
        InquireParamModel iqparam = this.inquireParam;
        // totalQuests is copied from the paper's questionCount before the whole model is
        // serialized. The next screen therefore sees the count written by updateQuestionCount.
        iqparam.totalQuests = iqparam.paperModel.questionCount;
        intent.putExtra("jsonInquireParamModel", new Gson().toJson(this.inquireParam));
        this.startActivity(intent);
    }

    public final void updateQuestionCount(PaperModel activityPaper) {
        if (activityPaper == null) {
            return;
        }
        // The last paper wins whose examCode ends with the given one and whose sub exam code,
        // period and type code are equal. With matches at indexes 2 and 5, index 5 is updated. A
        // null paper or no match leaves everything unchanged.
        int listIndex = -1;
        for (int i = 0; i < this.papers.size(); i++) {
            if (((PaperModel) this.papers.get(i)).examCode.endsWith(activityPaper.examCode) && ((PaperModel) this.papers.get(i)).subExamCode.equals(activityPaper.subExamCode) && ((PaperModel) this.papers.get(i)).examPeriod.equals(activityPaper.examPeriod) && ((PaperModel) this.papers.get(i)).typeCode.equals(activityPaper.typeCode)) {
                listIndex = i;
            }
        }
        if (listIndex == -1) {
            return;
        }
        String sql = "select * from Question where ";
        // The filter values come from inquireParam.paperModel, not from activityPaper, so both
        // must describe the same paper.
        String query = sql + ExamSession.examWhereClause + " AND s3_SubExamCode='" + this.inquireParam.paperModel.subExamCode + "' AND s4_ExamPeriod='" + this.inquireParam.paperModel.examPeriod + "' AND s5_ExamPaperTypeCode='" + this.inquireParam.paperModel.typeCode + "'";
        // The player's loader runs this same query (plus its limit) for a past paper.
        this.inquireParam.format = query;
        // A new DAO is opened on each call and closed once the count has been written into the
        // matched paper.
        this.questionCounter = new QuestionDao(this);
        int questionCount = this.questionCounter.countRows(query);
        ((PaperModel) this.papers.get(listIndex)).questionCount = questionCount;
        this.questionCounter.close();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
