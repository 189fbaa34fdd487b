package com.valrero.gunshooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrero.gunshooter.Activity.ChooseHandgunActivity;
import com.valrero.gunshooter.Activity.HandgunsActivity;
import com.valrero.gunshooter.Activity.MainActivity;
import com.valrero.gunshooter.adapter.RecyclerviewAdapter;

import org.robolectric.Robolectric;

/** Walks the app as a user does: home screen, a category, a gun. */
final class Flow {

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static HandgunsActivity list(int categoryButton) {
        MainActivity home = home();
        home.findViewById(categoryButton).performClick();
        return Robolectric.buildActivity(HandgunsActivity.class, next(home)).setup().get();
    }

    /** The pager's page at this position, as the pager builds it. */
    static View page(HandgunsActivity list, int position) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Taps a gun image and returns the intent that it starts. */
    static Intent tap(HandgunsActivity list, int position, int image) {
        page(list, position).findViewById(image).performClick();
        return next(list);
    }

    static ChooseHandgunActivity gun(HandgunsActivity list, int position, int image) {
        return Robolectric.buildActivity(ChooseHandgunActivity.class, tap(list, position, image)).setup().get();
    }

    static ChooseHandgunActivity gun(int categoryButton, int position, int image) {
        return gun(list(categoryButton), position, image);
    }

    /** How many of the shown bullet icons are spent. */
    static int spent(ChooseHandgunActivity gun) {
        RecyclerviewAdapter magazine = (RecyclerviewAdapter) ((RecyclerView) gun.findViewById(R.id.recyclerview)).getAdapter();
        int spent = 0;
        for (int i = 0; i < magazine.getItemCount(); i++) {
            if (magazine.bulletnolist.get(i)) {
                spent++;
            }
        }
        return spent;
    }

    private Flow() {
    }
}
