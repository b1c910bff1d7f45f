package com.example.com.food.waimai;

/**
 * Menu resource IDs, sharing the 0x7f08 prefix.
 */
public final class R$menu {
    public static final int main=0x7f080000;
}
