/*
 * Offers a three-way choice between TCP, UDP and automatic, and loads the initial selection from
 * the stored portTcpUdp preference. Each radio button gets its own check-change listener, and the
 * back image gets a click listener; all of them receive this activity.
 */
package com.bravilor.unblock.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bravilor.unblock.R;

import app.ui.listeners.SettingsAutoCheckListener;
import app.ui.listeners.SettingsBackClickListener;
import app.ui.listeners.SettingsTcpCheckListener;
import app.ui.listeners.SettingsUdpCheckListener;

public class SettingsActivity extends Activity {

    public RadioButton autoButton;
    public ImageView backButton;
    public RadioButton tcpButton;
    public RadioButton udpButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        this.backButton = findViewById(R.id.imgBack);
        this.backButton.setOnClickListener(new SettingsBackClickListener(this));

        this.tcpButton = findViewById(R.id.rbtnTcp);
        this.udpButton = findViewById(R.id.rbtnUdo);
        this.autoButton = findViewById(R.id.rbtnAuto);

        // Listeners are attached before the stored value is applied, so the setChecked calls below
        // reach them whenever they change a button's state.
        tcpButton.setOnCheckedChangeListener(new SettingsTcpCheckListener(this));
        udpButton.setOnCheckedChangeListener(new SettingsUdpCheckListener(this));
        autoButton.setOnCheckedChangeListener(new SettingsAutoCheckListener(this));

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("mrLuxuryVPN",
                MODE_PRIVATE);
        // A missing preference falls back to "auto"; any stored value other than tcp, udp or auto
        // matches no case and leaves the buttons as the layout defines them.
        String value = prefs.getString("portTcpUdp", "auto");

        switch (value) {
            case "tcp":
                tcpButton.setChecked(true);
                udpButton.setChecked(false);
                autoButton.setChecked(false);
                break;
            case "udp":
                tcpButton.setChecked(false);
                udpButton.setChecked(true);
                autoButton.setChecked(false);
                break;
            case "auto":
                tcpButton.setChecked(false);
                udpButton.setChecked(false);
                autoButton.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the screen explicitly after the default back handling.
        finish();
    }
}
