package com.example.com.food.waimai;

/**
 * No attribute IDs are declared, so this class holds no constants.
 */
public final class R$attr {
}
