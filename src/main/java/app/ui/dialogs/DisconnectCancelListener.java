/*
 * Cancel button of the disconnect dialog: it clears both shared disconnect flags in AppHelper,
 * then closes the dialog through its back handling.
 */
package app.ui.dialogs;

import android.view.View;

import com.bravilor.unblock.dialogs.DisconnectDialog;

import app.ui.util.helpers.AppHelper;

public class DisconnectCancelListener implements View.OnClickListener
    {
        public final DisconnectDialog dialog;
        
        public DisconnectCancelListener(DisconnectDialog dialog) {
            this.dialog = dialog;
        }
        
        @Override
        public void onClick(View v) {
            
            AppHelper.userDisconnected = false;
            AppHelper.reconnectPending = false;
            
            dialog.onBackPressed();
        }
    }
