package app.billing.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.w_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.r_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.w2_2;
import com.selsavik.usmle1.models.Item;

import app.clicks.ClickDispatcher;
import app.clicks.MainHandler;
import app.clicks.ProductQueryBuilder;
import util.SqlBuilder;
import app.topic.TopicDispatcher;
import util.DateUtil;
import app.selection.SelectionHolder;

import g1.a_2;
import g1.b_2;
import g1.c_2;
import g1.d_2;
import g1.e_2;
import g1.f_2;
import g1.i_2;
import g1.j_2;
import g1.l_2;
import g1.m_2;
import g1.n_2;
import g1.q_2;
import g1.t_2;
import g1.u_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Screen with three subscription buttons plus restore, policy and terms links. It connects
 * billingClient in w(), queries product details in c() once setup succeeds, and acknowledges
 * purchases in d().
 */
public class IapFragment extends r_2 implements l_2, c_2 {

    /**
     * Static, so every instance of the fragment shares it. buyProduct only proceeds for a product
     * id that has an entry here, and it reads that entry as j_2.
     */
    public static final Hashtable productDetailsCache = new Hashtable<>();
    public final Item item = new Item();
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
    public b_2 billingClient;
    public final TopicDispatcher pendingState = new TopicDispatcher((SqlBuilder) null);
    public final ClickDispatcher clickListener = new ClickDispatcher(7, this);
    public final MainHandler mainHandler = new MainHandler(this, Looper.getMainLooper());

    /**
     * Starts a purchase for one cached product. It returns silently when the id has no cache
     * entry. The outcome is only logged; nothing is returned to the caller.
     */
    public static void buyProduct(IapFragment fragment, String productId) {
        if ((productId == null ? "" : productId) != "") {
            Dictionary cache = IapFragment.productDetailsCache;
            if (cache != null && cache.get(productId) != null) {
                // Takes the offer token from the first element of the details' j list, so a cached
                // entry whose list is empty throws IndexOutOfBoundsException.
                String offerToken = ((i_2) ((j_2) cache.get(productId)).j.get(0)).a;
                d_2[] paramsArray = new d_2[1];
                w_2 paramsBuilder = new w_2(5, null);
                j_2 productDetails = (j_2) cache.get(productId);
                paramsBuilder.b = productDetails;
                if (productDetails.a() != null) {
                    paramsBuilder.c = productDetails.a().a;
                }
                paramsBuilder.c = offerToken;
                if ((j_2) paramsBuilder.b == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }
                paramsArray[0] = new d_2(paramsBuilder);
                // The list always holds exactly the one entry built above, so the emptiness and
                // same-type checks below cannot reject it.
                List paramsList = Arrays.asList(paramsArray);
                ArrayList productParams = new ArrayList<>(paramsList);
                boolean hasProducts = !productParams.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                d_2 firstParams = (d_2) productParams.get(0);
                for (int index = 0; index < productParams.size(); index++) {
                    d_2 params = (d_2) productParams.get(index);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0) {
                        j_2 details = params.a;
                        // Products after the first must share the first product's type. The only
                        // exception is a product of type play_pass_subs.
                        if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                String packageName = firstParams.a.b.optString("packageName");
                for (d_2 params : (ArrayList<d_2>) productParams) {
                    // The package name check is skipped when either product is play_pass_subs.
                    if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                            && !packageName.equals(params.a.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                e_2 flowParams = new e_2();
                // This is true whenever the first product carries a non-empty packageName. That in
                // turn makes hasExtraParams 1 below, so such products need client.k.
                flowParams.a = hasProducts && !((d_2) productParams.get(0)).a.b.optString("packageName").isEmpty();
                flowParams.b = null;
                flowParams.c = null;
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalId = !TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && hasExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                g0.d_2 updateParams = new g0.d_2(0);
                updateParams.c = null;
                updateParams.a = 0;
                updateParams.b = 0;
                updateParams.d = null;
                flowParams.d = updateParams;
                flowParams.f = new ArrayList<>();
                flowParams.g = false;
                flowParams.e = w2_2.k(productParams);
                b_2 client = fragment.billingClient;
                Activity activity = fragment.i();
                f_2 launchResult;
                // Launches the billing flow; every exit leaves its result in launchResult
                launch: {
                    if (!client.b()) {
                        w_2 logger = client.f;
                        launchResult = q_2.j;
                        logger.l(DateUtil.createEvent(2, 2, launchResult));
                        client.f(launchResult);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.f);
                        w2_2 productDetailsParamsList = flowParams.e;
                        Iterator skuIterator = skuDetailsList.iterator();
                        SqlBuilder.checkNotNull(skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator paramsIterator = productDetailsParamsList.iterator();
                        // This is the single entry built above. Its id and type are what the
                        // purchase task is launched with.
                        d_2 firstProductParams = (d_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                        j_2 firstDetails = firstProductParams.a;
                        String buyProductId = firstDetails.c;
                        String productType = firstDetails.d;
                        // A subscription product needs client.i; without it the launch ends with
                        // q_2.l.
                        if (productType.equals("subs") && !client.i) {
                            s_2.e("BillingClient", "Current client doesn't support subscriptions.");
                            w_2 logger = client.f;
                            launchResult = q_2.l;
                            logger.l(DateUtil.createEvent(9, 2, launchResult));
                            client.f(launchResult);
                        } else {
                            g0.d_2 subscriptionUpdate;
                            int hasExtraParams;
                            if (flowParams.b == null && flowParams.c == null
                                    && (String) (subscriptionUpdate = flowParams.d).d == null
                                    && subscriptionUpdate.a == 0 && subscriptionUpdate.b == 0
                                    && !flowParams.a && !flowParams.g) {
                                hasExtraParams = 0;
                            } else {
                                hasExtraParams = 1;
                            }
                            // The checks run in this order: extra params (client.k), then more
                            // than one SKU (client.o), then product details (client.p).
                            if (hasExtraParams != 0 && !client.k) {
                                s_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                w_2 logger = client.f;
                                launchResult = q_2.f;
                                logger.l(DateUtil.createEvent(18, 2, launchResult));
                                client.f(launchResult);
                            } else if (skuDetailsList.size() > 1 && !client.o) {
                                s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                w_2 logger = client.f;
                                launchResult = q_2.m;
                                logger.l(DateUtil.createEvent(19, 2, launchResult));
                                client.f(launchResult);
                            } else if (!productDetailsParamsList.isEmpty() && !client.p) {
                                s_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                w_2 logger = client.f;
                                launchResult = q_2.o;
                                logger.l(DateUtil.createEvent(20, 2, launchResult));
                                client.f(launchResult);
                            } else {
                                boolean supportsExtraParams = client.k;
                                Handler uiHandler = client.c;
                                Future future;
                                // The Bundle of extras is built only when client.k is set.
                                // Otherwise a t_2 task with no extras is scheduled.
                                if (supportsExtraParams) {
                                    boolean pendingPurchases = client.l;
                                    boolean alternativeBilling = client.s;
                                    Bundle extraParams = new Bundle();
                                    extraParams.putString("playBillingLibraryVersion", client.b);
                                    g0.d_2 update = flowParams.d;
                                    // b takes precedence over a for "prorationMode", and a zero
                                    // value is never put. Both are set to 0 when updateParams is
                                    // built, so neither is put here.
                                    int replacementMode = update.b;
                                    if (replacementMode != 0) {
                                        extraParams.putInt("prorationMode", replacementMode);
                                    } else {
                                        int prorationMode = update.a;
                                        if (prorationMode != 0) {
                                            extraParams.putInt("prorationMode", prorationMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extraParams.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) flowParams.d.c)) {
                                        extraParams.putString("oldSkuPurchaseToken", (String) flowParams.d.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) flowParams.d.d)) {
                                        extraParams.putString("originalExternalTransactionId", (String) flowParams.d.d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchases) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        extraParams.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuDetailsIterator = skuDetailsList.iterator();
                                        if (skuDetailsIterator.hasNext()) {
                                            SqlBuilder.checkNotNull(skuDetailsIterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size()) {
                                                SqlBuilder.checkNotNull(skuDetailsList.get(1));
                                                throw null;
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // This is the product-details branch. skuDetailsList is
                                        // copied from flowParams.f, which is set to an empty list
                                        // above, so this branch is the one that runs.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        // There is one offer token per product, in list order.
                                        // Products after the first are also listed as additional
                                        // SKUs. For example, three products give three offer
                                        // tokens and two additional SKUs (index 1 and 2). A single
                                        // product gives an empty additionalSkus, which is not put.
                                        for (int index = 0; index < productDetailsParamsList.size(); index++) {
                                            d_2 params = (d_2) productDetailsParamsList.get(index);
                                            j_2 details = params.a;
                                            // An empty token or doc id is left out rather than
                                            // added as a blank entry.
                                            if (!details.h.isEmpty()) {
                                                skuDetailsTokens.add(details.h);
                                            }
                                            offerIdTokens.add(params.b);
                                            String serializedDocId = details.i;
                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((d_2) productDetailsParamsList.get(index)).a.c);
                                                additionalSkuTypes.add(((d_2) productDetailsParamsList.get(index)).a.d);
                                            }
                                        }
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // The product branch always puts SKU_OFFER_ID_TOKEN_LIST, so
                                    // this path needs client.m; otherwise the launch ends with
                                    // q_2.n.
                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        w_2 logger = client.f;
                                        launchResult = q_2.n;
                                        logger.l(DateUtil.createEvent(21, 2, launchResult));
                                        client.f(launchResult);
                                        break launch;
                                    }
                                    j_2 buyDetails = firstProductParams.a;
                                    int hasSkuPackage;
                                    // hasSkuPackage feeds into the apiVersion choice below.
                                    if (!TextUtils.isEmpty(buyDetails.b.optString("packageName"))) {
                                        extraParams.putString("skuPackageName", buyDetails.b.optString("packageName"));
                                        hasSkuPackage = 1;
                                    } else {
                                        hasSkuPackage = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    // The proxy package comes from the hosting activity's intent.
                                    // An unknown package is sent as the text "package not found"
                                    // rather than ending the launch.
                                    Intent activityIntent = activity.getIntent();
                                    if (activityIntent == null) {
                                        s_2.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion",
                                                    client.e_3.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks 17 if client.p is set and there are product details,
                                    // else 15 if client.n is set and a package name was put, else
                                    // 9 if client.l is set, else 6. Reaching this line with a
                                    // non-empty product list means client.p passed the earlier
                                    // check, so this path always yields 17.
                                    int apiVersion = client.p && !productDetailsParamsList.isEmpty() ? 17
                                            : client.n && hasSkuPackage != 0 ? 15 : client.l ? 9 : 6;
                                    // The task is given 5000 ms, matching the wait in future.get
                                    // below.
                                    future = client.i(new u_2(client, apiVersion, buyProductId, productType, flowParams, extraParams),
                                            5000L, null, uiHandler);
                                } else {
                                    future = client.i(new t_2(client, buyProductId, productType, 2), 5000L, null, uiHandler);
                                }
                                try {
                                    // A timeout or cancellation ends with q_2.k; any other
                                    // exception ends with q_2.j. Both are reported through
                                    // client.f.
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = s_2.a("BillingClient", buyIntentBundle);
                                    String debugMessage = s_2.c("BillingClient", buyIntentBundle);
                                    // A non-zero code from the bundle becomes the result, together
                                    // with the bundle's debug message.
                                    if (responseCode != 0) {
                                        s_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        f_2 errorResult = f_2.b();
                                        errorResult.b = responseCode;
                                        errorResult.c = debugMessage;
                                        launchResult = errorResult.a();
                                        client.f.l(DateUtil.createEvent(3, 2, launchResult));
                                        client.f(launchResult);
                                        break launch;
                                    }
                                    // The BUY_INTENT from the bundle is handed to
                                    // ProxyBillingActivity. After that activity is started, the
                                    // launch counts as q_2.i.
                                    Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(proxyIntent);
                                } catch (TimeoutException | CancellationException exception) {
                                    s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            exception);
                                    w_2 logger = client.f;
                                    launchResult = q_2.k;
                                    logger.l(DateUtil.createEvent(4, 2, launchResult));
                                    client.f(launchResult);
                                    break launch;
                                } catch (Exception exception) {
                                    s_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            exception);
                                    w_2 logger = client.f;
                                    launchResult = q_2.j;
                                    logger.l(DateUtil.createEvent(5, 2, launchResult));
                                    client.f(launchResult);
                                    break launch;
                                }
                                launchResult = q_2.i;
                            }
                        }
                    }
                }
                // This only logs when launchResult.b is 0. Every failure has already been reported
                // through client.f inside the launch block.
                if (launchResult.b == 0) {
                    Log.i("IAPFragment", "=======BuyProduct:成功调用购买流程");
                }
            }
        }
    }

    @Override
    public final void C() {
        this.C = true;
    }

    /**
     * Logged as onBillingSetupFinished. Only responseCode 0 goes on to query product details; any
     * other code only logs.
     */
    @Override
    public final void c(f_2 result) {
        int responseCode = result.b;
        Log.d("IAPFragment", "onBillingSetupFinished: " + responseCode + " " + result.c);
        if (responseCode == 0) {
            Log.i("IAPFragment", "The billing client is ready");
            Log.d("IAPFragment", "ProductDetails");
            // Query the three subscription products
            ProductQueryBuilder queryBuilder = new ProductQueryBuilder((SqlBuilder) null);
            m_2[] products = new m_2[3];
            w_2 productBuilder1 = new w_2(6, null);
            // Needs at least three entries in SelectionHolder.selectedIds. Fewer throws
            // IndexOutOfBoundsException before any query is sent.
            ArrayList productIds = SelectionHolder.selectedIds;
            productBuilder1.b = (String) productIds.get(0);
            productBuilder1.c = "subs";
            products[0] = productBuilder1.b();
            w_2 productBuilder2 = new w_2(6, null);
            productBuilder2.b = (String) productIds.get(1);
            productBuilder2.c = "subs";
            products[1] = productBuilder2.b();
            w_2 productBuilder3 = new w_2(6, null);
            productBuilder3.b = (String) productIds.get(2);
            productBuilder3.c = "subs";
            products[2] = productBuilder3.b();
            List productList = Arrays.asList(products);
            if (productList == null || productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // play_pass_subs is not counted as a separate type. All three products here are
            // "subs", so the same-type check passes.
            HashSet productTypes = new HashSet<>();
            for (m_2 product : (List<m_2>) productList) {
                if (!"play_pass_subs".equals(product.b)) {
                    productTypes.add(product.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryBuilder.b = w2_2.k(productList);
            n_2 queryParams = new n_2(queryBuilder);
            b_2 client = this.billingClient;
            IapPurchaseListener listener = new IapPurchaseListener(this);
            // On every failure path, listener.c receives the result and an empty list. The
            // listener is told in all cases, never left waiting.
            if (!client.b()) {
                w_2 logger = client.f;
                f_2 disconnected = q_2.j;
                logger.l(DateUtil.createEvent(2, 7, disconnected));
                listener.c(disconnected, new ArrayList<>());
            } else if (!client.p) {
                s_2.e("BillingClient", "Querying product details is not supported.");
                w_2 logger = client.f;
                f_2 unsupported = q_2.o;
                logger.l(DateUtil.createEvent(20, 7, unsupported));
                listener.c(unsupported, new ArrayList<>());
            } else if (client.i(new t_2(client, queryParams, listener, 0), 30000L,
                    new androidx.appcompat.widget.j_2(client, listener, 5), client.e()) == null) {
                f_2 failure = client.g();
                client.f.l(DateUtil.createEvent(25, 7, failure));
                listener.c(failure, new ArrayList<>());
            }
        }
    }

    /**
     * Handles a purchase update. Response code 0 with a non-null list acknowledges eligible
     * purchases. Code 1 is logged as a user cancellation. Any other code, or code 0 with a null
     * list, is logged as an error.
     */
    @Override
    public final void d(f_2 result, List purchases) {
        int responseCode = result.b;
        if (responseCode == 0 && purchases != null) {
            // Acknowledge purchased items that are not acknowledged yet
            for (Purchase purchase : (List<Purchase>) purchases) {
                // A missing purchaseState counts as 1. Only a purchaseState of 4 maps to 2 and is
                // skipped; every other state is processed.
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    JSONObject purchaseJson = purchase.c;
                    // A missing "acknowledged" field defaults to true, so such purchases are not
                    // acknowledged again.
                    if (!purchaseJson.optBoolean("acknowledged", true)) {
                        // Uses "token" first and falls back to "purchaseToken". optString with a
                        // non-null fallback never returns null, so an absent token arrives as an
                        // empty string and is caught by the isEmpty check below.
                        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        a_2 acknowledgeParams = new a_2(1);
                        acknowledgeParams.b = token;
                        b_2 client = this.billingClient;
                        IapPurchaseListener listener = new IapPurchaseListener(this);
                        // Each failure is logged and the loop moves on with continue, so one
                        // purchase failing does not stop the others from being acknowledged.
                        if (!client.b()) {
                            w_2 logger = client.f;
                            f_2 disconnected = q_2.j;
                            logger.l(DateUtil.createEvent(2, 3, disconnected));
                            IapPurchaseListener.logAcknowledgement(disconnected);
                            continue;
                        }
                        if (TextUtils.isEmpty(acknowledgeParams.b)) {
                            s_2.e("BillingClient", "Please provide a valid purchase token.");
                            w_2 logger = client.f;
                            f_2 invalidToken = q_2.g;
                            logger.l(DateUtil.createEvent(26, 3, invalidToken));
                            IapPurchaseListener.logAcknowledgement(invalidToken);
                            continue;
                        }
                        // Acknowledging needs client.l; without it the result is q_2.b.
                        if (!client.l) {
                            w_2 logger = client.f;
                            f_2 unsupported = q_2.b;
                            logger.l(DateUtil.createEvent(27, 3, unsupported));
                            IapPurchaseListener.logAcknowledgement(unsupported);
                            continue;
                        }
                        // The acknowledgement is scheduled with a 30000 ms timeout. When client.i
                        // returns null, the client.g() result is logged as the outcome.
                        if (client.i(new t_2(client, acknowledgeParams, listener, 1), 30000L,
                                new androidx.appcompat.widget.j_2(client, listener, 6), client.e()) == null) {
                            f_2 failure = client.g();
                            client.f.l(DateUtil.createEvent(25, 3, failure));
                            IapPurchaseListener.logAcknowledgement(failure);
                        }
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
     * Makes the same billingClient.d(this) call that w() uses to start the connection.
     */
    @Override
    public final void j() {
        this.billingClient.d(this);
    }

    @Override
    public final void u(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * activity must be set before billingClient is built from it. A null activity throws
     * IllegalArgumentException, and billingClient then stays unset.
     */
    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        this.activity = this.i();
        Log.d("IAPFragment", "ON_CREATE");
        if (this.activity != null) {
            this.billingClient = new b_2(this.activity, this);
            // The connection is started only when billingClient.b() is false.
            if (!this.billingClient.b()) {
                Log.d("IAPFragment", "BillingClient: Start connection...");
                this.billingClient.d(this);
            }
        } else {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent view.
        View view = layoutInflater.inflate(com.selsavik.usmle1.R.layout.fragment_iap, null);
        LinearLayout topLayout = (LinearLayout) view.findViewById(com.selsavik.usmle1.R.id.ll_fragment_iap_top);
        this.restoreView = (TextView) topLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_top_restore_iap);
        this.restoreView.setTag("RestoreIAP");
        // All clickable views share clickListener and differ only by their tag. A tag changed here
        // must change wherever the tags are read.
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
        this.policyView = (TextView) this.bottomLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_btm_info_policy);
        this.policyView.setTag("PrivacyPolicy");
        this.policyView.setOnClickListener(this.clickListener);
        this.termView = (TextView) this.bottomLayout.findViewById(com.selsavik.usmle1.R.id.tv_fragment_iap_btm_info_term);
        this.termView.setTag("Term");
        this.termView.setOnClickListener(this.clickListener);
        return view;
    }

    @Override
    public final void y() {
        this.C = true;
        Log.d("IAPFragment", "ON_DESTROY");
        // The connection is closed only when billingClient.b() is true. Per the log, a closed
        // client is not reused, so a new one is built in w().
        if (this.billingClient.b()) {
            Log.d("IAPFragment", "BillingClient can only be used once -- closing connection");
            this.billingClient.a();
        }
    }
}
