/*
 * Loads and shows interstitial ads from one of three SDKs: AdMob, Facebook and Unity Ads. The SDK
 * is chosen by comparing adNetwork against network names that init reads from the private
 * "fashions" preferences, and per-day counters of requests and clicks are kept in those same
 * preferences. loadAd fills the B instances and the plain Unity ids and shows each ad once it has
 * loaded. loadAdNoCallback fills the plain instances and the Alt ids and leaves the caller to use
 * isAdReady and prepareShow. Both show paths count a request, then either start the seiko activity
 * for a result, which handleResult turns into showLoadedAd, or call showLoadedAd at once, with
 * fromCall recording which path set up the ad. init must run before any method that builds a daily
 * key, because it sets dateSeparator.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

import static android.content.Context.MODE_PRIVATE;

/**
 * Holds only static state, so calls made from different activities overwrite each other's prefs,
 * currentActivity, context and placement names, and listeners read whatever values are current
 * when they fire.
 */
public class AdManager {
    /**
     * Reassigned to the "fashions" preferences of whichever activity was passed last; listeners
     * and showLoadedAd use the value held at the moment they run.
     */
    private static SharedPreferences prefs;
    /**
     * Activity of the latest loadAd or loadAdNoCallback call. isAdReady and prepareShow compare
     * its local class name with the caller's, and showAd and Unity shows run on it.
     */
    private static Activity currentActivity;
    /**
     * Activity handed to prepareShow; on that path it, not currentActivity, starts the seiko
     * activity.
     */
    private static Activity pendingActivity;
    /**
     * Filled by loadAdNoCallback, checked by isAdReady and shown by showLoadedAd when fromCall is
     * false.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Filled by loadAd and shown through showAd from its own onAdLoaded, where fromCall is true.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitialB;
    private static AdRequest adRequest;

    /**
     * Filled by loadAdNoCallback and shown by showLoadedAd when fromCall is false.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Filled by loadAd and shown directly from its own onAdLoaded.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialB;

    /**
     * Network name from preferences that also serves as init's run-once flag, because getString
     * with an empty default gives at least the empty string after the first run.
     */
    private static String facebookNetwork;
    /**
     * Set from the "appId#placementId" index by loadAd; showLoadedAd shows unityPlacementId when
     * fromCall is true.
     */
    public static String unityAppId = "";
    public static String unityPlacementId = "";
    /**
     * Compared with equals against the three names set in init; while it is null, every branch
     * that calls equals on it throws, and the catch blocks turn that into a log and an optional
     * toast.
     */
    private static String adNetwork;
    private static String adMobNetwork;
    private static String unityNetwork;
    /**
     * Parsed from the "plasma" string in init; it is the request code for the seiko activity and
     * is matched again in handleResult.
     */
    private static int activityRequestCode;
    /**
     * Raised by both load methods and reset only in init; isAdReady treats zero as nothing loaded
     * yet.
     */
    private static int loadAttempts;
    /**
     * Stripped from java.sql.Date.toString(), so its yyyy-mm-dd form becomes yyyymmdd inside every
     * daily key and each key changes when the day does.
     */
    private static String dateSeparator;


    /**
     * Lower-cases the name, so it matches a stored network name only if that name is lower case
     * too; a null argument throws NullPointerException.
     */
    public static void setAdNetwork(String network) {
        adNetwork = network.toLowerCase();
    }

    public static void init(Activity activity) {
        // The body runs once per process, since facebookNetwork is non-null after the first run.
        if(facebookNetwork == null) {
            prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
            appContext = activity.getApplicationContext();
            loadAttempts = 0;
            String emptyString = "";
            errorSuffix = prefs.getString("beliefs", emptyString);
            annetteValue = prefs.getString("annette", emptyString);
            facebookNetwork = prefs.getString("tusya", emptyString);
            adMobNetwork = prefs.getString("ecology", emptyString);
            unityNetwork = prefs.getString("daisy", emptyString);
            // Falls back to annetteValue when "plasma" is absent; Integer.parseInt throws
            // NumberFormatException out of init if the text is not a whole number.
            activityRequestCode = Integer.parseInt(prefs.getString("plasma", annetteValue));
            dateSeparator = "-";
        }
    }
    /**
     * Set by loadAdNoCallback from its "appId#placementId" index; isAdReady checks
     * unityPlacementIdAlt and showLoadedAd shows it when fromCall is false.
     */
    public static String unityAppIdAlt = "";
    public static String unityPlacementIdAlt = "";

    /**
     * Returns the count that prepareShow and showAd raise, stored under "sixteen" + yyyymmdd + the
     * given name, for example "sixteen" + yyyymmdd + adNetwork. A new day gives a new key and so
     * 0.
     */
    public static long getDailyRequests(Activity activity, String adNetwork){
        String dateString = new Date(System.currentTimeMillis()).toString();
        String emptyString = "";
        dateString = dateString.replace(dateSeparator, emptyString);
        String date = "sixteen";
        date += dateString;
        date += adNetwork;
        // Replaces the shared prefs with this activity's preferences, as most methods here do.
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(date, 0));
    }

    /**
     * Same key scheme with the "mrigendra" prefix; AdMob leave-application, Facebook click and
     * Unity completed or error callbacks raise these counts.
     */
    public static long getDailyClicks(Activity activity, String adNetwork){
        String clicks = "mrigendra";
        String currentDate = new Date(System.currentTimeMillis()).toString();
        String dateSep = currentDate.replace(dateSeparator, "");
        String currentString = clicks + dateSep + adNetwork;
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(currentString, 0));
    }

    /**
     * Activity of the latest load call, used as the Context for toasts in listeners and for the
     * Intent in showAd.
     */
    private static Context context;
    // Counts one more call for the key; an ad is due after firstAt calls, on every everyStr-th call,
    // while the stored "pinball" count for the key stays below maxCount.
    public static Boolean shouldShowAd(Activity activity, String key, Long firstAt, Long everyStr, Long maxCount){
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String results = "results";
        String stringValue = results + key;
        Long counter = prefs.getLong(stringValue, 0);
        long one = 1;
        // The call is counted and saved before the test, so every call advances the cycle even
        // when it returns false.
        counter = counter + one;
        editor.putLong(stringValue, counter);
        editor.apply();
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        String pinball = "pinball";
        String pinBalKey = pinball + key;
        // Read only, with 0 when absent; this method never raises it.
        Long pinNumber = prefs.getLong(pinBalKey, 0);
        // Example with firstAt 2 and everyStr 3: counts 3 and 6 give modCount 0 and 3, so both
        // return true, and counts 4 and 5 return false. Counts up to firstAt stop at the first
        // test, so no modulo runs for them. An everyStr of 0 throws ArithmeticException once the
        // count passes firstAt, and null arguments throw when unboxed.
        Long modCount = counter - firstAt - one;
        if (!(counter > firstAt && modCount % everyStr == 0 && pinNumber < maxCount)) {
            return false;
        }
        return true;
    }

    /**
     * Loads an interstitial for the current network and shows it once ready. index is the AdMob
     * unit id, the Facebook placement id, or "appId#placementId" for Unity, and timeout reaches
     * showAd only on the AdMob path. Every failure ends in the catch block, which prints the
     * message and toasts it when "biscuits" is true.
     */
    public static void loadAd(String index, Activity activity, Long timeout, String placementName) {
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        try {
            currentActivity = activity;
            // lastPlacement and occurPlacement are static, so click callbacks credit the placement
            // named by the most recent loadAd, which may differ from the one that loaded this ad.
            lastPlacement = placementName;
            context = activity;
            occurPlacement = placementName;
            loadAttempts++;

            if (adNetwork.equals(adMobNetwork)) {
                adMobInterstitialB = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialB.setAdUnitId(index);
                adRequest = new AdRequest.Builder().build();

                com.google.android.gms.ads.InterstitialAd interstitialC = adMobInterstitialB;
                AdListener adListenerA = new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitialB != null) {
                            // Goes through showAd rather than showing here, so the request is
                            // counted, a nonzero timeout first opens the seiko activity, and
                            // fromCall becomes true so showLoadedAd picks adMobInterstitialB.
                            showAd(currentActivity, timeout, placementName);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode+errorSuffix);
                        // The "biscuits" preference gates every toast in this class; printing and
                        // logging happen regardless.
                        if(prefs.getBoolean("biscuits", false)) {
                            Toast.makeText(context, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds one to two daily click keys in a single edit: "mrigendra" +
                        // yyyymmdd + occurPlacement, and "mrigendra" + yyyymmdd + the network name
                        // stored under "toward". These are the keys getDailyClicks reads when
                        // given the same names.
                        SharedPreferences.Editor editorA = prefs.edit();
                        String keyA = "mrigendra";
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String dateS = currentDate.replace(dateSeparator, "");
                        String callOccurK = keyA + dateS + occurPlacement;
                        Long callOccurL = prefs.getLong(callOccurK, 0);
                        long incY1 = 1;
                        callOccurL = callOccurL + incY1;
                        editorA.putLong(callOccurK, callOccurL);

                        String adNetwork = prefs.getString("toward", "");
                        String clicksByNetwork = keyA + dateS + adNetwork;
                        Long clicks = prefs.getLong(clicksByNetwork, 0);
                        clicks++;
                        editorA.putLong(clicksByNetwork, clicks);
                        editorA.apply();
                        // Re-fetches prefs from currentActivity, which may be a later activity
                        // than the one that loaded the ad.
                        prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                };

                interstitialC.setAdListener(adListenerA);
                adMobInterstitialB.loadAd(adRequest);
            } else if (adNetwork.equals(facebookNetwork)) {
                facebookInterstitialB = new com.facebook.ads.InterstitialAd(activity, index);
                facebookInterstitialB.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("biscuits", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(facebookInterstitialB!=null) {
                            // Shows straight from the listener, so unlike the AdMob path no
                            // "sixteen" request is counted, no timeout screen appears and fromCall
                            // is left unchanged.
                            facebookInterstitialB.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Raises the same two click counters as AdMob's leave-application
                        // callback.
                        SharedPreferences.Editor editorA = prefs.edit();
                        String keyA = "mrigendra";
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String dateS = currentDate.replace(dateSeparator, "");
                        String callOccurK = keyA + dateS + occurPlacement;
                        Long callOccurL = prefs.getLong(callOccurK, 0);
                        long incY1 = 1;
                        callOccurL = callOccurL + incY1;
                        editorA.putLong(callOccurK, callOccurL);

                        String adNetwork = prefs.getString("toward", "");
                        String clicksByNetwork = keyA + dateS + adNetwork;
                        Long clicks = prefs.getLong(clicksByNetwork, 0);
                        clicks++;
                        editorA.putLong(clicksByNetwork, clicks);
                        editorA.apply();
                        prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitialB.loadAd();
            } else if (adNetwork.equals(unityNetwork)) {
                // An index such as "appId#placement" splits into two parts; any other part count,
                // for example one with no "#", leads to the "mean" toast branch.
                String [] placements = index.split("#");
                // Cleared first so that a malformed index leaves no ids from an earlier load.
                unityAppId = "";
                unityPlacementId = "";
                if(placements.length==2) {
                    unityAppId = placements[0];
                    unityPlacementId = placements[1];
                    // Registers the listener and, through the last argument, enables test mode
                    // when "biscuits" is true.
                    UnityAds.initialize(currentActivity, unityAppId, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {
                            // Several placements can report ready; only the one parsed from index
                            // is shown, right away and without showAd.
                            if (placementId.equals(unityPlacementId)) {
                                UnityAds.show(currentActivity, unityPlacementId);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                            // A completed view and an error both add to the "mrigendra" counters
                            // that clicks use; a skipped view adds nothing.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editorA = prefs.edit();
                                String keyA = "mrigendra";
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                String dateS= currentDate.replace(dateSeparator, "");
                                String callOccurK = keyA + dateS + occurPlacement;
                                Long callOccurL = prefs.getLong(callOccurK, 0);
                                long incY1 = 1;
                                callOccurL = callOccurL + incY1;
                                editorA.putLong(callOccurK, callOccurL);

                                String adNetwork = prefs.getString("toward", "");
                                String clicksByNetwork = keyA + dateS + adNetwork;
                                Long clicks = prefs.getLong(clicksByNetwork, 0);
                                clicks++;
                                editorA.putLong(clicksByNetwork, clicks);
                                editorA.apply();

                                prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editorA = prefs.edit();
                                String keyA = "mrigendra";
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                String dateS = currentDate.replace(dateSeparator, "");
                                String callOccurK = keyA + dateS + occurPlacement;
                                Long callOccurL = prefs.getLong(callOccurK, 0);
                                long incY1 = 1;
                                callOccurL = callOccurL + incY1;
                                editorA.putLong(callOccurK, callOccurL);

                                String adNetwork = prefs.getString("toward", "");
                                String clicksByNetwork = keyA + dateS + adNetwork;
                                Long clicks = prefs.getLong(clicksByNetwork, 0);
                                clicks++;
                                editorA.putLong(clicksByNetwork, clicks);
                                editorA.apply();

                                prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if(prefs.getBoolean("biscuits", false)) {
                                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("biscuits", false));
                    // Requests the placement; showing waits for onUnityAdsReady.
                    UnityAds.load(unityPlacementId);
                } else {
                    if(prefs.getBoolean("biscuits", false)) {
                        String unityError = "mean";
                        Toast.makeText(context, prefs.getString(unityError, ""), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if(prefs.getBoolean("biscuits", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Set true by showAd and false by prepareShow. showLoadedAd uses it to choose loadAd's B
     * objects and plain Unity id, or loadAdNoCallback's plain objects and Alt id.
     */
    private static boolean fromCall;

    /**
     * Preloads into the plain instances and Alt Unity ids without showing; the caller then checks
     * isAdReady and calls prepareShow. Load errors are logged under the "infinite" tag with
     * errorSuffix appended.
     */
    public static void loadAdNoCallback(String index, Activity activity, String placementName) {
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            // noCallbackPlacement drives the AdMob and Facebook click keys on this path, and
            // occurPlacement is left unchanged.
            noCallbackPlacement = placementName;
            lastPlacement = noCallbackPlacement;
            loadAttempts++;

            if (adNetwork.equals(adMobNetwork)) {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(index);
                adRequest = new AdRequest.Builder().build();

                com.google.android.gms.ads.InterstitialAd interstitialC = adMobInterstitial;
                AdListener adListenerA = new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        String tagS = "infinite";
                        Log.e(tagS,errorCode+errorSuffix);
                        if(prefs.getBoolean("biscuits", false)) {
                            Toast.makeText(context, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editorA = prefs.edit();
                        String keyA = "mrigendra";
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        // Builds "mrigendra" + yyyymmdd + noCallbackPlacement, then the same
                        // prefix with the "toward" network name, and raises both in one edit.
                        String clicksByKey = keyA + currentDate.replace(dateSeparator, "") + noCallbackPlacement;
                        Long clicks = prefs.getLong(clicksByKey, 0);
                        long incrementVal = 1;
                        clicks = clicks + incrementVal;
                        editorA.putLong(clicksByKey, clicks);

                        String nw = "toward";
                        String adNetwork = prefs.getString(nw, "");
                        String clicksByNetKey = keyA + currentDate.replace(dateSeparator, "") + adNetwork;
                        Long clicksByNetwork = prefs.getLong(clicksByNetKey, 0);
                        clicksByNetwork++;
                        editorA.putLong(clicksByNetKey, clicksByNetwork);
                        editorA.apply();
                        prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                };

                interstitialC.setAdListener(adListenerA);
                adMobInterstitial.loadAd(adRequest);
            } else if (adNetwork.equals(facebookNetwork)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, index);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        String tagS = "infinite";
                        Log.e(tagS,adError.getErrorMessage()+errorSuffix);
                        if(prefs.getBoolean("biscuits", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Raises the same two click counters as this path's AdMob callback.
                        SharedPreferences.Editor editorA = prefs.edit();
                        String keyA = "mrigendra";
                        String currentDate = new Date(System.currentTimeMillis()).toString();
                        String clicksByKey = keyA + currentDate.replace(dateSeparator, "") + noCallbackPlacement;
                        Long clicks = prefs.getLong(clicksByKey, 0);
                        long incrementVal = 1;
                        clicks = clicks + incrementVal;
                        editorA.putLong(clicksByKey, clicks);

                        String nw = "toward";
                        String adNetwork = prefs.getString(nw, "");
                        String clicksByNetKey = keyA + currentDate.replace(dateSeparator, "") + adNetwork;
                        Long clicksByNetwork = prefs.getLong(clicksByNetKey, 0);
                        clicksByNetwork++;
                        editorA.putLong(clicksByNetKey, clicksByNetwork);
                        editorA.apply();
                        prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitial.loadAd();
            } else if (adNetwork.equals(unityNetwork)) {
                // Same "appId#placement" format as loadAd, but an index with any other part count
                // is dropped here without a toast.
                String [] placements = index.split("#");

                // Cleared first so that a malformed index leaves no Alt ids from an earlier load.
                unityAppIdAlt = "";
                unityPlacementIdAlt = "";

                if(placements.length==2) {
                    unityAppIdAlt = placements[0];
                    unityPlacementIdAlt = placements[1];
                    // The empty onUnityAdsReady means nothing is shown on load; the last argument
                    // enables test mode when "biscuits" is true.
                    UnityAds.initialize(currentActivity, unityAppIdAlt, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {

                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editorA = prefs.edit();
                                String keyA = "mrigendra";
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                // Unity finish on this path credits occurPlacement, the placement
                                // of the latest loadAd call, not noCallbackPlacement.
                                String clicksByKey = keyA + currentDate.replace(dateSeparator, "") + occurPlacement;

                                Long clicks = prefs.getLong(clicksByKey, 0);
                                long incrementVal = 1;
                                clicks = clicks + incrementVal;
                                editorA.putLong(clicksByKey, clicks);

                                String nw = "toward";
                                String adNetwork = prefs.getString(nw, "");
                                String clicksByNetKey = keyA + currentDate.replace(dateSeparator, "") + adNetwork;
                                Long clicksByNetwork = prefs.getLong(clicksByNetKey, 0);
                                clicksByNetwork++;
                                editorA.putLong(clicksByNetKey, clicksByNetwork);
                                editorA.apply();

                                prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editorA = prefs.edit();
                                String keyA = "mrigendra";
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                String clicksByKey = keyA  + currentDate.replace(dateSeparator, "") + occurPlacement;
                                Long clicks = prefs.getLong(clicksByKey, 0);
                                long incrementVal = 1;
                                clicks = clicks + incrementVal;
                                editorA.putLong(clicksByKey, clicks);

                                String nw = "toward";
                                String adNetwork = prefs.getString(nw, "");
                                String clicksByNetKey = keyA + currentDate.replace(dateSeparator, "")+ adNetwork;
                                Long clicksByNetwork = prefs.getLong(clicksByNetKey, 0);
                                clicksByNetwork++;
                                editorA.putLong(clicksByNetKey, clicksByNetwork);
                                editorA.apply();

                                prefs = currentActivity.getSharedPreferences("fashions", MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if(prefs.getBoolean("biscuits", false)) {
                                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("biscuits", false));
                    UnityAds.load(unityPlacementIdAlt);
                }
            } else {
                if(prefs.getBoolean("biscuits", false)) {
                    String unityError = "mean";
                    // Reached when adNetwork matches none of the three names.
                    Toast.makeText(context, context.getSharedPreferences("fashions", MODE_PRIVATE).getString(unityError, ""), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            String tagS = "infinite";
            Log.e(tagS,e.getMessage()+errorSuffix);
            if(prefs.getBoolean("biscuits", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when a load call has run since init, the caller has the same activity class as the
     * loader, and the current network's preloaded ad reports loaded. Only the loadAdNoCallback
     * objects are checked: adMobInterstitial, facebookInterstitial and the Alt Unity placement.
     */
    public static boolean isAdReady(Activity activity) {
        if(currentActivity==null) {
            return false;
        }
        if(activity==null) {
            return false;
        }
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        // Compares class names, so a new instance of the same activity class still matches.
        if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        } else {
            try {
                if (loadAttempts == 0) {
                    return false;
                }
                if (adNetwork.equals(adMobNetwork)) {
                    if(adMobInterstitial==null) {
                        return false;
                    } else {
                        return adMobInterstitial.isLoaded();
                    }
                } else if (adNetwork.equals(facebookNetwork)) {
                    if(facebookInterstitial==null) {
                        return false;
                    } else {
                        return facebookInterstitial.isAdLoaded();
                    }
                } else if (adNetwork.equals(unityNetwork)) {
                    return UnityAds.isReady(unityPlacementIdAlt);
                } else {
                    if(prefs.getBoolean("biscuits", false)) {
                        String unityError = "mean";
                        Toast.makeText(appContext, prefs.getString(unityError, ""), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception e) {
                String tagS = "infinite";
                Log.e(tagS,e.getMessage()+errorSuffix);
                if(prefs.getBoolean("biscuits", false)) {
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }
    }
    /**
     * Application context set in init and again by prepareShow, used for toasts outside the
     * listeners.
     */
    private static Context appContext;
    /**
     * Text from "beliefs" appended to logged and toasted load errors.
     */
    private static String errorSuffix;
    /**
     * Default for "plasma" when init parses the request code.
     */
    private static String annetteValue;
    /**
     * Shows the ad preloaded by loadAdNoCallback. If the caller's class differs from
     * currentActivity's, it only toasts the "anthony" text. Otherwise it counts one request under
     * the placement and one under the "toward" network name. It then shows at once when timeout is
     * 0, or first starts the seiko activity for a result.
     */
    public static void prepareShow(Activity activity, long timeout, String placementName) {
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        fromCall = false;
        try {
            pendingActivity = activity;
            appContext = pendingActivity.getApplicationContext();
            // If no load call has run, currentActivity is null and this throws into the catch
            // block.
            if(!currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName())) {
                if(prefs.getBoolean("biscuits", false)) {
                    String anthony = "anthony";
                    Toast.makeText(appContext, prefs.getString(anthony, ""), Toast.LENGTH_LONG).show();
                }
            } else {
                lastPlacementName = placementName;
                SharedPreferences.Editor editorA = prefs.edit();
                String currentDate = new Date(System.currentTimeMillis()).toString();
                String k = "sixteen";
                String dateNow = currentDate.replace(dateSeparator,"");
                // Example: placement "home" gives the key "sixteen" + yyyymmdd + "home", raised by
                // one.
                String firstDate = k + dateNow + placementName;
                Long out = prefs.getLong(firstDate, 0L);
                out++;
                editorA.putLong(firstDate, out);

                k = "sixteen";
                dateNow = currentDate.replace(dateSeparator, "");
                String toward = "toward";

                // Second counter, keyed by the network name stored under "toward", written in the
                // same edit.
                String secondDate = k + dateNow + prefs.getString(toward, "");
                out = prefs.getLong(secondDate, 0L);
                out++;
                editorA.putLong(secondDate, out);
                editorA.apply();

                prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
                // Any nonzero timeout, negative included, takes the activity route, and the ad
                // then shows only if handleResult receives the result.
                if (timeout != 0) {
                    // The timeout travels as the "daamodar" extra and the stored "piles" text as
                    // "piles", under the request code that handleResult checks.
                    Intent intent = new Intent(appContext, seiko.class);
                    intent.putExtra("daamodar", timeout);
                    String syncKey = "piles";
                    intent.putExtra(syncKey, prefs.getString(syncKey, ""));
                    pendingActivity.startActivityForResult(intent, activityRequestCode);
                } else {
                    showLoadedAd();
                }
            }
        } catch (Exception e) {
            String tagS = "infinite";
            Log.e(tagS,e.getMessage()+errorSuffix);
            if(prefs.getBoolean("biscuits", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counterpart of prepareShow for loadAd's ads: it sets fromCall, counts the request the same
     * way and skips the activity-class check. AdMob's onAdLoaded calls it with the timeout given
     * to loadAd.
     */
    public static void showAd(Activity activity, long timeout, String placementName) {
        prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
        fromCall = true;
        try {
            lastPlacementName = placementName;
            SharedPreferences.Editor editorA = prefs.edit();
            String currentDate = new Date(System.currentTimeMillis()).toString();
            String k = "sixteen";
            String dateNow = currentDate.replace(dateSeparator, "");
            String firstDate = k + dateNow + placementName;
            Long out = prefs.getLong(firstDate, 0L);
            out++;
            editorA.putLong(firstDate, out);
            k = "sixteen";
            dateNow = currentDate.replace(dateSeparator, "");
            String toward = "toward";
            String secondDate = k + dateNow + prefs.getString(toward, "");
            out = prefs.getLong(secondDate, 0L);
            out++;
            editorA.putLong(secondDate, out);
            editorA.apply();
            prefs = activity.getSharedPreferences("fashions", MODE_PRIVATE);
            if (timeout != 0) {
                String breath = "breath";
                // Only this path copies "sensations" into "breath" before starting the seiko
                // activity; showLoadedAd later overwrites "breath" with the "bride" value.
                prefs.edit().putString(breath, prefs.getString("sensations", "")).apply();
                // Built with context and launched from currentActivity, both from the latest load
                // call.
                Intent intent = new Intent(context, seiko.class);
                intent.putExtra("daamodar", timeout);
                String syncKey = "piles";
                intent.putExtra(syncKey, prefs.getString(syncKey, ""));
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("biscuits", false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Acts only on the current network: AdMob fields are set to null, Facebook ads have destroy()
     * called, and Unity needs nothing. A null adNetwork skips everything.
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adNetwork != null) {
                if (adNetwork.equals(adMobNetwork)) {
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                    if(adMobInterstitialB!=null) {
                        adMobInterstitialB = null;
                    }
                } else if (adNetwork.equals(facebookNetwork)) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if(facebookInterstitialB!=null) {
                        facebookInterstitialB.destroy();
                    }
                } else if (adNetwork.equals(unityNetwork)) {
                   
                } else if(prefs.getBoolean("biscuits", false)) {
                    Toast.makeText(activity, prefs.getString("mean", ""), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            String tagS = "infinite";
            Log.e(tagS,e.getMessage());
            if(prefs.getBoolean("biscuits", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the arguments of an activity result; only RESULT_OK under activityRequestCode shows
     * the ad, and any other code or result drops it.
     */
    static void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == activityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Placement named by the latest prepareShow or showAd.
     */
    public static String lastPlacementName;
    /**
     * Placement of the latest load call of either kind.
     */
    public static String lastPlacement;
    /**
     * Placement of the latest loadAdNoCallback, used for that path's AdMob and Facebook click
     * keys.
     */
    public static String noCallbackPlacement;
    /**
     * Shows the ad set up by the last show path, chosen by network and fromCall, after copying the
     * stored "bride" text into "breath". A null AdMob or Facebook object is skipped without
     * notice, while Unity shows without a readiness check. It uses the static prefs, so an earlier
     * call must have set them.
     */
    static void showLoadedAd() {
        try {
            String bride = "bride";
            String breath = prefs.getString(bride, "");
            if (adNetwork.equals(adMobNetwork)) {
                if(fromCall) {
                    if(adMobInterstitialB!=null) {
                        prefs.edit().putString("breath", breath).apply();
                        adMobInterstitialB.show();
                    }
                } else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("breath", breath).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(facebookNetwork)) {
                if(fromCall) {
                    if(facebookInterstitialB!=null) {
                        prefs.edit().putString("breath", breath).apply();
                        facebookInterstitialB.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("breath", breath).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(unityNetwork)) {
                if(fromCall) {
                    prefs.edit().putString("breath", breath).apply();
                    // Unity ads show on currentActivity, the activity of the latest load call.
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("breath", breath).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            } else if(prefs.getBoolean("biscuits", false)) {
                String unityError = "mean";
                Toast.makeText(appContext, prefs.getString(unityError, ""), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            String tagS = "infinite";
            Log.e(tagS,e.getMessage());
            if(prefs.getBoolean("biscuits", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Placement of the latest loadAd. loadAd's click callbacks and both paths' Unity finish
     * callbacks build their per-placement click key from it.
     */
    public static String occurPlacement;
}
