package com.bravilor.unblock.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravilor.unblock.R;
import com.bravilor.unblock.utilities.app.AppClass;
import com.bravilor.unblock.utilities.ui.TemplateViewSmall;

import app.ui.dialogs.DisconnectCancelListener;
import app.ui.dialogs.DisconnectConfirmListener;
import app.ui.util.helpers.AppHelper;
import app.utils.views.TemplateStyles;

public class DisconnectDialog extends Activity {

    public TextView disconnectLabel, cancelLabel;

    public RelativeLayout bannerLayout;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFinishOnTouchOutside(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_disconnect);

        Bundle bundle = getIntent().getExtras();

        String currentUser;

        if (bundle != null)
            currentUser = bundle.getString("cu");
        else
            currentUser = AppHelper.getSelectedLocation(getApplicationContext());


        bannerLayout = findViewById(R.id.relBanner);

        disconnectLabel = findViewById(R.id.lblDisconnect);
        disconnectLabel.setOnClickListener(new DisconnectConfirmListener(DisconnectDialog.this , currentUser));

        cancelLabel = findViewById(R.id.lblCancel);
        cancelLabel.setOnClickListener(new DisconnectCancelListener(DisconnectDialog.this));


    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppClass.adsEnabled) {
            bannerLayout.setVisibility(View.VISIBLE);
            TemplateStyles styles = new TemplateStyles();
            styles.background = null;
            TemplateViewSmall template = findViewById(R.id.my_template);
            template.setStyles(styles);
            template.setNativeAd(AppClass.nativeAd);
        }
        else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
