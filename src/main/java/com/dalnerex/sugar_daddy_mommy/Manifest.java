/*
 * Holds the app's own permission names as string constants, grouped in a nested permission class.
 */
package com.dalnerex.sugar_daddy_mommy;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.dalnerex.sugar_daddy_mommy.permission.C2D_MESSAGE";
    public static final String PAYMENT_BROADCAST_PERMISSION="com.dalnerex.sugar_daddy_mommy.PAYMENT_BROADCAST_PERMISSION";
  }
}
