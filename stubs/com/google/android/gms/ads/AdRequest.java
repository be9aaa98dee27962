/*
 * Plain stand-in for AdMob: an ad request, which carries nothing here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
