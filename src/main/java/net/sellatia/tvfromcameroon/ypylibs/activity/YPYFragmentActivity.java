/*
 * Base activity that gives subclasses a shared fragment list, banner ad setup, short toasts and a
 * single connectivity receiver, and subclasses must supply setUpActivity. registerNetworkReceiver
 * creates the receiver once and releaseResources unregisters it. onDestroy calls releaseResources
 * only when the activity is finishing.
 */
package net.sellatia.tvfromcameroon.ypylibs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.ConnectionChecker;

public abstract class YPYFragmentActivity extends FragmentActivity {
    public ArrayList<Fragment> listFragments = new ArrayList<>();
    private BroadcastReceiver networkReceiver;

    public abstract void setUpActivity();

    /**
     * Each call clears the container and adds a fresh banner, so repeated calls swap the view
     * instead of stacking it. When testing is set, the given device is marked as a test device.
     */
    public void setUpBannerAds(int layoutId, boolean testing, String adUnitId, String testDeviceId) {
        ViewGroup layout = findViewById(layoutId);
        AdView adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        layout.removeAllViews();
        layout.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (testing) {
            builder.addTestDevice(testDeviceId);
        }
        adView.loadAd(builder.build());
    }

    public void registerNetworkReceiver(INetworkListener listener) {
        // A later call while a receiver is held is ignored, so that call's listener is never
        // notified.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reads the live connection state rather than the intent's extras.
                    listener.onNetworkState(ConnectionChecker.isOnline(context));
                }
            };
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void displayText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void releaseResources() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            // Clearing the field allows registering again and makes a second release a no-op.
            networkReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            releaseResources();
        }
    }

    public interface INetworkListener {
        void onNetworkState(boolean connected);
    }
}
