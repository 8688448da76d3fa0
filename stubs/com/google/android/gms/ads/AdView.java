// Stand-in for the ad service's banner (play-services-ads is not served here): no network; a
// loaded banner shows the word "Ad", a destroyed one shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void resume() {
        // Nothing is paused in this stand-in, so there is nothing to resume.
    }

    public void destroy() {
        setText("");
    }
}
