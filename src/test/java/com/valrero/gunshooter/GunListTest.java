/*
 * Robolectric tests of the gun-list and settings screens, driven through Flow as a user would:
 * pager paging with its counter and arrows, the sound and vibration toggles and how they persist
 * into a new list, the settings button, opening a gun by tap or long press, and the settings rows
 * with their checkboxes and Repeating Fire dialog. Robolectric gives each test a fresh
 * application, so stored preferences start at their defaults in every test.
 */
package com.valrero.gunshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrero.gunshooter.Activity.ChooseHandgunActivity;
import com.valrero.gunshooter.Activity.HandgunsActivity;
import com.valrero.gunshooter.Activity.SettingPageActivity;
import com.valrero.gunshooter.Utils.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GunListTest {

    /**
     * The shown text of the TextView with this id, as a plain string so it compares with
     * assertEquals.
     */
    private static String text(HandgunsActivity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /** Taps a control and lets the pager settle; Robolectric draws no frames, so the frame's scroll step is called here. */
    private static void press(HandgunsActivity list, int id) {
        list.findViewById(id).performClick();
        // Idling a second of fake clock runs what the click posted and moves time past the
        // scroll's length, so the computeScroll that follows can end the scroll on the target
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(R.id.viewpager).computeScroll();
    }

    @Test
    public void pagesCountAndArrowsFollowThePager() {
        // Handguns have 13 pages; the counter is zero-padded to two digits over the total, and
        // back is hidden on the first page.
        HandgunsActivity list = Flow.list(R.id.hanguns);
        assertEquals("Select your Hand Guns", text(list, R.id.title1));
        assertEquals("Page:01/13", text(list, R.id.pagecount));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.back).getVisibility());

        // One press moves one page, giving 02; the loop's 11 more presses (i from 2 to 12) reach
        // 13 of 13, where next is hidden.
        press(list, R.id.next);
        assertEquals("Page:02/13", text(list, R.id.pagecount));
        assertEquals(View.VISIBLE, list.findViewById(R.id.back).getVisibility());
        for (int i = 2; i < 13; i++) {
            press(list, R.id.next);
        }
        assertEquals("Page:13/13", text(list, R.id.pagecount));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.next).getVisibility());
        // Back still works from the last page while next is hidden, landing on 12.
        press(list, R.id.back);
        assertEquals("Page:12/13", text(list, R.id.pagecount));

        // A second list built from another category has its own title and page total, 4 for
        // shotguns.
        HandgunsActivity shotguns = Flow.list(R.id.shotguns);
        assertEquals("Select your Short Guns", text(shotguns, R.id.title1));
        assertEquals("Page:01/04", text(shotguns, R.id.pagecount));
    }

    @Test
    public void soundAndVibrationTogglesAreStored() {
        // A fresh application reads Sound and Vibration as on, so the first press on each turns it
        // off.
        HandgunsActivity list = Flow.list(R.id.hanguns);
        press(list, R.id.sound);
        // After a toggle the button's background resource, the toast text and the stored flag must
        // all agree.
        assertEquals(R.drawable.soundoff, shadowOf(list.findViewById(R.id.sound).getBackground()).getCreatedFromResId());
        assertEquals("sound is turned off", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefs.getBooleanSound(list, "Sound"));
        press(list, R.id.vibration);
        assertEquals(R.drawable.vibrationoff, shadowOf(list.findViewById(R.id.vibration).getBackground()).getCreatedFromResId());
        assertEquals("vibration is turned off", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefs.getBooleanVibration(list, "Vibration"));

        // A new list reads the stored flags when it starts, so both buttons open showing off;
        // pressing sound again stores true and shows on.
        HandgunsActivity again = Flow.list(R.id.hanguns);
        assertEquals(R.drawable.soundoff, shadowOf(again.findViewById(R.id.sound).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.vibrationoff, shadowOf(again.findViewById(R.id.vibration).getBackground()).getCreatedFromResId());
        press(again, R.id.sound);
        assertEquals(R.drawable.soundon, shadowOf(again.findViewById(R.id.sound).getBackground()).getCreatedFromResId());
        assertEquals("sound is turned on", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPrefs.getBooleanSound(again, "Sound"));
    }

    @Test
    public void settingsButtonOpensSettings() {
        HandgunsActivity list = Flow.list(R.id.hanguns);
        // Only the started intent's target class is checked; the settings screen itself is never
        // built here.
        list.findViewById(R.id.settings).performClick();
        assertEquals(SettingPageActivity.class.getName(), Flow.next(list).getComponent().getClassName());
    }

    @Test
    public void tapOrLongPressOpensTheGun() {
        HandgunsActivity list = Flow.list(R.id.hanguns);
        // A tap on page 0's first image passes the gun's drawable id as extra id and its display
        // name as extra name.
        Intent tapped = Flow.tap(list, 0, R.id.handgunsimage1);
        assertEquals(ChooseHandgunActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(R.drawable.handgun_desert_eagle, tapped.getIntExtra("id", 0));
        assertEquals("Desert Eagle .50 AE", tapped.getStringExtra("name"));

        // performLongClick returns true only when a long-click listener handled the event, so this
        // also proves the second image has one.
        assertTrue(Flow.page(list, 0).findViewById(R.id.handgunsimage2).performLongClick());
        Intent pressed = Flow.next(list);
        assertEquals(R.drawable.handgun_taurus_66, pressed.getIntExtra("id", 0));
        assertEquals("Taurus Model 66 .357 Magnum", pressed.getStringExtra("name"));

        // The last page holds a single gun: its second image is INVISIBLE, keeping its space,
        // while the first is shown.
        View last = Flow.page(list, 12);
        assertEquals(View.VISIBLE, last.findViewById(R.id.handgunsimage1).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.handgunsimage2).getVisibility());
    }

    @Test
    public void settingRowsFlipAndStoreTheirSettings() {
        SettingPageActivity settings = Robolectric.buildActivity(SettingPageActivity.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.recyclerview);
        // Five rows, in the order the clicks below prove: Sound, Vibration, Shake To Fire,
        // Repeating Fire, Auto Reload.
        assertEquals(5, rows.getChildCount());

        // Clicking a row flips its flag and its checkbox; clicking the checkbox itself flips the
        // same flag back, so both targets toggle one stored value.
        rows.getChildAt(0).performClick();
        assertFalse(SharedPrefs.getBooleanSound(settings, "Sound"));
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertTrue(SharedPrefs.getBooleanSound(settings, "Sound"));
        rows.getChildAt(1).performClick();
        assertFalse(SharedPrefs.getBooleanVibration(settings, "Vibration"));
        // Shake To Fire and Auto Reload read false while unsaved, so one click turns each on.
        rows.getChildAt(2).performClick();
        assertTrue(SharedPrefs.getBoolean(settings, "Shake To Fire"));
        rows.getChildAt(4).performClick();
        assertTrue(SharedPrefs.getBoolean(settings, "Auto Reload"));
        rows.getChildAt(4).findViewById(R.id.checkbox).performClick();
        assertFalse(SharedPrefs.getBoolean(settings, "Auto Reload"));

        // The Repeating Fire row hides its checkbox and opens a single-choice dialog whose checked
        // item is the stored int, 0 while unsaved.
        assertEquals(View.INVISIBLE, rows.getChildAt(3).findViewById(R.id.checkbox).getVisibility());
        rows.getChildAt(3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Picking item 2 stores 2 at once; reopening after dismiss shows item 2 checked, so the
        // dialog reads the stored choice each time it opens.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals(2, SharedPrefs.getInt(settings, "Repeating Fire"));
        dialog.dismiss();
        rows.getChildAt(3).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());

        // A row's holder reused for another row keeps the old row's setting and shows its checkbox.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 4);
        // Rebinding writes nothing, so Sound keeps the true set by the checkbox click above.
        assertTrue(SharedPrefs.getBooleanSound(settings, "Sound"));
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(rows.getChildAt(3)), 1);
        // Binding sets checkbox visibility for each position, so the holder that hid it for
        // Repeating Fire shows it again when bound to Vibration.
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.checkbox).getVisibility());
    }
}
