// Stand-in for the ad SDK's banner size: the ad service is not rebuilt.
package com.facebook.ads;

public class AdSize {
    /**
     * Only a height is kept. The SDK's size also carries a width, which is not stored here.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
