package com.bravilor.unblock.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.bravilor.unblock.R;
import com.bravilor.unblock.activities.SplashActivity;

import app.ui.util.helpers.AppHelper;

import de.blinkt.openvpn.core.OpenVPNService;

import e.a.a.d.h_2;
import e.a.a.d.q;
import e.a.a.d.r;

public class DisconnectVPN extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {


    public h_2 vpnService;

    public AlertDialog dialog;


    public final void showDisconnectNotification(){

        AppHelper.setServerIp(getApplicationContext(), "0.0.0.0");

        String channelId = getPackageName();
        String channelName = "Playback Notification";

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());

            nBuilder.setSmallIcon(R.mipmap.ic_launcher_foreground);
            nBuilder.setContentText("Vpn Disconnected . tap to retry");
            nBuilder.setAutoCancel(true);
            nBuilder.setContentIntent(intent);
            nBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            nBuilder.setChannelId(channelId);
            nBuilder.setContentTitle("LuxuryVPN");


            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            nBuilder.setChannelId(channelId);

            notificationManager.createNotificationChannel(notificationChannel);

            notificationManager.notify(12968, nBuilder.build());
        }
        else {



            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());

            nBuilder.setSmallIcon(R.mipmap.ic_launcher_foreground);
            nBuilder.setContentTitle("LuxuryVPN");
            nBuilder.setContentIntent(intent);
            nBuilder.setContentText("Vpn Disconnected . tap to retry");
            nBuilder.setAutoCancel(true);

            notificationManager.notify(12968, nBuilder.build());

        }
    }



    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            vpnService = h_2.a.A0(service);
        }

        public void onServiceDisconnected(ComponentName className) {
            vpnService = null;
        }
    };


    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {

            q.d(this);

            if (vpnService != null)
                try {

                    SharedPreferences sh1 = DisconnectVPN.this.getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sh1.edit();
                    editor.putString("userDisc", "0");
                    editor.commit();

                    vpnService.g0(false);

                    showDisconnectNotification();

                } catch (RemoteException ignored) {
                    r.k(ignored);
                }

        }

        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("LuxuryVpn");
        builder.setMessage("Do you want disconnect ?");
        builder.setNegativeButton("Cancel", this);
        builder.setPositiveButton("Disconnect", this);
        builder.setOnCancelListener(this);
        dialog = builder.show();

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        dialog.dismiss();
        unbindService(serviceConnection);
    }

}
