/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the video options parcel. */
package com.google.android.gms.internal.ads;

import d.d.b.b.a.r;

public class zzaau {
    public final r a;

    public zzaau(r options) {
        a = options;
    }
}
