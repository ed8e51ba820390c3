/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the native ad options parcel. */
package com.google.android.gms.internal.ads;

public class zzaeh {
    public final int version;

    public zzaeh(int version, boolean returnUrls, int imageOrientation, boolean multipleImages,
            int adChoicesPlacement, zzaau videoOptions, boolean customMute, int mediaAspectRatio) {
        this.version = version;
    }
}
