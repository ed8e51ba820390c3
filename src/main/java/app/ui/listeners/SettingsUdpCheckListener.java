/*
 * Makes the udp button one of three exclusive protocol choices: checking it saves "udp" through
 * AppHelper and unchecks the tcp and auto buttons.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.bravilor.unblock.activities.SettingsActivity;

import app.ui.util.helpers.AppHelper;

public class SettingsUdpCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;
    
    public SettingsUdpCheckListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Only a check acts; the unchecks below reach the other listeners with false, so no
        // further save or loop follows.
        if (b) {

            AppHelper.saveProtocol(
                activity.getApplicationContext(),
                "udp");
            activity.tcpButton.setChecked(false);
            activity.autoButton.setChecked(false);
        }
    }
}
