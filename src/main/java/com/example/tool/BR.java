/*
 * Integer ids for data-binding variables, with _all fixed at zero.
 */
package com.example.tool;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int activity = 2;

  public static final int deviceModel = 3;

  public static final int copyUtil = 4;
}
