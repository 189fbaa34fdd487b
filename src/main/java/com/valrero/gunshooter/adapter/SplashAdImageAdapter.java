/*
 * Binds a list of AdModel entries to RecyclerView rows, one row per entry. Each bind sets the row
 * to 21% of the screen height and shows the entry's name. It loads the thumbnail with Picasso,
 * from the network when NetworkManager reports a connection and from cache only otherwise, and
 * hides the row's spinner once the image loads. Tapping the image sends an ACTION_VIEW intent for
 * the entry's app link. The list given to the constructor is kept by reference, so later changes
 * to it show up on the next bind.
 */
package com.valrero.gunshooter.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valrero.gunshooter.NetworkManager.NetworkManager;
import com.valrero.gunshooter.R;
import com.valrero.gunshooter.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell per promoted app, showing its name and a Picasso-loaded thumbnail. Tapping the
 * thumbnail opens the app link.
 */
public class SplashAdImageAdapter extends RecyclerView.Adapter<SplashAdImageAdapter.ViewHolder> {
    Context context ;
    /**
     * The empty list is replaced by the constructor's argument. getItemCount calls size() on it,
     * so a null argument throws there.
     */
    List<AdModel> al_ad_item = new ArrayList<>();
    int screen_width,screen_height ;

    public SplashAdImageAdapter(Context context, List<AdModel> list_data) {
        this.context = context ;
        this.al_ad_item = list_data;
    }

    @Override
    public SplashAdImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
        View view = inflater.inflate( R.layout.splash_row_ad_data, parent, false );
        return new SplashAdImageAdapter.ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(final SplashAdImageAdapter.ViewHolder holder, final int position) {
        // With recycling off, this holder is never rebound to another position, so the position
        // captured by the image callbacks and the click listener stays the one it was bound for.
        holder.setIsRecyclable( false );

        // Each row takes 21% of the screen height
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // The cast truncates: a 1920-pixel-high display gives 1920 * 0.21 = 403.2, so the row is
        // 403 px.
        int height = (int) (displaymetrics.heightPixels * 0.21);

        // The params come from inflating against the parent, so they are not null. The height is
        // written into that existing object and no new params are set.
        ViewGroup.LayoutParams params=holder.itemView.getLayoutParams();
        params.height=height;


        holder.tv_app_name.setText(al_ad_item.get( position ).getName());
        // When offline, NetworkPolicy.OFFLINE limits Picasso to cached copies, so an image that
        // was never cached goes to onError. Both onError bodies are empty, so the progress bar
        // stays visible in that case.
        if (NetworkManager.isInternetConnected( context )){
            Picasso.with(context).load( al_ad_item.get(position).getThumb_image() ).into( holder.iv_ad_image, new Callback(){
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            } );
        }else {
            Picasso.with(context).load( al_ad_item.get(position).getThumb_image() ).networkPolicy( NetworkPolicy.OFFLINE
            ).into( holder.iv_ad_image, new Callback(){
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            } );
        }

        // The link is parsed only at tap time. If no installed app handles the URI, the
        // ActivityNotFoundException is caught and logged, and the tap has no visible effect.
        holder.iv_ad_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity( new Intent( android.content.Intent.ACTION_VIEW,
                            Uri.parse(  al_ad_item.get(position).getApp_link()) ) );
                } catch (ActivityNotFoundException e) {
                    Log.e("app_link", "no app for the link", e);
                }

            }
        } );
    }

    @Override
    public int getItemCount() {
        return al_ad_item.size();
    }

    /**
     * The three child views are looked up once, when a holder is created, and reused by each bind
     * of that holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_app_name;
        ImageView iv_ad_image;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super( itemView );
            iv_ad_image = (ImageView) itemView.findViewById( R.id.iv_ad_image );
            progressBar = (ProgressBar) itemView.findViewById( R.id.progressBar );
            tv_app_name = (TextView) itemView.findViewById( R.id.tv_app_name );
        }
    }
}
