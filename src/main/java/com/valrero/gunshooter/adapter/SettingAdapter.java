/*
 * Binds setting rows, each with a title, detail text and checkbox, and stores each row's choice in
 * SharedPrefs under a key fixed by the row's position. Binding copies the stored value into the
 * checkbox, and both a checked-change listener and a whole-row click write it back. At position 3
 * the checkbox is hidden, and a row click opens a single-choice dialog that saves an int under
 * "Repeating Fire". Because keys follow positions, settingModels must list its rows in that same
 * order.
 */
package com.valrero.gunshooter.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valrero.gunshooter.R;
import com.valrero.gunshooter.Utils.SharedPrefs;
import com.valrero.gunshooter.model.SettingModel;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.MyViewHolder> {

    public Context context;
    SharedPrefs sharedPrefs = new SharedPrefs();
    ArrayList<SettingModel> settingModels;

    public SettingAdapter(Context context,ArrayList<SettingModel> settingModels) {
        this.context=context;
        this.settingModels=settingModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsetting,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(settingModels.get(position).getTitle());
        holder.content.setText(settingModels.get(position).getDetails());
        // Position 3 stores an int chosen in a dialog, not a boolean, so no checkbox state is
        // loaded for it. A recycled holder still carries its old row's listener, which would save
        // the state loaded below under that row's key, so it is removed first.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Sound and Vibration use their own getters, which pair with savePrefSound and
        // savePrefVibration below; position 3 and positions past 4 load nothing into the checkbox.
        switch (position){
            case 0:
                holder.checkBox.setChecked(SharedPrefs.getBooleanSound(context,"Sound"));
                break;
            case 1:
                holder.checkBox.setChecked(SharedPrefs.getBooleanVibration(context,"Vibration"));
                break;
            case 2:
                holder.checkBox.setChecked(SharedPrefs.getBoolean(context,"Shake To Fire"));
                break;
            case 4:
                holder.checkBox.setChecked(SharedPrefs.getBoolean(context,"Auto Reload"));
                break;
        }

        // Attached only after the stored value is loaded, so the setChecked above does not write
        // it back; the listener uses the position captured at bind time.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves the new checked state under the row's key: for example, unticking row 2
                // stores false under "Shake To Fire", while position 3 or positions past 4 save
                // nothing.
                if (b)
                {
                    Log.d("",""+b);

                    switch (position){
                        case 0:
                            SharedPrefs.savePrefSound(context,"Sound",true);
                            break;
                        case 1:
                            SharedPrefs.savePrefVibration(context,"Vibration",true);
                            break;
                        case 2:
                            SharedPrefs.savePref(context,"Shake To Fire",true);
                            break;
                        case 4:
                            SharedPrefs.savePref(context,"Auto Reload",true);
                            break;
                    }
                }else {
                    Log.d("at",""+b);

                    switch (position){
                        case 0:
                            SharedPrefs.savePrefSound(context,"Sound",false);
                            break;
                        case 1:
                            SharedPrefs.savePrefVibration(context,"Vibration",false);
                            break;
                        case 2:
                            SharedPrefs.savePref(context,"Shake To Fire",false);
                            break;
                        case 4:
                            SharedPrefs.savePref(context,"Auto Reload",false);
                            break;
                    }

                }
            }
        });
        holder.itemView.setClickable(true);

        // INVISIBLE, unlike GONE, keeps the checkbox's space so row 3's text lines up with the
        // other rows; the else branch restores the checkbox when a holder from row 3 is reused.
        if (position==3){
            holder.checkBox.setVisibility(View.INVISIBLE);
        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }


    }




    /**
     * Holds the row views and a click handler that toggles the setting from anywhere on the row.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,content;
       CheckBox checkBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.settingtitle);
            content=(TextView) itemView.findViewById(R.id.settingcontent);
            checkBox=(CheckBox) itemView.findViewById(R.id.checkbox);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read at click time, so it follows the row's current place; during a pending
                    // layout it can be RecyclerView.NO_POSITION (-1), which matches no case and
                    // does nothing.
                    int position = getAdapterPosition();
                    switch (position){

                        case 0:
                            // setChecked also fires the listener attached in onBindViewHolder,
                            // which saves the same value under the same key, so the two writes
                            // agree.
                            if(checkBox.isChecked()){
                                checkBox.setChecked(false);
                                SharedPrefs.savePrefSound(context,"Sound",false);
                            }else{
                                checkBox.setChecked(true);
                                SharedPrefs.savePrefSound(context,"Sound",true);
                            }
                            break;
                        case 1:
                            if(checkBox.isChecked()){
                                checkBox.setChecked(false);
                                SharedPrefs.savePrefVibration(context,"Vibration",false);
                            }else{
                                checkBox.setChecked(true);
                                SharedPrefs.savePrefVibration(context,"Vibration",true);
                            }
                            break;
                        case 2:
                            if(checkBox.isChecked()){
                                checkBox.setChecked(false);
                                SharedPrefs.savePref(context,"Shake To Fire",false);
                            }else{
                                checkBox.setChecked(true);
                                SharedPrefs.savePref(context,"Shake To Fire",true);
                            }
                            break;

                        case 3:
                           // Row 3 has no boolean, so a click opens the Repeating Fire choice
                           // instead of toggling.
                           Dialog singleChoiceDialog =onCreateDialogSingleChoice();
                           singleChoiceDialog.show();

                            break;

                        case 4:
                            if(checkBox.isChecked()){
                                checkBox.setChecked(false);
                                SharedPrefs.savePref(context,"Auto Reload",false);
                            }else{
                                checkBox.setChecked(true);
                                SharedPrefs.savePref(context,"Auto Reload",true);
                            }
                            break;
                    }


                }
            });

        }
    }

    /**
     * Builds a three-choice dialog whose preselected item is the int stored under "Repeating
     * Fire", used directly as the item's index.
     */
    private Dialog onCreateDialogSingleChoice() {
        //Initialize the Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setInverseBackgroundForced(true);

        CharSequence[] value = {"Not Set", "Repeating Fire:All are auto","No Repeating Fire:All are not auto"};
        builder.setTitle("Repeating Fire")
                .setSingleChoiceItems(value, SharedPrefs.getInt(context,"Repeating Fire"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index is saved at once, so picking "Repeating Fire:All are
                        // auto" stores 1; a single-choice list does not close on a tap, and Cancel
                        // only closes the dialog.
                        switch (which) {
                            case 0:


                                SharedPrefs.save(context,"Repeating Fire",0);

                                break;

                            case 1:
                                SharedPrefs.save(context,"Repeating Fire",1);
                                break;
                            case 2:
                                SharedPrefs.save(context,"Repeating Fire",2);
                                break;

                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        return  builder.create();
    }
    /**
     * One row per model; rows past position 4 show text and a checkbox whose changes are not
     * saved.
     */
    @Override
    public int getItemCount() {
        return settingModels.size();
    }


}
