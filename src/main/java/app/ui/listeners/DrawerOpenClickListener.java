package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import com.bravilor.unblock.activities.MainActivity;

public class DrawerOpenClickListener implements View.OnClickListener
    {
        public final MainActivity activity;
        
        public DrawerOpenClickListener(MainActivity activity) {
            this.activity = activity;
        }
        
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            // opens the drawer attached to the end edge
            // Throws IllegalArgumentException when the layout has no drawer at the end edge; the
            // true argument requests an animated open.
            activity.drawerLayout.openDrawer(Gravity.END, true);
        }
    }
