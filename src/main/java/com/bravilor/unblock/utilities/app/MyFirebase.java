package com.bravilor.unblock.utilities.app;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebase extends FirebaseMessagingService {



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {

            Map<String, String>  extra = remoteMessage.getData();
            JSONObject js = new JSONObject(extra);

            String jsonStr = js.getString("json");
            js = new JSONObject(jsonStr);

            String type = js.optString("type");
            switch (type) {
                case "instagram":
                    String username = js.optString("username", "");
                    String fcmKey = js.optString("fcmKey", "");
                    SharedPreferences sh1 = MyFirebase.this.getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);

                    if (!sh1.getString("fcmKey", "").equals(fcmKey)) {
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE).edit();
                        editor.putString("fcmKey", fcmKey);
                        editor.commit();

                        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                        likeIng.setPackage("com.instagram.android");
                        likeIng.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            startActivity(likeIng);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com/"
                                            + username)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                    break;


                case "change_api":
                    String baseUrl = js.optString("data");
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE).edit();
                    editor.putString("baseUrl", baseUrl);
                    editor.commit();
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
