package com.example.com.food.waimai;

/**
 * String IDs. PaymentActivity formats deliverfee_tip, deliverfee_free_tip and deliverphone_tip
 * with one argument each.
 */
public final class R$string {
    public static final int action_settings=0x7f060001;
    public static final int app_name=0x7f060000;
    public static final int company_tip=0x7f060007;
    public static final int deliverfee_free_tip=0x7f060004;
    public static final int deliverfee_tip=0x7f060003;
    public static final int deliverphone_tip=0x7f060005;
    public static final int hello_world=0x7f060002;
    public static final int version_tip=0x7f060006;
}
