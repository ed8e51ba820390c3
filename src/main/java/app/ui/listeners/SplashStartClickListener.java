/*
 * Start handler on the splash screen: it hides the retry label, shows the progress bar, then runs
 * a new ConfigFetchTask.
 */
package app.ui.listeners;

import android.view.View;

import com.bravilor.unblock.activities.SplashActivity;

public class SplashStartClickListener implements View.OnClickListener {
    
    public final SplashActivity activity;
    
    public SplashStartClickListener(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.retryLabel.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        // A fresh task, bound to this activity as its outer instance, is built for every click.
        activity.new ConfigFetchTask().execute();
    }
}
