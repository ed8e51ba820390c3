package com.bravilor.unblock.utilities.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.flurry.android.FlurryAgent;

import d.d.b.b.a.d_2;
import d.d.b.b.a.j;
import d.d.b.b.a.v.g_2;

import java.lang.reflect.Field;

public class AppClass extends Application {

    public static boolean adsEnabled = false;
    public static j fullScreenAd;
    public static d_2 nativeAdLoader;
    public static g_2 nativeAd;

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        // Replace the system SERIF typeface with the bundled font
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
            Field staticField = Typeface.class
                    .getDeclaredField("SERIF");
            staticField.setAccessible(true);
            staticField.set(null, font);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set custom font " + "fonts/regular.ttf" + " instead of " + "SERIF");
        }


        FlurryAgent.setVersionName("1.0");
        new FlurryAgent.Builder().withLogEnabled(true).withLogLevel(Log.INFO).build(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
