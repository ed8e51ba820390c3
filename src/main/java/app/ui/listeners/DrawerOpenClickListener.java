package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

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
            DrawerLayout drawerLayout = activity.drawerLayout;
            int gravity = Gravity.END;
            // Looks up the drawer view at the end edge; a null result means the layout has no
            // drawer on that side.
            final View drawerView = drawerLayout.e(gravity);
            if (drawerView == null) {
                // Fails loudly rather than silently ignoring the click when no end-edge drawer
                // exists.
                throw new IllegalArgumentException(
                    "No drawer view found with gravity "
                        + DrawerLayout.j(gravity));
            } else {
                // The true argument requests an animated open.
                drawerLayout.p(drawerView, true);
            }
        }
    }
