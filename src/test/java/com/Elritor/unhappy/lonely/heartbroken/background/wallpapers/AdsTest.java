/*
 * Drives AdManager under Robolectric the way the app's screens call it. The networks are AdMob,
 * Facebook and Unity, and their names are read from the "fashions" preferences rather than written
 * out. Before each test, decodeSettingsAndGoOffline runs one online start so the settings land in
 * preferences, then removes the active network so later starts use the cached config. startWith
 * rewrites campaign lines in that cached JSON under "abhinanda" before building sridatta, so each
 * test picks which lines apply. After each step the tests read the "breath" preference to see the
 * state AdManager recorded, comparing it with values that also come from preferences.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (its ads), 8, 12 and 13: AdManager over the three networks, as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private SharedPreferences prefs;
    /**
     * The activity from the online start. Tests use it as a Context where no freshly built screen
     * is needed.
     */
    private sridatta gallery;

    /** Starts once to decode the settings, then goes offline so that starts use the cache. */
    @Before
    public void decodeSettingsAndGoOffline() {
        // RemoteConfigTest.start builds sridatta and idles the main looper, so the decoded
        // settings are in preferences before they are read below.
        gallery = RemoteConfigTest.start();
        prefs = gallery.getSharedPreferences("fashions", 0);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends every later start down the offline path, which
        // RemoteConfigTest shows goes on with the cached config.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Drops the activities queued by the first start, so later getNextStarted calls see only
        // what the test itself triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private String network(String key) {
        // Returns "" when the key is absent.
        return prefs.getString(key, "");
    }

    /** A campaign line always due: 5 displays, 5 clicks, first at once, every time, any draw. */
    private String campaign(String networkKey, long timeout, String unit) {
        // For campaign("ecology", 3000, "unit-a") this gives "5,3000,5,0,1,101," followed by the
        // stored "ecology" value and ",unit-a". The timeout fills the second field, the network
        // the seventh and the unit the eighth.
        return "5," + timeout + ",5,0,1,101," + network(networkKey) + "," + unit;
    }

    private ActivityController<sridatta> startWith(String interstitialLine, String bannerLine, long httpd) {
        // Starts from the full cached config so that only the three fields set below differ from
        // the decoded defaults.
        produce config = new Gson().fromJson(prefs.getString("abhinanda", ""), produce.class);
        config.caesar21 = interstitialLine;
        config.caesar22 = bannerLine;
        config.httpd = httpd;
        // commit rather than apply, so the write is on disk before the activity below reads it.
        prefs.edit().putString("abhinanda", new Gson().toJson(config)).commit();
        ActivityController<sridatta> controller = Robolectric.buildActivity(sridatta.class).setup();
        // Runs the ad loads and results that the start posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Re-lays the gallery's thumbnails, up to 20 times, until done holds. */
    private void scrollThumbnailsUntil(sridatta activity, BooleanSupplier done) {
        Gallery thumbnails = activity.findViewById(R.id.evening);
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            // i % 3 cycles the selection through 0, 1, 2, 0 and so on, so each pass changes the
            // selected thumbnail. The relayout and idle let the gallery's view counting run.
            thumbnails.setSelection(i % 3);
            thumbnails.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long today(String counter, String name) {
        // java.sql.Date.toString gives yyyy-mm-dd, so stripping the dashes keys the counter by day
        // as counter + yyyymmdd + name. A missing key reads as 0.
        return prefs.getLong(counter + new Date(System.currentTimeMillis()).toString().replace("-", "") + name, 0);
    }

    @Test
    public void startLoadsInterstitialShowsItAfterTimeoutScreenAndPreloadsBanner() {
        // Interstitial line with a 3000 ms timeout, banner line with 0, and httpd 100.
        sridatta activity = startWith(campaign("ecology", 3000, "unit-a"), campaign("ecology", 0, "unit-b"), 100).get();
        String slot = network("earrings");
        // The start itself is expected to count one daily request for the "earrings" slot and one
        // under "toward".
        assertEquals(1, AdManager.getDailyRequests(activity, slot));
        assertEquals(1, AdManager.getDailyRequests(activity, network("toward")));
        assertEquals(network("sensations"), prefs.getString("breath", ""));

        // Before showing the interstitial, sridatta is expected to open seiko for a result,
        // passing the campaign's 3000 as "daamodar".
        Intent timeout = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(seiko.class.getName(), timeout.getComponent().getClassName());
        assertEquals(3000, timeout.getLongExtra("daamodar", 0));
        seiko screen = Robolectric.buildActivity(seiko.class, timeout).setup().get();
        // Advancing the fake clock by the full timeout lets seiko finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(screen.isFinishing());
        // Hands seiko's result back to sridatta as the system would. The test then expects the
        // interstitial shown, "breath" at the "bride" value and the banner preloaded under the
        // "juniper" placement.
        shadowOf(activity).receiveResult(timeout, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals(network("bride"), prefs.getString("breath", ""));
        assertEquals(network("juniper"), AdManager.noCallbackPlacement);
        assertTrue(AdManager.isAdReady(activity));
    }

    @Test
    public void timeoutScreenShowsMessageThenReturnsOk() {
        // A 1500 ms timeout and a message under "piles".
        Intent intent = new Intent(gallery, seiko.class).putExtra("daamodar", 1500L).putExtra("piles", "Please wait");
        // before and after measure the fake time that setup consumed. For example, if setup takes
        // 10 ms, the first idle is 1489 ms, ending 1499 ms after before, and the second is 11 ms,
        // passing 1500.
        long before = SystemClock.elapsedRealtime();
        seiko screen = Robolectric.buildActivity(seiko.class, intent).setup().get();
        long after = SystemClock.elapsedRealtime();
        assertTrue(shadowOf(screen.getWindow().getDecorView()).innerText().contains("Please wait"));
        // While seiko is showing, the state stays at the "sensations" value.
        assertEquals(network("sensations"), prefs.getString("breath", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(before + 1499 - after));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1 + after - before));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The OK result carries an extra named by the stored "essays" value.
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(network("essays")));

        // A result for a different request code, and a cancelled result for the right one, must
        // both leave "breath" unchanged.
        int requestCode = Integer.parseInt(network("plasma"));
        AdManager.handleResult(requestCode + 1, Activity.RESULT_OK, null);
        AdManager.handleResult(requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(network("sensations"), prefs.getString("breath", ""));
    }

    @Test
    public void galleryShowsPreloadedBannerAfterEnoughViewsAndReloadsOnReturn() {
        // An empty interstitial line, so only the banner line applies.
        ActivityController<sridatta> controller = startWith("", campaign("ecology", 0, "unit-b"), 0);
        sridatta activity = controller.get();
        String slot = network("juniper");
        // Kept so that the resume below can be checked to create a new object rather than reuse
        // this one.
        com.google.android.gms.ads.InterstitialAd banner = AdManager.adMobInterstitial;
        assertTrue(AdManager.isAdReady(activity));
        // Enough thumbnail views are expected to show the banner, after which it no longer reports
        // loaded. The 20-pass cap stops the loop if that never happens.
        scrollThumbnailsUntil(activity, () -> !banner.isLoaded());
        assertFalse(banner.isLoaded());
        assertEquals(1, AdManager.getDailyRequests(activity, slot));
        assertEquals(network("bride"), prefs.getString("breath", ""));

        // Returning to the screen is expected to load a fresh banner.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(banner, AdManager.adMobInterstitial);
        assertTrue(AdManager.isAdReady(activity));

        // A no-callback load for the "robertson" placement before the next resume. The resume must
        // still put the gallery's slot back as noCallbackPlacement.
        AdManager.loadAdNoCallback("unit-c", activity, network("robertson"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(slot, AdManager.noCallbackPlacement);
        assertTrue(AdManager.isAdReady(activity));
    }

    @Test
    public void galleryInDebugToastsUnknownBannerNetworkWithoutCrashing() {
        produce config = new Gson().fromJson(prefs.getString("abhinanda", ""), produce.class);
        // RemoteConfigTest expects the "allow" value in madana to turn on "biscuits", the flag
        // that adMobFailureAndUnknownNetworkToastOnlyInDebug sets directly to get toasts.
        config.madana = network("allow");
        prefs.edit().putString("abhinanda", new Gson().toJson(config)).commit();
        // The banner line names "nonesuch", a network that isn't any of the stored network values.
        // The test expects a toast, not a crash.
        sridatta activity = startWith("", "5,0,5,0,1,101,nonesuch,unit-b", 0).get();
        ShadowToast.reset();
        scrollThumbnailsUntil(activity, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(network("mean"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookPreloadShowsThroughPrepareShowAndIsDestroyed() {
        // Upper-casing checks that the network name is matched regardless of case.
        AdManager.setAdNetwork(network("tusya").toUpperCase());
        AdManager.loadAdNoCallback("placement-f", gallery, "slot-f");
        // Loading is asynchronous, so nothing is ready until the looper runs.
        assertFalse(AdManager.isAdReady(gallery));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isAdReady(gallery));
        // Showing through prepareShow is expected to use the ad, set "breath" to "bride" and count
        // one today under "sixteen" for the slot and for "toward".
        AdManager.prepareShow(gallery, 0, "slot-f");
        assertFalse(AdManager.isAdReady(gallery));
        assertEquals(network("bride"), prefs.getString("breath", ""));
        assertEquals(1, today("sixteen", "slot-f"));
        assertEquals(1, today("sixteen", network("toward")));

        AdManager.loadAdNoCallback("placement-f", gallery, "slot-f");
        shadowOf(Looper.getMainLooper()).idle();
        // After a second load, destroyAds must leave nothing ready.
        AdManager.destroyAds(gallery);
        assertFalse(AdManager.isAdReady(gallery));
    }

    @Test
    public void unityLoadAdShowsItsPlacementAndCountsTheFinish() {
        AdManager.setAdNetwork(network("daisy"));
        // The unit names a game and a placement joined by '#'. The last assertion checks the
        // "video" part.
        AdManager.loadAd("game-1#video", gallery, 0L, "slot-u");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getDailyClicks(gallery, "slot-u") > 0);
        // Daily clicks are expected to match today's "mrigendra" counter for the slot.
        assertEquals(AdManager.getDailyClicks(gallery, "slot-u"), today("mrigendra", "slot-u"));
        assertTrue(AdManager.getDailyClicks(gallery, network("toward")) > 0);
        assertFalse(com.unity3d.ads.UnityAds.isReady("video"));
    }

    @Test
    public void adMobFailureAndUnknownNetworkToastOnlyInDebug() {
        // "biscuits" true turns on the toasts this test expects.
        prefs.edit().putBoolean("biscuits", true).commit();
        AdManager.setAdNetwork("nonesuch");
        // An unknown network toasts the "mean" value and loads nothing.
        AdManager.loadAdNoCallback("unit", gallery, "slot-x");
        assertEquals(network("mean"), ShadowToast.getTextOfLatestToast());
        assertFalse(AdManager.isAdReady(gallery));

        AdManager.setAdNetwork(network("ecology"));
        // An empty unit on AdMob is expected to fail. The toast ends with the "beliefs" value, and
        // no request is counted for the slot.
        AdManager.loadAd("", gallery, 0L, "slot-x");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(network("beliefs")));
        assertEquals(0, AdManager.getDailyRequests(gallery, "slot-x"));

        AdManager.loadAdNoCallback("unit-b", gallery, "slot-x");
        shadowOf(Looper.getMainLooper()).idle();
        seiko other = Robolectric.buildActivity(seiko.class).setup().get();
        // An ad loaded with gallery as its Context is not reported ready for a different activity.
        assertFalse(AdManager.isAdReady(other));
        // Showing from that other activity toasts the "anthony" value and counts no request.
        AdManager.prepareShow(other, 0, "slot-x");
        assertEquals(network("anthony"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getDailyRequests(gallery, "slot-x"));
    }

    @Test
    public void shouldShowAdCountsEveryCallAndHonoursFirstEveryAndDraw() {
        // Presets the "pinball" counter for key-r to 5 before any call.
        prefs.edit().putLong("pinball" + "key-r", 5).commit();
        StringBuilder due = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // With the last argument 6, calls 3, 6 and 9 are due, which is zero-based counts 2, 5
            // and 8: first the second argument, then every third argument after it.
            due.append(AdManager.shouldShowAd(gallery, "key-r", 2L, 3L, 6L) ? 'T' : '.');
        }
        assertEquals("..T..T..T", due.toString());
        // Every call is counted under "results", whether or not it was due.
        assertEquals(9, prefs.getLong("results" + "key-r", 0));
        AdManager.shouldShowAd(gallery, "key-r", 2L, 3L, 5L);
        AdManager.shouldShowAd(gallery, "key-r", 2L, 3L, 5L);
        // Call 12 has zero-based count 11, which is 2 + 3·3, so it would be due by the pattern.
        // With the last argument lowered to 5, equal to the preset "pinball", it is refused.
        assertFalse(AdManager.shouldShowAd(gallery, "key-r", 2L, 3L, 5L));
    }
}
