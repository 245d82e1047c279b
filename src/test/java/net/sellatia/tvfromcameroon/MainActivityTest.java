/*
 * Drives the launcher activity under Robolectric and checks what it visibly does: the banner, the
 * favourites list, channel toasts, the rating dialog, reloading after reconnecting, interstitial
 * callbacks, and release on finish.
 */
package net.sellatia.tvfromcameroon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Channel one = new Channel("One", "First");
    private final Intent connectivityChange = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Takes the activity class from the package's launch intent, so the manifest must mark
     * MainActivity as launcher; setup runs create through resume.
     */
    private ActivityController<MainActivity> launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * The banner is the ads container's first child, and a reload swaps in a new view.
     */
    private static TextView banner(MainActivity activity) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.layout_ads)).getChildAt(0);
    }

    private static ListView favorites(MainActivity activity) throws Exception {
        // Tasks run in order, so waiting on an empty task means all earlier ones have finished;
        // idling the main looper then runs whatever they posted.
        TaskExecutor.getInstance().getBackgroundExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(android.R.id.list);
    }

    @Test
    public void startsWithBanner() throws Exception {
        MainActivity activity = launch().get();
        assertTrue(activity.getApplication() instanceof SatelliteApplication);
        assertEquals("Ad", banner(activity).getText().toString());
    }

    @Test
    public void favoritesAndChannelText() throws Exception {
        MainActivity activity = launch().get();
        Channel two = new Channel("Two", "");
        activity.updateChannel(one, 0, true);
        activity.updateChannel(two, 1, true);
        assertEquals(2, favorites(activity).getCount());
        // Two is removed at position 0, where one was added, and is expected to stay listed;
        // removing one at 0 leaves only Two.
        activity.updateChannel(two, 0, false);
        activity.updateChannel(one, 0, false);
        ListView list = favorites(activity);
        assertEquals(1, list.getCount());
        assertEquals("Two", list.getItemAtPosition(0));

        // A null channel and an empty description are expected to show no toast; one's description
        // is shown with a trailing newline.
        activity.logChannel(null);
        activity.logChannel(two);
        assertEquals(0, ShadowToast.shownToastCount());
        activity.logChannel(one);
        assertEquals("First\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingPromptOpensStoreAndStopsOnceRated() throws Exception {
        MainActivity activity = null;
        // Launches up to three times until a dialog appears, so a prompt that is not shown on
        // every launch is still reached.
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() == null; i++) {
            activity = launch().get();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RatePrefs.isRated(activity));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With the rated flag stored, a fresh launch must show no dialog.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reconnectingReloadsAdsAndFinishingReleases() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Keeps the original network info for later, then starts the activity with no active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        TextView offlineBanner = banner(activity);
        int[] ran = {0};
        activity.showInterstitialAd(() -> ran[0]++);
        assertEquals(1, ran[0]);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The broadcast reaches the receiver once the main looper idles, and is expected to
        // replace the banner view.
        app.sendBroadcast(connectivityChange);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(offlineBanner, banner(activity));
        activity.showInterstitialAd(() -> ran[0]++);
        activity.showInterstitialAd(() -> ran[0]++);
        // Both online calls run their callbacks, and exactly two entries are expected under the
        // tag DCM across the test.
        assertEquals(3, ran[0]);
        assertEquals(2, ShadowLog.getLogsForTag("DCM").size());

        activity.updateChannel(one, 0, true);
        favorites(activity);
        // Finish comes first because onDestroy releases only while isFinishing is true; afterwards
        // the cache should be empty and no receiver left.
        activity.finish();
        controller.destroy();
        assertFalse(activity.channelCache.removeModel(0, one));
        assertFalse(shadowOf(app).hasReceiverForIntent(connectivityChange));
    }

    @Test
    public void onReturnFollowsEachPause() {
        ActivityController<Returning> controller = Robolectric.buildActivity(Returning.class).setup();
        assertEquals(0, controller.get().returns);
        // The resume inside setup is not counted; each later pause then resume should call
        // onReturn once.
        controller.pause().resume().pause().resume();
        assertEquals(2, controller.get().returns);
    }

    /**
     * Overrides onReturn without calling super, and only counts the calls.
     */
    public static class Returning extends MainActivity {
        int returns;

        @Override
        public void onReturn() {
            returns++;
        }
    }
}
