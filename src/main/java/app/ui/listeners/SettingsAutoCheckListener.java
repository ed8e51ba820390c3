/*
 * Makes the auto button one of three exclusive protocol choices: checking it saves "auto" through
 * AppHelper and unchecks the tcp and udp buttons.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.bravilor.unblock.activities.SettingsActivity;

import app.ui.util.helpers.AppHelper;

public class SettingsAutoCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;
    
    public SettingsAutoCheckListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Unchecking the other buttons fires their listeners with false, and those return at once,
        // so nothing loops; unchecking this button saves nothing.
        if (b) {

            
            AppHelper.saveProtocol(
                activity.getApplicationContext(),
                    "auto");

            activity.tcpButton.setChecked(false);
            activity.udpButton.setChecked(false);
        }
    }
}
