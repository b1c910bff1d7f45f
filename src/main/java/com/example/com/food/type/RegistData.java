/*
 * Carries a phone number and a password string.
 */
package com.example.com.food.type;

public class RegistData {
  public String phone;
  public String pswd;
}
