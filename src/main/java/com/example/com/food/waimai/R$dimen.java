package com.example.com.food.waimai;

/**
 * Dimension resource IDs, all sharing the 0x7f05 prefix.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f050000;
    public static final int activity_vertical_margin=0x7f050001;
}
