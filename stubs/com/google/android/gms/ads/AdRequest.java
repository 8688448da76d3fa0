// Stand-in for the ad service's request (play-services-ads is not served here): it carries
// nothing, it only lets the app ask for ads as it would with the real service.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
