/*
 * Tests the config read at start-up against Robolectric's Firebase database and the copy cached in
 * the "fashions" preferences. Setup runs one start so the settings are decoded, then empties the
 * database path and removes the cached config ("abhinanda") and its stamp ("jars"). Each test then
 * publishes a reaching, with the stamp in dharmanand and the config in tautik, or caches a config,
 * starts sridatta again, and checks which config won and whether presenting opened. start is
 * shared with AdsTest and ScreensTest.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the remote config read at start, and proceedAfterLoad applying it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private SharedPreferences prefs;
    private String path;
    private long defaultStamp;

    /** A first start decodes the settings; then the server and the cache are emptied again. */
    @Before
    public void emptyServerAndCache() {
        start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fashions", 0);
        // The database path is built from two stored settings, so it is known only after the first
        // start.
        path = prefs.getString("underwater", "") + prefs.getString("joystick", "");
        defaultStamp = Long.parseLong(prefs.getString("palace", ""));
        // Writing null removes the value, so the next start finds nothing remote.
        FirebaseDatabase.getInstance().getReference(path).setValue(null);
        // commit is synchronous, so the next start reads the removal.
        prefs.edit().remove("abhinanda").remove("jars").commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static sridatta start() {
        sridatta activity = Robolectric.buildActivity(sridatta.class).setup().get();
        // Database callbacks and posted start-up work run on the main looper and need this idle
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private produce defaultConfig() {
        return new Gson().fromJson(prefs.getString("abhinanda", ""), produce.class);
    }

    /** A config that opens the promotion screen when applied. */
    private static produce promoting() {
        produce config = new produce();
        config.madana = "";
        // The tests expect applying a config with korean 1 and an empty madana to open presenting.
        config.korean = 1;
        return config;
    }

    private void publish(long stamp, produce config) {
        reaching remote = new reaching();
        remote.dharmanand = stamp;
        remote.tautik = config;
        FirebaseDatabase.getInstance().getReference(path).setValue(remote);
    }

    private void cache(long stamp, produce config) {
        prefs.edit().putString("abhinanda", new Gson().toJson(config)).putLong("jars", stamp).commit();
    }

    private reaching remote() {
        // A one-element array lets the anonymous listener hand back its result. It stays null when
        // the path holds nothing, because getValue then returns null.
        final reaching[] read = new reaching[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(reaching.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    private static boolean opened(sridatta activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns false when nothing was started. It consumes the entry it reads, so each started
        // screen can be checked only once.
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void firstStartPublishesTheDefaultConfig() {
        // With nothing remote and nothing cached, the start is expected to write the default
        // config and stamp both to the database and to the cache.
        start();
        reaching published = remote();
        assertEquals(defaultStamp, published.dharmanand);
        assertEquals(Long.parseLong(prefs.getString("yankee", "")), published.tautik.httpd);
        assertEquals(prefs.getString("abhinanda", ""), new Gson().toJson(published.tautik));
        assertEquals(defaultStamp, prefs.getLong("jars", 0));
    }

    @Test
    public void newerRemoteConfigIsFetchedCachedAndApplied() {
        start();
        produce config = defaultConfig();
        config.korean = 1;
        config.madana = prefs.getString("allow", "");
        // A stamp 7 above the default counts as newer, so the next start must fetch, cache and
        // apply it. The "allow" value in madana also turns on "biscuits".
        publish(defaultStamp + 7, config);

        sridatta activity = start();
        assertEquals(defaultStamp + 7, prefs.getLong("jars", 0));
        assertEquals(new Gson().toJson(config), prefs.getString("abhinanda", ""));
        assertTrue(prefs.getBoolean("biscuits", false));
        assertTrue(opened(activity, presenting.class));
    }

    @Test
    public void equalStampKeepsTheCache() {
        produce cached = promoting();
        // The remote path was emptied in setup, so only the cache at the default stamp is there to
        // apply.
        cache(defaultStamp, cached);
        sridatta activity = start();
        assertEquals(new Gson().toJson(cached), prefs.getString("abhinanda", ""));
        assertTrue(opened(activity, presenting.class));
    }

    @Test
    public void stamp999KeepsADefaultCacheAndReplacesAnOlderOne() {
        publish(999, promoting());

        // With an empty cache, the start settles on the default stamp and config and leaves the
        // published 999 config unused.
        sridatta kept = start();
        assertEquals(defaultStamp, prefs.getLong("jars", 0));
        assertEquals(0, defaultConfig().korean);
        assertFalse(opened(kept, presenting.class));

        // Once the cache holds a stamp below the default, the same 999 config is fetched and
        // applied.
        cache(defaultStamp - 1, defaultConfig());
        sridatta fetched = start();
        assertEquals(999, prefs.getLong("jars", 0));
        assertTrue(opened(fetched, presenting.class));
    }

    @Test
    public void offlineGoesOnWithTheCache() {
        produce cached = promoting();
        cache(defaultStamp, cached);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sridatta activity = start();
        // Offline, the start neither publishes nor fetches, yet the cached config still opens
        // presenting.
        assertNull(remote());
        assertTrue(opened(activity, presenting.class));
    }

    @Test
    public void proceedAfterLoadTurnsAdsOffByTheDraw() {
        start();
        produce config = defaultConfig();
        // cruising 0 is expected to turn off both "blanket" and "biscuits" when the config is
        // applied.
        config.cruising = 0;
        cache(defaultStamp, config);
        start();
        assertFalse(prefs.getBoolean("blanket", true));
        assertFalse(prefs.getBoolean("biscuits", true));
    }
}
