// Stand-in for the Google ads SDK, which is not served here: it shows no ad and contacts nothing.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
