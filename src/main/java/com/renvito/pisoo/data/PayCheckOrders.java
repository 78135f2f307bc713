/*
 * The orders still to be checked with the server, by order id; kept as JSON in the preferences.
 */
package com.renvito.pisoo.data;

import java.util.HashMap;
import java.util.Map;

public class PayCheckOrders {

    private Map<Long, PayCheckOrder> orders = new HashMap<>();

    public Map<Long, PayCheckOrder> getOrders() {
        return orders;
    }
}
