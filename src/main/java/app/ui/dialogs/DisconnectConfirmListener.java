/*
 * Confirm button of the disconnect dialog: it marks the disconnect as user-initiated, asks
 * AppHelper to disconnect with the stored name, then closes the dialog.
 */
package app.ui.dialogs;

import android.view.View;

import com.bravilor.unblock.dialogs.DisconnectDialog;

import app.ui.util.helpers.AppHelper;

public class DisconnectConfirmListener implements View.OnClickListener
    {
        public final DisconnectDialog dialog;
        public final String name;
        
        public DisconnectConfirmListener(DisconnectDialog dialog, String name) {
            this.dialog = dialog;
            this.name = name;
        }
        
        @Override
        public void onClick(View v) {
            
            // Set before the disconnect call, so the flag is already true even if that call
            // throws.
            AppHelper.userDisconnected = true;
            
            AppHelper.disconnect(dialog.getApplicationContext(), name);
            
            dialog.onBackPressed();
        }
    }
