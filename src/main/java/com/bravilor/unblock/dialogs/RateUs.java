package com.bravilor.unblock.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.RatingBar;

import com.bravilor.unblock.R;

import app.ui.dialogs.RateUsRatingListener;

public class RateUs extends Activity {


    public static void openPlayStore(RateUs myActivity) {
        Uri uri = Uri.parse("market://details?id=" + myActivity.getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            myActivity.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            myActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + myActivity.getPackageName())));
        }
    }

    public RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFinishOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_rateus);

        final SharedPreferences sh = RateUs.this.getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);

        int i = Integer.parseInt(sh.getString("isShowRate", "1"));


        sh.edit().putString("isShowRate" ,  String.valueOf(i + 1)).commit();

        ratingBar = findViewById(R.id.rateBar);

        ratingBar.setOnRatingBarChangeListener(new RateUsRatingListener(RateUs.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

}
