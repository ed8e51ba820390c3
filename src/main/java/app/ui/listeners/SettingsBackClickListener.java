/*
 * Back button on the settings screen: a click runs the activity's normal back handling, the same
 * as the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.bravilor.unblock.activities.SettingsActivity;

public class SettingsBackClickListener implements View.OnClickListener {
    
    public final SettingsActivity activity;
    
    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
