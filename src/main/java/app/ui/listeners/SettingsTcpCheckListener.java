/*
 * Makes the tcp button one of three exclusive protocol choices: checking it saves "tcp" through
 * AppHelper and unchecks the udp and auto buttons.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.bravilor.unblock.activities.SettingsActivity;

import app.ui.util.helpers.AppHelper;

public class SettingsTcpCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;
    
    public SettingsTcpCheckListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Only a check acts; the unchecks below reach the other listeners with false, so they save
        // nothing and don't call back here.
        if (b) {
            
                    
            AppHelper.saveProtocol(
                activity.getApplicationContext(),
                "tcp");
            activity.udpButton.setChecked(false);
            activity.autoButton.setChecked(false);
        }
    }
}
