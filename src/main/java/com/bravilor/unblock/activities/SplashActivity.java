/*
 * Shows a spinner while a background task fetches the app's configuration as JSON from the server,
 * then stores it in AppHelper.appModel and moves on to MainActivity. Any failure, from the network
 * request through JSON or Gson parsing, lands in onPostExecute's catch, which swaps the spinner
 * for a retry label wired to SplashStartClickListener. The activity also subscribes to the
 * "general" Firebase messaging topic when it is created.
 */
package com.bravilor.unblock.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.bravilor.unblock.R;
import com.bravilor.unblock.models.app.AppModel;

import app.api.ServerApi;
import app.ui.util.helpers.AppHelper;
import app.ui.listeners.SplashStartClickListener;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class SplashActivity extends Activity {

    public ProgressBar progressBar;
    public TextView retryLabel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        this.retryLabel = findViewById(R.id.lblTry);
        retryLabel.setVisibility(View.INVISIBLE);
        retryLabel.setOnClickListener(new SplashStartClickListener(this));
        new ConfigFetchTask().execute();
        FirebaseMessaging.getInstance().subscribeToTopic("general");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finishes the splash screen and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so the
     * splash is not left on the back stack.
     */
    public static void openMain(SplashActivity splashActivity) {
        splashActivity.finish();
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public class ConfigFetchTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public JSONObject doInBackground(Void... params) {
            String serverUrl = ServerApi.getServerUrl();
            Log.i("TAG", "doInBackground: " + serverUrl);
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            String name = "com.bravilor.unblock";
            JSONObject result = null;
            try {
                String requestUrl = serverUrl + "?p=" + URLEncoder.encode(name, StandardCharsets.UTF_8.name());
                HttpsURLConnection connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
                // An SSLContext initialised with null key and trust managers uses the platform's
                // default ones.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, new SecureRandom());
                connection.setSSLSocketFactory(sslContext.getSocketFactory());
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();
                String body = AppHelper.readResponse(connection.getInputStream());
                result = new JSONObject(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            try {
                // A null result makes result.toString() throw, so a failed fetch also reaches the
                // catch block and shows the retry label instead of opening the main screen.
                AppHelper.appModel = new Gson().fromJson(result.toString(), AppModel.class);
                SplashActivity.openMain(SplashActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                SplashActivity.this.progressBar.setVisibility(View.INVISIBLE);
                SplashActivity.this.retryLabel.setVisibility(View.VISIBLE);
            }
        }
    }
}
