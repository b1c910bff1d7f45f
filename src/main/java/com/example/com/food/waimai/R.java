package com.example.com.food.waimai;

public final class R {
}
