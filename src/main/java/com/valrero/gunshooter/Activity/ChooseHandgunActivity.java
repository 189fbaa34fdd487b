/*
 * Runs the gun-firing screen. It loads a gun's magazine size, category, flash offset and name from
 * the database and shows one icon per round in a horizontal RecyclerView. On each shot it plays a
 * sound, vibrates, animates the gun, flash and casing, and marks rounds as spent. Every shot goes
 * through onClick for the gun view, whether it comes from a tap, from a CountDownTimer while the
 * gun is held, or from a sideways shake read by the accelerometer. clickcount and the bulletcount
 * list hold the magazine state: onClick raises clickcount, clickcount() flags the fired rounds,
 * and load() or auto reload resets both. onStart and onStop register and drop the sensor listener,
 * and onStop also ends the timer and releases the media player.
 */
package com.valrero.gunshooter.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valrero.gunshooter.Database.DatabaseHelper;
import com.valrero.gunshooter.R;
import com.valrero.gunshooter.Share.Share;
import com.valrero.gunshooter.Utils.SharedPrefs;
import com.valrero.gunshooter.adapter.RecyclerviewAdapter;
import com.valrero.gunshooter.model.Table_bullets1_model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the animation, click and sensor callbacks itself, so this one instance is the
 * listener for the gun's recoil animation, the gun view's clicks and the accelerometer.
 */
public class ChooseHandgunActivity extends AppCompatActivity implements Animation.AnimationListener,View.OnClickListener,SensorEventListener {

    ImageView gun1;
    /**
     * Taken from the intent's "id" extra and passed straight to setImageResource as the gun
     * picture; a missing extra gives 0.
     */
    int id;
    /**
     * name and Share.gunType together select the bullet row in database(). That row fills the
     * Bullet_* fields: Bullet_name picks the sound in Initresid and the revolver handling, and
     * Bullet_category picks the icon set.
     */
    String name,Bullet_name,Bullet_category,Bullet_fireposition;
    /**
     * Magazine size from the database. Shots are allowed only while clickcount is below it, and
     * bulletcount holds one more entry than this, indices 0 to Bullet_no.
     */
    int Bullet_no;
    ImageView image_over_recyclerview,fire;
    private AdView mAdMobAdView;               //AdMOG
    AdRequest adRequest;    //AdMOG
    RecyclerView recyclerView;
    RelativeLayout layout;
    InterstitialAd mAdMobInterstitialAd;
    /**
     * One flag per round icon, handed to the adapter. clickcount() sets fired entries to true and
     * every reload sets all of them back to false, each followed by notifyDataSetChanged so the
     * adapter redraws.
     */
    ArrayList<Boolean> bulletcount = new ArrayList<Boolean>();
    RecyclerviewAdapter adapter;
    CountDownTimer timer;
    /**
     * Shots fired since the last reload. onBackPressed sets it to Bullet_no, which blocks both
     * taps and shakes because each of them checks clickcount against Bullet_no.
     */
    int clickcount = 0;
    Animation  animation2_blinkbullets,animation3_casingbullet,animation1_rotategun;
    ImageView  casing;
    /**
     * Value from Share.time_date() taken in onCreate. onBackPressed offers the rating dialog only
     * once System.currentTimeMillis() has reached it.
     */
    long startDate;
    int height,width;
    Display display;
    Button btn_yes,btn_later;
    int dimenId;
    private Sensor mAccelerometer;
    private SensorManager mSensorManager;
    private float lastX,lastY,lastZ;
    /**
     * Shake gate. onSensorChanged fires only when this reaches 1, and onAnimationEnd or
     * onBackPressed sets it back to 0, so one shake fires at most one shot per recoil animation.
     */
    int count= 0;
    boolean shake;
    /**
     * Per-axis change in the accelerometer reading, in the m/s² that Android reports, below which
     * X and Y movement counts as none.
     */
    private static final float ERROR = 7.0f;
    /**
     * False until the first reading after registration has been stored as the baseline; GunShake
     * clears it on every start.
     */
    private boolean init;
    Vibrator vibrator;
    private  MediaPlayer mp;
    Boolean InFront = true;                             // variable check whether app is in front or not
    Boolean LoadSound;                              // this variable is use to check whether button is reload button or to shoot
    /**
     * Raw sound for the next MediaPlayer. Initresid sets the gun's shot sound, and the
     * empty-magazine branch of onClick replaces it with the reload sound.
     */
    int resId;
    DatabaseHelper databaseHelper;
    ImageView target_icon_dialog;

    /**
     * Order matters here. initViews must come first because every later step touches views.
     * database() must run before recyclerView(), setfiredimension() and Initresid(), since those
     * read Bullet_no, Bullet_category, Bullet_fireposition and Bullet_name.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handgun1);
        Share.interstitialAd.show();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);                   // controll media volume
        Intent intent = getIntent();
        id = intent.getIntExtra("id",0);
        name= intent.getStringExtra("name");
        startDate = Share.time_date();
        initViews();
        Setoverlayimgdimens();                                                   // set recycler overlay image size
        database();
        recyclerView();                                                          // method to set recyclerview
        setanimation();                                                          // set some animation like animation of casing bullet,blink
        setfiredimension();                                                 // method to set fire image y coordinate
        setgunimage();
        GunTouchEvent();
        Initresid();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the accelerometer listener that onStop drops is registered again
        // when the screen comes back.
        GunShake();                                                     // method to shake gun
    }

    /*
        Method to find views by id
     */

    public void initViews(){
        fire = (ImageView)findViewById(R.id.fire);
        gun1 = (ImageView)findViewById(R.id.gun1);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        layout = (RelativeLayout)findViewById(R.id.layout);
        image_over_recyclerview = (ImageView)findViewById(R.id.image_over_recyclerview);
        casing = (ImageView) findViewById(R.id.casing);
    }

    private void Setoverlayimgdimens(){
        ViewGroup.LayoutParams params1 = recyclerView.getLayoutParams(); // get layout params from the recyclerview  and set it to overlay image

        image_over_recyclerview.setLayoutParams(params1);
        // The casing stays hidden until clickcount() shows it for a non-revolver shot.
        casing.setVisibility(View.GONE);
    }

    private void database(){


        databaseHelper  = new DatabaseHelper(this);               // init object of database

        // If createDataBase throws an IOException, it is only printed; openDataBase and the lookup
        // still run.
        try{
            databaseHelper.createDataBase();
        }catch (IOException e){
            e.printStackTrace();
        }

        databaseHelper.openDataBase();
        // The returned row supplies all four Bullet_* fields that the rest of setup depends on.
        Table_bullets1_model bullet =  databaseHelper.getBullet(name,Share.gunType);

        Bullet_no = bullet.getBullets_no();
        Bullet_name = bullet.getBullets_name();
        Bullet_category = bullet.getBullets_category();
        Log.d("category",""+Bullet_category);
        Bullet_fireposition = bullet.getBullets_fireposition();
    }

    private void recyclerView(){                                     // method to set recyclerview according to gun category and bullet count
        // The category text is mapped to a case number, and then a full/empty icon pair sized for
        // the magazine is chosen. For example, a Handguns row with Bullet_no 17 that is not one of
        // the four revolvers falls in 10 < 17 <= 25 and gets bullet_size_3. An unknown category
        // gives -1, which matches no case, and a Bullet_no outside every range also creates no
        // adapter, so adapter keeps its initial null.
        int case_no = 0;
        // The bound is inclusive, so the list gets Bullet_no + 1 entries, indices 0 to Bullet_no;
        // clickcount() and both reload loops rely on this.
        for(int i=0;i<=Bullet_no;i++)
            bulletcount.add(i,false);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        switch (Bullet_category){

            case "Assaultrifles":
                case_no = 3;
                break;

            case "Machineguns":
                case_no = 5;
                break;

            case "Shotguns":
                case_no = 1;
                break;

            case "Sniperrifles":
                case_no = 4;
                break;

            case "Submachinegun":
                case_no = 2;
                break;

            case "Handguns" :
                case_no = 0;
                break;

            default:
                case_no = -1;
                break;

        }
        switch (case_no){

            case 0 :
                // These four revolver names get revolver icons whatever their magazine size;
                // clickcount() checks the same list to skip the ejected casing.
                if(Bullet_name.equalsIgnoreCase("Taurus Model 66 .357 Magnum")||Bullet_name.equalsIgnoreCase("Taurus Model 44.44 Magnum")||Bullet_name.equalsIgnoreCase("Tarus Raging Bull")||Bullet_name.equalsIgnoreCase("Colt Single Action Army"))
                    adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.revolver_bullet,R.drawable.revolver_bullet_empty);
                else {
                    if (Bullet_no <= 7)
                        adapter = new RecyclerviewAdapter(this, bulletcount, R.drawable.bullet_size_1, R.drawable.bullet_empty_size_1);
                    else if (Bullet_no > 7 && Bullet_no <= 10)
                        adapter = new RecyclerviewAdapter(this, bulletcount, R.drawable.bullet_size_2, R.drawable.bullet_empty_size_2);
                    else if (Bullet_no > 10 && Bullet_no <= 25)
                        adapter = new RecyclerviewAdapter(this, bulletcount, R.drawable.bullet_size_3, R.drawable.bullet_empty_size_3);
                    else if (Bullet_no > 25 && Bullet_no <100)
                        adapter = new RecyclerviewAdapter(this, bulletcount, R.drawable.bullet_size_4, R.drawable.bullet_empty_size_4);
                }
                 break;

            case 1:
                    if(Bullet_no<=7)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.shotgun_bullet_size1,R.drawable.shotgun_bullet_empty_size1);
                    else if(Bullet_no>7 && Bullet_no<=10)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.shotgun_bullet_size2,R.drawable.shotgun_bullet_empty_size2);
                    else if(Bullet_no>10 && Bullet_no<=14)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.shotgun_bullet_size3,R.drawable.shotgun_bullet_empty_size3);
                    else if(Bullet_no>14 && Bullet_no<100)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.shotgun_bullet_size4,R.drawable.shotgun_bullet_empty_size4);
                break;

            case 2:
                    if(Bullet_no<35)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_3,R.drawable.bullet_empty_size_3);
                    else if(Bullet_no>=35 && Bullet_no<100)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_4,R.drawable.bullet_empty_size_4);
                break;

            case 3:
                    if(Bullet_no<12)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_2,R.drawable.bullet_empty_size_2);
                    else if(Bullet_no>=12 && Bullet_no<30)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_3,R.drawable.bullet_empty_size_3);
                    else if(Bullet_no>=30 && Bullet_no<100)
                        adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_4,R.drawable.bullet_empty_size_4);
                break;
            case 4:
                // Sniper rifles: below 10 rounds get size 1, 10 to 11 get size 2, and 12 to 39 get
                // size 3; 40 or more match no branch.
                if(Bullet_no<10)
                    adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_1,R.drawable.bullet_empty_size_1);
                else if(Bullet_no>=10 && Bullet_no<12)
                    adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_2,R.drawable.bullet_empty_size_2);
                else if(Bullet_no>=12 && Bullet_no<40)
                    adapter = new RecyclerviewAdapter(this,bulletcount,R.drawable.bullet_size_3,R.drawable.bullet_empty_size_3);
                break;
            case 5:

                // Machine guns always use the largest icons, whatever the magazine size.
                adapter = new RecyclerviewAdapter(this,bulletcount, R.drawable.bullet_size_4, R.drawable.bullet_empty_size_4);

                break;

        }
        recyclerView.setAdapter(adapter);
    }

    private void setanimation(){                                                // method to set some animation like animation of casing bullet,blink
        // Only the recoil animation reports to this activity's listener. When it ends, the flash
        // and casing are hidden and the shake gate reopens. The 200 ms set here is later shortened
        // by the hold-to-fire timers.
        animation1_rotategun = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup);
        animation1_rotategun.setDuration(200);
        animation1_rotategun.setAnimationListener(this);

        animation2_blinkbullets = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        animation3_casingbullet = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.line_translate);
    }

    /**
     * Manual reload. It resets every round flag and clickcount so onClick can fire a full magazine
     * again, stops the blink started by the empty-magazine branch, and releases any playing sound.
     */
    public void load(View view){
        LoadSound = false;

        if(mp!=null)
            mp.release();
        Log.d("load","fvv");
        recyclerView.clearAnimation();
        for(int i=0;i<=Bullet_no;i++)
            bulletcount.set(i,false);
        clickcount=0;
        adapter.notifyDataSetChanged();
    }

    public static int pxToDp(int px) {                   // method to conver pixel into dp
        // Divides by the system display density and truncates; for example, 300 px at density 2.0
        // gives 150.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / (displayMetrics.density ));
        return dp;
    }

    public static float convertDpToPixel(float dp) {    // method to conver dp into pixel
        // Scales by densityDpi over the 160 dpi baseline and rounds; for example, 10 dp at 320 dpi
        // gives 20.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    private void setfiredimension()                 // method to set fire image y coordinate
    {
        Resources resources = getResources();
        // Bullet_fireposition is the name of a dimen resource, resolved at runtime. If no dimen
        // has that name, getIdentifier returns 0 and getDimension throws
        // Resources.NotFoundException, so every database row needs a matching dimen.
        dimenId = resources.getIdentifier(Bullet_fireposition, "dimen", getPackageName());
        Log.d("Dimension","id-> "+dimenId+" txt value-> "+getResources().getDimension(dimenId));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)fire.getLayoutParams();
        // getDimension returns pixels, and pxToDp divides them by the density before the result
        // becomes the flash's top margin; for example, 200 px at density 2.0 gives a margin of
        // 100.
        params.setMargins(0, pxToDp((int)getResources().getDimension(dimenId)), 0, 0);
        fire.setLayoutParams(params);
    }

    public void setgunimage(){
        gun1.setImageResource(id);
        // Taps reach onClick through this listener unless the touch listener from GunTouchEvent
        // consumes them first.
        gun1.setOnClickListener(this);
    }

    /**
     * Called right after onClick has raised clickcount. The four revolver names hide the casing.
     * Other guns start the casing's frame animation, which needs the casing background to be an
     * AnimationDrawable, together with the translate animation.
     */
    private void clickcount(){
        if(Bullet_name.equalsIgnoreCase("Taurus Model 66 .357 Magnum")||Bullet_name.equalsIgnoreCase("Taurus Model 44.44 Magnum")||Bullet_name.equalsIgnoreCase("Tarus Raging Bull")||Bullet_name.equalsIgnoreCase("Colt Single Action Army"))
            casing.setVisibility(View.INVISIBLE);
        else {
            casing.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) casing.getBackground();
            animationDrawable.start();
            casing.startAnimation(animation3_casingbullet);
        }
        // Sets indices from Bullet_no down to Bullet_no - clickcount to true. With Bullet_no 7 and
        // clickcount 1 it sets 7 and 6; with clickcount 7 it reaches index 0, so every entry is
        // true once the magazine is empty.
        for(int i = Bullet_no,j=Bullet_no-clickcount;i>=j;i--){
            bulletcount.set(i,true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.e("TAG", "animation1_start");
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        Log.e("TAG", "animation1_end");
        fire.setVisibility(View.INVISIBLE);
        layout.setVisibility(View.INVISIBLE);
        casing.setVisibility(View.GONE);
        count=0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onClick(View view) {

        // Taps, the hold timers' callOnClick and shakes all arrive here. With rounds left, one
        // shot is fired. Otherwise the press either auto-reloads, or it plays the reload sound and
        // blinks the icons while clickcount stays full, so firing resumes only after a reload.
        switch (view.getId()){
            case R.id.gun1:
                Log.d("inside click","0");
                if(clickcount<Bullet_no){

                    if(SharedPrefs.getBooleanSound(this,"Sound")){
                        if(mp!=null)
                            mp.release();
                        try{
                            // Initresid runs again on every shot because the empty-magazine branch
                            // may have left resId set to the reload sound.
                            Initresid();
                            mp = MediaPlayer.create(this,resId);
                        }catch (Exception e){
                            Log.e("error","Error message"+e);
                        }
                        // MediaPlayer.create returns null when it cannot prepare the sound. The
                        // exception that start then raises is caught and logged like any other
                        // error.
                        try{
                            if(InFront)
                                mp.start();
                        }
                        catch (Exception e)
                        {
                            Log.e("error","Error message"+e);
                        }
                    }

                   if(SharedPrefs.getBooleanVibration(this,"Vibration")){
                       vibrator = Share.vibrate(this);
                    }

                    // The recoil animation's end, through onAnimationEnd, hides the flash and
                    // layout shown just below.
                    gun1.setAnimation(animation1_rotategun);
                    gun1.startAnimation(animation1_rotategun);
                    fire.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    // clickcount is raised before clickcount() runs, so the round just fired is
                    // included in the flags it sets.
                    clickcount++;
                    clickcount();
                }else {

                    // With Auto Reload on, a press on an empty magazine only reloads, with the
                    // same steps as load(); the next press fires.
                    if(SharedPrefs.getBoolean(this, "Auto Reload")) {
                        recyclerView.clearAnimation();
                        for (int i = 0; i <= Bullet_no; i++)
                            bulletcount.set(i, false);
                        clickcount = 0;
                        adapter.notifyDataSetChanged();
                    }else {

                        LoadSound = true;

                        if(LoadSound){

                            if(mp!=null)
                                mp.release();
                            try{
                                // resId now points at the reload sound; Initresid restores the
                                // shot sound before the next shot.
                                resId = R.raw.load_bullet;
                                mp = MediaPlayer.create(this,resId);
                            }catch (Exception e){
                                Log.e("error","Error message"+e);
                            }
                            try{
                                if(InFront)
                                    mp.start();
                            }
                            catch (Exception e){
                                Log.e("error","Error message"+e);
                            }
                            Log.e("TAG", "animation2");
                            // The blink lasts until load() or an auto reload clears the
                            // RecyclerView's animation.
                            recyclerView.startAnimation(animation2_blinkbullets);
                        }

                    }
                }
        }
    }

    private void GunTouchEvent(){                      // method to set whether serial firing or manual firing
         // The stored firing mode is read once, from onCreate. Modes 0 and 1 install a 20 s
         // CountDownTimer that ticks every 200 ms; it starts on finger down and is cancelled on up
         // or cancel, so one hold gives at most 100 ticks, each limited by the clickcount check in
         // onClick. Because the touch listener returns true, plain taps no longer reach onClick in
         // those modes; shots come only from the ticks.
         switch (SharedPrefs.getInt(this, "Repeating Fire")){

                case 0 :                 // case 0 : for manual firing
                    Log.d("inside touchevent","0");
                    // Mode 0 installs the hold listener only for these three gun types; other
                    // types keep single-tap firing through onClick.
                    if(Share.gunType.equals("Submachinegun") || Share.gunType.equals("Assaultrifles") || Share.gunType.equals("Machineguns")){
                        timer = new CountDownTimer(20000, 200) {
                            @Override
                            public void onTick(long l) {
                                // Shortening the recoil to 10 ms and restarting it lets it finish
                                // well within the 200 ms tick, so onAnimationEnd hides the flash
                                // and reopens the shake gate between shots.
                                animation1_rotategun.setDuration(10);
                                animation1_rotategun.start();
                                gun1.callOnClick();
                            }
                            @Override
                            public void onFinish() {
                                timer.cancel();
                            }
                        };
                        gun1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        if (timer != null) {
                                            timer.start();
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        break;
                                }
                                return true;
                            }

                        });

                    }
                    break;
                case 1:    // case 1 :  for Semi automatic firing
                    Log.d("inside touchevent","1");
                    // Mode 1 applies to every gun type. It only sets a 1 ms recoil duration before
                    // each shot, without restarting the animation as mode 0 does.
                    timer = new CountDownTimer(20000, 200) {
                        @Override
                        public void onTick(long l) {
                            animation1_rotategun.setDuration(1);
                            gun1.callOnClick();
                        }
                        @Override
                        public void onFinish() {
                            timer.cancel();
                        }
                    };
                    gun1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (timer != null) {
                                        timer.start();
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    break;
                            }
                            return true;
                        }

                    });
                    break;

                // Mode 2, like any value without a case, installs no touch listener, so each tap
                // fires once through onClick.
                case 2:             // case 2 : for automatic firing
                    Log.d("inside touchevent","2");
                    break;
            }
    }

    @Override
    public void onBackPressed() {                          // methodd for what will happen when user press back key
        clickcount = Bullet_no;                      // Assigning larget value just to avoid shooting on backbutton pressed
        if(mp!=null)
            mp.release();

        count=0;
        // This only drops the field. The listener registered in GunShake stays registered until
        // onStop, and the clickcount gate above is what keeps shakes from firing.
        mAccelerometer=null;

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialograte);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dialog can be closed with the back key but not by touching outside it; either way
        // the activity stays open.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        if (System.currentTimeMillis() >= startDate) {
            if (!SharedPrefs.getBoolean(this, "Rate"))
                dialog.show();
            else
            {
                finish();
            }
        }
        else
        {
           finish();
        }

        btn_yes = (Button)dialog.findViewById(R.id.btn_yes);
        btn_later = (Button)dialog.findViewById(R.id.btn_later);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    // Saving "Rate" as true means later back presses close the screen without the
                    // dialog. Without a store app nothing was rated, so it is not saved.
                    SharedPrefs.savePref(ChooseHandgunActivity.this, "Rate", true);
                } catch (ActivityNotFoundException e) {
                    Log.e("rate", "no store app", e);
                }
                // Only Later finishes the activity. After Yes the screen stays with clickcount at
                // Bullet_no, so the next press on the gun takes the empty-magazine branch.
                dialog.dismiss();
            }
        });

        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /*
    *       Below are the three methods which track whether the activity is in front and release the media player
    * */
    @Override
    protected void onPause() {
        Log.e("TAG", "on pause");
        // InFront gates mp.start in onClick, so a sound triggered while the screen is not in
        // front, such as by a timer tick, stays silent.
        InFront = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        InFront = true;
    }

    @Override
    protected void onStop() {
        Log.e("TAG", "on STOP");
        // onStart registers the accelerometer listener again, so it is dropped on every stop.
        if(mSensorManager!=null)
            mSensorManager.unregisterListener(this);
        // A held-fire burst ends with the screen; the next press starts it again.
        if(timer!=null)
            timer.cancel();
        // stop() ends playback before release. Setting the field to null lets the null checks
        // elsewhere skip a player that is already released.
        try{
            if(mp!=null){
                mp.stop();
                mp.release();
                mp = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        // The first reading after registration only sets the baseline and fires nothing.
        if(!init){
            lastX = x;
            lastY = y;
            lastZ = z;
            init = true;
        }else {
            float diffX = Math.abs(lastX - x);
            float diffY = Math.abs(lastY - y);
            float diffZ = Math.abs(lastZ - z);

            // Changes under ERROR count as zero for X and Y; Z is tracked but never compared. For
            // example, if X moves by 9 and Y by 3, Y becomes 0 and 9 > 0 counts as a horizontal
            // shake. If both stay under 7, 0 > 0 fails and nothing fires.
            if(diffX<ERROR){
                diffX = 0.0f;
            }
            if(diffY<ERROR){
                diffY = 0.0f;
            }
            // The baseline moves on every reading, so each change is measured from the previous
            // event and not from the first one.
            lastX=x;
            lastY=y;
            lastZ=z;
            //Horizontal Shake
            if((diffX>diffY) && clickcount<Bullet_no){
                count++;
                if(count == 1)
                    gun1.callOnClick();
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private void GunShake(){                                        // gun shake method
        // Does nothing unless "Shake To Fire" is on. Each entry of accelerometer type in the full
        // sensor list shows a toast and registers this activity for the default accelerometer at
        // normal rate; unregisterListener in onStop removes every such registration.
        if(SharedPrefs.getBoolean(this,"Shake To Fire")) {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> mList;

            mList = mSensorManager.getSensorList(Sensor.TYPE_ALL);
            // Below code just to check whether device has sensor or not
            for (int i = 0; i < mList.size(); i++) {
                if (mSensorManager.getSensorList(Sensor.TYPE_ALL).get(i).getType() == Sensor.TYPE_ACCELEROMETER) {
                    Toast.makeText(this, "ACCELEROMETER sensor is available on device", Toast.LENGTH_SHORT).show();
                    // Clearing init makes the first reading after this registration become the new
                    // baseline instead of being compared with values from before the stop.
                    init = false;//At beginning we do not have old values of x,y & z
                    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
    }
    /**
     * Maps the exact, case-sensitive gun name to its shot sound. A name with no case leaves resId
     * unchanged, which is 0 before any assignment. Several guns share a sound; for example, the
     * three revolvers Taurus Model 66, Colt Single Action Army and AI Arctic Warfare all use
     * deagle_fire.
     */
    private void Initresid(){

            switch (Bullet_name){                               // load mediaplayer resid accordingly//
                case "Desert Eagle .50 AE":
                    resId = R.raw.deagle_fire;
                    break;

                case "Taurus Model 66 .357 Magnum":
                    resId = R.raw.deagle_fire;
                    break;

                case "H&K USP .45 Tactical":
                    resId = R.raw.usp_fire;
                    break;

                case "Glock18 Select Fire":
                    resId = R.raw.glock18_fire;
                    break;

                case "SIG P228":
                    resId = R.raw.sig_p228_fire;
                    break;

                case "Beretta 96 Brigadier":
                    resId = R.raw.beretta96_fire;
                    break;

                case "Beretta 96 Brigadier Inox":
                    resId = R.raw.beretta96_fire;
                    break;

                case "FN Five-Seven":
                    resId = R.raw.fn_five_seven_fire;
                    break;

                case "Taurus Model 44.44 Magnum":
                    resId = R.raw.mp443_fire;
                    break;

                case "Colt M1911 A1":
                    resId = R.raw.m1919_fire;
                    break;

                case "Tarus Raging Bull":
                    resId = R.raw.raging_bull_fire;
                    break;

                case "Jericho 941":
                    resId = R.raw.jericho941_fire;
                    break;

                case "Mauser C96":
                    resId = R.raw.mauserc96_fire;
                    break;

                case "Walter P99":
                    resId = R.raw.p99_fire;
                    break;

                case "Ruger SR9":
                    resId = R.raw.ruger_sr9_fire;
                    break;

                case "MP-443 Grach":
                    resId = R.raw.mp443_fire;
                    break;

                case "H&K MK23":
                    resId = R.raw.mk23_fire;
                    break;

                case "Browning Hi-Power":
                    resId = R.raw.browning_hp_fire;
                    break;

                case "Springfield XD .45 ACP":
                    resId = R.raw.xd45_fire;
                    break;

                case "Walther PPK":
                    resId = R.raw.ppk_fire;
                    break;

                case "Walther P38":
                    resId = R.raw.p38_fire;
                    break;

                case "Ruger Mark ||":
                    resId = R.raw.mark2_fire;
                    break;

                case "Smith & Wesson M&P .357 Sig":
                    resId = R.raw.mp357_fire;
                    break;

                case "Colt Single Action Army":
                    resId = R.raw.deagle_fire;
                    break;

                case "Luger .45":
                    resId = R.raw.luger_fire;
                    break;

                // Shotgun names start here; like every case, they must match Bullet_name from the
                // database exactly for a sound to be chosen.
                case "Benelli M3 Super90":
                    resId = R.raw.benelli_m3_super90_fire;
                    break;

                case "W1200":
                    resId = R.raw.w1200_fire;
                    break;

                case "Franchi SPAS-12":
                    resId = R.raw.spas12_fire;
                    break;

                case "AA-12":
                    resId = R.raw.aa12_fire;
                    break;

                case "Browning Takedown .22 LR":
                    resId = R.raw.browning_takedown_fire;
                    break;

                case "Remington 870":
                    resId = R.raw.remington870_fire;
                    break;

                case "Kel-Tec KSG":
                    resId = R.raw.ksg_fire;
                    break;

                case "H&K Mp5 Navy":
                    resId = R.raw.mp5_navy_fire;
                    break;

                case "Steyr Tactical Machine Pistol":
                    resId = R.raw.steyr_tmp_fire;
                    break;

                case "FN P90":
                    resId = R.raw.fn_p90;
                    break;

                case "Ingram MAC-10":
                    resId = R.raw.ingram_mac10_fire;
                    break;

                case "MP 40":
                    resId = R.raw.mp40_fire;
                    break;

                case "H&K UMP 45":
                    resId = R.raw.ump45_fire;
                    break;

                case "Thompson M1A1":
                    resId = R.raw.thompson_fire;
                    break;

                case "H&K MP7A1":
                    resId = R.raw.mp7a1_fire;
                    break;

                case "PPSh-41":
                    resId = R.raw.ppsh41_fire;
                    break;

                case "B&T MP9":
                    resId = R.raw.mp9_fire;
                    break;

                case "UZI":
                    resId = R.raw.uzi_fire;
                    break;

                case "KRISS Vector":
                    resId = R.raw.kriss_fire;
                    break;

                case "AK-47":
                    resId = R.raw.ak47_fire;
                    break;

                case "H&K G36C":
                    resId = R.raw.g36c_fire;
                    break;

                case "Gewehr 43":
                    resId = R.raw.gewehr43_fire;
                    break;

                case "Famas F1":
                    resId = R.raw.famasf1_fire;
                    break;

                case "M16":
                    resId = R.raw.m16_fire;
                    break;

                case "FN FS2000 Civilian Model":
                    resId = R.raw.fs2000_fire;
                    break;

                case "Sig SG-552 Commando":
                    resId = R.raw.sg552_fire;
                    break;

                case "Colt M4A1 Carbine":
                    resId = R.raw.m4a1_fire;
                    break;

                case "Steyr Aug":
                    resId = R.raw.aug_fire;
                    break;

                case "Heckler & Koch HK416":
                    resId = R.raw.hk416_fire;
                    break;

                case "Tar 21":
                    resId = R.raw.tar21_fire;
                    break;

                case "L85A1":
                    resId = R.raw.l85a1_fire;
                    break;

                case "AR15 A3":
                    resId = R.raw.ar15a3_fire;
                    break;

                case "AK-74":
                    resId = R.raw.ak74_fire;
                    break;

                case "XM8":
                    resId = R.raw.xm8_fire;
                    break;

                case "StG 44":
                    resId = R.raw.stg44_fire;
                    break;

                case "Micro Galil":
                    resId = R.raw.microgalil_fire;
                    break;

                case "K2":
                    resId = R.raw.k2_fire;
                    break;

                case "FN Scar Heavy":
                    resId = R.raw.scarh_fire;
                    break;

                case "M14":
                    resId = R.raw.m14_fire;
                    break;

                case "M1 Garand":
                    resId = R.raw.m1garand_fire;
                    break;

                case "Remington R5":
                    resId = R.raw.remingtonr5_fire;
                    break;

                case "AK-12":
                    resId = R.raw.ak12_fire;
                    break;

                case "C7A2":
                    resId = R.raw.c7a2_fire;
                    break;

                case "ACR":
                    resId = R.raw.acr_fire;
                    break;

                case "FN FAL":
                    resId = R.raw.fal_fire;
                    break;

                case "AEK 971":
                    resId = R.raw.aek971_fire;
                    break;

                case "QBZ 95":
                    resId = R.raw.qbz95_fire;
                    break;

                case "AI Arctic Warfare/Magnum":
                    resId = R.raw.deagle_fire;
                    break;

                // Sniper rifle names follow; Bullet_name comes from the database row, so a row
                // whose spelling differs from these keys plays whatever resId held before.
                case "Barrett M82":
                    resId = R.raw.barrettm82a1c_fire;
                    break;

                case "Steyr Scout":
                    resId = R.raw.scout_fire;
                    break;

                case "R700":
                    resId = R.raw.r700_fire;
                    break;

                case "H&K G3/SG-1 Sniper Rifle":
                    Log.d("H&K G3/SG-1 Sniper Rifle","H&K G3/SG-1 Sniper Rifle");
                    resId = R.raw.g3sg1_fire;
                    break;

                case "Sig SG-550 Sniper":
                    resId = R.raw.sg550_fire;
                    break;

                case "CheyTac M200 Intervention":
                    resId = R.raw.cheytacm200_fire;
                    break;

                case "Dragnov Sniper Rifle":
                    resId = R.raw.dragnov_fire;
                    break;

                case "M21 Sniper Rifle":
                    resId = R.raw.m21_fire;
                    break;

                case "PGM Hectate ||":
                    resId = R.raw.hecate_fire;
                    break;

                case "Walther WA 2000":
                    resId = R.raw.wa2000_fire;
                    break;

                case "Stoner Rifle-25":
                    resId = R.raw.sr25_fire;
                    break;

                case "Ballista":
                    resId = R.raw.ballista_fire;
                    break;

                case "DSR-50":
                    resId = R.raw.dsr50_fire;
                    break;

                case "H&K PSG1":
                    resId = R.raw.psg1_fire;
                    break;

                // Machine gun names follow. Browning M1919 reuses m1919_fire, the same sound given
                // to Colt M1911 A1 above.
                case "M134 Galling Gun":
                    resId = R.raw.m134d_fire;
                    break;

                case "FN M249Para":
                    resId = R.raw.m249_fire;
                    break;

                case "MG42":
                    resId = R.raw.mg42_fire;
                    break;

                case "M60":
                    resId = R.raw.m60_fire;
                    break;

                case "Browning M1919":
                    resId = R.raw.m1919_fire;
                    break;

                case "Negev NG7":
                    resId = R.raw.negev_fire;
                    break;
            }
    }
}
