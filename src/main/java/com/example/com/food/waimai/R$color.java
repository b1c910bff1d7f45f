package com.example.com.food.waimai;

/**
 * Color resource IDs, all sharing the 0x7f04 prefix.
 */
public final class R$color {
    public static final int about_btn_bg=0x7f040005;
    public static final int blue=0x7f040001;
    public static final int green=0x7f040002;
    public static final int main_back_ground_color=0x7f040003;
    public static final int orange=0x7f040004;
    public static final int red=0x7f040000;
}
