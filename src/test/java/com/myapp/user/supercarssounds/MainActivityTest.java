package com.myapp.user.supercarssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MainFragment fragment;

    @Before
    public void openApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void opensWithToolbarDrawerMainScreenAndAds() {
        // The toolbar as action bar carries the app's title, and the drawer toggle its icon.
        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle().toString());
        assertNotNull(activity.toolbar.getNavigationIcon());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.nav_stars));
        assertNotNull(menu.findItem(R.id.nav_share));
        assertNotNull(fragment);
        assertEquals("Ad", ((AdView) fragment.getView().findViewById(R.id.adView)).getText().toString());
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}
