package app.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * The three subscription product ids, in plan order (IAP1..IAP3). IapFragment queries
 * selectedIds and IapPurchaseListener caches by them; ClickDispatcher buys by productIds. Both
 * names hold the same list.
 */
public final class SelectionHolder {
    public static final ArrayList<String> selectedIds = new ArrayList<>(
            List.of("usmle1_sub_1month", "usmle1_sub_3months", "usmle1_sub_12months"));
    public static final List<String> productIds = selectedIds;
}
