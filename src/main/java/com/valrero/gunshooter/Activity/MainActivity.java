/*
 * Home screen of the gun catalogue. On creation it builds one in-memory list per weapon category,
 * wires the category buttons, prepares the bundled database and loads a banner ad and an
 * interstitial ad. Every category button opens the same HandgunsActivity. The button passes that
 * category's list as the "list" extra and names the category in the static Share.gunType, so both
 * are set before startActivity. The interstitial ad and its request go into Share's static fields,
 * and the "more" button's position in its rotation of external links is kept in SharedPrefs under
 * Share.flag.
 */
package com.valrero.gunshooter.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valrero.gunshooter.Database.DatabaseHelper;
import com.valrero.gunshooter.R;
import com.valrero.gunshooter.Share.Share;
import com.valrero.gunshooter.Utils.SharedPrefs;
import com.valrero.gunshooter.model.handgunsmodel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is the click listener for its own buttons, and onClick tells them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned by initparams from the inflated layout and null until then, which is why
     * addlistener has to run after initparams.
     */
    Button handguns, shotguns, submachinegun, assaultrifles, sniper_rifles, machineguns, rocketlaunchers, more;
    /**
     * Each entry holds up to two guns, as two names plus two drawable ids. The lists are filled
     * once in onCreate and sent whole to HandgunsActivity as an intent extra.
     */
    private ArrayList<handgunsmodel> hglist = new ArrayList<>();
    private ArrayList<handgunsmodel> sglist = new ArrayList<>();
    private ArrayList<handgunsmodel> sub_machinelist = new ArrayList<>();
    private ArrayList<handgunsmodel> assaultrifles_list = new ArrayList<>();
    private ArrayList<handgunsmodel> sniper_rifles_list = new ArrayList<>();
    private ArrayList<handgunsmodel> machineguns_list = new ArrayList<>();
    private ArrayList<handgunsmodel> rocket_launchers_list = new ArrayList<>();
    Display display;
    int width, height;
    /**
     * Taken from Share.time_date() during onCreate; the "more" button acts only while the current
     * time in milliseconds is at or past this value.
     */
    long startDate;
    Dialog dialog;
    /**
     * Instance used by the "more" rotation to read and write the Share.flag counter.
     */
    SharedPrefs sharedPrefs=new SharedPrefs();
    private AdView mAdMobAdView;
    /**
     * Also published through Share.interstitialAd so the loaded ad is reachable from outside this
     * activity.
     */
    InterstitialAd mAdMobInterstitialAd;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        Log.e("Which_Dpi", "" + getResources().getString(R.string.which_dpi));

        startDate = Share.time_date();


        // The lists are filled before any listener is attached, so a click never sends a partly
        // built list.
        initialize_hglist();
        initialize_sglist();
        initialize_sub_machinelist();
        initialize_assaultrifleslist();
        initialize_sniper_rifles();
        initialize_machinegunlist();

        // Order matters here: setOnClickListener on a Button that findViewById has not yet
        // assigned would throw a NullPointerException.
        initparams();
        addlistener();
        finddevicesize();
        // initdatabase can throw an Error, which would end onCreate before the ads below are
        // requested.
        initdatabase();

        // Runs on every creation of this screen, so the value it writes overrides whatever the
        // settings screen stored last time.
        initData();

        bannerad();
        interstitialad();
    }

    private void interstitialad() {

        mAdMobInterstitialAd=new InterstitialAd(MainActivity.this);
        mAdMobInterstitialAd.setAdUnitId(getString(R.string.interstitial_gun));
        // Requests coming from the emulator or from any listed device id get test ads instead of
        // live ones. bannerad repeats the same list, so both lists need the same edits.
        adRequest = new AdRequest.Builder()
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
                .addTestDevice("AE3734D8E4809EDA8390EC4C83C165DE").build();

        // loadAd returns before the ad has arrived, so whoever later reads Share.interstitialAd
        // may find it still loading.
        mAdMobInterstitialAd.loadAd(adRequest);
        Share.adRequest=adRequest;
        Share.interstitialAd=mAdMobInterstitialAd;
    }


    private void bannerad (){
        // Depends on setContentView(R.layout.activity_main) having run, since the AdView is looked
        // up in that layout. This request is a local one and is not the request stored in Share.
        mAdMobAdView = (AdView) findViewById(R.id.admob_adview);
        Log.e("Ads_Loading", "Ads_Loading");

        AdRequest adRequest = new AdRequest.Builder()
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
                .addTestDevice("AE3734D8E4809EDA8390EC4C83C165DE").build();
        mAdMobAdView.loadAd(adRequest);
    }

    /**
     * Each button routes to this activity's onClick, so a button left out here does nothing when
     * tapped.
     */
    private void addlistener() {
        handguns.setOnClickListener(this);
        shotguns.setOnClickListener(this);
        submachinegun.setOnClickListener(this);
        assaultrifles.setOnClickListener(this);
        sniper_rifles.setOnClickListener(this);
        machineguns.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    private void finddevicesize() {
        Log.d("density", "" + String.valueOf(this.getResources().getDisplayMetrics().density));
    }

    private void initparams() {
        handguns = (Button) findViewById(R.id.hanguns);
        shotguns = (Button) findViewById(R.id.shotguns);
        submachinegun = (Button) findViewById(R.id.submachinegun);
        assaultrifles = (Button) findViewById(R.id.assaultrifles);
        sniper_rifles = (Button) findViewById(R.id.sniperrifles);
        machineguns = (Button) findViewById(R.id.machineguns);
        more = (Button) findViewById(R.id.more);


    }

    /**
     * An IOException from createDataBase is rethrown as an Error, which nothing here catches, so
     * startup stops. The open followed at once by close only checks that the database can be
     * opened; no handle is kept.
     */
    private void initdatabase() {
        DatabaseHelper myDbHelper = new DatabaseHelper(this);

        try {

            myDbHelper.createDataBase();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }
        myDbHelper.openDataBase();
        myDbHelper.close();

    }

    /**
     * Built from 13 entries: twelve full pairs plus a final entry holding only the Luger, which
     * gives 25 handguns in all.
     */
    private void initialize_hglist() {
        hglist.add(new handgunsmodel("Desert Eagle .50 AE", "Taurus Model 66 .357 Magnum", R.drawable.handgun_desert_eagle, R.drawable.handgun_taurus_66));
        hglist.add(new handgunsmodel("H&K USP .45 Tactical", "Glock18 Select Fire", R.drawable.handgun_usp_45, R.drawable.handgun_glock_18));
        hglist.add(new handgunsmodel("SIG P228", "Beretta 96 Brigadier", R.drawable.handgun_sig_p228, R.drawable.handgun_beretta96_brigadier));
        hglist.add(new handgunsmodel("Beretta 96 Brigadier Inox", "FN Five-Seven", R.drawable.handgun_beretta96_brigadier_inox, R.drawable.handgun_fn_five_seven));
        hglist.add(new handgunsmodel("Taurus Model 44.44 Magnum", "Colt M1911 A1", R.drawable.handgun_taurus_44, R.drawable.handgun_colt_1911));
        hglist.add(new handgunsmodel("Tarus Raging Bull", "Jericho 941", R.drawable.handgun_raging_bull, R.drawable.handgun_jericho941));
        hglist.add(new handgunsmodel("Mauser C96", "Walter P99", R.drawable.handgun_mauserc96, R.drawable.handgun_p99));
        hglist.add(new handgunsmodel("Ruger SR9", "MP-443 Grach", R.drawable.handgun_ruger_sr9, R.drawable.handgun_mp443));
        hglist.add(new handgunsmodel("H&K MK23", "Browning Hi-Power", R.drawable.handgun_mk23, R.drawable.handgun_browning_hp));
        hglist.add(new handgunsmodel("Springfield XD .45 ACP", "Walther PPK", R.drawable.handgun_springfield_xd45, R.drawable.handgun_ppk));
        hglist.add(new handgunsmodel("Walther P38", "Ruger Mark ||", R.drawable.handgun_p38, R.drawable.handgun_rugermark2));
        hglist.add(new handgunsmodel("Smith & Wesson M&P .357 Sig", "Colt Single Action Army", R.drawable.handgun_mp375, R.drawable.handgun_coltsaa));
        // With an odd count, the last gun fills the second slot with an empty name and drawable id
        // 0.
        hglist.add(new handgunsmodel("Luger .45", "", R.drawable.handgun_luger, 0));


    }

    private void initialize_sglist() {
        sglist.add(new handgunsmodel("Benelli M3 Super90", "W1200", R.drawable.shotgun_benelli_m3_super90, R.drawable.shotgun_w1200));
        sglist.add(new handgunsmodel("Franchi SPAS-12", "AA-12", R.drawable.shotgun_spas12, R.drawable.shotgun_aa12));
        sglist.add(new handgunsmodel("Browning Takedown .22 LR", "Remington 870", R.drawable.shotgun_browning_takedown, R.drawable.shotgun_remington870));
        // Odd-count lists can also end with the one-name constructor, as here: three pairs plus
        // the KSG make 7 shotguns in 4 entries.
        sglist.add(new handgunsmodel("Kel-Tec KSG", R.drawable.shotgun_ksg));
    }

    /**
     * Six full pairs, giving 12 submachine guns.
     */
    private void initialize_sub_machinelist() {
        sub_machinelist.add(new handgunsmodel("H&K Mp5 Navy", "Steyr Tactical Machine Pistol", R.drawable.submachinegun_mp5_navy, R.drawable.submachinegun_steyr_tmp));
        sub_machinelist.add(new handgunsmodel("FN P90", "Ingram MAC-10", R.drawable.submachinegun_fn, R.drawable.submachinegun_ingram_mac10));
        sub_machinelist.add(new handgunsmodel("MP 40", "H&K UMP 45", R.drawable.submachinegun_mp40, R.drawable.submachinegun_ump45));
        sub_machinelist.add(new handgunsmodel("Thompson M1A1", "H&K MP7A1", R.drawable.submachinegun_thompson, R.drawable.submachinegun_mp7a1));
        sub_machinelist.add(new handgunsmodel("PPSh-41", "B&T MP9", R.drawable.submachinegun_ppsh41, R.drawable.submachinegun_mp9));
        sub_machinelist.add(new handgunsmodel("UZI", "KRISS Vector", R.drawable.submachinegun_uzi, R.drawable.submachinegun_kriss));
    }

    /**
     * Fourteen full pairs, giving 28 assault rifles.
     */
    private void initialize_assaultrifleslist() {
        assaultrifles_list.add(new handgunsmodel("AK-47", "H&K G36C", R.drawable.assaultrifle_ak47, R.drawable.assaultrifle_g36c));
        assaultrifles_list.add(new handgunsmodel("Gewehr 43", "Famas F1", R.drawable.assaultrifle_gewehr43, R.drawable.assaultrifle_famasf1));
        assaultrifles_list.add(new handgunsmodel("M16", "FN FS2000 Civilian Model", R.drawable.assaultrifle_m16, R.drawable.assaultrifle_fs2000));
        assaultrifles_list.add(new handgunsmodel("Sig SG-552 Commando", "Colt M4A1 Carbine", R.drawable.assaultrifle_sg552, R.drawable.assaultrifle_m4a1));
        assaultrifles_list.add(new handgunsmodel("Steyr Aug", "Heckler & Koch HK416", R.drawable.assaultrifle_aug, R.drawable.assaultrifle_hk416));
        assaultrifles_list.add(new handgunsmodel("Tar 21", "L85A1", R.drawable.assaultrifle_tar21, R.drawable.assaultrifle_l85a1));
        assaultrifles_list.add(new handgunsmodel("AR15 A3", "AK-74", R.drawable.assaultrifle_ar15a3, R.drawable.assaultrifle_ak74));
        assaultrifles_list.add(new handgunsmodel("XM8", "StG 44", R.drawable.assaultrifle_xm8, R.drawable.assaultrifle_stg44));
        assaultrifles_list.add(new handgunsmodel("Micro Galil", "K2", R.drawable.assaultrifle_microgalil, R.drawable.assaultrifle_k2));
        assaultrifles_list.add(new handgunsmodel("FN Scar Heavy", "M14", R.drawable.assaultrifle_scarh, R.drawable.assaultrifle_m14));
        assaultrifles_list.add(new handgunsmodel("M1 Garand", "Remington R5", R.drawable.assaultrifle_m1garand, R.drawable.assaultrifle_remingtonr5));
        assaultrifles_list.add(new handgunsmodel("AK-12", "C7A2", R.drawable.assaultrifle_ak12, R.drawable.assaultrifle_c7a2));
        assaultrifles_list.add(new handgunsmodel("ACR", "FN FAL", R.drawable.assaultrifle_acr, R.drawable.assaultrifle_fal));
        assaultrifles_list.add(new handgunsmodel("AEK 971", "QBZ 95", R.drawable.assaultrifle_aek971, R.drawable.assaultrifle_qbz95));
    }

    private void initialize_sniper_rifles() {
        sniper_rifles_list.add(new handgunsmodel("AI Arctic Warfare/Magnum", "Barrett M82", R.drawable.sniperrifle_awp, R.drawable.sniperrifle_barrettm82a1c));
        sniper_rifles_list.add(new handgunsmodel("Steyr Scout", "R700", R.drawable.sniperrifle_scout, R.drawable.sniperrifle_r700));
        sniper_rifles_list.add(new handgunsmodel("H&K G3/SG-1 Sniper Rifle", "Sig SG-550 Sniper", R.drawable.sniperrifle_g3sg1, R.drawable.sniperrifle_sg550));
        sniper_rifles_list.add(new handgunsmodel("CheyTac M200 Intervention", "Dragnov Sniper Rifle", R.drawable.sniperrifle_cheytacm200, R.drawable.sniperrifle_dragnov));
        sniper_rifles_list.add(new handgunsmodel("M21 Sniper Rifle", "PGM Hectate ||", R.drawable.sniperrifle_m21, R.drawable.sniperrifle_pgmhecate2));
        sniper_rifles_list.add(new handgunsmodel("Walther WA 2000", "Stoner Rifle-25", R.drawable.sniperrifle_wa2000, R.drawable.sniperrifle_sr25));
        sniper_rifles_list.add(new handgunsmodel("Ballista", "DSR-50", R.drawable.sniperrifle_ballista, R.drawable.sniperrifle_dsr50));
        // Seven pairs plus this single entry, giving 15 sniper rifles.
        sniper_rifles_list.add(new handgunsmodel("H&K PSG1", R.drawable.sniperrifle_psg1));
    }

    /**
     * Three full pairs, giving 6 machine guns.
     */
    private void initialize_machinegunlist() {
        machineguns_list.add(new handgunsmodel("M134 Galling Gun", "FN M249Para", R.drawable.machinegun_m134d, R.drawable.machinegun_m249));
        machineguns_list.add(new handgunsmodel("MG42", "M60", R.drawable.machinegun_mg42, R.drawable.machinegun_m60));
        machineguns_list.add(new handgunsmodel("Browning M1919", "Negev NG7", R.drawable.machinegun_m1919, R.drawable.machinegun_negev));
    }

    private void initData() {


        // The key is the same text as the "Repeating Fire" title on the settings screen, and the
        // static save stores 0 under it each time this screen is created.
        SharedPrefs.save(this, "Repeating Fire", 0);


    }

    @Override
    public void onClick(View v) {
        // Ids that match no case, including any view not wired in addlistener, fall through the
        // switch and do nothing.
        int id = v.getId();
        Intent i;
        switch (id) {
            case R.id.hanguns:
                i = new Intent(MainActivity.this, HandgunsActivity.class);
                Log.d("hglist", "" + hglist.size());
                // ArrayList is not Parcelable, so this call picks putExtra's Serializable
                // overload, and handgunsmodel has to stay serializable for the extra to reach
                // HandgunsActivity.
                i.putExtra("list", hglist);
                // The same target activity serves every category, and this static string is what
                // tells it which category the list belongs to.
                Share.gunType = "Handguns";
                startActivity(i);
                break;
            case R.id.shotguns:
                i = new Intent(MainActivity.this, HandgunsActivity.class);
                Log.d("sglist", "" + sglist.size());
                i.putExtra("list", sglist);
                Share.gunType = "Shotguns";
                startActivity(i);
                break;
            case R.id.submachinegun:
                i = new Intent(MainActivity.this, HandgunsActivity.class);
                Log.d("submachinegunlist", "" + sub_machinelist.size());
                i.putExtra("list", sub_machinelist);
                Share.gunType = "Submachinegun";
                startActivity(i);
                break;
            case R.id.assaultrifles:
                i = new Intent(MainActivity.this, HandgunsActivity.class);
                Log.d("assaultrifleslist", "" + assaultrifles_list.size());
                i.putExtra("list", assaultrifles_list);
                Share.gunType = "Assaultrifles";
                startActivity(i);
                break;
            case R.id.sniperrifles:
                i = new Intent(MainActivity.this, HandgunsActivity.class);
                Log.d("sniperrifleslist", "" + sniper_rifles_list.size());
                i.putExtra("list", sniper_rifles_list);
                Share.gunType = "Sniperrifles";
                startActivity(i);
                break;
            case R.id.machineguns:
                i = new Intent(MainActivity.this, HandgunsActivity.class);
                Log.d("machineguns", "" + machineguns_list.size());
                i.putExtra("list", machineguns_list);
                Share.gunType = "Machineguns";
                startActivity(i);
                break;

            case R.id.more:

                // When the current time is earlier than startDate from onCreate, the tap is
                // ignored.
                if(System.currentTimeMillis()>=startDate) {
                    try {

                        // Each tap opens the next of three store pages in turn
                        int flag=sharedPrefs.getInt(getApplicationContext(), Share.flag);

                        // Taps go 0→1→2→0. Each branch saves the next value, so the cycle picks up
                        // where it stopped even after the app restarts. A stored value other than
                        // 0, 1 or 2 matches no branch, and the tap then opens nothing.
                        if (flag==0){
                            Log.e("flag",  "----->" + flag);
                            // A VIEW intent with a web URI is handled by whichever installed app
                            // claims that link.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+One"));
                            startActivity(intent);
                            flag=1;
                            // The new value is saved only after startActivity returns. If
                            // startActivity throws, the empty catch below takes it and the flag
                            // stays where it was, so the same link is tried on the next tap.
                            sharedPrefs.save(getApplicationContext(), Share.flag, flag);

                        } else if (flag==1){
                            Log.e("flag",  "----->" + flag);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Two"));
                            startActivity(intent);
                            flag=2;
                            sharedPrefs.save(getApplicationContext(), Share.flag, flag);
                        }  else if (flag==2){
                            Log.e("flag",  "----->" + flag);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio+Three"));
                            startActivity(intent);
                            flag=0;
                            sharedPrefs.save(getApplicationContext(), Share.flag, flag);
                        }


                    } catch (Exception e){

                    }

                }
                break;

        }
    }


}
