package com.brarira.tambola;

/**
 * Holds the permission name strings this app declares, for use in code.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to use Google C2DM
     */
    public static final String C2D_MESSAGE="com.brarira.tambola.permission.C2D_MESSAGE";
  }
}
