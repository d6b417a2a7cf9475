/*
 * Holds the custom permission string the app declares for JPush messages.
 */
package com.miravel.administrator.dscpsmobile;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.miravel.administrator.dscpsmobile.permission.JPUSH_MESSAGE";
  }
}
