/*
 * Shows a swipeable set of gun pages from the list passed in the launching Intent, with arrow
 * buttons, a page counter, sound and vibration toggles, and a link to settings. onCreate reads the
 * list, shows and reloads the shared interstitial ad, binds the buttons, builds the ViewPager and
 * sets the title from Share.gunType. The page-change listener keeps the counter and arrow
 * visibility in step with the current item. onStart and the click handler keep the sound and
 * vibration icons matching the stored preferences.
 */
package com.valrero.gunshooter.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valrero.gunshooter.Custom.AnimationButton;
import com.valrero.gunshooter.R;
import com.valrero.gunshooter.Share.Share;
import com.valrero.gunshooter.Utils.SharedPrefs;
import com.valrero.gunshooter.adapter.ViewPagerAdapter;
import com.valrero.gunshooter.model.handgunsmodel;

import java.util.ArrayList;

public class HandgunsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts empty but is replaced in onCreate by the list from the Intent; the adapter, counter
     * and arrow logic all read this same list, so its size sets the page count.
     */
    private ArrayList<handgunsmodel> hglist = new ArrayList<>();
    private TextView pagecounter;
    public AnimationButton back, next, info1, info2;
    public AnimationButton sound, vibration, referesh, settings;
    ViewPager viewPager;
    boolean flag = false;
    boolean value = false;
    private PagerAdapter adapter;
    AdRequest adRequest;
    Vibrator vibrator;
    private TextView title;
    InterstitialAd mAdMobInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handguns);
        // Expects a Serializable ArrayList under the key "list"; a missing extra yields null,
        // which is then handed to the adapter and read by the counter.
        hglist = (ArrayList<handgunsmodel>) getIntent().getSerializableExtra("list");
        // Shows the shared interstitial, then requests a fresh ad with the shared request.
        Share.interstitialAd.show();
        Share.interstitialAd.loadAd(Share.adRequest);
        // Buttons must be bound here because onStart reads sound and vibration, and the lifecycle
        // runs onCreate before onStart.
        FindParams();
        SetupViewpager();
        setText();
    }

    /**
     * Creates a separate interstitial for this activity's ad unit, builds a request with a fixed
     * set of test devices, loads it and then calls show.
     */
    private void interstitialad() {
        mAdMobInterstitialAd = new InterstitialAd(this);
        mAdMobInterstitialAd.setAdUnitId(getString(R.string.interstitial_gun));
        adRequest = new AdRequest.Builder()
                .addTestDevice("7AD559C33C992B459B1A94E2EC6E2FA8")
                .addTestDevice("67E693388A17BF5027B367B6B9B8C2E7")
                .addTestDevice("030DCAEF076518BED9A962B9C6FFDA98")
                .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                .addTestDevice("7D0FE61A94818954928E504866261BC6")
                .addTestDevice("E6C82E6898234DC1518EEB1FC50852DC")
                .addTestDevice("863720D59FC2DA4886A4F26824FBE919")
                .addTestDevice("EC88B748898B3126FCA0D8D8A0AC403F")
                .build();
        mAdMobInterstitialAd.loadAd(adRequest);
        mAdMobInterstitialAd.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes both icons on every start, so a preference saved while another screen was open
        // shows on return.
        if (SharedPrefs.getBooleanVibration(this, "Vibration")) {
            vibration.setBackgroundDrawable(getResources().getDrawable(R.drawable.vibration));
        } else {
            vibration.setBackgroundDrawable(getResources().getDrawable(R.drawable.vibrationoff));
        }
        if (SharedPrefs.getBooleanSound(this, "Sound")) {
            sound.setBackgroundDrawable(getResources().getDrawable(R.drawable.soundon));
        } else {
            sound.setBackgroundDrawable(getResources().getDrawable(R.drawable.soundoff));
        }
    }

    /**
     * Binds the arrows, settings and both toggles plus the counter, and routes all their clicks to
     * onClick; info1, info2 and referesh stay unbound.
     */
    private void FindParams() {
        back = (AnimationButton) findViewById(R.id.back);
        next = (AnimationButton) findViewById(R.id.next);
        settings = (AnimationButton) findViewById(R.id.settings);
        sound = (AnimationButton) findViewById(R.id.sound);
        vibration = (AnimationButton) findViewById(R.id.vibration);
        pagecounter = (TextView) findViewById(R.id.pagecount);
        next.setOnClickListener(this);
        back.setOnClickListener(this);
        sound.setOnClickListener(this);
        vibration.setOnClickListener(this);
        settings.setOnClickListener(this);
    }

    private void SetupViewpager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(HandgunsActivity.this, hglist);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page counter with numbers zero-padded to two digits
                if (position + 1 < 10) {
                    // The total is padded only when it also has one digit: page 3 of 12 gives
                    // "Page:03/12", page 3 of 5 gives "Page:03/05".
                    if (hglist.size() >= 10) {
                        pagecounter.setText("Page:0" + (position + 1) + "/" + (hglist.size()));
                    } else {
                        pagecounter.setText("Page:0" + (position + 1) + "/0" + hglist.size());
                    }
                } else if (position + 1 >= 10) {
                    // From page 10 on nothing is padded: position 11 of 15 gives "Page:12/15".
                    pagecounter.setText("Page:" + (position + 1) + "/" + hglist.size());
                }
                // Uses getCurrentItem rather than the scroll position, so the arrows follow the
                // current page: back hides on the first item, next on the last.
                if (viewPager.getCurrentItem() == 0) {
                    back.setVisibility(View.INVISIBLE);
                } else {
                    back.setVisibility(View.VISIBLE);
                }
                if (viewPager.getCurrentItem() == (hglist.size() - 1)) {
                    next.setVisibility(View.INVISIBLE);
                } else {
                    next.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                try {
                    // Stops at item 0 so back never asks for a negative page; any exception is
                    // logged instead of ending the activity.
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }
                } catch (Exception e) {
                    Log.d("error", "" + e);
                }
                break;

            case R.id.next:
                try {
                    // Advances one page; any exception from the pager is only logged.
                    if (viewPager.getCurrentItem() != hglist.size()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                } catch (Exception e) {
                    Log.d("error", "" + e);
                }
                break;

            case R.id.vibration:
                // Keeps whatever Share.vibrate returns in the field; the toggle below does not
                // read it.
                vibrator = Share.vibrate(this);
                // Flips the stored preference: the icon, toast and saved value all take the
                // opposite of what was just read, so each tap toggles exactly once.
                if (SharedPrefs.getBooleanVibration(this, "Vibration")) {
                    vibration.setBackgroundDrawable(getResources().getDrawable(R.drawable.vibrationoff));
                    Toast.makeText(getApplicationContext(), "vibration is turned off", Toast.LENGTH_LONG).show();
                    SharedPrefs.savePrefVibration(this, "Vibration", false);
                } else {
                    vibration.setBackgroundDrawable(getResources().getDrawable(R.drawable.vibration));
                    Toast.makeText(getApplicationContext(), "vibration is turned on", Toast.LENGTH_LONG).show();
                    SharedPrefs.savePrefVibration(this, "Vibration", true);
                }
                break;

            case R.id.sound:
                // Same toggle pattern as vibration, applied to the sound preference.
                if (SharedPrefs.getBooleanSound(this, "Sound")) {
                    Log.d("sound", "soundoff");
                    sound.setBackgroundDrawable(getResources().getDrawable(R.drawable.soundoff));
                    Toast.makeText(getApplicationContext(), "sound is turned off", Toast.LENGTH_LONG).show();
                    SharedPrefs.savePrefSound(this, "Sound", false);
                } else {
                    sound.setBackgroundDrawable(getResources().getDrawable(R.drawable.soundon));
                    Toast.makeText(getApplicationContext(), "sound is turned on", Toast.LENGTH_LONG).show();
                    SharedPrefs.savePrefSound(this, "Sound", true);
                }
                break;

            case R.id.settings:
                Intent intent = new Intent(this, SettingPageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets the title from Share.gunType; a value not listed leaves the layout's text unchanged,
     * and a null value throws NullPointerException, as any switch on a null String does.
     */
    private void setText() {
        title = (TextView) findViewById(R.id.title1);
        switch (Share.gunType) {
            case "Handguns":
                title.setText("Select your Hand Guns");
                break;
            case "Shotguns":
                title.setText("Select your Short Guns");
                break;
            case "Submachinegun":
                title.setText("Select your Submachine Guns");
                break;
            case "Assaultrifles":
                title.setText("Select your Assault Rifles");
                break;
            case "Sniperrifles":
                title.setText("Select your Sniper Rifles");
                break;
            case "Machineguns":
                title.setText("Select your Machine Guns");
                break;

        }
    }

}
