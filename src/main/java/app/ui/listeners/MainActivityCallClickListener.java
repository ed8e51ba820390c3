/*
 * Same action as MainActivityAltClickListener: each click reads the saved location from AppHelper
 * and passes it, with the activity, to MainActivity.requestToggle.
 */
package app.ui.listeners;

import android.view.View;

import com.bravilor.unblock.activities.MainActivity;

import app.ui.util.helpers.AppHelper;

public class MainActivityCallClickListener implements View.OnClickListener
    {
        
        public final MainActivity activity;
        
        
        public MainActivityCallClickListener(MainActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onClick(View v) {
            MainActivity.requestToggle(activity, AppHelper.getSelectedLocation(activity.getApplicationContext()));
        }
    }
