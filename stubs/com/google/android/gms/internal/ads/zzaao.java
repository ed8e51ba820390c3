/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the request configuration parcel. */
package com.google.android.gms.internal.ads;

import d.d.b.b.a.o;

public class zzaao {
    public final o a;

    public zzaao(o configuration) {
        a = configuration;
    }
}
