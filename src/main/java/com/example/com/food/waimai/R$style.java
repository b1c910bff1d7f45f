package com.example.com.food.waimai;

/**
 * Style IDs, sharing the 0x7f07 prefix.
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f070000;
    public static final int AppTheme=0x7f070001;
    public static final int Welcome=0x7f070002;
}
