/*
 * Hosts the app's main screen: onCreate puts MainFragment into the fragment container, ties the
 * toolbar to a navigation drawer and starts loading an interstitial ad. Drawer taps go to rateMe
 * or shareButton, which hand off to the store or another app through implicit intents. Every sound
 * handler works on one shared MediaPlayer field, mp: it releases the current player and puts a new
 * one in its place for its raw clip, so a new tap cuts off the sound before it. The lifecycle
 * callbacks act on that same field, pausing it in onStop and releasing it in onDestroy.
 */
package com.myapp.user.supercarssounds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created and loaded once in onCreate; showInterstitial can display it only after that
     * asynchronous load has finished.
     */
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    NavigationView navigationView = null;
    Toolbar toolbar = null;
    int counter;
    /**
     * Starts as a plain, unprepared player, so the field is never null for the first sound handler
     * or for onStop and onDestroy; each handler then replaces it with a new player.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Set Main Fragment
        MainFragment fragment = new MainFragment();
        // replace swaps out whatever already sits in fragment_container instead of stacking on top
        // of it; commit schedules the change rather than running it at once.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Nav Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer;
        // setDrawerListener lets it follow drag state, and syncState makes the icon match whether
        // the drawer is open right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView( 0 );
        // Because this activity implements the listener, drawer taps arrive in
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        counter = 0;
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before requestNewInterstitial calls loadAd.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
    }

    /**
     * Opens this app's store page. The market URI needs an installed app that handles it; if there
     * is none, startActivity throws ActivityNotFoundException and the same page is opened as an
     * https web link instead.
     */
    public void rateMe() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.myapp.user.supercarssounds")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.myapp.user.supercarssounds")));
        }
    }

    /**
     * Sends the store link as plain text through ACTION_SEND; the text/plain type decides which
     * receiving apps the system offers.
     */
    public void shareButton() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String url = "https://play.google.com/store/apps/details?id=com.myapp.user.supercarssounds";
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Same market-first, https-fallback pattern as rateMe, but it opens a store search on the
     * developer query instead of a details page.
     */
    public void ourApps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev")));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is already closed does the
        // default back behaviour run, which can finish the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the rate and share items trigger an action; any other id just closes the drawer.
        // Returning true marks the tapped item as selected.
        if (id == R.id.nav_stars) {
            rateMe();
        } else if (id == R.id.nav_share) {
            shareButton();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void requestNewInterstitial() {
        // A default request with no extra settings; loadAd returns at once and the ad counts as
        // ready only once isLoaded reports true.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses whatever the last button started when the activity leaves the screen; the player
        // is kept until onDestroy releases it.
        mp.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native resources of whichever player mp holds at this point, which is the one
        // created by the last button tapped, or the initial empty one if none was tapped.
        mp.release();
    }

    public void showInterstitial() {
        // If the load is still running or has failed, nothing is shown, so calling this early
        // simply skips the ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Every sound handler uses the same order: show a toast with the clip name, reset and release
     * the old player so its audio stops and its resources are freed, then create a player for the
     * raw clip and start it.
     */
    public void onClick_btn_lmborghini_run(View view) {
        Toast t = Toast.makeText(this, "Lamborghini Aventador Run.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        // release has to come before mp is reassigned; otherwise the old player could no longer be
        // reached and would never be freed.
        mp.release();
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // without a separate prepare call.
        mp = MediaPlayer.create(this, R.raw.lamborghini_run);
        // STREAM_MUSIC routes the clip through the media volume.
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    /**
     * Tapping this while another clip plays stops that clip, because only the one player held in
     * mp exists.
     */
    public void onClick_btn_lamborghini_rpm(View view) {
        Toast t = Toast.makeText(this, "Lamborghini Aventador Top RPM!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.lamborghini_rpm);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_corvette_run(View view) {
        Toast t = Toast.makeText(this, "Corvette Stingray Z06 Run.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.corvette_run);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    /**
     * Differs from its neighbours only in the toast text and the raw resource corvete_rpm.
     */
    public void onClick_btn_corvette_rpm(View view) {
        Toast t = Toast.makeText(this, "Corvette Stingray Z06 Top RPM!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.corvete_rpm);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_ferrari_run(View view) {
        Toast t = Toast.makeText(this, "Ferrari 458 Italia run.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.ferrari_run);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_ferrari_rpm(View view) {
        Toast t = Toast.makeText(this, "Ferrari 458 Italia Top RPM!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.ferrari_rpm);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    /**
     * The same release-then-create sequence; the toast appears before the old sound is stopped.
     */
    public void onClick_btn_gtr_run(View view) {
        Toast t = Toast.makeText(this, "Nissan GTR Run.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.gtr_run);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_gtr_rpm(View view) {
        Toast t = Toast.makeText(this, "Nissan GTR Top RPM!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.gtr_rpm);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_camaro_run(View view) {
        Toast t = Toast.makeText(this, "Camaro SS Run.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.camaro_run);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    /**
     * Plays camaro_rpm. A fast second tap on any button releases this player before it finishes.
     */
    public void onClick_btn_camaro_rpm(View view) {
        Toast t = Toast.makeText(this, "Camaro SS Top RPM!!!.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.camaro_rpm);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_audi_run(View view) {
        Toast t = Toast.makeText(this, "Audi R8 Run.", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.audi_run);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }

    public void onClick_btn_audi_rpm(View view) {
        Toast t = Toast.makeText(this, "Audi R8 Top RPM!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.audi_rpm);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }


    /**
     * From here on the handlers cover further cars but keep exactly the same player-replacement
     * steps.
     */
    public void onClick_btn_btnferrarifxxk(View view) {
        Toast t = Toast.makeText(this, "Ferrar FXX K!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.ferrarifxxk);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }
    public void onClick_btn_btnmustanggt350(View view) {
        Toast t = Toast.makeText(this, "Mustang GT350!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.mustanggt350);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }
    public void onClick_btn_btnmclarenp1(View view) {
        Toast t = Toast.makeText(this, "McLaren P1!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.mclarenp1);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }
    /**
     * Plays porschecarreragt from its start, since seekTo(0) runs before start.
     */
    public void onClick_btn_btnporschecarreragt(View view) {
        Toast t = Toast.makeText(this, "Porsche Carrera GT!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.porschecarreragt);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }
    public void onClick_btn_btnmustanggt500(View view) {
        Toast t = Toast.makeText(this, "Mustang GT500!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.mustanggt500);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }


    /**
     * Last handler; like the others it leaves mp holding its player, for onStop to pause and
     * onDestroy to release.
     */
    public void onClick_btn_f1car(View view) {
        Toast t = Toast.makeText(this, "f1 v8!!!", Toast.LENGTH_SHORT);
        t.show();

        //Start the sound:
        mp.reset();
        mp.release();
        mp = MediaPlayer.create(this, R.raw.f1car);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.seekTo(0);
        mp.start();
    }
}
