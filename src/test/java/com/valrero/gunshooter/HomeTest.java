/*
 * Robolectric tests of the home screen: opening it resets Repeating Fire, copies the bullets
 * database and builds the shared interstitial ad. Each category button starts the gun list with
 * its own page list and sets Share.gunType, and More steps through three store pages.
 */
package com.valrero.gunshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrero.gunshooter.Activity.HandgunsActivity;
import com.valrero.gunshooter.Activity.MainActivity;
import com.valrero.gunshooter.Share.Share;
import com.valrero.gunshooter.Utils.SharedPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void categoryButtonsOpenTheirGunLists() {
        // Stored as 2 before the screen opens, so reading 0 afterwards shows the home screen
        // resets it when created.
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "Repeating Fire", 2);
        MainActivity home = Flow.home();
        assertEquals(0, SharedPrefs.getInt(home, "Repeating Fire"));
        assertTrue(home.getDatabasePath("gunshooter.db").exists());
        assertNotNull(Share.interstitialAd);

        int[] buttons = {R.id.hanguns, R.id.shotguns, R.id.submachinegun, R.id.assaultrifles, R.id.sniperrifles, R.id.machineguns};
        String[] types = {"Handguns", "Shotguns", "Submachinegun", "Assaultrifles", "Sniperrifles", "Machineguns"};
        // Expected sizes of each intent's list extra, one per page: 13, 4, 6, 14, 8 and 3, 48 in
        // all.
        int[] pages = {13, 4, 6, 14, 8, 3};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = Flow.next(home);
            assertEquals(HandgunsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i], ((List<?>) intent.getSerializableExtra("list")).size());
            assertEquals(types[i], Share.gunType);
        }
    }

    @Test
    public void moreOpensTheStorePagesInTurn() {
        MainActivity home = Flow.home();
        // The fourth press shows page One again, so the stored counter runs 0, 1, 2 and wraps to
        // 0.
        for (String page : new String[]{"One", "Two", "Three", "One"}) {
            home.findViewById(R.id.more).performClick();
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio+" + page, Flow.next(home).getDataString());
        }
    }
}
