/*
 * Shows one bullet icon per list entry, choosing between the two drawable resource ids given to
 * the constructor. The list is held by reference, so later edits to it appear once the adapter is
 * notified.
 */
package com.valrero.gunshooter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrero.gunshooter.R;

import java.util.ArrayList;

public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.MyViewHolder> {
    Context context;
    public ArrayList<Boolean> bulletnolist;
    int bullet;
    int bullet_empty;

    public RecyclerviewAdapter(Context context, ArrayList<Boolean> bulletnolist, int bullet, int bullet_empty) {
        this.context = context;
        this.bulletnolist = bulletnolist;
        this.bullet = bullet;
        this.bullet_empty = bullet_empty;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itembullet,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // One less than the list size, so the last entry is never shown; a list of six entries
        // draws five icons.
        return bulletnolist.size()-1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // False draws the bullet image and true draws bullet_empty.
        if (!bulletnolist.get(position)) {
            holder.bullet.setImageResource(bullet);
        } else if (bulletnolist.get(position)){
            holder.bullet.setImageResource(bullet_empty);
        }
    }

    protected static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bullet;
        public MyViewHolder(View itemView) {

            super(itemView);
            bullet=(ImageView) itemView.findViewById(R.id.bullet);
        }
    }
}
