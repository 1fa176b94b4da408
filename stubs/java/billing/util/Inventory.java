// Stand-in for the in-app billing helper's Inventory (Play Billing sample "util" code), which no
// registry serves. It holds no purchase unless a test put one there with setTestPurchases.
package billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private static final Map<String, Purchase> testPurchases = new HashMap<>();

    private final Map<String, Purchase> purchases = new HashMap<>(testPurchases);

    /** For tests only: the purchases every later inventory holds (none: no purchase). */
    public static void setTestPurchases(Purchase... purchases) {
        testPurchases.clear();
        for (Purchase purchase : purchases) {
            testPurchases.put(purchase.getSku(), purchase);
        }
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
