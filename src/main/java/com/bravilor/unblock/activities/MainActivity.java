package com.bravilor.unblock.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.android.gms.internal.ads.zzaao;
import com.google.android.gms.internal.ads.zzaau;
import com.google.android.gms.internal.ads.zzaeh;
import com.mivozo.progresscircula.ProgressCircula;
import com.bravilor.unblock.R;
import com.bravilor.unblock.dialogs.DisconnectDialog;
import com.bravilor.unblock.dialogs.RateUs;
import com.bravilor.unblock.models.app.AppModel;
import com.bravilor.unblock.utilities.app.AppClass;
import com.bravilor.unblock.utilities.ui.TemplateViewSmall;

import d.d.b.b.a.c_2;
import d.d.b.b.a.d_2;
import d.d.b.b.a.e_2;
import d.d.b.b.a.j;
import d.d.b.b.a.o;
import d.d.b.b.d.o.k;
import d.d.b.b.g.a.ej2;
import d.d.b.b.g.a.i0;
import d.d.b.b.g.a.il2;
import d.d.b.b.g.a.im2;
import d.d.b.b.g.a.jm2;
import d.d.b.b.g.a.lk2;
import d.d.b.b.g.a.mm2;
import d.d.b.b.g.a.nj2;
import d.d.b.b.g.a.nm2;
import d.d.b.b.g.a.oa;
import d.d.b.b.g.a.om2;
import d.d.b.b.g.a.p5;
import d.d.b.b.g.a.pm2;
import d.d.b.b.g.a.sj2;
import d.d.b.b.g.a.v;
import d.d.b.b.g.a.va;
import d.d.b.b.g.a.xj2;
import d.d.b.b.g.a.yi2;
import app.api.ServerApi;
import app.ui.util.helpers.AppHelper;
import app.utils.views.ItemSpacingDecoration;
import app.utils.views.TemplateStyles;
import app.ui.data.model.Country;
import app.ui.data.model.DrawerItem;
import app.ui.adapters.CountryListAdapter;
import app.ui.adapters.DrawerListAdapter;
import app.ui.listeners.DrawerOpenClickListener;
import app.ui.listeners.MainActivityAltClickListener;
import app.ui.listeners.MainActivityCallClickListener;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import e.a.a.d.q;
import e.a.a.d.r;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Main VPN screen. It builds the location strip and drawer, starts the ads setup, and runs the
 * connect and retry loop. Status callbacks arrive through q1 and redraw the UI. Connection flow:
 * toggleConnection → connect → (optional fetch task → connect again) → saveSelectedServer →
 * prepareVpn → startVpnWithConfig. The retry countdown walks serverIndex through
 * AppHelper.appModel's server list.
 */
public class MainActivity extends Activity implements r.d_2 {

    public TextView clickToConnectLabel, appNameLabel, selectServerLabel, statusLabel;
    public ProgressCircula progressBar;
    public TextView ipLabel;
    public ImageView powerButton, menuButton;
    public ConstraintLayout parentLayout;
    public RelativeLayout bannerLayout;
    /**
     * True until the first native ad finishes loading; the load callback uses it so that
     * showBannerAd runs by itself only once.
     */
    public boolean adPending = true;
    public List<Country> locations;
    public RecyclerView serverRecycler;
    public ListView drawerList;
    public DrawerLayout drawerLayout;
    public CountryListAdapter locationAdapter;
    /**
     * True when a specific country is chosen, so connect must first fetch that country's server
     * list. False for "Smart Location".
     */
    public boolean useServerList = false;
    /**
     * Set only by FetchServersTask after a successful fetch. Every location change clears it, so
     * the next connect fetches again.
     */
    public boolean serversFetched = false;
    /**
     * True from the moment a connect attempt starts until it succeeds, is cancelled or runs out of
     * servers. q1 reads it to tell a failed attempt apart from an idle disconnected state.
     */
    public boolean connecting = false;
    public boolean connected = false;
    /**
     * Guards retryRunnable so that repeated "server replied" statuses start only one countdown
     * chain at a time.
     */
    public boolean retryScheduled = false;
    /**
     * Set when serverIndex runs past the end of the server list. resetUi then shows "Try another
     * location" instead of "Disconnected".
     */
    public boolean allServersFailed = false;
    /**
     * Limits the rate prompt to once per activity instance, however many times the VPN reconnects.
     */
    public boolean rateShown = false;
    /**
     * Milliseconds left before retryConnection gives up on the current server. It always restarts
     * at 9000 and drops by 1000 per tick.
     */
    public int retryIn = 9000;
    /**
     * Index into AppHelper.appModel.getServers() of the server being tried. retryConnection
     * advances it, and connect treats an index past the end as exhaustion.
     */
    public int serverIndex = 0;
    public int selectedIndex = 0;
    public Handler handler = new Handler();
    public Handler retryHandler = new Handler();
    /**
     * OpenVPN config text of the current server. saveSelectedServer fills it, and it is read again
     * in onActivityResult once the user grants VPN permission.
     */
    public String config = "";
    public Runnable retryRunnable;
    public e_2 adRequest;
    public String selectedLocation = "";
    /**
     * Filled and cleared only by mConnection. Every use must allow for null between onPause's
     * unbind and the next bind in onResume.
     */
    public e.a.a.d.h_2 mService;

    public ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Turns the raw binder into the service interface; resetState and stopVpn call through
            // it.
            mService = e.a.a.d.h_2.a.A0(service);

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;

        }
    };

    @Override
    public void q1(String s, String s1, int i, ConnectionStatus connectionStatus, Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ContentValues", "run: "+connectionStatus.name());
                if (connectionStatus.name().equals("LEVEL_CONNECTED")) {
                    // A success ends the server-timeout countdown, so retryConnection never moves
                    // a working connection on to the next server.
                    retryHandler.removeCallbacks(retryRunnable);
                    connected = true;
                    retryScheduled = false;
                    parentLayout.setBackground(getResources().getDrawable(R.drawable.ic_bg_connected, getTheme()));
                    appNameLabel.setTextColor(getResources().getColor(R.color.vpn_title_connected));
                    appNameLabel.setTextColor(getResources().getColor(android.R.color.black));
                    selectServerLabel.setText("Change Server");
                    selectServerLabel.setTextColor(getResources().getColor(android.R.color.black));
                    ipLabel.setTextColor(getResources().getColor(android.R.color.black));
                    powerButton.setImageResource(R.drawable.ic_disconnect_button);
                    progressBar.setVisibility(View.GONE);
                    clickToConnectLabel.setVisibility(View.GONE);
                    statusLabel.setText("Connected");
                    statusLabel.setTextColor(getResources().getColor(android.R.color.black));
                    ipLabel.setText("IP : "+ getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE).getString("ipAddress", "0.0.0.0"));
                    ipLabel.setVisibility(View.VISIBLE);
                    locationAdapter.connectedMode = true;
                    locationAdapter.notifyDataSetChanged();
                    showInterstitialAd();

                    try{
                        // The prompt opens when "isShowRate" parses below 4. A missing key
                        // defaults to "1", so it opens. A non-numeric value throws and is
                        // swallowed, so it does not open.
                        int show= Integer.parseInt(getApplicationContext().getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE).getString("isShowRate", "1"));
                        if(show<4&&!rateShown) {
                            rateShown=true;
                            Intent rate = new Intent(MainActivity.this, RateUs.class);
                            startActivity(rate);
                        }
                    }catch (Exception ex){}
                }
                // While an attempt is still in progress a "not connected" status is treated as an
                // intermediate step. The screen keeps showing "Connecting..." instead of being
                // reset.
                if (connectionStatus.name().equals("LEVEL_NOTCONNECTED")) {
                    if (connecting) {
                        statusLabel.setText("Connecting...");
                        ipLabel.setVisibility(View.GONE);
                    } else {
                        resetUi();
                    }
                }
                if (connectionStatus.name().equals("LEVEL_CONNECTING_SERVER_REPLIED")) {
                    if (connecting) {
                        statusLabel.setText("Connecting...");
                        ipLabel.setVisibility(View.GONE);
                        // Starts the timeout chain: the first tick runs after one second, and
                        // retryConnection keeps reposting itself from there.
                        if (!retryScheduled) {
                            retryScheduled = true;
                            retryRunnable = () -> retryConnection();
                            retryHandler.postDelayed(retryRunnable, 1000);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void u1(String s) {

    }

    @Override
    public void onBackPressed() {
        // Closes an open end-side drawer first, so Back leaves the activity only when the drawer
        // is already closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();

        // One-time initialization of the mobile ads SDK.
        mm2 adsManager = mm2.c();
        // The lock and the two flags keep this setup body from running again on later onCreate
        // calls; d_4 is set before any work, so even a failed setup is not repeated.
        synchronized (adsManager.b) {
            if (!adsManager.d_4 && !adsManager.e) {
                adsManager.d_4 = true;
                // Reached only inside the not-yet-initialised branch, so a null context fails
                // loudly on the first setup and is never checked again.
                if (ctx == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (oa.b == null) {
                        oa.b = new oa();
                    }
                    oa.b.a(ctx, null);
                    adsManager.b(ctx);
                    adsManager.c_4.T5(new va());
                    adsManager.c_4.X();
                    il2 settingManager = adsManager.c_4;
                    om2 initRunnable = new om2(adsManager, ctx);
                    settingManager.Y7(null, new d.d.b.b.e.b_2<>(initRunnable));
                    // A -1 pair is taken as "nothing configured", so the configuration parcel is
                    // only sent when one of the two values differs from -1.
                    if (adsManager.g.a != -1 || adsManager.g.b != -1) {
                        o requestConfiguration = adsManager.g;
                        try {
                            adsManager.c_4.O4(new zzaao(requestConfiguration));
                        } catch (RemoteException e) {
                            k.g3("Unable to set request configuration parcel.", e);
                        }
                    }
                    i0.a(ctx);
                    v<Boolean> flag = i0.R2;
                    if (!xj2.j.f.a(flag).booleanValue() && !adsManager.a().endsWith("0")) {
                        k.y3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new pm2(adsManager);
                    }
                } catch (RemoteException e) {
                    k.m3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        loadInterstitialAd();
        loadNativeAd();
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer);
        ipLabel = findViewById(R.id.lblIp);
        appNameLabel = findViewById(R.id.appNameTextView);
        selectServerLabel = findViewById(R.id.selectServerTextView);
        clickToConnectLabel = findViewById(R.id.clickToConnect);
        powerButton = findViewById(R.id.imgPower);
        parentLayout = findViewById(R.id.parentLayout);
        bannerLayout = findViewById(R.id.relBanner);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        menuButton = findViewById(R.id.imgMenu);
        statusLabel = findViewById(R.id.lblStatus);

        menuButton.setOnClickListener(new DrawerOpenClickListener(this));
        powerButton.setOnClickListener(new MainActivityCallClickListener(this));
        clickToConnectLabel.setOnClickListener(new MainActivityAltClickListener(this));

        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        serverRecycler = findViewById(R.id.recycle);
        serverRecycler.setLayoutManager(horizontalLayoutManager);
        serverRecycler.setItemAnimator(new DefaultItemAnimator());
        serverRecycler.addItemDecoration(new ItemSpacingDecoration(getResources()));
        serverRecycler.setNestedScrollingEnabled(false);
        drawerList = findViewById(R.id.drawer_items);
        TextView versionTxt = findViewById(R.id.versionTextView);

        // The version text is a fixed number built into the code, not read from package info.
        versionTxt.setText("version " + 1.5);
        // The order of these four items must match the case numbers in DrawerItemClickListener.
        List<DrawerItem> rowItems = new ArrayList<DrawerItem>();
        rowItems.add(new DrawerItem("Rate Us", R.drawable.ic_rate));
        rowItems.add(new DrawerItem("Share App", R.drawable.ic_share));
        rowItems.add(new DrawerItem("Settings", R.drawable.ic_setting));
        rowItems.add(new DrawerItem("Exit", R.drawable.ic_exit));

        DrawerListAdapter adapter = new DrawerListAdapter(this,
                R.layout.drawer_list_item, rowItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new MainActivity.DrawerItemClickListener());
        locations = new ArrayList<>();

        // Entry 0 is always the "Smart Location" pseudo-location; the countries from the app
        // settings follow from index 1.
        Country lc = new Country();
        lc.name = "Smart Location";
        lc.flag = "---";
        lc.selected = false;
        locations.add(lc);
        selectedLocation = AppHelper.getSelectedLocation(getApplicationContext());

        // A saved value of "Smart Location" or "---" selects entry 0 and turns the per-country
        // server fetch off.
        if (AppHelper.getSelectedLocation(getApplicationContext()).equals("Smart Location") || AppHelper.getSelectedLocation(getApplicationContext()).equals("---")) {
            locations.get(0).selected = true;
            useServerList = false;
            selectedIndex = 0;
        }

        // Marks as selected the country whose name equals the saved location. That choice also
        // turns on the per-country fetch, which must then run again.
        for (int i = 0; i < AppHelper.appModel.getAppSettings().getCountries().size(); i++) {
            Country l = new Country();
            l.name = AppHelper.appModel.getAppSettings().getCountries().get(i).getCountry();
            l.flag = AppHelper.appModel.getAppSettings().getCountries().get(i).getFlag();
            if (AppHelper.getSelectedLocation(getApplicationContext()).equals(AppHelper.appModel.getAppSettings().getCountries().get(i).getCountry())) {
                l.selected = true;
                useServerList = true;
                serversFetched = false;
            } else {
                l.selected = false;
            }
            locations.add(l);
        }
        locationAdapter = new CountryListAdapter(this, locations);
        serverRecycler.setAdapter(locationAdapter);

        // The strip's tap handler. Selection is redrawn only while disconnected, and tapping the
        // already selected entry clears its selection. Every tap resets the server walk and the
        // fetch flags for the new location.
        locationAdapter.listener = (h, locationModel, position) -> {
            selectedLocation = locationModel.name;
            if (!connected) {


                for (int i = 0; i < locations.size(); i++) {
                    if (i != position)
                        locations.get(i).selected = false;
                }

                if (locations.get(position).selected) {
                    locations.get(position).selected = false;
                } else
                    locations.get(position).selected = true;
                AppHelper.setSelectedLocation(getApplicationContext(), locationModel.name);
                locationAdapter.notifyDataSetChanged();
            }
            // Every tap starts a new location from its first server and clears any earlier
            // exhaustion.
            serverIndex = 0;
            allServersFailed = false;
            if (selectedLocation.equals("Smart Location")) {
                serversFetched = false;
                useServerList = false;
            } else {
                useServerList = true;
                serversFetched = false;
            }
            // While connected the saved location is left unchanged above. A tap on a different
            // location therefore differs from it here and routes through toggleConnection's
            // disconnect dialog with the new location.
            if (connected && !AppHelper.getSelectedLocation(getApplicationContext()).equals(selectedLocation)) {
                toggleConnection(selectedLocation);
            }
        };
        resetUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        r.b(this);
        // Binds in onResume and unbinds in onPause, so mService is only expected to be set while
        // the screen is in the foreground.
        Intent intent = new Intent(MainActivity.this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // reconnectPending is set by toggleConnection before it opens the disconnect dialog. This
        // block therefore runs once, on the first resume after that dialog.
        if(AppHelper.reconnectPending) {
            AppHelper.reconnectPending=false;
            // userDisconnected is cleared before the dialog opens, so the teardown below runs only
            // if it was set to true while the dialog was showing.
            if (AppHelper.userDisconnected) {
                    Context ctx=getApplicationContext();
                    SharedPreferences pref = ctx.getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putString("userDisc","1");
                    editor.commit();
                    resetState();
            }
        }
    }

    /**
     * Tears the connection state down and returns the screen to its disconnected look. The service
     * call and the saved "vpnState" flag are skipped when mService is not bound. Any exception is
     * swallowed, so callers cannot tell whether it completed.
     */
    public final void resetState() {
        try {
            // Clears connecting as well as connected, which is why connect sets connecting again
            // at its very end.
            ipLabel.setVisibility(View.GONE);
            connected = false;
            connecting = false;
            progressBar.setVisibility(View.GONE);
            q.d(this);
            if (mService != null) {
                mService.g0(false);
                try {
                    Context ctx=getApplicationContext();
                    SharedPreferences pref = ctx.getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putBoolean("vpnState", false);
                    editor.commit();
                } catch (Exception e) {
                }
            }
            resetUi();
        }catch (Exception ex){}
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with bindService in onResume.
        unbindService(mConnection);
        r.t(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        r.t(this);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        r.t(this);
    }


    /**
     * Starts a native ad load only while disconnected. The loaded ad is stored in
     * AppClass.nativeAd, and AppClass.adsEnabled is set from success or failure. Failures inside
     * the builder steps are logged and the remaining steps still run.
     */
    public final void loadNativeAd() {
        if (!connected) {
            try {
                Context context = getApplicationContext();
                String nativeAdId = AppHelper.appModel.getAppSettings().getAdmobNativeId();
                // Throws for a null context before any loader is built; the outer catch prints it
                // and nothing is loaded.
                Objects.requireNonNull(context, "context cannot be null");
                nj2 clientFactory = xj2.j.b;
                va adapterCreator = new va();
                d_2 adLoader = null;
                lk2 builder = (lk2) new sj2(clientFactory, context, nativeAdId, adapterCreator).b(context, false);
                d.d.b.b.a.v.g_2.a nativeAdListener = new d.d.b.b.a.v.g_2.a() {
                    @Override
                    public void e(d.d.b.b.a.v.g_2 ad) {
                        // Only stores the ad; displaying it is left to showBannerAd.
                        AppClass.nativeAd=ad;
                    }
                };
                try {
                    builder.s6(new p5(nativeAdListener));
                } catch (RemoteException e) {
                    k.m3("Failed to add google native ad listener", e);
                }
                c_2 adListener = new c_2() {
                    @Override
                    public void v(d.d.b.b.a.k error) {
                        // A failed load turns adsEnabled off, so the next showBannerAd hides the
                        // banner and starts another load.
                        AppClass.adsEnabled=false;
                    }

                    @Override
                    public void C() {
                        AppClass.adsEnabled = true;
                        // Only the first successful load shows the banner by itself; later loads
                        // just refresh adsEnabled.
                        if(adPending) {
                            adPending = false;
                            showBannerAd();
                        }
                    }
                };
                try {
                    builder.Z0(new yi2(adListener));
                } catch (RemoteException e) {
                    k.m3("Failed to set AdListener.", e);
                }
                d.d.b.b.a.c0.b_2 aopts = new d.d.b.b.a.c0.b_2.a()
                        .a();
                try {
                    d.d.b.b.a.r videoOptions = aopts.e;
                    builder.p4(new zzaeh(4, aopts.a, -1, aopts.c, aopts.d,
                            videoOptions != null ? new zzaau(videoOptions) : null, aopts.f, aopts.b));
                } catch (RemoteException e) {
                    k.m3("Failed to specify native ad options", e);
                }
                try {
                    // If this build fails, adLoader stays null; the load call below then throws
                    // and is caught by the outer catch.
                    adLoader = new d_2(context, builder.p5());
                } catch (RemoteException e) {
                    k.g3("Failed to build AdLoader.", e);
                }
                AppClass.nativeAdLoader = adLoader;
                im2 request_ = new im2();
                request_.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                jm2 request = new jm2(request_);
                try {
                    adLoader.b.H1(ej2.a(adLoader.a, request));
                } catch (RemoteException e) {
                    k.g3("Failed to load ad.", e);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Replaces AppClass.fullScreenAd with a new interstitial and starts loading it. It does this
     * only while disconnected, so calls made while connected leave the previous ad in place.
     */
    public final void loadInterstitialAd() {
        if (!connected) {
            try {
                e_2.a builder = new e_2.a();
                // The request is kept in adRequest and reused only by this method.
                adRequest = new e_2(builder);
                Context context = getApplicationContext();
                AppClass.fullScreenAd = new j(context);
                AppClass.fullScreenAd.c(AppHelper.appModel.getAppSettings().getAdmobFullId());
                // The listener only logs ad events; no connection logic depends on it.
                AppClass.fullScreenAd.b(new c_2() {
                    @Override
                    public void C() {
                        Log.e("Admob  -> ", "Loaded");
                    }

                    @Override
                    public void v(d.d.b.b.a.k error) {
                        Log.e("Admob  -> ", "Failed code : " + error.b);
                    }

                    @Override
                    public void G() {
                        Log.e("Admob  -> ", "Opened");
                    }

                    @Override
                    public void r() {
                        Log.e("Admob  -> ", "Clicked");
                    }

                    @Override
                    public void q() {
                        Log.e("Admob  -> ", "Closed");
                    }


                    @Override
                    public void z() {
                        Log.e("Admob  -> ", "Left");
                    }

                    @Override
                    public void t(int code) {
                        Log.e("Admob  -> ", "Failed code : " + code);
                    }
                });
                AppClass.fullScreenAd.a(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the disconnected look and takes the location strip out of connected mode. The
     * status reads "Try another location" when allServersFailed is set, otherwise "Disconnected".
     */
    public final void resetUi() {
        parentLayout.setBackground(getResources().getDrawable(R.drawable.ic_bg_disconnect, getTheme()));
        appNameLabel.setTextColor(getResources().getColor(R.color.vpn_title));

        selectServerLabel.setText("Select Server");
        selectServerLabel.setTextColor(getResources().getColor(android.R.color.white));
        ipLabel.setTextColor(getResources().getColor(android.R.color.white));
        powerButton.setImageResource(R.drawable.ic_connect_button);
        clickToConnectLabel.setVisibility(View.VISIBLE);
        statusLabel.setText("Disconnected");
        statusLabel.setTextColor(getResources().getColor(android.R.color.white));
        locationAdapter.connectedMode = false;
        locationAdapter.notifyDataSetChanged();
        if(allServersFailed){statusLabel.setText("Try another location");}
        ipLabel.setVisibility(View.GONE);
    }


    /**
     * Shows the stored native ad when the last load succeeded. Otherwise it hides the banner area
     * and starts a new load; the next successful load shows the banner again only while adPending
     * is still true.
     */
    public final void showBannerAd() {
        if (AppClass.adsEnabled) {
            TemplateStyles styles = new TemplateStyles();
            styles.background = null;
            TemplateViewSmall template = findViewById(R.id.my_template);
            template.setStyles(styles);
            // Uses whatever AppClass.nativeAd holds, so this relies on the native listener having
            // stored an ad before adsEnabled turned true.
            template.setNativeAd(AppClass.nativeAd);
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            loadNativeAd();
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the interstitial only if it has finished loading. One second after showing, it asks
     * for a fresh one. If the ad is not ready it starts a load instead, so every call leaves a
     * load pending unless connected is set.
     */
    public final void showInterstitialAd() {
        j fullScreenAd = AppClass.fullScreenAd;
        if (fullScreenAd != null) {
            // Asks the ad manager whether the interstitial has finished loading.
            nm2 adManager = fullScreenAd.a;
            boolean loaded = false;
            try {
                if (adManager.e != null) {
                    loaded = adManager.e.E0();
                }
            } catch (RemoteException e) {
                k.t3("#007 Could not call remote method.", e);
            }
            // On the LEVEL_CONNECTED path connected is already true, so the delayed
            // loadInterstitialAd there does nothing.
            if (loaded) {
                AppClass.fullScreenAd.e();
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("TAG", "reloadFullBanner");
                        loadInterstitialAd();
                    }
                }, 1000);
                return;
            }
        }
        loadInterstitialAd();
        Log.d("TAG", "The interstitial wasn't loaded yet.");
    }

    /**
     * Rejects a null or empty config before handing it on. Every failure, including the empty
     * case, leaves as a RemoteException carrying the original message.
     */
    public final void startVpnWithConfig(String config) throws RemoteException {
        try {
            if (TextUtils.isEmpty(config)) {
                throw new RemoteException("config is empty");
            }
            k.g0(this,config,null,null);

        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Asks the bound service to stop, records "vpnState" as false and cancels any pending retry
     * tick. Any exception in these steps is swallowed.
     */
    public final void stopVpn() {
        try {
            mService.W5(true);
            mService.g0(false);
            try {
                Context ctx=getApplicationContext();
                SharedPreferences pref = ctx.getSharedPreferences("mrLuxuryVPN", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=pref.edit();
                editor.putBoolean("vpnState", false);
                editor.commit();
            } catch (Exception e) {
            }
            connecting = false;
            // The pending tick is removed only when one was scheduled, so retryRunnable is never
            // used before it has been assigned.
            if (retryScheduled) {
                retryScheduled = false;
                retryHandler.removeCallbacks(retryRunnable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts one attempt on the current server. When a country list has not been fetched yet, it
     * starts a fetch task and returns; that task calls connect again on success. It gives up and
     * marks allServersFailed once serverIndex passes the last server.
     */
    public final void connect() {
        // Clears any earlier tunnel and UI state first, so each retry begins from a stopped VPN.
        stopVpn();
        resetState();
        progressBar.setVisibility(View.VISIBLE);

        if (useServerList) {
            if (!serversFetched) {
                // Both fetch branches reset the retry state to the first server before the task
                // runs, because the task's result replaces the server list.
                if (selectedLocation.equals("Smart Location")) {
                    statusLabel.setText("Connecting...");
                    retryIn = 9000;
                    serverIndex = 0;
                    retryScheduled = false;
                    allServersFailed = false;
                    new FetchSmartLocationTask().execute();
                    return;
                } else {
                    retryIn = 9000;
                    serverIndex = 0;
                    retryScheduled = false;
                    allServersFailed = false;
                    new FetchServersTask().execute();
                    return;
                }
            } else {
                // Exhaustion check: with 3 servers, serverIndex reaching 3 after the third timeout
                // ends the walk here.
                if (serverIndex >= AppHelper.appModel.getServers().size() || allServersFailed) {
                    stopVpn();
                    resetState();
                    retryHandler.removeCallbacks(retryRunnable);
                    allServersFailed = true;
                    connecting=false;
                    return;
                } else {
                    statusLabel.setText("Connecting...");
                    AppHelper.setServerIp(getApplicationContext(), AppHelper.appModel.getServers().get(serverIndex).getIp());
                }
            }
        } else {
            // The flag is set before resetState so that resetUi, called from there, shows "Try
            // another location".
            if (serverIndex >= AppHelper.appModel.getServers().size() || allServersFailed) {
                allServersFailed = true;
                connecting=false;
                stopVpn();
                resetState();
                return;
            } else {
                statusLabel.setText("Connecting...");
            }
        }
        // Set again because resetState above cleared it; q1 needs it to keep showing
        // "Connecting...".
        connecting = true;
        allServersFailed = false;
        saveSelectedServer();
        prepareVpn();
    }

    /**
     * Power-button logic. When connected, it shows ads and opens the disconnect dialog, passing
     * the requested location as "cu". When an attempt is in progress, it cancels it. When idle, it
     * starts connect. Each path first resets the timeout to 9000.
     */
    public final void toggleConnection(String newLoc) {
        retryIn = 9000;
        if (connected) {
            showBannerAd();
            showInterstitialAd();
            // The dialog's outcome is read back in onResume through these two flags.
            AppHelper.reconnectPending=true;
            AppHelper.userDisconnected=false;
            Intent disconnectDialog = new Intent(MainActivity.this, DisconnectDialog.class);
            disconnectDialog.putExtra("cu", newLoc);
            startActivity(disconnectDialog);
        } else {
            showInterstitialAd();
            if (connecting) {
                stopVpn();
                connecting = false;
                progressBar.setVisibility(View.GONE);
                resetUi();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connecting = true;
                    connect();
                } else {
                    connecting = true;
                    connect();
                }
            }
        }
    }

    /**
     * Static forwarders so code holding only a MainActivity reference can reach these instance
     * methods.
     */
    public static void requestToggle(MainActivity activity, String location) {
        activity.toggleConnection(location);
    }

    public static void reloadInterstitial(MainActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Reads the server at serverIndex, so callers must have checked it against the list size
     * first, as connect does. It saves that server's IP and country and keeps its config for
     * startVpnWithConfig.
     */
    public final void saveSelectedServer() {
        AppHelper.setServerIp(getApplicationContext(), AppHelper.appModel.getServers().get(serverIndex).getIp());
        AppHelper.setSelectedLocation(getApplicationContext(), AppHelper.appModel.getServers().get(serverIndex).getCountry());
        config = AppHelper.appModel.getServers().get(serverIndex).getOpenvpnConfig();
    }


    // Counts down while waiting for the server; on timeout moves on to the next server.
    public void retryConnection() {
        // Trace: the first tick sees 9000; eight ticks bring it to 1000; the ninth tick, about
        // nine seconds after the first "server replied" status, lands here and moves on.
        if (retryIn == 1000) {

            Log.e("vpn", "waiting : " + retryIn);
            // Clearing the flag lets the next "server replied" status start a new countdown for
            // the next server.
            retryHandler.removeCallbacks(retryRunnable);
            retryScheduled = false;
            serverIndex++;
            retryIn = 9000;
            connect();
        } else {
            Log.e("vpn", "waiting : " + retryIn);
            retryIn = retryIn - 1000;
            // Reposts the same runnable, so cancelling retryRunnable anywhere stops the whole
            // chain.
            retryHandler.postDelayed(retryRunnable, 1000);
        }
    }

    /**
     * VpnService.prepare returns an intent when the user has not yet approved this app as a VPN,
     * and null once approval exists. Without approval the config is started later from
     * onActivityResult.
     */
    public final void prepareVpn() {
        try
        {
            Intent i = VpnService.prepare(getApplicationContext());
            if (i != null) {
                startActivityForResult(i, 0);
            } else {
                startVpnWithConfig(config);
            }

        }
        catch (RemoteException e)
        {

            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, including the user cancelling the system VPN prompt, shows an
        // error instead of starting the tunnel.
        if (resultCode == Activity.RESULT_OK) {

            try {
                startVpnWithConfig(config);
            } catch (RemoteException e) {

            }
        } else {
            handler.removeCallbacks(null);
            AppHelper.showMessage(getApplicationContext(), "Error when installing vpn profile ! please access to install profile .");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a granted permission restarts the attempt from
        // connect.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            connect();
        }
    }

    /**
     * Fetches a JSON app model in the background and replaces AppHelper.appModel with it. It then
     * calls connect again on the UI thread, starting from the first server.
     */
    public class FetchSmartLocationTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] voids) {
            // Clearing useServerList means the connect call in onPostExecute takes the
            // non-fetching branch and walks the new server list directly.
            useServerList = false;
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            String response = null;
            try {
                URL apiEndpoint = new URL("baseUrl");
                HttpsURLConnection myConnection = (HttpsURLConnection) apiEndpoint.openConnection();


                SSLContext sc = SSLContext.getInstance("TLS");


                // Null key and trust managers make the TLS context use the platform defaults.
                sc.init(null, null, new java.security.SecureRandom());


                myConnection.setSSLSocketFactory(sc.getSocketFactory());
                myConnection.setRequestMethod("GET");
                myConnection.setDoInput(true);
                myConnection.connect();
                k.j0(myConnection);
                response = AppHelper.readResponse(myConnection.getInputStream());

                return new JSONObject(response);
            } catch (Exception e) {
                // A null result makes result.toString() throw in onPostExecute; that path shows
                // the "No Internet" message.
                return null;
            }

        }

        @Override
        public void onPostExecute(Object res) {
            JSONObject result = (JSONObject) res;
            super.onPostExecute(result);
            try {
                AppHelper.appModel = new Gson().fromJson(result.toString(), AppModel.class);
                allServersFailed=false;
                serverIndex = 0;
                connect();
            } catch (Exception ex) {
                progressBar.setVisibility(View.GONE);
                AppHelper.showMessage(getApplicationContext(), "No Internet , Try again");
            }
        }
    }

    /**
     * Fetches the server list for the selected country in the background, replaces
     * AppHelper.appModel with it, and sets serversFetched. The following connect call then walks
     * that list instead of fetching again.
     */
    public class FetchServersTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] voids) {
            try {
                // Rewrites the list URL into a per-country query. Every "list" in the URL is
                // replaced, not only the last one.
                String serverUrl = ServerApi.getServerListUrl().replace("list", "location?country=");

                // Example: a selectedLocation of "United States" is encoded as "United+States",
                // and the package name is appended as "&p=".
                String url = serverUrl + "" + URLEncoder.encode(selectedLocation, StandardCharsets.UTF_8.name()) + "&p=" + URLEncoder.encode("com.bravilor.unblock", StandardCharsets.UTF_8.name());
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                URL apiEndpoint = new URL(url);
                HttpsURLConnection myConnection = (HttpsURLConnection) apiEndpoint.openConnection();


                SSLContext sc = SSLContext.getInstance("TLS");


                sc.init(null, null, new java.security.SecureRandom());


                myConnection.setSSLSocketFactory(sc.getSocketFactory());
                myConnection.setRequestMethod("GET");
                myConnection.setDoInput(true);
                myConnection.connect();
                // Reads the whole body before parsing; any network or parse failure returns null
                // and ends in the "No Internet" message.
                String response = AppHelper.readResponse(myConnection.getInputStream());

                return new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        public void onPostExecute(Object res) {
            JSONObject result = (JSONObject) res;
            super.onPostExecute(result);
            try {
                AppHelper.appModel = new Gson().fromJson(result.toString(), AppModel.class);
                serverIndex = 0;
                allServersFailed=false;
                // Must be set before connect, or connect would start this fetch again.
                serversFetched = true;
                connect();
            } catch (Exception ex) {
                // The failure path hides the spinner.
                progressBar.setVisibility(View.GONE);
                AppHelper.showMessage(getApplicationContext(), "No Internet , Try again");
            }
        }
    }

    public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            drawerLayout.closeDrawer(Gravity.END, true);
            switch (position) {
                case 0:
                    // Opens the store page for this package through a market: URI in a separate,
                    // history-less document.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(myAppLinkToMarket);
                    break;
                case 1:
                    String app_url = "TmVPN Unlimited Free VPN" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share TmVPN");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, app_url);
                    startActivity(Intent.createChooser(shareIntent, "Share TmVPN"));
                    break;
                case 2:
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 3:
                    // Finishes only this activity; the VPN service is not stopped here.
                    finish();
                    break;
            }
            drawerLayout.closeDrawer(Gravity.END, true);
        }
    }
}
