package com.example.com.food.waimai;

/**
 * Drawable resource IDs, all sharing the 0x7f02 prefix. Each resource kind in these classes uses
 * its own prefix, so constants of different kinds never share a value.
 */
public final class R$drawable {
    public static final int about_btn_normal_bg=0x7f020000;
    public static final int about_btn_selector=0x7f020001;
    public static final int avatar_grayx=0x7f020002;
    public static final int avatar_light=0x7f020003;
    public static final int bolang=0x7f020004;
    public static final int btn_back_bg=0x7f020005;
    /**
     * btn_jiesuan_bg and btncheckout are separate drawables with distinct IDs, even though their
     * names suggest a similar role.
     */
    public static final int btn_jiesuan_bg=0x7f020006;
    public static final int btn_login_bg=0x7f020007;
    public static final int btn_login_disable=0x7f020008;
    public static final int btn_login_press=0x7f020009;
    public static final int btn_minus_bg=0x7f02000a;
    public static final int btn_modifyadd=0x7f02000b;
    public static final int btn_my_bg=0x7f02000c;
    public static final int btn_order_bg=0x7f02000d;
    public static final int btn_plus=0x7f02000e;
    public static final int btn_plus_bg=0x7f02000f;
    public static final int btn_plus_press=0x7f020010;
    public static final int btn_plusgray=0x7f020011;
    public static final int btn_reg=0x7f020012;
    public static final int btn_spicy_bg=0x7f020013;
    public static final int btn_takeout_bg=0x7f020014;
    public static final int btncheckout=0x7f020015;
    public static final int btncheckout_press=0x7f020016;
    public static final int btnchoose=0x7f020017;
    public static final int btnchoose_press=0x7f020018;
    public static final int btnchoosegray=0x7f020019;
    public static final int btnchooseselected=0x7f02001a;
    public static final int btnlogin=0x7f02001b;
    public static final int btnminus=0x7f02001c;
    public static final int btnminus_press=0x7f02001d;
    public static final int btnminusgray=0x7f02001e;
    public static final int btnorder=0x7f02001f;
    public static final int btnorder_press=0x7f020020;
    public static final int btnorderselected=0x7f020021;
    public static final int btnorderselected_press=0x7f020022;
    public static final int cafeegg=0x7f020023;
    public static final int circle_conter_bg=0x7f020024;
    public static final int comment_large_bg=0x7f020025;
    public static final int common_listitem_singleline_pressed=0x7f020026;
    public static final int guide1=0x7f020027;
    public static final int guide2=0x7f020028;
    public static final int guide3=0x7f020029;
    public static final int guide4=0x7f02002a;
    public static final int guide_map2=0x7f02002b;
    public static final int guidebtn=0x7f02002c;
    public static final int ic_launcher=0x7f02002d;
    public static final int icon=0x7f02002e;
    public static final int icon_about=0x7f02002f;
    public static final int icon_back=0x7f020030;
    public static final int icon_back_press=0x7f020031;
    public static final int icon_dafen=0x7f020032;
    public static final int icon_delet=0x7f020033;
    public static final int icon_down=0x7f020034;
    public static final int icon_feedback=0x7f020035;
    public static final int icon_ok=0x7f020036;
    public static final int icon_plus=0x7f020037;
    public static final int iconchili=0x7f020038;
    public static final int iconminus=0x7f020039;
    public static final int iconminusgray=0x7f02003a;
    public static final int iconorder=0x7f02003b;
    public static final int iconordergray=0x7f02003c;
    public static final int iconplusray=0x7f02003d;
    public static final int iconwarning=0x7f02003e;
    public static final int line_huakai=0x7f02003f;
    public static final int list_img_mask=0x7f020040;
    public static final int list_img_up=0x7f020041;
    public static final int list_img_up_main=0x7f020042;
    public static final int list_line=0x7f020043;
    public static final int load_error=0x7f020044;
    public static final int loading_bg=0x7f020045;
    public static final int login_btn=0x7f020046;
    public static final int logout=0x7f020047;
    public static final int mask=0x7f020048;
    public static final int mine_bg=0x7f020049;
    public static final int myorder=0x7f02004a;
    public static final int nav_btn_check_satellite_off_normal=0x7f02004b;
    public static final int nav_route_result_end_point=0x7f02004c;
    public static final int nav_route_result_start_point=0x7f02004d;
    public static final int nodata_later=0x7f02004e;
    public static final int nodata_none=0x7f02004f;
    public static final int nodata_refresh=0x7f020050;
    public static final int search_box=0x7f020051;
    public static final int setting=0x7f020052;
    public static final int start_bg=0x7f020053;
    public static final int tejia=0x7f020054;
    public static final int titel_time=0x7f020055;
    public static final int title_bg=0x7f020056;
    public static final int titlebar_tab_delivery=0x7f020057;
    public static final int titlebar_tab_delivery_press=0x7f020058;
    public static final int titlebar_tab_deliveryselected=0x7f020059;
    public static final int titlebar_tab_me=0x7f02005a;
    public static final int titlebar_tab_me_press=0x7f02005b;
    public static final int titlebar_tab_me_select=0x7f02005c;
    public static final int tuijian=0x7f02005d;
    public static final int user_center_background=0x7f02005e;
    public static final int user_center_user_head_icon=0x7f02005f;
}
