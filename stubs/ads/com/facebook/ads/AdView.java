// Stand-in for the ad SDK's banner: the ad service is not rebuilt; loadAd() shows a plain "Ad" placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    /**
     * Adds a local placeholder at once, with no network request. The SDK loads a real ad
     * asynchronously, and placementId is ignored here.
     */
    public void loadAd() {
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setBackgroundColor(Color.LTGRAY);
        addView(banner, LayoutParams.MATCH_PARENT, (int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void destroy() {
        removeAllViews();
    }
}
