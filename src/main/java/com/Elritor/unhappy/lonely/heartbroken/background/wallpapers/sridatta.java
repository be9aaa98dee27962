/*
 * Runs a wallpaper picker screen that also drives a remote configuration check and ad loading.
 * onCreate first decodes a bundled raw resource into the "fashions" preferences, reads many
 * strings from them, writes per-session counters and random values, and then builds the gallery
 * UI. It then compares a cached config timestamp with one stored in Firebase, refreshing the
 * cached JSON when they differ, and proceedAfterLoad uses that config to gate ad requests or open
 * another screen. Selecting a gallery item decodes a preview on an AsyncTask, and the three
 * buttons set the wallpaper, copy it to Downloads or share it from the cache directory, asking for
 * storage permission at runtime on API 23 and later.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity allowing the user to select the home screen wallpaper.
 */
public class sridatta extends Activity implements AdapterView.OnItemSelectedListener, android.view.View.OnClickListener {

    /**
     * Reassigned from prefs.edit() by several writers, while saveNewConfigLocally and
     * proceedAfterLoad reuse whichever editor is current at that moment.
     */
    SharedPreferences.Editor                 prefsEditor;

    /**
     * Re-fetched with getSharedPreferences after each apply(), and every read in the activity goes
     * through this handle.
     */
    SharedPreferences                        prefs;

    // values read from the preferences
    String                                   empty;
    /**
     * Fallback value for the numeric keys parsed in onCreate; Long.parseLong throws
     * NumberFormatException if the resulting text is not a number.
     */
    String                                   defaultCount;
    String                                   definitiveValue;
    String                                   lastBreath;
    String                                   slot1;
    String                                   slot2;
    String                                   breathValue;
    String                                   interstitialSlot;
    String                                   bannerSlot;
    String                                   darknessValue;
    String                                   slot4;
    String                                   slot5;
    String                                   toonsValue;
    String                                   slot6;
    String                                   slot7;
    String                                   remoteBasePath;
    String                                   brideValue;
    String                                   breathExpected;
    String                                   allowValue;
    String                                   madanaValue;
    String                                   beliefsValue;
    String                                   fileBaseName;
    String                                   cacheDirName;
    String                                   fileSeparator;
    String                                   keyPrefix;
    String                                   unusedCant;
    String                                   pathSeparator;
    String                                   fileSuffix;
    String                                   fileExtension;
    String                                   dataColumn;
    String                                   dateAddedColumn;
    String                                   mimeTypeColumn;
    String                                   robbieValue;
    String                                   resourceType;
    String                                   chooserTitle;
    String                                   resourceName;
    /**
     * Written as the timestamp of the default config on first start, and used as the threshold the
     * local timestamp must reach before proceedAfterLoad runs on the offline and error paths.
     */
    long                                     defaultLimit;
    long                                     nishanathValue;
    /**
     * Parsed from the same key as defaultLimit. It is the exclusive bound passed to
     * Random.nextInt, so it must be positive or nextInt throws IllegalArgumentException.
     */
    int                                      compressQuality;
    String                                   unusedSingle;
    /**
     * Counts onResume calls since onCreate, and its value selects which keep-open rule applies
     * there.
     */
    long                                     resumeCount;
    /**
     * Number of showBanner calls triggered from the adapter; while it is 0, getView uses the
     * first-banner threshold.
     */
    long                                     adCounter;
    Long                                     localTimestamp;
    /**
     * getView calls since the last banner attempt; setupViews resets it to 0, and so does each
     * showBanner call made from getView.
     */
    int 									 viewCounter = 0;


    boolean                                  unusedSteep;
    /**
     * Scratch default config built by pushConfigToRemote and saveNewConfigLocally.
     */
    produce                                  newConfig;
    FirebaseDatabase                         database                 ;
    DatabaseReference                        valueRef                 ;
    /**
     * Boxed so that a remote node with no value comes back as null instead of a number.
     */
    Long                                     remoteTimestamp;
    /**
     * Set to true as soon as either callback of the timestamp listener runs.
     */
    boolean                                  dataLoaded;
    /**
     * Wrapper fetched by fetchRemoteConfig; it is null when the snapshot holds no data.
     */
    reaching                                 remoteConfig;
    /**
     * Most recently decoded cached config. proceedAfterLoad, getView and showBanner reassign it,
     * and onResume reads it without decoding again.
     */
    produce                                  currentConfig;
    boolean                                  unusedFlag;

    produce                                  localConfig;
    /**
     * Random draw in 1..compressQuality made once per onCreate. proceedAfterLoad compares it with
     * a config number to decide whether ads stay enabled for the session.
     */
    long                                     randomTrigger;
    /**
     * Holds the cached config and its timestamp when a cached config exists.
     */
    reaching                                 remoteWrapper;
    reaching                                 unusedWrapper;

    private static final String              TAG                      = "moore";
    private Gallery                          gallery;
    private ImageView                        previewImage;
    /**
     * Drawable IDs for the gallery thumbnails, filled by collectResourceIds before the adapter is
     * attached.
     */
    private ArrayList<Integer>               thumbnailIds;
    /**
     * Drawable IDs of the full wallpapers, indexed by gallery position in every button action.
     */
    private ArrayList<Integer>               wallpaperIds;
    /**
     * Preview decode that may still be running; it is cancelled when a new item is selected or the
     * activity is destroyed.
     */
    private WallpaperLoadTask                loadTask;
    /**
     * Bitmap now shown in the preview; it is recycled when a newer one replaces it.
     */
    private Bitmap                           currentBitmap;
    /**
     * Records which button asked for permission, 1 for copy and 2 for share, so
     * onRequestPermissionsResult can resume it.
     */
    int                                      pendingAction;
    /**
     * Request code for the storage permission prompt; the result handler does not compare it.
     */
    int                                      permissionRequestCode;

    /**
     * Preferences are filled from the bundled resource before any key is read, the session values
     * are committed in one apply(), and the views are built. Only then does the config check
     * start, so proceedAfterLoad may run synchronously here or later from a Firebase callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        adCounter = 0;


        // All state lives in this private preferences file, and loadPreferencesFromRaw needs this
        // handle to exist before it writes.
        prefs = getSharedPreferences("fashions", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // decode the bundled settings into the preferences
        loadPreferencesFromRaw();
        empty = "";


        // Every string defaults to empty, so a key absent from the decoded resource yields an
        // empty string rather than null.
        defaultCount = prefs.getString("annette", empty);
        definitiveValue = prefs.getString("definitive", empty);
        lastBreath = prefs.getString("exhausted", empty);
        slot1 = prefs.getString("gmbh", empty);
        slot2 = prefs.getString("attempt", empty);
        breathValue = prefs.getString("bennett", empty);
        interstitialSlot = prefs.getString("earrings", empty);
        bannerSlot = prefs.getString("juniper", empty);
        darknessValue = prefs.getString("darkness", empty);
        slot4 = prefs.getString("nightclub", empty);
        slot5 = prefs.getString("robertson", empty);
        toonsValue = prefs.getString("toons", empty);
        slot6 = prefs.getString("beaten", empty);
        slot7 = prefs.getString("gets", empty);
        remoteBasePath = prefs.getString("underwater", empty);
        brideValue = prefs.getString("bride", empty);
        breathExpected = prefs.getString("sensations", empty);
        allowValue = prefs.getString("allow", empty);
        madanaValue = prefs.getString("harivansh", empty);
        beliefsValue = prefs.getString("beliefs", empty);
        fileBaseName = prefs.getString("awesome", empty);
        cacheDirName = prefs.getString("schultz", empty);
        fileSeparator = prefs.getString("anish", empty);
        keyPrefix = prefs.getString("chloe", empty);
        unusedCant = prefs.getString("cant", empty);
        pathSeparator = prefs.getString("permitting", empty);
        fileSuffix = prefs.getString("schmidt", empty);
        fileExtension = prefs.getString("travestis", empty);
        dataColumn = prefs.getString("cdna", empty);
        dateAddedColumn = prefs.getString("analytical", empty);
        mimeTypeColumn = prefs.getString("spiral", empty);
        robbieValue = prefs.getString("robbie", empty);
        resourceType = prefs.getString("invoice", empty);
        chooserTitle = prefs.getString("organism", empty);
        // Both numbers fall back to defaultCount when their own key is missing.
        defaultLimit = Long.parseLong(prefs.getString("palace", defaultCount));
        nishanathValue = Long.parseLong(prefs.getString("nishanath", defaultCount));

        compressQuality = Integer.parseInt(prefs.getString("palace", defaultCount));
        int versionCode = 0;
        try {

            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCounter = 0;

        // AdManager is set up before proceedAfterLoad or getView query its counters.
        AdManager.init(this);

        Random rand = new Random();

        // nextInt(n) returns 0..n-1, so adding 1 gives 1..n; for example, with compressQuality 100
        // the trigger lies in 1..100.
        randomTrigger = rand.nextInt(compressQuality) + 1;
        // Fresh editor for the session batch; every put below is committed by the single apply()
        // that follows.
        prefsEditor = prefs.edit();
        prefsEditor.putString("breath", breathValue);


        // Launch counter, incremented once per onCreate.
        long viewCount = prefs.getLong("govt", 0);
        prefsEditor.putLong("govt", (viewCount + 1));

        // Per-session counters reset to 0; goToNext and recordShare later increment two of them.
        prefsEditor.putLong("answering", 0);
        prefsEditor.putLong("straight", 0);
        prefsEditor.putLong("firms", 0);

        // random session values per slot
        int s1 = rand.nextInt(compressQuality) + 1;
        // Each slot gets its own draw stored under "pinball" plus the slot name, so two slots with
        // the same name would overwrite each other.
        prefsEditor.putLong("pinball" + slot1, s1);
        int s2 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + slot2, s2);
        int s3 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + interstitialSlot, s3);
        int s4 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + bannerSlot, s4);
        int s5 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + slot4, s5);
        int s6 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + slot5, s6);
        int s7 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + slot6, s7);
        int s8 = rand.nextInt(compressQuality) + 1;
        prefsEditor.putLong("pinball" + slot7, s8);
        // Each session starts with ads enabled ("blanket") and debug toasts disabled ("biscuits");
        // proceedAfterLoad may flip either of them.
        prefsEditor.putBoolean("blanket", true);
        prefsEditor.putBoolean("biscuits", false);

        prefsEditor.putString("piles", prefs.getString("neat", empty));
        //apply changes
        prefsEditor.apply();
        prefs = getSharedPreferences("fashions", MODE_PRIVATE);

		/*
         * Set up our UI.
		 */

        setupViews();

        // use the cached config, then check whether the remote one is newer
        Gson gson = new Gson();

        // Cached config JSON from an earlier run; it is empty on first start.
        String currentCofigString = prefs.getString("abhinanda", empty);
        remoteWrapper = new reaching();
        // 0 marks that there is no cached config, which triggers the default config below.
        localTimestamp = 0L;
        if (!currentCofigString.equals(empty)) {
            //settings were loaded previously
            remoteWrapper.tautik = gson.fromJson(currentCofigString, produce.class);
            // This timestamp comes from the same write as the JSON, made by either
            // saveNewConfigLocally or fetchRemoteConfig.
            localTimestamp = prefs.getLong("jars", 0);
            remoteWrapper.dharmanand = localTimestamp;

        }
        //if first start - prepare default config
        if (localTimestamp == 0) {
            // Writes a default config stamped with defaultLimit, so the offline and error paths
            // find localTimestamp >= defaultLimit and can proceed.
            saveNewConfigLocally();
            localTimestamp = defaultLimit;
        }
        // Without a connection, the cached or default config is used directly.
        if (isNetworkAvailable()) {
            //check for play services available
            try {
                if (isPlayServicesAvailable(this)) {
                    remoteTimestamp = null;

                    database = FirebaseDatabase.getInstance();
                    valueRef = database.getReference(remoteBasePath + prefs.getString("joystick", empty)).child("dharmanand");

                    dataLoaded = false;
                    // Only the timestamp child is read first; the whole node is fetched only when
                    // that timestamp does not settle the comparison.
                    DatabaseReference ref = database.getReference(remoteBasePath + prefs.getString("joystick", empty)).child("dharmanand");


                    ref.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dataLoaded = true;
                            remoteTimestamp = dataSnapshot.getValue(Long.class);

                            // A missing remote node is seeded with the default config and then
                            // treated as if its timestamp were defaultLimit.
                            if (remoteTimestamp == null) {
                                pushConfigToRemote();
                                remoteTimestamp = new Long(defaultLimit);
                            }

                            // Equal timestamps mean the cache is current. Example: local 5 and
                            // remote 5 proceed at once, while local 5 and remote 7 fetch the node
                            // first, and proceedAfterLoad then runs from that fetch's callback.
                            if (remoteTimestamp.equals(localTimestamp)) {
                                proceedAfterLoad();
                            } else if (remoteTimestamp == 999) {
                                // For a remote value of 999, the local config is kept when its
                                // timestamp is at least defaultLimit; otherwise the node is
                                // fetched.
                                if (localTimestamp >= defaultLimit) {
                                    proceedAfterLoad();
                                } else {
                                    fetchRemoteConfig();
                                }
                            } else {
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            dataLoaded = true;
                            // Error toasts appear only when the config has turned on the debug
                            // flag.
                            if (prefs.getBoolean("biscuits", false)) {
                                Toast.makeText(sridatta.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            //proceed with current data
                            if (localTimestamp >= defaultLimit) {
                                // When the local timestamp is below defaultLimit, nothing proceeds
                                // and no ads load this session.
                                proceedAfterLoad();
                            }
                        }
                    });

                } else {
                    if (prefs.getBoolean("biscuits", false)) {
                        Toast.makeText(this, "argument", Toast.LENGTH_LONG).show();
                    }
                    if (localTimestamp >= defaultLimit) {
                        proceedAfterLoad();
                    }
                }
            } catch (Exception e) {
                // Any exception during the Firebase setup falls back to the same local-proceed
                // rule.
                if (prefs.getBoolean("biscuits", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localTimestamp >= defaultLimit) {
                    proceedAfterLoad();
                }
            }

        } else {

            if (localTimestamp >= defaultLimit) {
                proceedAfterLoad();
            }
        }

    }

    /**
     * Shows the system prompt; the chosen action resumes in onRequestPermissionsResult through
     * pendingAction.
     */
    private void requestStoragePermission() {


        //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overriden method

        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);


    }

    /**
     * Seeds the remote node with a default config built the same way as saveNewConfigLocally and
     * stamped with defaultLimit, using a single setValue on the whole node. Long.parseLong throws
     * if any of the four numeric keys is missing.
     */
    private void pushConfigToRemote() {
        newConfig = new produce();
        newConfig.cruising = Long.parseLong(prefs.getString("branch", empty));
        newConfig.korean = 0;
        newConfig.httpd = Long.parseLong(prefs.getString("yankee", empty));
        newConfig.bare = Long.parseLong(prefs.getString("latina", empty));
        newConfig.foreword = Long.parseLong(prefs.getString("zakir", empty));
        newConfig.spans = prefs.getString("crowd", empty);
        newConfig.spell = prefs.getString("bestiality", empty);
        newConfig.gambling = prefs.getString("arguably", empty);
        newConfig.madana = madanaValue;
        newConfig.caesar11 = empty;
        newConfig.caesar12 = empty;
        newConfig.caesar21 = empty;
        newConfig.caesar22 = empty;
        newConfig.caesar31 = empty;
        newConfig.caesar32 = empty;
        newConfig.caesar41 = empty;
        newConfig.caesar42 = empty;

        // Pairs the timestamp with the config, which is the same shape fetchRemoteConfig reads
        // back.
        reaching wrapper = new reaching();
        wrapper.dharmanand = defaultLimit;
        wrapper.tautik = newConfig;
        database.getReference(remoteBasePath + prefs.getString("joystick", empty)).setValue(wrapper);
    }

    /**
     * Builds the default config from decoded preference values and caches it as JSON with
     * timestamp defaultLimit; onCreate relies on this on first start.
     */
    private void saveNewConfigLocally() {

        newConfig = new produce();
        newConfig.cruising = Long.parseLong(prefs.getString("branch", empty));
        newConfig.korean = 0;
        newConfig.httpd = Long.parseLong(prefs.getString("yankee", empty));
        newConfig.bare = Long.parseLong(prefs.getString("latina", empty));
        newConfig.foreword = Long.parseLong(prefs.getString("zakir", empty));
        newConfig.spans = prefs.getString("crowd", empty);
        newConfig.spell = prefs.getString("bestiality", empty);
        newConfig.gambling = prefs.getString("arguably", empty);
        newConfig.madana = madanaValue;
        newConfig.caesar11 = empty;
        newConfig.caesar12 = empty;
        newConfig.caesar21 = empty;
        newConfig.caesar22 = empty;
        newConfig.caesar31 = empty;
        newConfig.caesar32 = empty;
        newConfig.caesar41 = empty;
        newConfig.caesar42 = empty;

        // Stored as Gson JSON so that proceedAfterLoad, getView and showBanner can decode it with
        // fromJson.
        Gson gson = new Gson();
        String currentCofigString = gson.toJson(newConfig);

        // Uses the current prefsEditor, so any puts still pending on it are committed by this
        // apply() as well.
        prefsEditor.putLong("jars", defaultLimit);
        prefsEditor.putString("abhinanda", currentCofigString);
        prefsEditor.apply();
        prefs = getSharedPreferences("fashions", MODE_PRIVATE);

    }


    /**
     * Reads the full remote wrapper and, if it exists, replaces the cached JSON and timestamp
     * before proceeding; an empty node leaves the cache unchanged and nothing proceeds.
     */
    private void fetchRemoteConfig() {
        DatabaseReference ref = database.getReference(remoteBasePath + prefs.getString("joystick", empty));
        ref.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteConfig = null;
                // Firebase maps the snapshot onto the wrapper by field names, so those names must
                // match the stored keys.
                remoteConfig = dataSnapshot.getValue(reaching.class);
                if (remoteConfig != null) {
                    //NOTE - set remote to preferences
                    prefsEditor = prefs.edit();
                    Gson gson = new Gson();
                    String currentCofigString = gson.toJson(remoteConfig.tautik);
                    prefsEditor.putString("abhinanda", currentCofigString);
                    // Storing the remote timestamp makes the next launch's comparison succeed
                    // while the remote value stays unchanged.
                    prefsEditor.putLong("jars", remoteConfig.dharmanand);
                    prefsEditor.apply();
                    prefs = getSharedPreferences("fashions", MODE_PRIVATE);
                    proceedAfterLoad();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed fetch only shows a toast and does not call proceedAfterLoad.
                Toast.makeText(sridatta.this, "scripture", Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Applies the cached config: it may disable ads for the session and enable debug toasts, then
     * either starts another activity or requests ads for the two slots. The cached JSON must exist
     * by now, or currentConfig decodes to null.
     */
    private void proceedAfterLoad() {

        Gson gson = new Gson();

        String currentCofigString = prefs.getString("abhinanda", empty);

        currentConfig = gson.fromJson(currentCofigString, produce.class);

        //if remote chances > our chances - hide banners for current session
        if (randomTrigger > currentConfig.cruising) {
            // Example: a trigger of 70 against a config value of 50 gives 70 > 50, so "blanket"
            // becomes false and every ad gate that checks it fails for the rest of the session. A
            // trigger of 30 keeps ads on.
            prefsEditor.putBoolean("blanket", false);
            prefsEditor.apply();
            prefs = getSharedPreferences("fashions", MODE_PRIVATE);
        }

        // enables debug toasts
        if (currentConfig.madana.equals(allowValue)) {
            prefsEditor.putBoolean("biscuits", true);
            prefsEditor.apply();
            prefs = getSharedPreferences("fashions", MODE_PRIVATE);
        }


        // A config flag of 1 opens the presenting screen instead of loading ads here; any other
        // value loads the ads.
        if (currentConfig.korean == 1) {

            Intent intent2 = new Intent(this, presenting.class);

            startActivity(intent2);

        } else {
            // nederland is built from this string, so a null field is first replaced by an empty
            // one.
            if (currentConfig.caesar21 == null) {
                currentConfig.caesar21 = "";
            }
            nederland nwCreative = new nederland(currentConfig.caesar21);

            // The same four gates guard every ad call for a slot: two AdManager counts below the
            // creative's maxDisplays and maxTotal limits, "subbarao" below 1, and "blanket" still
            // true.
            if (AdManager.getDailyRequests(this, interstitialSlot) < nwCreative.maxDisplays && AdManager.getDailyClicks(this, interstitialSlot) < nwCreative.maxTotal && prefs.getLong("subbarao", 0) < 1 && prefs.getBoolean("blanket", false)) {
                // The interstitial slot also needs shouldShowAd to pass with the creative's
                // schedule values, while the banner slot below skips that check.
                if (AdManager.shouldShowAd(this, interstitialSlot, nwCreative.startDay, nwCreative.interval, nwCreative.duration)) {
                    AdManager.setAdNetwork(nwCreative.category);
                    AdManager.loadAd(nwCreative.url, this, nwCreative.campaignId, interstitialSlot);
                }
            }

            if (currentConfig.caesar22 == null) {
                currentConfig.caesar22 = "";
            }
            nederland nwCreative2 = new nederland(currentConfig.caesar22);

            if (AdManager.getDailyRequests(this, bannerSlot) < nwCreative2.maxDisplays && AdManager.getDailyClicks(this, bannerSlot) < nwCreative2.maxTotal && prefs.getLong("subbarao", 0) < 1 && prefs.getBoolean("blanket", false)) {
                AdManager.setAdNetwork(nwCreative2.category);
                // Unlike loadAd above, this call passes no campaign ID.
                AdManager.loadAdNoCallback(nwCreative2.url, this, bannerSlot);
            }

        }

    }


    /**
     * Checks only the write permission, even though read is requested together with it.
     */
    public boolean hasStoragePermission() {

        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /*
     * Loads a preview of the selected wallpaper in the background.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // Cancels a decode that is still running, so a slower earlier decode cannot replace the
        // newer selection's preview; onPostExecute checks both cancel flags.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!unusedFlag) {
            // The gallery position is passed as the index into wallpaperIds.
            loadTask = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * Gallery adapter backed by thumbnailIds; each getView call also counts views and may call
     * showBanner.
     */
    private class ImageAdapter extends BaseAdapter {
        sridatta activity;

        ImageAdapter(sridatta activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return thumbnailIds.size();
        }

        /**
         * Items are just their positions; the resource IDs are looked up from the lists in
         * getView.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            viewCounter++;

            Gson gson = new Gson();
            // The config is decoded again on every view, so a refresh from fetchRemoteConfig takes
            // effect without rebuilding the adapter.
            String currentCofigString = prefs.getString("abhinanda", empty);
            currentConfig = gson.fromJson(currentCofigString, produce.class);

            if (currentConfig != null) {
                if (adCounter == 0) {
                    // First banner: with a threshold of 10, the 16th view fires it, because 16 - 5
                    // = 11 > 10.
                    if (((viewCounter - 5) > currentConfig.httpd)) {

                        activity.showBanner();
                        // Resetting the counter starts the count toward the next banner.
                        activity.viewCounter = 0;
                        adCounter = adCounter + 1;

                    }

                } else {


                    // Later banners: with a threshold of 20, the 21st view since the last reset
                    // fires it.
                    if ((viewCounter) > currentConfig.bare) {

                        activity.showBanner();
                        activity.viewCounter = 0;
                        adCounter = adCounter + 1;
                    }

                }
            }

            ImageView image;
            // Reuses the recycled view when the Gallery supplies one; otherwise a new ImageView is
            // inflated.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.vouchers, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // Dithering smooths gradients in the thumbnail; a missing drawable is logged and the
            // empty view is still returned.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("kara", String.format("miniature", thumbRes, position));
            }
            return image;
        }

        private LayoutInflater inflater;
    }

    /**
     * Static setters let the task update the activity's fields through its own activity reference.
     */
    static void setCurrentBitmap(sridatta activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
    }


    static void setLoadTask(sridatta activity, WallpaperLoadTask wallpaperLoadTask) {
        activity.loadTask = wallpaperLoadTask;
    }

    /**
     * Decodes the full wallpaper for a position off the main thread and installs it in the
     * preview, honouring both AsyncTask cancellation and BitmapFactory decode cancellation.
     */
    class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        sridatta activity;
        BitmapFactory.Options options;

        WallpaperLoadTask(sridatta activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour depth, so no lower-depth dithering is needed while
            // decoding.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Skips the decode if the task was cancelled before it started.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                // Running out of memory yields null, which onPostExecute ignores.
                return null;
            }
        }

        /**
         * requestCancelDecode stops a decode in progress, and cancel(true) also interrupts the
         * worker thread.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // A null result from a failed or skipped decode leaves the current preview unchanged.
            if (b == null) return;

            // Either form of cancellation means a newer selection owns the preview, so this bitmap
            // is recycled instead of shown.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) activity.currentBitmap.recycle();

                // The old bitmap is recycled just before the new one is shown and recorded, so the
                // recycled reference is replaced right away.
                final ImageView view = activity.previewImage;
                view.setImageBitmap(b);

                setCurrentBitmap(activity, b);

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the reference marks that no decode is pending.
                setLoadTask(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    /*
     * Sets up the layout, the gallery and the button listeners.
     */
    private void setupViews() {
        // Resets the view counter and fills the ID lists before the adapter is attached, because
        // getCount reads thumbnailIds.
        viewCounter = 0;
        initResourceLists();

        setContentView(R.layout.rutland);
        gallery = (Gallery) findViewById(R.id.evening);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // No selection callbacks fire during a fling, so previews are decoded only where the
        // gallery settles.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.duraimurugan).setOnClickListener(this);
        findViewById(R.id.glove).setOnClickListener(this);
        findViewById(R.id.vast).setOnClickListener(this);

        previewImage = (ImageView) findViewById(R.id.ivory);
    }

    /**
     * Sets the selected image as wallpaper and moves on to the next screen.
     *
     * @param position
     */
    private void applyWallpaper(int position) {
        // Streams the raw resource into setWallpaper; only on success does it return RESULT_OK and
        // move on through goToNext. The try-with-resources closes the stream on both paths.
        boolean result = false;
        try (InputStream wallpaperStream = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(wallpaperStream);

            result = true;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        if (result) {
            setResult(RESULT_OK);
            goToNext();
        }
    }

    /**
     * Shows a prepared banner-slot ad only when the same four gates as in proceedAfterLoad pass,
     * the slot's schedule allows it and AdManager reports an ad ready; otherwise nothing happens.
     */
    private void showBanner() {

        Gson gson = new Gson();
        String currentCofigString = prefs.getString("abhinanda", empty);
        currentConfig = gson.fromJson(currentCofigString, produce.class);

        if (currentConfig.caesar22 == null) {
            currentConfig.caesar22 = "";
        }
        nederland nwCreative2 = new nederland(currentConfig.caesar22);

        if (AdManager.getDailyRequests(this, bannerSlot) < nwCreative2.maxDisplays && AdManager.getDailyClicks(this, bannerSlot) < nwCreative2.maxTotal && prefs.getLong("subbarao", 0) < 1 && prefs.getBoolean("blanket", false)) {
            if (AdManager.shouldShowAd(this, bannerSlot, nwCreative2.startDay, nwCreative2.interval, nwCreative2.duration)) {
                if (AdManager.isAdReady(this)) {
                    AdManager.prepareShow(this, nwCreative2.campaignId, bannerSlot);
                }
            }

        }


    }

    /**
     * Resolves the resource names listed in the two string arrays to IDs of type resourceType; a
     * name that does not resolve gives ID 0 and is skipped.
     */
    private void collectResourceIds(Resources res, String packageName,
                                    int imagesId, int thumbsId) {
        // Get the IDs from the @array in the XML file.
        String[] extras = res.getStringArray(imagesId);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, resourceType, packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        extras = res.getStringArray(thumbsId);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, resourceType, packageName);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void initResourceLists() {
        // Capacity 24 only sizes the backing array; more entries still fit.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String packageName = getApplication().getPackageName();

        collectResourceIds(res, packageName, R.array.minnie, R.array.readers);
    }

    /**
     * Updates the session counters and opens the hires screen; it is called after the wallpaper
     * has been set.
     */
    public void goToNext() {

        prefsEditor = prefs.edit();
        prefsEditor.putString("undp", prefs.getString("logan", empty));
        prefsEditor.putLong("answering", 1 + prefs.getLong("answering", 0));
        prefsEditor.putLong("revisions", 1 + prefs.getLong("revisions", 0));
        prefsEditor.apply();
        prefs = getSharedPreferences("fashions", MODE_PRIVATE);

        Intent intent2 = new Intent(this, hires.class);

        startActivity(intent2);


    }

    /**
     * Builds the stored string from the same prefix, resourceName and suffix parts that
     * copyWallpaperToStorage used for the file name, then opens the hires screen. resourceName
     * must already be set by copyWallpaperToStorage.
     */
    public void recordShare() {

        prefsEditor = prefs.edit();
        String currentList = prefs.getString("enquire", empty)+prefs.getString("example", empty) + keyPrefix + resourceName + fileSeparator + fileExtension ;

        prefsEditor.putString("undp", currentList);
        prefsEditor.putLong("straight", 1 + prefs.getLong("straight", 0));
        prefsEditor.putLong("darby", 1 + prefs.getLong("darby", 0));
        prefsEditor.apply();
        prefs = getSharedPreferences("fashions", MODE_PRIVATE);
        Intent intent2 = new Intent(this, hires.class);

        startActivity(intent2);

    }

    /**
     * Dispatches the three buttons. On API 23 and later, the copy and share actions check storage
     * permission and, when it is missing, defer through pendingAction.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.duraimurugan:
                // Uses the gallery's current selection as the index into wallpaperIds.
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.vast:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
            case R.id.glove:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        if (copyWallpaperToStorage(gallery.getSelectedItemPosition()))
                            recordShare();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (copyWallpaperToStorage(gallery.getSelectedItemPosition()))
                        recordShare();
                }
                break;
        }
    }

    /**
     * Decodes the wallpaper, re-encodes it as PNG in a cache subdirectory and shares it through
     * FileProvider with a temporary read grant. An IOException while writing ends the method
     * before anything is shared.
     */
    private void shareImage(int position) {
        InputStream rawStream = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(rawStream);

        FileOutputStream fOut = null;

        try {
            rawStream.close();
            File file = new File(getCacheDir(), cacheDirName);
            file.mkdirs();
            fOut = new FileOutputStream(file + pathSeparator + fileBaseName + fileSeparator + fileSuffix);
            // PNG is lossless, so compress ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, compressQuality, fOut);
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Rebuilds the path from the same parts as the written file. It must lie under a directory
        // the FileProvider authority exposes, or getUriForFile throws IllegalArgumentException.
        File imagePath = new File(getCacheDir(), cacheDirName);
        File newFile = new File(imagePath, fileBaseName + fileSeparator + fileSuffix);
        Uri contentUri = FileProvider.getUriForFile(this, "com.Elritor.unhappy.lonely.heartbroken.background.wallpapers", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // getType asks the provider for the MIME type derived from the file's extension.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            startActivity(Intent.createChooser(shareIntent, chooserTitle));

        }
    }

    @Override
    protected void onDestroy() {

        // AdManager is released before the activity is torn down.
        AdManager.destroyAds(this);

        super.onDestroy();
        // Cancels a pending preview decode so it cannot update the views of a destroyed activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * On every resume after the first, decides whether to stay open and reloads the banner-slot
     * ad. The first resume (resumeCount 1) does nothing beyond refreshing prefs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("fashions", MODE_PRIVATE);


        resumeCount = resumeCount + 1;
        boolean keepOpen = false;
        // keepOpen starts true when the stored "breath" equals lastBreath.
        if(prefs.getString("breath", empty).equals(lastBreath)){
            keepOpen = true;
        }
        if(resumeCount > 1){
            // On the second resume, keepOpen is also set when "breath" equals breathExpected, or
            // when it differs from both breathExpected and lastBreath; from the third resume on it
            // is always set.
            if(resumeCount==2){
                if(!prefs.getString("breath", empty).equals(breathExpected)){
                    if(!prefs.getString("breath", empty).equals(lastBreath)){
                        keepOpen = true;
                    }
                }else{
                    keepOpen = true;
                }
            }
            if(resumeCount > 2 ){keepOpen = true;  }
            if(keepOpen){

                // Relies on currentConfig from the last decode, because onResume does not decode
                // the cached JSON itself.
                if (currentConfig.caesar22 == null) {
                    currentConfig.caesar22 = "";
                }
                nederland nwCreative2 = new nederland(currentConfig.caesar22);

                if (AdManager.getDailyRequests(this, bannerSlot) < nwCreative2.maxDisplays && AdManager.getDailyClicks(this, bannerSlot) < nwCreative2.maxTotal && prefs.getLong("subbarao", 0) < 1 && prefs.getBoolean("blanket", false)) {
                    if (AdManager.isAdReady(this)) {

                        // A banner for another slot is released before the banner slot is loaded.
                        // When isAdReady is false, the banner is loaded without that release.
                        if(!AdManager.noCallbackPlacement.equals(bannerSlot)){
                            AdManager.destroyAds(this);
                            AdManager.setAdNetwork(nwCreative2.category);
                            AdManager.loadAdNoCallback(nwCreative2.url, this, bannerSlot);

                        }
                    }else{
                        // When no ad is ready, the banner is requested directly with the
                        // creative's network and URL.
                        AdManager.setAdNetwork(nwCreative2.category);
                        AdManager.loadAdNoCallback(nwCreative2.url, this, bannerSlot);
                    }

                }

            }
            if(!keepOpen){
                finish();
            }
        }

    }

    /**
     * Resumes the action recorded in pendingAction when the first requested permission was
     * granted; a denial or an empty result from a cancelled prompt does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissionsList, int[] grantResults) {
        if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (copyWallpaperToStorage(gallery.getSelectedItemPosition()))
                    recordShare();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to AdManager.
        AdManager.handleResult(requestCode, resultCode, data);
    }

    /**
     * Copies the raw wallpaper into the public Downloads directory under a name built from the
     * resource name and the decoded prefix and suffix, then registers it with MediaStore through
     * copyStream. It returns false only when the copy throws IOException.
     */
    private boolean copyWallpaperToStorage(int position) {

        Bitmap temp;
        temp = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));
        String[] resImages = getResources().getStringArray(R.array.minnie);
        // Takes the resource name from the wallpaper name array by gallery position; recordShare
        // reuses it afterwards.
        resourceName = resImages[position];

        String strDirectory = String.valueOf( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("example", empty)) + keyPrefix + resourceName + fileSeparator + fileExtension;

        File scaleFile = new File(strDirectory);
        // The stream is opened by resolving the name again, so the copied bytes are the raw
        // resource file rather than a re-encoded bitmap.
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(resourceName, resourceType, getPackageName()));
        try {
            copyStream(inputStream, scaleFile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * Creates parent directories first, copies in 1 KB chunks until read returns a non-positive
     * count, closes both streams in finally even on failure, and then inserts the file into
     * MediaStore. FileOutputStream truncates a file that already exists.
     */
    public void copyStream(InputStream in, File dstFile) throws IOException {
        dstFile.getParentFile().mkdirs();
        dstFile.createNewFile();
        FileOutputStream out = new FileOutputStream(dstFile);
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }

        insertImageIntoMediaStore(dstFile);
    }

    /**
     * Registers the copied file so it shows up in media queries. The column names and MIME type
     * come from decoded preference values, and the date is in seconds.
     */
    private void insertImageIntoMediaStore(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(keyPrefix + dataColumn, file.getAbsolutePath());
        contentValues.put(mimeTypeColumn, fileBaseName + "/*");
        contentValues.put(dateAddedColumn, System.currentTimeMillis() / 1000);

        ContentResolver contentResolver = getContentResolver();
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }


    /**
     * Returns true if the directory already exists or could be created; a failure is logged.
     */
    public static boolean ensureDirectory(String dir) {
        File cacheDir = new File(dir);
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            return true;
        } else {
            Log.e("porcelain :: ", "clicking");
            return false;
        }
    }

    /**
     * Firebase is used only when this returns true; any result other than SUCCESS counts as
     * unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        if (result != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }

    /**
     * Reads the bundled raw resource, decodes it with decodeHexXor under a key produced by
     * encodeHexXor, and writes each parsed line into the preferences as a string pair. An
     * IOException is logged and leaves the preferences unchanged. The return value is always
     * empty, and callers ignore it.
     */
    private String loadPreferencesFromRaw() {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.easier);
            reader = new BufferedReader(new InputStreamReader(stream));

            StringBuilder text = new StringBuilder();

            // read the whole encoded resource at once
            char[] buf = new char[stream.available()];

            // available() is taken as the resource length, and a single read fills the buffer.
            reader.read(buf);

            reader.close();
            String key = "com.Elritor.unhappy.lonely.heartbroken.background.wallpapers" + "google";
            String crypted = "srepapllaw.dnuorgkcab.nekorbtraeh.ylenol.yppahnu.srepapllawdaS.moc";

            // The key is itself hex text from encodeHexXor, and decodeHexXor uses its characters
            // directly as the XOR key.
            text.append(decodeHexXor(new String(buf), encodeHexXor(key, crypted)));


            // each line holds a quoted key and a quoted value
            prefsEditor = prefs.edit();
            String[] lines = text.toString().split("\n");

            for (int i = 0; i < lines.length; i++) {

                // Splitting a line such as "a" : "b" on quotes gives the parts "", a, " : " and b,
                // so indexes 1 and 3 are the key and value; lines with fewer than four parts are
                // skipped.
                String[] vals = lines[i].split("\"");
                if (vals.length > 3) {
                    prefsEditor.putString(vals[1], vals[3]);
                }
            }
            prefsEditor.apply();
            prefs = getSharedPreferences("fashions", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        return "";
    }

    /**
     * Reverses encodeHexXor: each pair of hex digits forms one code, which is XORed with the key
     * character at the same index, and the key is repeated to cover str.length()/2 characters. An
     * odd length makes substring throw, and a non-hex pair throws NumberFormatException.
     */
    private static String decodeHexXor(String str, String key1) {

        int currentCharCode1;
        char currentKeyChar1;
        StringBuilder value1 = new StringBuilder();
        StringBuilder newKey1 = new StringBuilder();


        while (newKey1.length() < (str.length() / 2)) {

            newKey1.append(key1);

        }


        for (int counter1 = 0; counter1 < str.length(); counter1 += 2) {
            String tmp = str.substring(counter1, (counter1 + 2));
            currentCharCode1 = Integer.parseInt(tmp, 16);
            currentKeyChar1 = newKey1.charAt(counter1 / 2);
            // Example: the pair "41" is 65, and with key character 'B' (66) the result is 65 ^ 66
            // = 3.
            value1.append(Character.toString((char) (currentCharCode1 ^ (int) currentKeyChar1)));

        }

        return value1.toString();


    }

    /**
     * XORs each character with the repeated key and writes the result as lowercase hex padded to
     * two digits; codes above 255 give more than two digits. Example: 'a' (97) ^ 'b' (98) = 3,
     * written as "03".
     */
    private static String encodeHexXor(String str, String key1) {

        int currentCharCode1;
        char currentKeyChar1;
        StringBuilder newKey1 = new StringBuilder();
        String retVal2 = "";


        while (newKey1.length() < str.length()) {

            newKey1.append(key1);

        }
        for (int counter2 = 0; counter2 < str.length(); counter2++) {
            currentCharCode1 = str.charAt(counter2);
            currentKeyChar1 = newKey1.charAt(counter2);
            String ppp = Integer.toHexString(currentCharCode1 ^ currentKeyChar1);
            if (ppp.length() < 2) {
                ppp = "0" + ppp;
            }
            if (counter2 == 0) {
                retVal2 = ppp;
            } else {
                retVal2 = retVal2 + ppp;
            }
        }

        return retVal2;


    }

    /**
     * Uses the active network's connected state, and returns false when there is no active
     * network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
