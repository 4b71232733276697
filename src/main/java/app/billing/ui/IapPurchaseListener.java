/*
 * Handles three asynchronous Play Billing callbacks for one IapFragment and reports outcomes as
 * empty messages on its mainHandler. A successful purchase query saves today's date under
 * "Verify"/"VerifyDate" and sends 292 when the list is non-empty, or sends 293 when it is empty. A
 * successful product-details response is indexed by product id. If its size matches
 * SelectionHolder.selectedIds, each selected id is copied into the static
 * IapFragment.productDetailsCache and 291 is sent. Acknowledgement results are only logged.
 */
package app.billing.ui;

import android.content.SharedPreferences;
import android.util.Log;

import util.DateUtil;
import exam.state.ExamSession;
import app.selection.SelectionHolder;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class IapPurchaseListener implements PurchasesResponseListener, ProductDetailsResponseListener,
        AcknowledgePurchaseResponseListener {
    public final IapFragment fragment;

    public IapPurchaseListener (IapFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        // A non-zero response code sends no message at all, so the fragment is not notified of a
        // failed query.
        if (result.getResponseCode() == 0) {
            Log.i("IAPFragment", "=======正在恢复购买");
            // Any non-empty list counts as a restore, although only the first purchase is logged.
            if (purchases != null && purchases.size() > 0) {
                Log.i("IAPFragment", "=======" + purchases.get(0));
                String verifyDate = DateUtil.currentDate();
                // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the date is
                // stored before message 292 is posted.
                SharedPreferences.Editor editor = ExamSession.appContext.getSharedPreferences("Verify", 0).edit();
                editor.putString("VerifyDate", verifyDate);
                editor.commit();
                fragment.mainHandler.sendEmptyMessage(292);

            } else {
                Log.i("IAPFragment", "=======restoreSubscription:没有可订阅恢复");
                fragment.mainHandler.sendEmptyMessage(293);
            }
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult response) {
        int responseCode = response.getResponseCode();
        String debugMessage = response.getDebugMessage();
        // Both outcomes only log. No handler message is sent for an acknowledgement.
        if (responseCode == 0) {
            Log.i("IAPFragment", "=======handlePurchase:成功购买");
        }
        Log.d("IAPFragment", "acknowledgePurchase: " + responseCode + " " + debugMessage);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult response, List productDetailsList) {
        // The null guard runs before any field access; nothing is sent to the handler in that
        // case.
        if (response == null) {
            Log.wtf("IAPFragment", "onProductDetailsResponse: null BillingResult");
            return;
        }
        int responseCode = response.getResponseCode();
        String debugMessage = response.getDebugMessage();
        switch (responseCode) {
            // These codes are logged as errors. The cache is left untouched and no message is
            // sent.
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("IAPFragment", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 0:
                Log.i("IAPFragment", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                int expectedCountOfProducts = SelectionHolder.selectedIds.size(); // Expected number of ProductDetails objects
                HashMap<String, ProductDetails> productDetailsMap = new HashMap();
                // On code 0 the details list is dereferenced without a null check.
                Iterator it = productDetailsList.iterator();

                while(it.hasNext()) {
                    ProductDetails productDetails = (ProductDetails) it.next();
                    // The map is keyed by product id, so duplicate ids collapse and the later
                    // entry wins. For example, three details with two sharing an id give a size of
                    // 2.
                    productDetailsMap.put(productDetails.getProductId(), productDetails);
                }

                int actualCountOfProducts = productDetailsMap.size();
                // Only the counts are compared, not the ids. Each selected id is then looked up in
                // the map by key.
                if (actualCountOfProducts == expectedCountOfProducts) {
                    Log.i("IAPFragment", "onProductDetailsResponse: Found " + actualCountOfProducts + " ProductDetails");
                    IapFragment fragment = this.fragment;
                    for (String key : (ArrayList<String>) SelectionHolder.selectedIds) {
                        Log.i("IAPFragment", "addProduct productId: " + key);
                        IapFragment.productDetailsCache.put(key, productDetailsMap.get(key));
                    }
                    // 291 is sent only after every selected id has been written to the cache.
                    fragment.mainHandler.sendEmptyMessage(291);
                    break;
                } else {
                    // On a count mismatch nothing is cached and no message is sent.
                    Log.e("IAPFragment", "onProductDetailsResponse: Expected " + expectedCountOfProducts + ", Found " + actualCountOfProducts + " ProductDetails. Check to see if the Products you requested are correctly published in the Google Play Console.");
                }
                break;
            case 1:
                Log.i("IAPFragment", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                // Codes not listed above are reported through Log.wtf.
                Log.wtf("IAPFragment", "onProductDetailsResponse: " + responseCode + " " + debugMessage);
        }

    }
}
