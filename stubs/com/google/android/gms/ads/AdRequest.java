// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
