/*
 * Sells three subscriptions through the Play Billing client. onCreate() builds billingClient with
 * this fragment as both purchase listener and connection listener, then starts the connection. A
 * successful setup in onBillingSetupFinished() sends one product-details query for the first three
 * ids in SelectionHolder.selectedIds, and a lost connection is restarted from
 * onBillingServiceDisconnected(). buyProduct() launches the purchase flow only for ids already
 * present in the static productDetailsCache, and the outcome comes back to onPurchasesUpdated(),
 * which acknowledges completed purchases. onCreateView() wires the restore, three buy, policy and
 * terms views to one shared click listener, and onDestroy() ends the connection.
 */
package app.billing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.selsavik.usmle1.models.Item;

import app.clicks.ClickDispatcher;
import app.clicks.MainHandler;
import app.topic.TopicDispatcher;
import app.selection.SelectionHolder;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

/**
 * Screen with three subscription buttons plus restore, policy and terms links. It connects
 * billingClient in onCreate(), queries product details in onBillingSetupFinished() once setup
 * succeeds, and acknowledges purchases in onPurchasesUpdated().
 */
public class IapFragment extends Fragment implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Static, so every instance of the fragment shares it. buyProduct only proceeds for a product
     * id that has an entry here, and it reads that entry as ProductDetails.
     */
    public static final Hashtable productDetailsCache = new Hashtable<>();
    public final Item item = new Item();
    /**
     * Captured once in onCreate() and used to build billingClient; buyProduct reads the host
     * activity again through getActivity() rather than this field.
     */
    public FragmentActivity activity;
    public LinearLayout midLayout;
    public RelativeLayout buy1Layout;
    public TextView buy1Title;
    public TextView buy1Detail;
    public TextView buy1Price;
    public RelativeLayout buy2Layout;
    public TextView buy2Title;
    public TextView buy2Detail;
    public TextView buy2Price;
    public RelativeLayout buy3Layout;
    public TextView buy3Title;
    public TextView buy3Detail;
    public TextView buy3Price;
    public LinearLayout bottomLayout;
    public TextView restoreView;
    public TextView policyView;
    public TextView termView;
    /**
     * Built in onCreate() and null before it; buyProduct, both connection callbacks,
     * onPurchasesUpdated and onDestroy all call through it, so none of them may run before
     * onCreate() has succeeded.
     */
    public BillingClient billingClient;
    public final TopicDispatcher topicDispatcher = new TopicDispatcher();
    /**
     * One listener instance serves all six clickable views set up in onCreateView(); each view
     * gets a distinct tag before the listener is attached.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(7, this);
    public final MainHandler mainHandler = new MainHandler(this, Looper.getMainLooper());

    /**
     * Static, so it takes the fragment explicitly and uses that fragment's billingClient and host
     * activity. A null id, or an id with no entry in productDetailsCache yet, returns without
     * launching anything and without logging, so a tap before the details are cached has no
     * visible effect.
     */
    public static void buyProduct(IapFragment fragment, String productId) {
        if ((productId == null ? "" : productId) != "") {
            Dictionary cache = IapFragment.productDetailsCache;
            if (cache != null && cache.get(productId) != null) {
                // Takes the offer token from the first element of the details' offer list, so a cached
                // entry whose list is empty throws IndexOutOfBoundsException.
                ProductDetails productDetails = (ProductDetails) cache.get(productId);
                String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                // Builds a single-product flow with only the first offer, so when a product has
                // several offers the later ones are never presented from here.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(List.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                                .setOfferToken(offerToken).build())).build();
                Activity activity = fragment.getActivity();
                // Returns as soon as the flow is launched; the purchase outcome arrives later
                // through onPurchasesUpdated(), which onCreate() registered as the client's
                // listener.
                BillingResult launchResult = fragment.billingClient.launchBillingFlow(activity, flowParams);
                // This only logs when the response code is 0. A failure is also reported to
                // onPurchasesUpdated.
                if (launchResult.getResponseCode() == 0) {
                    Log.i("IAPFragment", "=======BuyProduct:成功调用购买流程");
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // Code 0 is BillingResponseCode.OK. Any other code is only logged, so no product query is
        // sent and nothing retries from this method.
        int responseCode = result.getResponseCode();
        Log.d("IAPFragment", "onBillingSetupFinished: " + responseCode + " " + result.getDebugMessage());
        if (responseCode == 0) {
            Log.i("IAPFragment", "The billing client is ready");
            Log.d("IAPFragment", "ProductDetails");
            // Query the three subscription products
            // Needs at least three entries in SelectionHolder.selectedIds. Fewer throws
            // IndexOutOfBoundsException before any query is sent.
            ArrayList productIds = SelectionHolder.selectedIds;
            // All three ids go into one SUBS request, so the listener gets a single callback
            // covering them; any ids from index 3 onward in selectedIds are ignored.
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(List.of(
                    QueryProductDetailsParams.Product.newBuilder().setProductId((String) productIds.get(0))
                            .setProductType(BillingClient.ProductType.SUBS).build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId((String) productIds.get(1))
                            .setProductType(BillingClient.ProductType.SUBS).build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId((String) productIds.get(2))
                            .setProductType(BillingClient.ProductType.SUBS).build())).build();
            // A new IapPurchaseListener is created for each query and is given this fragment.
            IapPurchaseListener listener = new IapPurchaseListener(this);
            this.billingClient.queryProductDetailsAsync(queryParams, listener);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        // Example: code 0 with a null list skips the loop and falls to the last branch, which logs
        // a flow error. Code 1 is BillingResponseCode.USER_CANCELED and is only logged; nothing
        // else happens for it.
        int responseCode = result.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            // Acknowledge purchased items that are not acknowledged yet
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Pending purchases are skipped; every other state is processed.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Purchases already acknowledged are not acknowledged again.
                    if (!purchase.isAcknowledged()) {
                        String token = purchase.getPurchaseToken();
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token).build();
                        IapPurchaseListener listener = new IapPurchaseListener(this);
                        // Each unacknowledged purchase gets its own acknowledge call and its own
                        // listener, so a list holding two such purchases sends two independent
                        // requests.
                        this.billingClient.acknowledgePurchase(acknowledgeParams, listener);
                    }
                }
            }
        } else if (responseCode == 1) {
            Log.i("IAPFragment", "user cancelling the purchase flow");
        } else {
            Log.i("IAPFragment", "the purchase flow error");
        }
    }

    /**
     * Makes the same billingClient.startConnection(this) call that onCreate() uses to start the
     * connection.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        // Reconnects at once, with no delay and no attempt limit. A successful reconnect runs
        // onBillingSetupFinished() again, which sends the product query again.
        this.billingClient.startConnection(this);
    }

    /**
     * Left empty; purchase results reach this fragment through onPurchasesUpdated() instead.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this.getActivity();
        Log.d("IAPFragment", "ON_CREATE");
        if (this.activity != null) {
            // setListener(this) routes purchase results to onPurchasesUpdated(), while
            // startConnection(this) below routes setup and disconnect events to the two
            // BillingClientStateListener methods.
            this.billingClient = BillingClient.newBuilder(this.activity).setListener(this).enablePendingPurchases().build();
            // The connection is started only when billingClient.isReady() is false.
            if (!this.billingClient.isReady()) {
                Log.d("IAPFragment", "BillingClient: Start connection...");
                this.billingClient.startConnection(this);
            }
        } else {
            // Reached when the fragment has no host activity at creation; billingClient then stays
            // null.
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every view below is found by id and cast without a null check, so each id must exist
        // inside the parent layout it is searched in, or the next call on that view throws.
        View view = layoutInflater.inflate(com.selsavik.usmle1.R.layout.fragment_iap, null);
        LinearLayout topLayout = (LinearLayout) view.findViewById(com.selsavik.usmle1.R.id.ll_fragment_iap_top);
        this.restoreView = (TextView) topLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_top_restore_iap);
        this.restoreView.setTag("RestoreIAP");
        this.restoreView.setOnClickListener(this.clickListener);
        this.midLayout = (LinearLayout) view.findViewById(com.selsavik.usmle1.R.id.ll_fragment_iap_mid);
        this.buy1Layout = (RelativeLayout) this.midLayout.findViewById(com.selsavik.usmle1.R.id.rl_fragment_iap_mid_buy1);
        this.buy1Layout.setTag("IAP1");
        this.buy1Layout.setOnClickListener(this.clickListener);
        this.buy2Layout = (RelativeLayout) this.midLayout.findViewById(com.selsavik.usmle1.R.id.rl_fragment_iap_mid_buy2);
        this.buy2Layout.setTag("IAP2");
        this.buy2Layout.setOnClickListener(this.clickListener);
        this.buy3Layout = (RelativeLayout) this.midLayout.findViewById(com.selsavik.usmle1.R.id.rl_fragment_iap_mid_buy3);
        this.buy3Layout.setTag("IAP3");
        this.buy3Layout.setOnClickListener(this.clickListener);
        // The title, detail and price views are only looked up here; nothing in this class writes
        // text into them.
        this.buy1Title = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy1_Title);
        this.buy1Detail = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy1_Detail);
        this.buy1Price = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy1_Price);
        this.buy2Title = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy2_Title);
        this.buy2Detail = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy2_Detail);
        this.buy2Price = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy2_Price);
        this.buy3Title = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy3_Title);
        this.buy3Detail = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy3_Detail);
        this.buy3Price = (TextView) this.midLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_mid_buy3_Price);
        this.bottomLayout = (LinearLayout) view.findViewById(com.selsavik.usmle1.R.id.ll_fragment_iap_btm_info);
        // Policy and terms links use the same shared listener as the buy and restore views, told
        // apart only by their tags.
        this.policyView = (TextView) this.bottomLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_btm_info_policy);
        this.policyView.setTag("PrivacyPolicy");
        this.policyView.setOnClickListener(this.clickListener);
        this.termView = (TextView) this.bottomLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_btm_info_term);
        this.termView.setTag("Term");
        this.termView.setOnClickListener(this.clickListener);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("IAPFragment", "ON_DESTROY");
        // The connection is closed only when billingClient.isReady() is true. Per the log, a closed
        // client is not reused, so a new one is built in onCreate().
        if (this.billingClient.isReady()) {
            Log.d("IAPFragment", "BillingClient can only be used once -- closing connection");
            this.billingClient.endConnection();
        }
    }
}
