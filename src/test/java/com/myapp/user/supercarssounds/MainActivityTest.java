/*
 * Robolectric tests that build MainActivity with its MainFragment and check the app from outside:
 * sound buttons found by label, drawer menu items, back presses, lifecycle steps and the
 * interstitial. Before each test, openApp runs the activity through setup and stores the
 * controller, activity, fragment, drawer and drawer menu in fields that the tests share. Tests
 * read results from Robolectric shadows: toasts, MediaPlayer state and data source, queued started
 * intents and the latest dialog. withoutStoreApp makes market links fail to resolve, so the same
 * calls can be checked again on their https fallback.
 */
package com.myapp.user.supercarssounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The https store listing, which both the rate fallback and both share paths are expected to
     * carry.
     */
    private static final String LISTING = "https://play.google.com/store/apps/details?id=com.myapp.user.supercarssounds";

    /**
     * The controller is kept so later tests can drive pause, stop and destroy on the same
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment fragment;
    private DrawerLayout drawer;
    private Menu drawerMenu;

    @Before
    public void openApp() {
        // MediaPlayer.create only finds a sound whose media info the host knows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists; the isLoaded check in the first test relies on the interstitial's posted load
        // having run by the end of this call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The cast throws ClassCastException if the container holds any other fragment type.
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        drawer = activity.findViewById(R.id.drawer_layout);
        drawerMenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void opensWithToolbarDrawerMainScreenAndAds() {
        // The toolbar as action bar carries the app's title, and the drawer toggle its icon.
        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle().toString());
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertNotNull(drawerMenu.findItem(R.id.nav_stars));
        assertNotNull(drawerMenu.findItem(R.id.nav_share));
        assertEquals("Ad", banner().getText().toString());
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void carButtonPlaysItsSoundAndReleasesThePrevious() {
        button("Ferrari 458 Italia Run").performClick();
        MediaPlayer first = activity.mp;
        assertEquals("Ferrari 458 Italia run.", ShadowToast.getTextOfLatestToast());
        assertPlaying(first, R.raw.ferrari_run);

        button("Corvette Stingray Z06 Top RPM").performClick();
        assertEquals("Corvette Stingray Z06 Top RPM!!!", ShadowToast.getTextOfLatestToast());
        assertPlaying(activity.mp, R.raw.corvete_rpm);
        // END shows that the first player was released once the second sound began.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void fragmentSoundCallsSkipEveryFourthPress() {
        // Press 1 shows the "Prueba Destroy" toast and empties the banner; presses 1 to 3 each
        // play; press 4 (gtr_run) creates no player and toasts "Mostrar"; press 5 plays again.
        fragment.onClick_btn_lmborghini_run();
        assertTrue(ShadowToast.showedToast("Prueba Destroy"));
        assertEquals("", banner().getText().toString());
        assertPlaying(fragment.mp, R.raw.lamborghini_run);
        fragment.onClick_btn_audi_run();
        fragment.onClick_btn_f1car(null);
        MediaPlayer third = fragment.mp;

        fragment.onClick_btn_gtr_run(null);
        // assertSame proves press 4 built no new player, and the check after it shows the third
        // sound is still playing.
        assertSame(third, fragment.mp);
        assertPlaying(third, R.raw.f1car);
        assertEquals("Mostrar", ShadowToast.getTextOfLatestToast());

        fragment.onClick_btn_gtr_rpm(null);
        assertPlaying(fragment.mp, R.raw.gtr_rpm);
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() throws Exception {
        // The drawer is opened and settled first so that the close triggered by the menu action
        // can be observed.
        drawer.openDrawer(GravityCompat.START);
        settle();
        drawerMenu.performIdentifierAction(R.id.nav_stars, 0);
        // Activity checking is still off here, so Robolectric records the market intent as
        // started.
        assertEquals("market://details?id=com.myapp.user.supercarssounds", nextStartedData());
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // From here the market intent has no handler, so both the drawer and the fragment fall
        // back to the https listing.
        withoutStoreApp();
        drawerMenu.performIdentifierAction(R.id.nav_stars, 0);
        assertEquals(LISTING, nextStartedData());
        fragment.rateMe();
        assertEquals(LISTING, nextStartedData());
        assertTrue(ShadowToast.showedToast("Prueba destroy"));
    }

    @Test
    public void shareSendsTheListingLink() {
        drawerMenu.performIdentifierAction(R.id.nav_share, 0);
        fragment.shareButton();
        // The drawer share and the fragment share are queued in that order, and each loop pass
        // takes the next one.
        for (int i = 0; i < 2; i++) {
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("text/plain", sent.getType());
            assertEquals(LISTING, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void ourAppsSearchesTheStoreOrElseTheWeb() throws Exception {
        activity.ourApps();
        fragment.ourApps();
        // The activity and the fragment are each expected to start the same store search.
        assertEquals("market://search?q=exampledev", nextStartedData());
        assertEquals("market://search?q=exampledev", nextStartedData());

        withoutStoreApp();
        activity.ourApps();
        fragment.ourApps();
        assertEquals("https://play.google.com/store/search?q=exampledev", nextStartedData());
        assertEquals("https://play.google.com/store/search?q=exampledev", nextStartedData());
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        // The first back press only closes the open drawer; the second press, with the drawer
        // shut, finishes the activity.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stoppingPausesTheSoundAndDestroyingReleasesIt() {
        button("Audi R8 Run").performClick();
        // Stopping leaves the same player paused rather than released; only destroy takes it to
        // END.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mp).getState());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        InterstitialAd requested = activity.mInterstitialAd;
        // A fresh ad is never loaded, so showInterstitial must show no dialog; putting back the
        // loaded one makes a dialog appear.
        activity.mInterstitialAd = new InterstitialAd(activity);
        activity.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());

        activity.mInterstitialAd = requested;
        activity.showInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private TextView banner() {
        return fragment.getView().findViewById(R.id.adView);
    }

    private View button(String label) {
        ArrayList<View> found = new ArrayList<>();
        fragment.getView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The test fails unless exactly one view carries the label, so a duplicate or renamed
        // button breaks it.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void assertPlaying(MediaPlayer player, int sound) {
        // The expected source is the android.resource URI made from the package and the raw
        // resource id, appended as a plain number.
        assertEquals(DataSource.toDataSource("android.resource://com.myapp.user.supercarssounds/" + sound),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    /** Robolectric draws no frames, so the drawer's slide is driven by hand while the clock moves. */
    private void settle() {
        // Sixty 16 ms steps move the clock by 960 ms, and computeScroll after each step moves the
        // drawer's scroller one frame forward.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private String nextStartedData() {
        // Each call takes the oldest queued intent, so calls in a row return intents in the order
        // they were started; an empty queue gives null, and the call then throws
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** No store app takes market links; a browser takes https ones. */
    private void withoutStoreApp() throws Exception {
        // With checking on, startActivity throws ActivityNotFoundException for an intent that
        // nothing resolves, which is what drives the app onto its https path.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents only match filters that list CATEGORY_DEFAULT, so without
        // this line the browser would not resolve either.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }
}
