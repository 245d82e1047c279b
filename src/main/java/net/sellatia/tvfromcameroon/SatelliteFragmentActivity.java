/*
 * Abstract base activity that loads a layout chosen by the subclass, binds its views, shows banner
 * and interstitial ads, and keeps favorite channels in a shared cache. onCreate sets the layout,
 * takes the ChannelCache singleton, starts mobile ads, runs setUpActivity and then loads the
 * interstitial. Setting the layout also binds views, requests the banner and, when offline,
 * registers a receiver that retries the ads once the connection returns. updateChannel changes the
 * cache on a background executor and then sends the new favorite state to each
 * SatelliteListFragment in listFragments. showInterstitialAd runs its callback right away when no
 * ad is loaded, or else after the ad closes.
 */
package net.sellatia.tvfromcameroon;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;

import net.sellatia.tvfromcameroon.fragment.SatelliteListFragment;
import net.sellatia.tvfromcameroon.ypylibs.activity.YPYFragmentActivity;

import unnamed.ChannelCache;
import unnamed.Channel;
import unnamed.RatePrefs;
import unnamed.TaskExecutor;
import unnamed.Callback;
import unnamed.ConnectionChecker;
import unnamed.IntentUtils;
import unnamed.LogUtils;

public abstract class SatelliteFragmentActivity extends YPYFragmentActivity {
    public static final String TAG = SatelliteFragmentActivity.class.getSimpleName();
    /**
     * Shared cache that updateChannel adds copies to and removes entries from; cleared in
     * releaseResources.
     */
    public ChannelCache channelCache;
    /**
     * Set true in onPause; onResume reads it so that onReturn runs only when the activity comes
     * back from a pause.
     */
    public boolean paused;
    private Unbinder unbinder;
    /**
     * Created at most once by loadInterstitialAd while online, then reused; it is reloaded after
     * each close.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set in onDestroy so that a later ad-close event neither reloads the ad nor runs the
     * callback.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden setContentView binds views and requests the banner before the rest of
        // setup runs.
        setContentView(getLayoutId());
        channelCache = ChannelCache.getInstance();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        setUpActivity();
        loadInterstitialAd();
        logRtlStatus();
    }

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    public abstract int getLayoutId();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation so the views exist; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        showBannerAd();
        if (!ConnectionChecker.isOnline(this)) {
            // retry loading the ads once the connection comes back
            registerNetworkReceiver(connected -> {
                // Only a connected event does anything; reloadInterstitial returns early if an ad
                // object already exists.
                if (connected) {
                    showBannerAd();
                    reloadInterstitial();
                }
            });
        }
    }

    public void reloadInterstitial() {
        loadInterstitialAd();
    }

    public void showBannerAd() {
        setUpBannerAds(R.id.layout_ads, true,
                "YOUR_BANNER_AD_UNIT_ID", "YOUR_TEST_DEVICE_ID");
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Empties the shared channel cache after the superclass releases its own resources.
        channelCache.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused starts false, so the first resume after onCreate skips onReturn.
        if (paused) {
            paused = false;
            onReturn();
        }
    }

    /**
     * Empty hook for subclasses, called at most once per return from a pause.
     */
    public void onReturn() {
    }

    public void askForRating() {
        // Once the user has accepted a rating, AppRate is not set up at all.
        if (!RatePrefs.isRated(this)) {
            // The dialog may appear from the third launch with no wait after install, uses a
            // remind interval of 1, and offers Later but not Never.
            AppRate.with(this)
                    .setInstallDays(0)
                    .setLaunchTimes(3)
                    .setRemindInterval(1)
                    .setShowLaterButton(true)
                    .setShowNeverButton(false)
                    .setDebug(false)
                    .setOnClickButtonListener(which -> {
                        // Only the positive button records the rating and opens the store page
                        // built from this app's package name.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            RatePrefs.setRated(this, true);
                            IntentUtils.openUrl(this, String.format("" +
                                    "https://play.google.com/store/apps/details?id=%1$s", getPackageName()));
                        }
                    })
                    .monitor();
            // monitor() must run first so that launches are counted against the conditions set
            // above.
            AppRate.showRateDialogIfMeetsConditions(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // unbinder is null only when setContentView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void logChannel(Channel channel) {
        if (channel != null) {
            try {
                // Any exception from getDescription or displayText is printed and swallowed; an
                // empty name adds nothing.
                String channelName = channel.getDescription(this);
                if (!TextUtils.isEmpty(channelName)) {
                    displayText(channelName + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logRtlStatus() {
        try {
            LogUtils.debug(TAG, "Working in Normal Mode, RTL Mode is Disabled");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a copy of the channel to the cache (favorite = true) or removes it from the cache,
     * then tells the list fragments about the change.
     */
    public void updateChannel(Channel channel, int channelPosition, boolean favorite) {
        // A null channel does nothing.
        if (channel != null) {
            try {
                // All of the cache work, and the notifyFragments call it makes, runs on the
                // background executor.
                TaskExecutor.getInstance().getBackgroundExecutor().execute(() -> {
                    if (!favorite) {
                        // The flag is cleared and fragments are told only when removeModel reports
                        // a removal.
                        if (channelCache.removeModel(channelPosition, channel)) {
                            channel.setFavorite(false);
                            notifyFragments(channel, false);
                        }
                    } else {
                        // The cache stores a clone stamped with the current time, not the caller's
                        // object; a null clone leaves everything unchanged.
                        Channel copy = channel.cloneObject();
                        if (copy != null) {
                            copy.setTime(System.currentTimeMillis());
                            copy.setFavorite(true);
                            channelCache.addModel(channelPosition, copy);
                            // The original is flagged as well, while the fragments receive the
                            // copy.
                            channel.setFavorite(true);
                            notifyFragments(copy, true);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyFragments(Channel channel, boolean favorite) {
        // A null or empty list means there is nothing to notify; fragments that are not
        // SatelliteListFragment are skipped.
        if (!(listFragments == null || listFragments.size() <= 0)) {
            for (Fragment f : listFragments) {
                if (f instanceof SatelliteListFragment) {
                    SatelliteListFragment fragment = (SatelliteListFragment) f;
                    fragment.notifyFavorite(channel, favorite);
                }
            }
        }
    }

    public void loadInterstitialAd() {
        try {
            // The ad object is never cleared here, so after the first creation later calls return
            // without loading.
            if (ConnectionChecker.isOnline(this) && interstitialAd == null) {
                interstitialAd = new InterstitialAd(getApplicationContext());
                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID").build();
                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitialAd(Callback callback) {
        // Without a loaded ad the callback runs at once, so the caller's next step is never held
        // back.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            Log.e("DCM", "=========>mInterstitialAd");
            // A new listener replaces the previous one on every show.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    try {
                        // After a close the next ad is requested at once, before the callback
                        // runs.
                        if (!destroyed && interstitialAd != null) {
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice("YOUR_TEST_DEVICE_ID").build();
                            interstitialAd.loadAd(adRequest);
                            if (callback != null) {
                                callback.onAction();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            interstitialAd.show();
        } else {
            // A null callback is allowed in both branches.
            if (callback != null) {
                callback.onAction();
            }
        }
    }
}
