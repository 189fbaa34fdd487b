/*
 * Holds the app's C2D_MESSAGE permission name as a constant for use in code.
 */
package com.valrero.gunshooter;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE = "com.valrero.gunshooter.permission.C2D_MESSAGE";
    }
}
