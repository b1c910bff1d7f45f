package com.example.com.food.waimai;

/**
 * Layout IDs passed to setContentView and View.inflate, all sharing the 0x7f03 prefix.
 */
public final class R$layout {
    public static final int activity_main=0x7f030000;
    public static final int add_minus_widget_layout=0x7f030001;
    public static final int banner1=0x7f030002;
    public static final int banner2=0x7f030003;
    public static final int bottom_bar_layout=0x7f030004;
    public static final int cafedetail_header_layout=0x7f030005;
    public static final int cafedetail_layout=0x7f030006;
    public static final int cafefragment_footer_layout=0x7f030007;
    public static final int cafefragment_layout=0x7f030008;
    public static final int cafeitem_layout=0x7f030009;
    public static final int child_item_layout=0x7f03000a;
    public static final int deliver_item_layout=0x7f03000b;
    public static final int feedback_layout=0x7f03000c;
    public static final int group_item_layout=0x7f03000d;
    public static final int guide_view_page=0x7f03000e;
    public static final int guide_view_page1=0x7f03000f;
    public static final int guide_view_page2=0x7f030010;
    public static final int guide_view_page3=0x7f030011;
    public static final int guide_view_page4=0x7f030012;
    public static final int login_layout=0x7f030013;
    public static final int mealdes_layout=0x7f030014;
    public static final int modify_address_layout=0x7f030015;
    public static final int modify_pwd_layout=0x7f030016;
    public static final int myinfo_layout=0x7f030017;
    public static final int myorder_layout=0x7f030018;
    public static final int order_item_layout=0x7f030019;
    /**
     * PaymentActivity inflates this as the order list footer; it holds deliverFee, deliverDes and
     * emptyDes.
     */
    public static final int order_list_footer=0x7f03001a;
    public static final int order_list_layout=0x7f03001b;
    public static final int order_status_layout=0x7f03001c;
    /**
     * PaymentActivity inflates this as the list header; it holds phonenum, address and
     * modifyaddresbtn.
     */
    public static final int payment_headview_layout=0x7f03001d;
    public static final int payment_layout=0x7f03001e;
    public static final int regist_layout=0x7f03001f;
    public static final int set_about_layout=0x7f030020;
    public static final int webshell_layout=0x7f030021;
    public static final int welcome_screen_page=0x7f030022;
}
