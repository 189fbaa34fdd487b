package com.valrero.gunshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valrero.gunshooter.Activity.MainActivity;
import com.valrero.gunshooter.Activity.SplashHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startImageOpensHomeAndRelaunchFinishes() {
        SplashHomeActivity splash = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Intent relaunch = new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertTrue(Robolectric.buildActivity(SplashHomeActivity.class, relaunch).create().get().isFinishing());
    }

    @Test
    public void nativeAdJoinsItsPlace() {
        SplashHomeActivity splash = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.ll_native_ad)).getChildCount());
    }
}
