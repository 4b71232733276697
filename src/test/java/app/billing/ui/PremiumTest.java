/*
 * Checks MainActivity's Premium tab under Robolectric. It checks the plan texts from the product
 * details and the launch of a buy flow. It also checks whether restore sets VerifyDate, and that
 * arriving purchases get acknowledged. Each test builds a fresh ExamSession first. Afterwards it
 * empties both the static purchase list and IapFragment's static product-details cache, so nothing
 * carries over between tests.
 */
package app.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.selsavik.usmle1.MainActivity;
import com.selsavik.usmle1.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import exam.state.ExamSession;
import util.DateUtil;

/** The Premium tab against the Play Billing stand-in, which answers unpaid unless a test gives it a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * The application whose Verify preferences every check reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void session() {
        // MainActivity is built directly, without WelcomeActivity, so the session is made here
        // first.
        new ExamSession(app);
    }

    @After
    public void clearStore() {
        BillingClient.testPurchases.clear();
        // The cache is static, so product details loaded in one test would otherwise be reused by
        // the next.
        IapFragment.productDetailsCache.clear();
    }

    private IapFragment openPremium() {
        // The defaultFragment extra makes MainActivity open on the Premium tab.
        Intent intent = new Intent(app, MainActivity.class).putExtra("defaultFragment", "IAPFragment");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.iapFragment;
    }

    private void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String verifyDate() {
        return app.getSharedPreferences("Verify", 0).getString("VerifyDate", "");
    }

    /**
     * Each purchase starts unacknowledged, so a test can see whether the fragment acknowledges it.
     * The caller picks purchaseState; the last test uses 0 for the bought purchase and 4 for the
     * pending one.
     */
    private static Purchase purchase(String token, int state) throws Exception {
        return new Purchase("{\"productId\":\"usmle1_sub_1month\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "");
    }

    @Test
    public void plansShowTheStoreTitlesDetailsAndPrices() {
        IapFragment iap = openPremium();
        // Titles, prices and details must match the product values for the three plans.
        assertEquals("1 Month Premium", iap.buy1Title.getText().toString());
        assertEquals("$9.99", iap.buy1Price.getText().toString());
        assertEquals("Every question, contest and report for three months", iap.buy2Detail.getText().toString());
        assertEquals("12 Months Premium", iap.buy3Title.getText().toString());
        assertEquals("$79.99", iap.buy3Price.getText().toString());
    }

    @Test
    public void buyingAPlanLaunchesTheFlowWhichEndsUnpaid() {
        IapFragment iap = openPremium();
        // Clearing the log first leaves only the messages caused by the buy click.
        ShadowLog.clear();
        click(iap.buy1Layout);
        String log = ShadowLog.getLogsForTag("IAPFragment").toString();
        // The log must show the buy starting and then the flow ending with the user cancelling it.
        assertTrue(log, log.contains("BuyProduct"));
        assertTrue(log, log.contains("user cancelling the purchase flow"));
        // A cancelled flow leaves VerifyDate empty.
        assertEquals("", verifyDate());
    }

    @Test
    public void restoreWithoutPurchaseSaysSo() {
        click(openPremium().restoreView);
        assertEquals(app.getString(R.string.iap_nothing_to_restore), ShadowToast.getTextOfLatestToast());
        assertEquals("", verifyDate());
    }

    @Test
    public void restoreWithPurchaseSetsVerifyDate() throws Exception {
        BillingClient.testPurchases.add(purchase("t1", 0));
        click(openPremium().restoreView);
        // Restoring a purchased item records today as VerifyDate and toasts the restored message.
        assertEquals(DateUtil.currentDate(), verifyDate());
        assertEquals(app.getString(R.string.iap_restored), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arrivingPurchaseIsAcknowledgedUnlessPending() throws Exception {
        Purchase bought = purchase("t1", 0);
        Purchase pending = purchase("t2", 4);
        BillingClient.testPurchases.add(bought);
        BillingClient.testPurchases.add(pending);
        // The click hands both purchases to the fragment, and only the one not pending is
        // acknowledged.
        click(openPremium().buy2Layout);
        assertTrue(bought.isAcknowledged());
        assertFalse(pending.isAcknowledged());
    }
}
