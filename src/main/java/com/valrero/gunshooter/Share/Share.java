package com.valrero.gunshooter.Share;

import android.content.Context;
import android.os.Vibrator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * State shared between the screens: the chosen gun type, the interstitial ad and its request,
 * the key of the store-page counter, the start date and the shot vibration.
 */
public class Share {
    public static String gunType;
    /** SharedPrefs key of the counter that picks the next store page (0, 1, 2). */
    public static String flag = "flag";
    public static AdRequest adRequest;
    public static InterstitialAd interstitialAd;

    /** The date from which More, the promoted apps and the rate dialog are on: 2018-01-01 UTC. */
    public static long time_date() {
        return 1514764800000L;
    }

    /** One short vibration, as for a shot. */
    public static Vibrator vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        return vibrator;
    }
}
