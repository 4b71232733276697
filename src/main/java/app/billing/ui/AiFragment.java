/*
 * Sets up a Play Billing client for this fragment and inflates a screen with two clickable text
 * views. onCreate builds the client with the fragment as both purchase-update and connection-state
 * listener, then starts connecting. onBillingSetupFinished logs the result, and
 * onBillingServiceDisconnected reconnects. onDestroy closes the connection only if it is still
 * ready. Both views share one ClickDispatcher and differ only by tag.
 */
package app.billing.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.Item;

import java.util.Iterator;
import java.util.List;

import app.clicks.ClickDispatcher;
import app.topic.TopicDispatcher;

public class AiFragment extends Fragment implements PurchasesUpdatedListener, BillingClientStateListener {

    public BillingClient billingClient;
    public final Item item = new Item();
    public TextView startButton;
    public TextView helpButton;
    public final int requestCode = 1;
    /**
     * One listener instance serves both views set up in onCreateView, so it is created with the
     * fragment rather than per view.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(5, this);
    public final TopicDispatcher topicDispatcher = new TopicDispatcher();

    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchaseList) {
        int responseCode = billingResult.getResponseCode();

        // Code 0 (OK) with a non-null list is the success branch. Code 1 is logged as a user
        // cancellation. Every other code falls to the error log, and so does code 0 with a null
        // list.
        if (responseCode == 0 && purchaseList != null) {
            Iterator it = purchaseList.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
            }
        } else if (responseCode == 1) {
            Log.i("AIFragment", "user cancelling the purchase flow");
        } else {
            Log.i("AIFragment", "the purchase flow error");
        }
    }
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d("AIFragment", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // Only the log line depends on success. A failed setup leaves the client not ready and
        // does not retry here.
        if (responseCode == 0) {
            Log.i("AIFragment", "The billing client is ready");
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Reconnects at once with this same listener, so onBillingSetupFinished runs again.
        // Nothing here limits or delays repeated attempts.
        billingClient.startConnection(this);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AIFragment", "ON_CREATE");
        FragmentActivity activity = getActivity();
        // The builder needs a context, so a detached fragment fails here before any client exists.
        // This also guarantees that billingClient is non-null in onDestroy.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // A connection is started only when the client is not ready. The outcome arrives
        // asynchronously in onBillingSetupFinished.
        if (!billingClient.isReady()) {
            Log.d("AIFragment", "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent; the fragment manager attaches the returned root.
        View root = inflater.inflate(R.layout.fragment_ai, null);
        startButton = (TextView) root.findViewById(R.id.tv_start);
        // The two views share one listener, and only their tags distinguish them.
        startButton.setTag("Intelligent");
        startButton.setOnClickListener(clickListener);
        helpButton = (TextView) root.findViewById(R.id.tv_help_ai_operate);
        helpButton.setTag("HELP_AI");
        helpButton.setOnClickListener(clickListener);
        return root;

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("AIFragment", "ON_DESTROY");
        // endConnection runs only while the client reports ready. A client whose connection never
        // completed is left as is.
        if (billingClient.isReady()) {
            Log.d("AIFragment", "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }
}
