/*
 * Two string constants holding identifiers for a monthly and a yearly item.
 */
package com.drasazo.audiovideomixer.constant;

public class SubscriptionConstants {

    public static final String ITEM_SUBSCRIBE_MONTH = "diamond_monthly";
    public static final String ITEM_SUBSCRIBE_YEAR = "diamond_yearly";
}
