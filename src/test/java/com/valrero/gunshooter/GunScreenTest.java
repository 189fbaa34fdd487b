/*
 * Robolectric tests of the firing screen: each test opens a gun through Flow and checks how a tap,
 * a hold, a shake, an empty magazine and the back button behave under the stored settings. Results
 * are read from the magazine adapter's spent flags, the icon sprites, the effect views'
 * visibility, the shadow vibrator and the sound sources the screen loads. Sounds are captured
 * because Robolectric hands each new MediaPlayer data source to the provider set before every
 * test, which records it and gives it a fake 100 ms length. The last test walks every page of
 * every category and fires each gun once.
 */
package com.valrero.gunshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valrero.gunshooter.Activity.ChooseHandgunActivity;
import com.valrero.gunshooter.Activity.HandgunsActivity;
import com.valrero.gunshooter.Utils.SharedPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GunScreenTest {
    /**
     * Data sources in the order the screen loaded them; tests clear it right before the step whose
     * sound they check.
     */
    private final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void recordSounds() {
        // Robolectric asks this provider once per new data source, so the list logs every sound
        // the screen sets up, in order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private static DataSource sound(int raw) {
        // Builds the android.resource form of a raw id; the assertions below require the screen's
        // loaded sources to equal this form.
        return DataSource.toDataSource("android.resource://com.valrero.gunshooter/" + raw);
    }

    private static void fire(ChooseHandgunActivity gun) {
        // A click on the gun image is one trigger pull.
        gun.findViewById(R.id.gun1).performClick();
    }

    /** The sprite shown for the magazine's icon at this position. */
    private static int sprite(ChooseHandgunActivity gun, int position) {
        RecyclerView magazine = gun.findViewById(R.id.recyclerview);
        // An explicit measure and layout at 2000 by 56 px makes the RecyclerView bind holders for
        // the icons, so the lookup below does not return null for the positions checked.
        magazine.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        magazine.layout(0, 0, 2000, 56);
        // Each holder's item view is the ImageView itself, and the resource its drawable was
        // created from names the sprite.
        ImageView icon = (ImageView) magazine.findViewHolderForAdapterPosition(position).itemView;
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void hold(ChooseHandgunActivity gun) {
        // Only ACTION_DOWN is sent, never UP, so the trigger stays held through the whole second
        // of fake time that follows.
        gun.findViewById(R.id.gun1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void tapFiresOneRound() {
        // Sound and vibration are stored off before the screens open, so the first shot must play
        // nothing and vibrate for 0 ms.
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefs.savePrefSound(app, "Sound", false);
        SharedPrefs.savePrefVibration(app, "Vibration", false);
        HandgunsActivity handguns = Flow.list(R.id.hanguns);
        ChooseHandgunActivity eagle = Flow.gun(handguns, 0, R.id.handgunsimage1);
        // The first handgun's magazine shows 7 icons.
        assertEquals(7, ((RecyclerView) eagle.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Spending starts at the last icon: one shot switches position 6 from the full to the
        // empty sprite.
        assertEquals(R.drawable.bullet_size_1, sprite(eagle, 6));
        fire(eagle);
        assertEquals(1, Flow.spent(eagle));
        assertEquals(R.drawable.bullet_empty_size_1, sprite(eagle, 6));
        // A shot makes the fire, layout and casing views visible.
        assertEquals(View.VISIBLE, eagle.findViewById(R.id.fire).getVisibility());
        assertEquals(View.VISIBLE, eagle.findViewById(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, eagle.findViewById(R.id.casing).getVisibility());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(sounds.isEmpty());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Settings are read at each shot, not when the screen opens: turning them on now makes the
        // second shot load exactly deagle_fire and vibrate.
        SharedPrefs.savePrefSound(app, "Sound", true);
        SharedPrefs.savePrefVibration(app, "Vibration", true);
        fire(eagle);
        assertEquals(2, Flow.spent(eagle));
        assertEquals(List.of(sound(R.raw.deagle_fire)), sounds);
        assertTrue(shadowOf(vibrator).getMilliseconds() > 0);

        // The second gun on the same page holds 6 rounds and uses revolver sprites; its shot
        // empties position 5, leaves 4 full, and shows no casing.
        ChooseHandgunActivity revolver = Flow.gun(handguns, 0, R.id.handgunsimage2);
        assertEquals(6, ((RecyclerView) revolver.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        fire(revolver);
        assertEquals(R.drawable.revolver_bullet_empty, sprite(revolver, 5));
        assertEquals(R.drawable.revolver_bullet, sprite(revolver, 4));
        assertEquals(View.INVISIBLE, revolver.findViewById(R.id.casing).getVisibility());
    }

    @Test
    public void emptyMagazineAsksForReload() {
        // Seven shots empty the magazine; the eighth spends nothing, loads only load_bullet and
        // starts an animation on the magazine.
        ChooseHandgunActivity eagle = Flow.gun(R.id.hanguns, 0, R.id.handgunsimage1);
        RecyclerView magazine = eagle.findViewById(R.id.recyclerview);
        for (int i = 0; i < 7; i++) {
            fire(eagle);
        }
        assertEquals(7, Flow.spent(eagle));
        sounds.clear();
        fire(eagle);
        assertEquals(7, Flow.spent(eagle));
        assertEquals(List.of(sound(R.raw.load_bullet)), sounds);
        assertNotNull(magazine.getAnimation());

        // Tapping the view over the magazine refills all 7 and clears that animation.
        eagle.findViewById(R.id.image_over_recyclerview).performClick();
        assertEquals(0, Flow.spent(eagle));
        assertNull(magazine.getAnimation());

        // With Auto Reload on, the eighth pull leaves 0 spent and loads no sound at all.
        SharedPrefs.savePref(eagle, "Auto Reload", true);
        for (int i = 0; i < 7; i++) {
            fire(eagle);
        }
        sounds.clear();
        fire(eagle);
        assertEquals(0, Flow.spent(eagle));
        assertTrue(sounds.isEmpty());
    }

    @Test
    public void holdingFiresByRepeatingFireSetting() {
        // With Repeating Fire unsaved (0), holding the first assault rifle spends more than one
        // round while holding the first handgun spends none.
        HandgunsActivity rifles = Flow.list(R.id.assaultrifles);
        ChooseHandgunActivity ak47 = Flow.gun(rifles, 0, R.id.handgunsimage1);
        hold(ak47);
        assertTrue(Flow.spent(ak47) > 1);

        HandgunsActivity handguns = Flow.list(R.id.hanguns);
        ChooseHandgunActivity eagle = Flow.gun(handguns, 0, R.id.handgunsimage1);
        hold(eagle);
        assertEquals(0, Flow.spent(eagle));

        // At 1 the handgun repeats too; at 2 even the rifle spends nothing. A new screen is opened
        // after each save.
        SharedPrefs.save(handguns, "Repeating Fire", 1);
        eagle = Flow.gun(handguns, 0, R.id.handgunsimage1);
        hold(eagle);
        assertTrue(Flow.spent(eagle) > 1);

        rifles = Flow.list(R.id.assaultrifles);
        SharedPrefs.save(rifles, "Repeating Fire", 2);
        ak47 = Flow.gun(rifles, 0, R.id.handgunsimage1);
        hold(ak47);
        assertEquals(0, Flow.spent(ak47));
    }

    @Test
    public void sharpHorizontalShakeFiresOneRound() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no sensors until some are added, so one accelerometer is
        // registered before the screen is built.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SharedPrefs.savePref(app, "Shake To Fire", true);
        HandgunsActivity handguns = Flow.list(R.id.hanguns);
        // The controller is kept so the test can drive pause, stop and restart afterwards.
        ActivityController<ChooseHandgunActivity> screen = Robolectric.buildActivity(ChooseHandgunActivity.class, Flow.tap(handguns, 0, R.id.handgunsimage1)).setup();
        ChooseHandgunActivity eagle = screen.get();
        ShadowSensorManager shadow = shadowOf((SensorManager) eagle.getSystemService(Context.SENSOR_SERVICE));

        // x readings of 0, 3 and 0 are too small to count as a shake, so nothing is spent.
        for (float x : new float[]{0f, 3f, 0f}) {
            shadow.sendSensorEventToListeners(event(x));
        }
        assertEquals(0, Flow.spent(eagle));
        // A swing to 12 and back to 0 spends exactly one round.
        shadow.sendSensorEventToListeners(event(12f));
        shadow.sendSensorEventToListeners(event(0f));
        assertEquals(1, Flow.spent(eagle));

        // Pausing and stopping removes the screen's sensor listener and restart adds it back, so a
        // hidden screen gets no shake events.
        screen.pause().stop();
        assertFalse(shadow.hasListener(eagle));
        screen.restart();
        assertTrue(shadow.hasListener(eagle));
    }

    private static SensorEvent event(float x) {
        // z holds gravity at 9.8 and only x varies, as for a device shaken sideways.
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0f, 9.8f}).build();
    }

    @Test
    public void backAsksForARatingOnce() {
        HandgunsActivity handguns = Flow.list(R.id.hanguns);
        ChooseHandgunActivity gun = Flow.gun(handguns, 0, R.id.handgunsimage1);
        // The first back shows the rating dialog; Later closes the screen.
        gun.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_later).performClick();
        assertTrue(gun.isFinishing());

        gun = Flow.gun(handguns, 0, R.id.handgunsimage1);
        // checkActivities(true) makes starting an unresolvable intent throw, as with no store app;
        // Yes then leaves Rate false and still closes the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        gun.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(SharedPrefs.getBoolean(gun, "Rate"));
        assertFalse(dialog.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // With checking off again, Yes starts the store intent for this package, stores Rate true
        // and closes the dialog.
        gun = Flow.gun(handguns, 0, R.id.handgunsimage1);
        gun.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("market://details?id=com.valrero.gunshooter", Flow.next(gun).getDataString());
        assertTrue(SharedPrefs.getBoolean(gun, "Rate"));
        assertFalse(dialog.isShowing());

        // Once Rate is true, back finishes at once; the latest dialog is still the closed one from
        // before, so none was shown.
        gun = Flow.gun(handguns, 0, R.id.handgunsimage1);
        gun.onBackPressed();
        assertTrue(gun.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void everyGunOpensAndFires() {
        // Counts only visible images, since a category's last page may show one gun.
        int guns = 0;
        // Preferences are fresh here, so sound is on and every shot loads a source, which the
        // last-element read below needs.
        for (int button : new int[]{R.id.hanguns, R.id.shotguns, R.id.submachinegun, R.id.assaultrifles, R.id.sniperrifles, R.id.machineguns}) {
            HandgunsActivity list = Flow.list(button);
            int pages = ((ViewPager) list.findViewById(R.id.viewpager)).getAdapter().getCount();
            for (int position = 0; position < pages; position++) {
                View page = Flow.page(list, position);
                for (int image : new int[]{R.id.handgunsimage1, R.id.handgunsimage2}) {
                    if (page.findViewById(image).getVisibility() != View.VISIBLE) {
                        continue;
                    }
                    page.findViewById(image).performClick();
                    ChooseHandgunActivity gun = Robolectric.buildActivity(ChooseHandgunActivity.class, Flow.next(list)).setup().get();
                    fire(gun);
                    assertEquals(1, Flow.spent(gun));
                    // The last loaded source must differ from the one built from resource id 0.
                    assertNotEquals(sound(0), sounds.get(sounds.size() - 1));
                    guns++;
                }
            }
        }
        // The six categories have 48 pages, room for 96 guns, so 93 means three slots are hidden.
        assertEquals(93, guns);
    }
}
