/*
 * Describes a picture: id, integer source, width and height, a URL prefix and a full URL.
 */
package com.example.com.food.type;

public class PictureContent {
  public String T;
  public String id;
  public int source;
  public String url_prefix;
  public int width;
  public int height;
  public String full_url;
}
