// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: a plain
// View that layouts can hold. It shows nothing and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepts the request; no ad network is asked. */
    public void loadAd(AdRequest request) {
    }
}
