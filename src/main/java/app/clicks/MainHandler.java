/*
 * Lets code on any thread update the Premium tab by posting a message to this handler, which runs
 * the views and toasts on the given looper's thread. For 291, each plan index is matched to the
 * product id at the same index of SelectionHolder.selectedIds, so plan 0 fills the buy1 views, 1
 * the buy2 views and 2 the buy3 views.
 */
package app.clicks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.selsavik.usmle1.R;

import app.billing.ui.IapFragment;
import app.selection.SelectionHolder;

/**
 * The Premium tab's UI handler. 291: the product details are cached, so the three plans show
 * their titles, details and prices. 292: a subscription was restored. 293: nothing to restore.
 */
public final class MainHandler extends Handler {
    public final IapFragment fragment;

    public MainHandler(IapFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 291:
                showPlan(0, fragment.buy1Title, fragment.buy1Detail, fragment.buy1Price);
                showPlan(1, fragment.buy2Title, fragment.buy2Detail, fragment.buy2Price);
                showPlan(2, fragment.buy3Title, fragment.buy3Detail, fragment.buy3Price);
                break;
            case 292:
                Toast.makeText(fragment.activity, R.string.iap_restored, Toast.LENGTH_SHORT).show();
                break;
            case 293:
                Toast.makeText(fragment.activity, R.string.iap_nothing_to_restore, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showPlan(int index, TextView title, TextView detail, TextView price) {
        // A product id with no cached details yet gives null here, and that plan's views keep
        // whatever text they had.
        ProductDetails details = (ProductDetails) IapFragment.productDetailsCache.get(SelectionHolder.selectedIds.get(index));
        // Only title is checked for null; detail and price are taken to be bound whenever title
        // is.
        if (details != null && title != null) {
            title.setText(details.getName());
            detail.setText(details.getDescription());
            // Takes the first pricing phase of the first offer, so for an offer that opens with an
            // introductory phase that phase's price is shown, not the recurring one.
            price.setText(details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        }
    }
}
