/*
 * One option value with an integer price and an int flag marking the default choice.
 */
package com.example.com.food.type;

public class GoodValue {
 public String T;
 public String value;
 public int price;
 public int is_selected;//是否为默认选中
 
}
