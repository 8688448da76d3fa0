/*
 * Inflates the main screen and loads its banner ad, then handles the sound buttons through a
 * per-tap gate: counterFun lets three taps play and blocks the fourth, then starts the cycle
 * again. Each tap that gets through releases the fragment's own MediaPlayer and puts a new one in
 * its place for the chosen clip, so only one clip from this fragment plays at a time. This player
 * is separate from the activity's, so the activity's onStop does not pause it; the fragment
 * releases it in onDestroy. rateMe, shareButton and ourApps open the store or a send intent the
 * same way the activity does, and rateMe first tears down the banner.
 */
package com.myapp.user.supercarssounds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainFragment extends Fragment{

    /**
     * Assigned in onCreateView; it is null until then, so methods that touch it need the view to
     * have been created first.
     */
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    /**
     * Counts the taps let through since the last blocked one; counterFun keeps it between 0 and 3.
     */
    int counter;
    /**
     * A separate instance from MainActivity.mp. It starts as a plain player so the field is never
     * null for the first handler or for onDestroy.
     */
    MediaPlayer mp = new MediaPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        counter = 0;
        // A new banner request is made on every onCreateView call, and the counter starts again at
        // 0 at the same time.
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever player the last tap that got through created, or the initial empty
        // one.
        mp.release();
    }

    // Returns false (and resets the counter) on every fourth call
    public boolean counterFun(){
        // Trace from a counter of 0: calls one to three raise it to 1, 2 and 3 and return true;
        // call four sees 3, shows the Mostrar toast, sets it back to 0 and returns false; call
        // five starts the cycle again.
        boolean retorno;
        if (counter == 3){
            Toast.makeText(getActivity(), "Mostrar", Toast.LENGTH_SHORT).show();
            counter = 0;
            retorno = false;
        }else {
            counter++;
            retorno =true;
        }
        return retorno;
    }


    /**
     * Calls resume and then destroy on the banner and shows a toast, then opens the store page
     * with the same https fallback used in the activity.
     */
    public void rateMe() {
        mAdView.resume();
        mAdView.destroy();
        Toast.makeText(getActivity(),"Prueba destroy",Toast.LENGTH_SHORT).show();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.myapp.user.supercarssounds")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.myapp.user.supercarssounds")));
        }
    }

    /**
     * Same as the activity's version: the store link goes out as text/plain through ACTION_SEND.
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
     * Store search on the developer query, falling back to the web search when no app handles
     * market URIs.
     */
    public void ourApps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=exampledev")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev")));
        }
    }


    /**
     * Unlike the other handlers this one takes no View and destroys the banner on every call,
     * before the counter is checked, so a blocked tap still tears the banner down.
     */
    public void onClick_btn_lmborghini_run() {
        mAdView.destroy();
        Toast.makeText(getActivity(),"Prueba Destroy",Toast.LENGTH_SHORT).show();

        // When counterFun returns false, the tap does nothing beyond the toasts; the current clip
        // keeps playing.
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Lamborghini Aventador Run.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            // Releasing before reassigning frees the old player; without this line every tap would
            // hold on to one more player.
            mp.release();
            // getActivity supplies the Context for create; it is null while the fragment is not
            // attached to an activity.
            mp = MediaPlayer.create(getActivity(), R.raw.lamborghini_run);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_lamborghini_rpm(View view) {
        // A blocked tap leaves mp as it is, so whatever clip was playing carries on.
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Lamborghini Aventador Top RPM!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.lamborghini_rpm);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_corvette_run(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Corvette Stingray Z06 Run.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.corvette_run);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_corvette_rpm(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Corvette Stingray Z06 Top RPM!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.corvete_rpm);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    /**
     * The counter is shared by all buttons, so the fourth tap is blocked whatever mix of buttons
     * made the first three.
     */
    public void onClick_btn_ferrari_run(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Ferrari 458 Italia run.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.ferrari_run);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_ferrari_rpm(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Ferrari 458 Italia Top RPM!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.ferrari_rpm);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_gtr_run(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Nissan GTR Run.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.gtr_run);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    /**
     * Same gate-then-replace steps with gtr_rpm as the clip.
     */
    public void onClick_btn_gtr_rpm(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Nissan GTR Top RPM!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.gtr_rpm);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_camaro_run(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Camaro SS Run.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.camaro_run);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_camaro_rpm(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Camaro SS Top RPM!!!.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.camaro_rpm);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    /**
     * Takes no View parameter, unlike most of its neighbours, yet it still goes through counterFun
     * like the rest.
     */
    public void onClick_btn_audi_run() {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Audi R8 Run.", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.audi_run);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_audi_rpm(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Audi R8 Top RPM!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.audi_rpm);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_btnferrarifxxk(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Ferrar FXX K!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.ferrarifxxk);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    /**
     * Plays mustanggt350 from its start once counterFun lets the tap through.
     */
    public void onClick_btn_btnmustanggt350(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Mustang GT350!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.mustanggt350);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_btnmclarenp1(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "McLaren P1!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.mclarenp1);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    public void onClick_btn_btnporschecarreragt(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Porsche Carrera GT!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.porschecarreragt);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    /**
     * A tap that gets through stops any clip this fragment started earlier before mustanggt500
     * begins.
     */
    public void onClick_btn_btnmustanggt500(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "Mustang GT500!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.mustanggt500);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }

    /**
     * Last handler; the player it leaves in mp is the one onDestroy releases if no other tap
     * follows.
     */
    public void onClick_btn_f1car(View view) {
        if(counterFun()) {
            Toast t = Toast.makeText(getActivity(), "f1 v8!!!", Toast.LENGTH_SHORT);
            t.show();
            //Start the sound:
            mp.reset();
            mp.release();
            mp = MediaPlayer.create(getActivity(), R.raw.f1car);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.seekTo(0);
            mp.start();
        }
    }


}
