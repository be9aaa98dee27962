/*
 * Reaches the rate screen hires, the more-apps screen clarion and the promotion screen presenting
 * by the app's own routes. It checks their texts, button layout, ad loads and the activities they
 * open. Every test starts sridatta offline, so the cached config is used, and rate opens hires by
 * clicking set-wallpaper and building from the intent that follows. config changes one public
 * field of the cached produce by reflection before the next screen reads it. Expected texts and
 * URIs come from the "fashions" preferences, and "breath" shows the state the screens record.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9, 10 and 11: the rate, more-apps and promotion screens, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private SharedPreferences prefs;
    private sridatta gallery;

    @Before
    public void startOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline before the first start, so no remote config is read in any test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        gallery = RemoteConfigTest.start();
        prefs = gallery.getSharedPreferences("fashions", 0);
    }

    private String setting(String key) {
        return prefs.getString(key, "");
    }

    private void config(String field, Object value) throws Exception {
        produce config = new Gson().fromJson(setting("abhinanda"), produce.class);
        // getField finds only public fields, and the value's type must fit the field, as with 1L
        // for korean, or set throws.
        produce.class.getField(field).set(config, value);
        prefs.edit().putString("abhinanda", new Gson().toJson(config)).commit();
    }

    private Intent next() {
        // Read from the application's shadow, so it sees activities started by whichever screen
        // did the starting.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The rate screen as the set-wallpaper button opens it. */
    private ActivityController<hires> rate() {
        gallery.findViewById(R.id.duraimurugan).performClick();
        ActivityController<hires> controller = Robolectric.buildActivity(hires.class, next()).setup();
        // Runs ad work posted during setup before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Installs the store app ("holistic") as the handler of the store URI of the given package. */
    private void installStore(String appPackage) {
        // Makes the package manager resolve VIEW of "eddy" plus the package to the store package
        // held in "holistic", so the screens can aim their intent at that app.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("holistic");
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(setting("eddy") + appPackage)), store);
    }

    private int imageOf(Activity screen) {
        // Compares images by the resource they were created from, not by their pixels.
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateScreenShowsMessageButtonsAndOffer() {
        hires screen = rate().get();
        assertEquals(setting("logan"), ((TextView) screen.findViewById(R.id.anarchy)).getText().toString());
        assertEquals(setting("week"), ((Button) screen.findViewById(R.id.withheld)).getText().toString());
        assertEquals(setting("docume"), ((Button) screen.findViewById(R.id.shannon)).getText().toString());
        // By default, chaarudatt is hidden, the meditation image shows and the "firms" counter is
        // set to 0.
        assertEquals(View.GONE, screen.findViewById(R.id.chaarudatt).getVisibility());
        assertEquals(R.drawable.meditation, imageOf(screen));
        assertEquals(0, prefs.getLong("firms", -1));
    }

    @Test
    public void screensOpenWithoutACachedConfig() {
        // With no cached config, every screen must still open and fall back to its defaults.
        prefs.edit().remove("abhinanda").commit();
        assertEquals(R.drawable.meditation, imageOf(rate().get()));
        // Once "subbarao" is set, the yes button opens clarion instead of a store page.
        prefs.edit().putLong("subbarao", 1).commit();
        rate().get().findViewById(R.id.withheld).performClick();
        assertEquals(clarion.class.getName(), next().getComponent().getClassName());
        clarion moreApps = Robolectric.buildActivity(clarion.class).setup().get();
        assertEquals(setting("right"), ((TextView) moreApps.findViewById(R.id.pearce)).getText().toString());
        presenting promotion = Robolectric.buildActivity(presenting.class).setup().get();
        assertEquals(setting("bidder"), ((Button) promotion.findViewById(R.id.whichever)).getText().toString());
    }

    @Test
    public void centredLayoutFollowsEitherAlternativeWhileOfferApplies() throws Exception {
        // Once the save count "straight" reaches the "zakir" value, shannon is hidden, chaarudatt
        // shows, withheld is centred and "firms" becomes 1. Clicking chaarudatt closes the screen.
        prefs.edit().putLong("straight", Long.parseLong(setting("zakir"))).commit();
        hires first = rate().get();
        assertEquals(View.GONE, first.findViewById(R.id.shannon).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.chaarudatt).getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) first.findViewById(R.id.withheld).getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("firms", 0));
        first.findViewById(R.id.chaarudatt).performClick();
        assertTrue(first.isFinishing());

        // "spans" set to "other" shows shannon again, and a "darby" count of 15 hides it once
        // more.
        config("spans", "other");
        assertEquals(View.VISIBLE, rate().get().findViewById(R.id.shannon).getVisibility());
        prefs.edit().putLong("darby", 15).commit();
        assertEquals(View.GONE, rate().get().findViewById(R.id.shannon).getVisibility());

        // A "firms" count of 5 switches the image to smtp and brings shannon back.
        prefs.edit().putLong("firms", 5).commit();
        hires spent = rate().get();
        assertEquals(R.drawable.smtp, imageOf(spent));
        assertEquals(View.VISIBLE, spent.findViewById(R.id.shannon).getVisibility());
    }

    @Test
    public void yesOpensStorePageThenAlternateLinkOrMoreApps() throws Exception {
        hires screen = rate().get();
        screen.findViewById(R.id.withheld).performClick();
        // The first yes opens the web page ("coke" plus the package) and sets "subbarao".
        Intent web = next();
        assertEquals(Uri.parse(setting("coke") + gallery.getPackageName()), web.getData());
        assertEquals(1, prefs.getLong("subbarao", 0));

        // Once the store app is installed and "subbarao" is reset, yes targets the store package
        // as a new task.
        installStore(gallery.getPackageName());
        prefs.edit().putLong("subbarao", 0).commit();
        rate().get().findViewById(R.id.withheld).performClick();
        Intent store = next();
        assertEquals(setting("holistic"), store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // "subbarao" is set again by the yes above, so this one opens clarion.
        rate().get().findViewById(R.id.withheld).performClick();
        assertEquals(clarion.class.getName(), next().getComponent().getClassName());

        // An upper-cased "assumes" value in "spell" switches yes to the alternate link "riches"
        // plus "arguably". Its flags equal exactly the "reports" number, and "breath" becomes
        // "meeting".
        config("spell", setting("assumes").toUpperCase());
        rate().get().findViewById(R.id.withheld).performClick();
        Intent alternate = next();
        assertEquals(setting("riches") + setting("arguably"), alternate.getDataString());
        assertEquals(Integer.parseInt(setting("reports")), alternate.getFlags());
        assertEquals(setting("meeting"), setting("breath"));
    }

    @Test
    public void noFinishesUnlessABannerIsDueAndReady() throws Exception {
        hires plain = rate().get();
        // With no banner line, the "no" button simply closes the screen.
        plain.findViewById(R.id.shannon).performClick();
        assertTrue(plain.isFinishing());

        // With a due caesar32 banner line, "no" shows the banner instead of closing, uses it up
        // and counts a request under "robertson".
        config("caesar32", "5,0,5,0,1,101," + setting("ecology") + ",unit-r");
        hires withAd = rate().get();
        assertTrue(AdManager.isAdReady(withAd));
        withAd.findViewById(R.id.shannon).performClick();
        assertFalse(withAd.isFinishing());
        assertFalse(AdManager.isAdReady(withAd));
        assertEquals(1, AdManager.getDailyRequests(withAd, setting("robertson")));
    }

    @Test
    public void onResumeStaysOrFinishesByBreath() throws Exception {
        String[] stays = {"darkness", "sensations"};
        // The "darkness" and "sensations" states keep the screen open on resume, and either way
        // "breath" is reset to "darkness".
        for (String state : stays) {
            ActivityController<hires> controller = rate();
            prefs.edit().putString("breath", setting(state)).commit();
            controller.pause().resume();
            assertFalse(state, controller.get().isFinishing());
            assertEquals(setting("darkness"), setting("breath"));
        }
        // Set before the finishing states, and kept as the placement the screens find on resume.
        AdManager.lastPlacementName = setting("robertson");
        // The "toons", "meeting" and "bride" states close the screen on resume.
        for (String state : new String[] {"toons", "meeting", "bride"}) {
            ActivityController<hires> controller = rate();
            prefs.edit().putString("breath", setting(state)).commit();
            controller.pause().resume();
            assertTrue(state, controller.get().isFinishing());
            assertEquals(setting("darkness"), setting("breath"));
        }

        // A due caesar31 line makes opening hires show the interstitial at once, leaving "bride"
        // and the smtp image. Unlike the "bride" cases above, the screen stays open after this
        // resume.
        config("caesar31", "5,0,5,0,1,101," + setting("ecology") + ",unit-i");
        ActivityController<hires> afterAd = rate();
        assertEquals(setting("bride"), setting("breath"));
        assertEquals(R.drawable.smtp, imageOf(afterAd.get()));
        afterAd.pause().resume();
        assertFalse(afterAd.get().isFinishing());
    }

    @Test
    public void moreAppsShowsRowsOpensPagesSharesAndCloses() throws Exception {
        // A due caesar41 line loads clarion's ad, which is counted under "beaten", and the screen
        // reaches the "bride" state.
        config("caesar41", "5,0,5,0,1,101," + setting("ecology") + ",unit-m");
        prefs.edit().putLong("firms", 5).commit();
        rate().get().findViewById(R.id.withheld).performClick();
        clarion screen = Robolectric.buildActivity(clarion.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting("jnanaprakash"), ((TextView) screen.findViewById(R.id.strictly)).getText().toString());
        assertEquals(setting("right"), ((TextView) screen.findViewById(R.id.pearce)).getText().toString());
        assertEquals(setting("accumulate"), ((TextView) screen.findViewById(R.id.kraft)).getText().toString());
        assertEquals(1, AdManager.getDailyRequests(screen, setting("beaten")));
        assertEquals(setting("bride"), setting("breath"));

        // The qadir button opens the store page of the package held in "laundry".
        prefs.edit().putString("laundry", "com.example.later").commit();
        screen.findViewById(R.id.qadir).performClick();
        assertEquals(setting("coke") + "com.example.later", next().getDataString());

        // The share menu sends "coke" plus the package as text, with the "shadow" MIME type.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_share)));
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("coke") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(setting("shadow"), share.getType());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreAppsMarksItsStateAndUsesTheStoreApp() {
        // The preset "subbarao" makes yes open clarion, which sets "breath" to "toons". Its
        // identities button then opens the "detect" package's page through the installed store
        // app.
        prefs.edit().putLong("subbarao", 1).commit();
        rate().get().findViewById(R.id.withheld).performClick();
        clarion screen = Robolectric.buildActivity(clarion.class, next()).setup().get();
        assertEquals(setting("toons"), setting("breath"));
        installStore(setting("detect"));
        screen.findViewById(R.id.identities).performClick();
        Intent page = next();
        assertEquals(setting("holistic"), page.getComponent().getPackageName());
        assertEquals(setting("eddy") + setting("detect"), page.getDataString());
    }

    @Test
    public void promotionButtonsAdAndReturn() throws Exception {
        // korean 1 makes the next start open presenting, and caesar11 gives it a due ad, counted
        // under "gmbh".
        config("korean", 1L);
        config("caesar11", "5,0,5,0,1,101," + setting("ecology") + ",unit-p");
        gallery = RemoteConfigTest.start();
        Intent opened = next();
        assertEquals(presenting.class.getName(), opened.getComponent().getClassName());
        ActivityController<presenting> controller = Robolectric.buildActivity(presenting.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        presenting screen = controller.get();
        assertEquals(setting("bidder"), ((Button) screen.findViewById(R.id.whichever)).getText().toString());
        assertEquals(setting("ilesh"), ((Button) screen.findViewById(R.id.oxley)).getText().toString());
        assertEquals(setting("verbs"), ((Button) screen.findViewById(R.id.useless)).getText().toString());
        assertEquals(1, AdManager.getDailyRequests(screen, setting("gmbh")));

        // The first resume after the ad must leave the screen open.
        controller.pause().resume();
        assertFalse(screen.isFinishing());

        // After the share (text/plain) and store-page buttons, the next resume closes the screen
        // and records "exhausted".
        screen.findViewById(R.id.oxley).performClick();
        Intent share = next();
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + screen.getPackageName()));
        screen.findViewById(R.id.useless).performClick();
        assertEquals(setting("coke") + screen.getPackageName(), next().getDataString());
        controller.pause().resume();
        assertTrue(screen.isFinishing());
        assertEquals(setting("exhausted"), setting("breath"));

        presenting again = Robolectric.buildActivity(presenting.class, opened).setup().get();
        // whichever closes the screen directly.
        again.findViewById(R.id.whichever).performClick();
        assertTrue(again.isFinishing());
    }
}
