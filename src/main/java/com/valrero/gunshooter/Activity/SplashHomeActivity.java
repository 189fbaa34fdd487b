/*
 * Shows a start screen with a button that opens MainActivity, a three-column grid of promoted-app
 * entries read from a JSON feed, and a medium-rectangle native ad. onCreate picks where the grid's
 * data comes from. Once the time from Share.time_date() has passed, an online device runs
 * GetAdData: it fetches the feed in the background, caches the raw text in SharedPrefs under
 * "splash_ads", then parses it on the UI thread. An offline device runs Offline_Data on that
 * cached text instead. Both paths add AdModel entries to al_ad_data and attach a
 * SplashAdImageAdapter over it.
 */
package com.valrero.gunshooter.Activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.valrero.gunshooter.NetworkManager.NetworkManager;
import com.valrero.gunshooter.R;
import com.valrero.gunshooter.Share.Share;
import com.valrero.gunshooter.Utils.SharedPrefs;
import com.valrero.gunshooter.adapter.SplashAdImageAdapter;
import com.valrero.gunshooter.model.AdModel;
import com.valrero.gunshooter.webservices.Webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends AppCompatActivity {
    private RelativeLayout ll_native_ad;
    private NativeExpressAdView mNativeExpressAdView;
    /**
     * Static, so it outlives this instance: it becomes true the first time any instance in the
     * process reaches the else branch of onCreate.
     */
    private static boolean activityStarted;
    /**
     * Filled by Offline_Data or GetAdData and passed by reference to the grid's adapter;
     * Offline_Data clears it first, while GetAdData only appends.
     */
    private ArrayList<AdModel> al_ad_data = new ArrayList<>();
    private RecyclerView rcv_ad_images;
    SharedPrefs sharedPrefs = new SharedPrefs();
    private LinearLayout ll_adview,requestPopup,ll_main_view;
    private ImageView  start;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        ll_native_ad =(RelativeLayout) findViewById(R.id.ll_native_ad);
        // Built before the relaunch check, so an instance that finishes at once still creates one;
        // Load_Ads configures it and adds it to ll_native_ad only when an ad loads.
        mNativeExpressAdView = new NativeExpressAdView(SplashHomeActivity.this);
        // activityStarted is true only if an earlier instance in this process got past this check,
        // so the first launch always takes the else branch even when the intent carries the
        // reorder flag.
        if (activityStarted && getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        } else {
            activityStarted = true;
            ll_adview = (LinearLayout) findViewById(R.id.ll_adview);
             rcv_ad_images = (RecyclerView) findViewById(R.id.rv_load_ads);
            start=(ImageView)findViewById(R.id.start);
            // Span count 3 lays entries out three to a row, so seven entries fill rows of 3, 3 and
            // 1.
            GridLayoutManager layoutManager = new GridLayoutManager(SplashHomeActivity.this,3);
            rcv_ad_images.setLayoutManager(layoutManager);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(SplashHomeActivity.this,MainActivity.class);
                    startActivity(intent);
                }
            });


            // Before this millisecond timestamp the panel is hidden and no feed is fetched or
            // read; INVISIBLE keeps the panel's space in the layout.
            final long startDate = Share.time_date();
            if (System.currentTimeMillis() >= startDate) {
                if (NetworkManager.isInternetConnected(SplashHomeActivity.this)) {
                    // The panel is shown at once, but its grid stays empty until onPostExecute
                    // attaches the adapter.
                    new GetAdData().execute();
                    ll_adview.setVisibility(View.VISIBLE);
                } else {
                    Offline_Data();
                }
            } else {
                ll_adview.setVisibility(View.INVISIBLE);

            }

            // The native ad depends only on connectivity, not on the start time above, so it can
            // load while the promoted panel is hidden.
            if (NetworkManager.isInternetConnected(SplashHomeActivity.this)) {
                Load_Ads();
            }
        }
    }

    /**
     * Rebuilds the grid from the cached feed text without network access; a parse failure still
     * attaches the adapter over the entries read before it.
     */
    private void Offline_Data() {
        String jsonFavorites =SharedPrefs.getString(this,"splash_ads");
        Log.e("TAG","Offline_Data"+jsonFavorites);
        al_ad_data.clear();
        // An empty stored value means nothing usable is cached, so the panel is hidden and no
        // adapter is attached.
        if (SharedPrefs.getString(this, "splash_ads").equals("")) {
            ll_adview.setVisibility(View.INVISIBLE);
        } else {
            try {
                JSONArray arr_data;
                JSONObject response = new JSONObject(jsonFavorites);
                arr_data = response.getJSONArray("data");
                // Each element needs the string fields app_link, thumb_image and name; a missing
                // one throws JSONException and ends the loop, so if the third element is bad only
                // the first two are shown.
                for (int i = 0; i < arr_data.length(); i++) {
                    JSONObject obj_data = arr_data.getJSONObject(i);
                    AdModel adModel = new AdModel();
                    adModel.setApp_link(obj_data.getString("app_link"));
                    adModel.setThumb_image(obj_data.getString("thumb_image"));
                    adModel.setName(obj_data.getString("name"));
                    al_ad_data.add(adModel);


                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }


                SplashAdImageAdapter splashAdImageAdapter = new SplashAdImageAdapter(SplashHomeActivity.this, al_ad_data);
                rcv_ad_images.setAdapter(splashAdImageAdapter);

        }
    }

    /**
     * Replaces the default back behaviour: the activity is closed only through the dialog's "no"
     * button, and the dialog closes on the back key but ignores touches outside it.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(SplashHomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_exit);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button tv_rate = (Button) dialog.findViewById(R.id.tv_rate);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens this app's store listing through the market scheme; if no app can
                    // handle it the error is logged and the dialog still closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Log.e("rate", "no store app", e);
                }
                dialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only this button finishes the activity; the other two leave it open.
                finish();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each save comes after startActivity, so if the launch throws, the exception is
                // swallowed and the counter keeps its value, reopening the same page next time.
                try {

                    // The counter under Share.flag rotates through three store pages: stored 0
                    // opens the first and saves 1, 1 opens the second and saves 2, 2 opens the
                    // third and saves 0; any other value opens nothing.
                    int flag = sharedPrefs.getInt(getApplicationContext(), Share.flag);

                    if (flag == 0) {
                        Log.e("flag", "----->" + flag);
                        dialog.cancel();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+One")));
                        flag = 1;
                        sharedPrefs.save(getApplicationContext(), Share.flag, flag);
                    } else if (flag == 1) {
                        Log.e("flag", "----->" + flag);
                        dialog.cancel();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Two")));
                        flag = 2;
                        sharedPrefs.save(getApplicationContext(), Share.flag, flag);
                    } else if (flag == 2) {
                        Log.e("flag", "----->" + flag);
                        dialog.cancel();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Three")));
                        flag = 0;
                        sharedPrefs.save(getApplicationContext(), Share.flag, flag);
                    }
                } catch (Exception e) {
                }
            }
        });
        dialog.show();
    }


    /**
     * Fetches the promoted-app feed off the UI thread and fills the grid when done, with a
     * progress dialog that cannot be cancelled shown in between.
     */
    private class GetAdData extends AsyncTask<String, Void, Void> {
        /**
         * Raw feed text, written in doInBackground and read in onPostExecute; it stays null if the
         * request throws.
         */
        String response;
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(SplashHomeActivity.this, "", "Loading...", true, false);
            pd.show();

        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                response = Webservice.GET("https://admin.example/art_work/api/AdvertiseApplications/12");
                // The raw text is cached before any parsing, so Offline_Data later reads exactly
                // what this fetch returned.
                SharedPrefs.save(SplashHomeActivity.this,"splash_ads",response);
                Log.e("TAG","Response==>"+response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // Closed before parsing, so a parse failure still dismisses the progress dialog.
                pd.cancel();
                if (response != null) {
                    try {
                        JSONArray arr_data;
                        JSONObject response = new JSONObject(this.response);
                        // Entries are read only when status is the string "1"; any other status
                        // leaves the list as it was.
                        if (response.getString("status").equals("1")) {
                            arr_data = response.getJSONArray("data");
                            for (int i = 0; i < arr_data.length(); i++) {
                                JSONObject obj_data = arr_data.getJSONObject(i);
                                AdModel adModel = new AdModel();
                                adModel.setApp_link(obj_data.getString("app_link"));
                                adModel.setThumb_image(obj_data.getString("thumb_image"));
                                adModel.setName(obj_data.getString("name"));
                                al_ad_data.add(adModel);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Attached whenever a response arrived, even if status was not "1" or parsing
                    // stopped early, showing whatever al_ad_data holds.
                    SplashAdImageAdapter splashAdImageAdapter = new SplashAdImageAdapter(SplashHomeActivity.this, al_ad_data);
                    rcv_ad_images.setAdapter(splashAdImageAdapter);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests one medium-rectangle native ad with the unit id from R.string.native_gun. The view
     * joins ll_native_ad only in onAdLoaded, so a failed load leaves the container empty; setup
     * exceptions are printed and ignored.
     */
    private void Load_Ads() {
        try {
            mNativeExpressAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);


            mNativeExpressAdView.setAdUnitId("" + getResources().getString(R.string.native_gun));

            mNativeExpressAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("AD", "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("AD", "onAdFailedToLoad");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.e("AD", "onAdLeftApplication");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.e("AD", "onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AD", "onAdLoaded");
                    ll_native_ad.addView(mNativeExpressAdView);
                }
            });
            // Marks the emulator and the listed device ids as test devices for this request.
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("67E693388A17BF5027B367B6B9B8C2E7")
                    .addTestDevice("030DCAEF076518BED9A962B9C6FFDA98")
                    .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                    .addTestDevice("7D0FE61A94818954928E504866261BC6")
                    .addTestDevice("E6C82E6898234DC1518EEB1FC50852DC")
                    .addTestDevice("863720D59FC2DA4886A4F26824FBE919")
                    .addTestDevice("EC88B748898B3126FCA0D8D8A0AC403F")
                    .addTestDevice("790037035108AEA31323422EBA149D03")
                    .addTestDevice("3A6B57F66DDB58BA43D3ABB614F9A19B")
                    .addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99")
                    .addTestDevice("65ACE8360C281B942F7053827A8E4BEC")
                    .addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                    .addTestDevice("6946A8EDD22389CDAAF26E3F0ED2FF6E")
                    .addTestDevice("AE3734D8E4809EDA8390EC4C83C165DE")
                    .build();
            mNativeExpressAdView.loadAd(request);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
