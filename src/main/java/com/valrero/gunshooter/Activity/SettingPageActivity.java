/*
 * Shows the settings screen: five title and description pairs become SettingModel rows in a
 * vertical RecyclerView drawn by SettingAdapter. onCreate fills both string lists before
 * initrecyclerview, because the loop there reads them by index.
 */
package com.valrero.gunshooter.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valrero.gunshooter.R;
import com.valrero.gunshooter.Utils.SharedPrefs;
import com.valrero.gunshooter.adapter.SettingAdapter;
import com.valrero.gunshooter.model.SettingModel;

import java.util.ArrayList;

public class SettingPageActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    SettingAdapter adapter;
    ArrayList<String> title = new ArrayList<String>();
    ArrayList<String> content = new ArrayList<String>();
    ArrayList<String> which_setting = new ArrayList<String>();
    ArrayList<SettingModel> al_settingModels = new ArrayList<SettingModel>();
    SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingpage);
        sharedPrefs=new SharedPrefs();
        initialize_title();
        initialize_content();
        initrecyclerview();
    }

    /**
     * The i-th title pairs with the i-th description, so both lists must keep the same order and
     * length.
     */
    private void initialize_title() {
        title.add("Sound");
        title.add("Vibration");
        title.add("Shake To Fire");
        // This title is the same text as the preference key that MainActivity.initData resets to 0
        // each time it is created.
        title.add("Repeating Fire");
        title.add("Auto Reload");
    }

    private void initialize_content() {
        content.add("Select to enable or disable the sound");
        content.add("Select to enable or disable the vibration");
        content.add("You can shake the phone to fire");
        content.add("Not need to release your finger to fire again");
        content.add("Select to enable or disable auto reload");
    }

    private void initrecyclerview() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter is built over al_settingModels while that list is still empty, and the loop
        // below then adds the rows to it.
        adapter = new SettingAdapter(SettingPageActivity.this, al_settingModels);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);


        // The loop runs once per title, giving five rows, and content.get(i) throws
        // IndexOutOfBoundsException if content has fewer entries than title.
        for (int i = 0; i < title.size(); i++) {
            // Every row is created with false as its third argument, whatever value SharedPrefs
            // holds.
            al_settingModels.add(new SettingModel(title.get(i), content.get(i),false));
        }
    }
}
