/*
 * Click handler that passes the activity and the location currently saved in AppHelper, read fresh
 * on each click, to MainActivity.requestToggle.
 */
package app.ui.listeners;

import android.view.View;

import com.bravilor.unblock.activities.MainActivity;

import app.ui.util.helpers.AppHelper;

public class MainActivityAltClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    
    
    public MainActivityAltClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        MainActivity.requestToggle(activity, AppHelper.getSelectedLocation(
            activity.getApplicationContext()));
    }
}
