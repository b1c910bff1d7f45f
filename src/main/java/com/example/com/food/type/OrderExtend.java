/*
 * One order option: a key, a value and an integer price.
 */
package com.example.com.food.type;

public class OrderExtend {
  public String key;
  public String value;
  public int price;
}
