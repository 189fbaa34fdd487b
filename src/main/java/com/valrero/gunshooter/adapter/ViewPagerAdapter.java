/*
 * Shows a ViewPager page for each handgunsmodel entry, with up to two gun names and images per
 * page. instantiateItem inflates the page, fills it from the entry at that position, and hides any
 * image whose resource id is 0. It wires a click and a long-click on each image to open
 * ChooseHandgunActivity, passing that slot's image id and name. Pages are added to and removed
 * from the ViewPager directly. isViewFromObject and destroyItem cast the page object to
 * RelativeLayout, so the layout's root must be a RelativeLayout.
 */
package com.valrero.gunshooter.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrero.gunshooter.Activity.ChooseHandgunActivity;
import com.valrero.gunshooter.R;
import com.valrero.gunshooter.model.handgunsmodel;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<handgunsmodel> hglist;
    /**
     * These view fields are overwritten on every instantiateItem call, so they point at the last
     * page built, which the pager may have created ahead of the visible one.
     */
    TextView handgunsname1, handgunsname2;
    ImageView handgunsimage1, handgunsimage2;

    public ViewPagerAdapter(Context context, ArrayList<handgunsmodel> hglist) {
        this.context = context;
        this.hglist = hglist;
    }

    @Override
    public int getCount() {
        return hglist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity check. instantiateItem returns the page view itself as the key
        // object, so a page matches only its own view.
        return view == ((RelativeLayout) object);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View itemview = inflater.inflate( R.layout.viewpager_handguns_item, container, false );

        handgunsname1 = (TextView) itemview.findViewById( R.id.handgunsname1 );
        handgunsname2 = (TextView) itemview.findViewById( R.id.handgunsname2 );

        handgunsimage1 = (ImageView) itemview.findViewById( R.id.handgunsimage1 );
        handgunsimage2 = (ImageView) itemview.findViewById( R.id.handgunsimage2 );

        handgunsname1.setText( hglist.get( position ).getHgname1() );
        handgunsname2.setText( hglist.get( position ).getHgname2() );

        // A zero resource id means the slot has no gun, so its image is hidden
        if (hglist.get( position ).getHgimage1() != 0) {
            handgunsimage1.setImageResource( hglist.get( position ).getHgimage1() );
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other image keeps
            // its place in the layout.
            handgunsimage1.setVisibility( View.INVISIBLE );
        }

        if (hglist.get( position ).getHgimage2() != 0) {
            handgunsimage2.setImageResource( hglist.get( position ).getHgimage2() );
        } else {
            handgunsimage2.setVisibility( View.INVISIBLE );
        }

        // The click and long-click on each image start the same intent. The long-click returns
        // true to consume the event, so no ordinary click is also delivered.
        handgunsimage1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( context, ChooseHandgunActivity.class );
                // "id" carries the drawable resource id of the tapped slot, not the page position.
                // For an empty slot it is 0.
                intent.putExtra( "id", hglist.get( position ).getHgimage1() );
                intent.putExtra( "name", hglist.get( position ).getHgname1() );
                context.startActivity( intent );
            }
        } );

        handgunsimage1.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent( context, ChooseHandgunActivity.class );
                intent.putExtra( "id", hglist.get( position ).getHgimage1() );
                intent.putExtra( "name", hglist.get( position ).getHgname1() );
                context.startActivity( intent );
                return true;
            }
        } );

        handgunsimage2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( context, ChooseHandgunActivity.class );
                intent.putExtra( "id", hglist.get( position ).getHgimage2() );
                intent.putExtra( "name", hglist.get( position ).getHgname2() );
                context.startActivity( intent );
            }
        } );

        handgunsimage2.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent( context, ChooseHandgunActivity.class );
                intent.putExtra( "id", hglist.get( position ).getHgimage2() );
                intent.putExtra( "name", hglist.get( position ).getHgname2() );
                context.startActivity( intent );
                return true;
            }
        } );

        ((ViewPager) container).addView( itemview );
        return itemview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView( (RelativeLayout) object );
    }
}
