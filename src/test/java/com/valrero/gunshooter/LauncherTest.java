/*
 * Robolectric tests of the splash screen: its start image opens home, a relaunch brought to front
 * finishes at once, and a native ad is added to its place. Back opens a dialog whose buttons rate,
 * open store pages in turn, or exit. The promoted-app grid is filled from a local HTTPS stub
 * server when online and from the cached JSON when offline; the served files also supply the
 * expected cache content.
 */
package com.valrero.gunshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;
import com.valrero.gunshooter.Activity.MainActivity;
import com.valrero.gunshooter.Activity.SplashHomeActivity;
import com.valrero.gunshooter.Utils.SharedPrefs;

import adserver.PromotedAppServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Folder the stub server serves; read also loads expected files from it.
     */
    private static final File SERVED = new File("stubs/adserver");

    private static SplashHomeActivity launch() {
        // setup runs create, start, resume and makes the screen visible before returning.
        return Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
    }

    @Test
    public void startImageOpensHomeAndRelaunchFinishes() {
        SplashHomeActivity splash = launch();
        splash.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), Flow.next(splash).getComponent().getClassName());

        // A launch intent carrying FLAG_ACTIVITY_REORDER_TO_FRONT must finish the screen during
        // create alone.
        Intent relaunch = new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertTrue(Robolectric.buildActivity(SplashHomeActivity.class, relaunch).create().get().isFinishing());
    }

    @Test
    public void nativeAdJoinsItsPlace() {
        SplashHomeActivity splash = launch();
        // Idling runs what the screen posted, after which exactly one view sits in ll_native_ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.ll_native_ad)).getChildCount());
    }

    @Test
    public void backAsksBeforeExit() {
        SplashHomeActivity splash = launch();
        splash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_rate starts the store intent for this package and closes the dialog.
        dialog.findViewById(R.id.tv_rate).performClick();
        assertEquals("market://details?id=com.valrero.gunshooter", Flow.next(splash).getDataString());
        assertFalse(dialog.isShowing());

        // Each Yes opens the next of three developer pages, back to One on the fourth, and never
        // finishes the screen.
        for (String page : new String[]{"One", "Two", "Three", "One"}) {
            splash.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer+" + page, Flow.next(splash).getDataString());
        }
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        // No is the only choice here that finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(splash.isFinishing());

        // With unresolvable intents made to throw, as with no store app, rate still closes the
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_rate).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlineGridShowsTheServedAppsAndCachesThem() throws Exception {
        // The stub server serves SERVED on port 443 with a keystore under target; finally stops it
        // so the port is free for later tests.
        HttpsServer server = PromotedAppServer.start(SERVED, new File("target/adserver.p12"), "changeit".toCharArray(), 443);
        try {
            SplashHomeActivity splash = launch();
            RecyclerView grid = splash.findViewById(R.id.rv_load_ads);
            // The fetch completes away from the main thread, so the test polls up to 200 times at
            // 50 ms, about 10 s, idling the looper so the posted result can set the adapter.
            for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Three apps are served, and the raw body is cached under splash_ads exactly as
            // apps.json reads.
            assertEquals(3, grid.getAdapter().getItemCount());
            assertEquals(read("apps.json"), SharedPrefs.getString(splash, "splash_ads"));
            View first = grid.getChildAt(0);
            assertEquals("Target Range", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
            // Tapping an app's image starts its store link in market form.
            first.findViewById(R.id.iv_ad_image).performClick();
            assertEquals("market://details?id=com.example.targetrange", Flow.next(splash).getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineGridComesFromTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app offline; with nothing cached the ad block stays
        // INVISIBLE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.INVISIBLE, launch().findViewById(R.id.ll_adview).getVisibility());

        // With the same JSON cached, an offline launch shows the block and fills the grid with all
        // three apps.
        SharedPrefs.save(app, "splash_ads", read("apps.json"));
        SplashHomeActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_adview).getVisibility());
        RecyclerView grid = splash.findViewById(R.id.rv_load_ads);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Sniper Drill", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_app_name)).getText().toString());
        // No assertion follows: the test passes only if a tap whose link no app can open does not
        // throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.getChildAt(0).findViewById(R.id.iv_ad_image).performClick();
    }

    private static String read(String name) throws Exception {
        // Reads a served file as UTF-8, the charset Webservice decodes with, so it equals the
        // cached string.
        return new String(Files.readAllBytes(new File(SERVED, name).toPath()), StandardCharsets.UTF_8);
    }
}
