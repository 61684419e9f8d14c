/*
 * Holds the name of the app's JPUSH_MESSAGE permission as a string constant.
 */
package com.lorderel.mbapp;

public final class Manifest$permission {
  public static final java.lang.String JPUSH_MESSAGE = "com.lorderel.mbapp.permission.JPUSH_MESSAGE";
}
