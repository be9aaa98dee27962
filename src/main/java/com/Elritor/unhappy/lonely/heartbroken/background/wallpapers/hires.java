/*
 * Shows a rate prompt with yes, no and a hidden close button, and decides from stored counters and
 * JSON config whether to request an interstitial, a banner, or a centered rate-only layout. All
 * settings come from the "fashions" preferences. Counters loaded there are also mirrored in fields
 * so later checks in the same instance see updates. The yes button opens the store and increments
 * "subbarao", opens an alternate link, or starts clarion. The no button either prepares an ad or
 * closes. The "breath" key is shared state: onCreate, onDestroy, the yes button, onResume and
 * clarion all write it, and onResume reads it after the user returns to decide whether to stay or
 * finish.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Each listener and onResume reads the fields that onCreate fills, so onCreate must run first.
 */
public class hires extends Activity {
    /**
     * yes is the rate button bound to RateClickListener, and no is the skip button bound to
     * SkipClickListener.
     */
    Button yes, no;
    private InterstitialAd interstitialAd;
    /**
     * Flags added to the alternate-link intent, parsed from "reports" with definitiveValue as the
     * default.
     */
    int altLinkFlags;
    /**
     * homeState, timeoutState, adShownState and webState are compared with or written to "breath".
     * interKey and bannerKey are the AdManager placement keys for the interstitial and the banner.
     */
    String homeState, interKey, bannerKey, timeoutState, adShownState, webState;
    String altPrefix;
    /**
     * AdManager key whose daily request count must be 0 for the rate offer and the store branch of
     * the yes button.
     */
    String counterNetwork;
    /**
     * Compared with the lowercased config.spell in RateClickListener to choose the alternate link.
     */
    String altLinkSpellOnEven, altLinkSpell;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String marketPrefix;
    String webPrefix;
    String unusedAnxious;
    String targetPackage;
    String definitiveValue;
    String fileSeparator;
    String unusedCant;
    String beliefsValue;
    String fileBaseName;
    String fileSuffix;
    String fileExtension;
    String pathSeparator;
    String empty;
    /**
     * Must equal config.spans for the first rate-layout condition to hold.
     */
    String robbieValue;
    produce emptyProduce;
    /**
     * Loaded once from preferences in onCreate. rateCount and offerCount are also incremented here
     * whenever their stored values are, so later checks in this instance agree with storage
     * without reading it again.
     */
    long sessionSets, sessionSaves, totalSets, totalSaves, launches, rateCount, offerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // resumeCount counts onResume calls. It is reset here so each new instance starts from 0.
        resumeCount = 0;

        emptyProduce = new produce();
        prefs = getSharedPreferences("fashions", Context.MODE_PRIVATE);
        {
            homeState = prefs.getString("darkness", "");
            interKey = prefs.getString("nightclub", "");
            bannerKey = prefs.getString("robertson", "");
            timeoutState = prefs.getString("sensations", "");
            adShownState = prefs.getString("bride", "");
            webState = prefs.getString("meeting", "");
            counterNetwork = prefs.getString("toward", "");
            altLinkSpellOnEven = prefs.getString("charged", "");
            altLinkSpell = prefs.getString("assumes", "");
            targetPackage = prefs.getString("holistic", "");
            empty = "";
            beliefsValue = prefs.getString("beliefs", "");
            fileBaseName = prefs.getString("awesome", "");
            fileSeparator = prefs.getString("anish", "");
            unusedCant = prefs.getString("cant", "");
            pathSeparator = prefs.getString("permitting", "");
            fileSuffix = prefs.getString("schmidt", "");
            fileExtension = prefs.getString("travestis", "");
            marketPrefix = prefs.getString("eddy", "");
            webPrefix = prefs.getString("coke", "");
            altPrefix = prefs.getString("riches", "");
            unusedAnxious = prefs.getString("anxious", "");
            definitiveValue = prefs.getString("definitive", "");
            robbieValue = prefs.getString("robbie", "");
            // The stored value, or definitiveValue when "reports" is missing, must be a decimal
            // integer. Otherwise parseInt throws and onCreate does not finish.
            altLinkFlags = Integer.parseInt(prefs.getString("reports", definitiveValue));

            // "breath" starts at homeState, so a later onResume keeps the screen open unless
            // something else rewrites the key first.
            getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
            String configString = prefs.getString("abhinanda", "{}");
            produce config = new Gson().fromJson(configString, produce.class);
            {
                // Session and total counters used by the rate-layout conditions below. For
                // example, answering 2 and straight 1 give a session sum of 3.
                sessionSets = prefs.getLong("answering", 0);
                sessionSaves = prefs.getLong("straight", 0);
                totalSets = prefs.getLong("revisions", 0);
                totalSaves = prefs.getLong("darby", 0);
                launches = prefs.getLong("govt", 0);
                rateCount = prefs.getLong("subbarao", 0);
                offerCount = prefs.getLong("firms", 0);
            }
            // Set after the preference reads but before any findViewById.
            setContentView(R.layout.shrihari);
            yes = (Button) findViewById(R.id.withheld);
            yes.setText(prefs.getString("week", ""));
            no = (Button) findViewById(R.id.shannon);
            no.setText(prefs.getString("docume", ""));
            // RateClickListener reads prefs in a field initializer when it is constructed, so
            // prefs must already be assigned, as it is above.
            yes.setOnClickListener(new RateClickListener(this));
            no.setOnClickListener(new SkipClickListener(this));
            ImageView img = (ImageView) findViewById(R.id.rate_5star_img);
            Button close = (Button) findViewById(R.id.chaarudatt);
            // Hidden by default. Only the centered rate layout makes it visible.
            close.setVisibility(View.GONE);
            close.setOnClickListener(new CloseClickListener(this));

            {
                // Keeps the nederland argument non-null when the JSON has no caesar31.
                if (config.caesar31 == null) config.caesar31 = empty;
            }
            AdManager.init(this);
            nederland params = new nederland(config.caesar31);
            // adAccepted records whether shouldShowAd accepted the ad. The ad itself is shown only after the
            // image and text are set, further down.
            boolean adAccepted = false;
            {
                if (AdManager.getDailyRequests(this, interKey) < params.maxDisplays) {
                    long clicks = AdManager.getDailyClicks(this, interKey);
                    if (clicks < params.maxTotal) {
                        long rated = prefs.getLong("subbarao", 0);
                        if (rated < 1 && prefs.getBoolean("blanket", false)) {
                            // Stays false unless every earlier check passes and shouldShowAd
                            // agrees.
                            adAccepted = AdManager.shouldShowAd(this, interKey, params.startDay, params.interval, params.duration);
                        }
                    }
                }
            }

            // The rate offer applies only when getDailyRequests for counterNetwork is 0, no ad was accepted, the
            // user has not rated yet ("subbarao" < 1) and the centered layout has been shown fewer
            // than 5 times ("firms" < 5).
            boolean offerRate = AdManager.getDailyRequests(this, counterNetwork) == 0 && !adAccepted && rateCount < 1 && offerCount < 5;
            if (offerRate) {
                img.setImageResource(R.drawable.meditation);
                // This reparse creates a new produce, so the caesar31 default set earlier does not
                // carry over. Only caesar32 is defaulted below.
                config = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);
                {
                    if (config.caesar32 == null) config.caesar32 = empty;
                }
                new nederland(config.caesar32);
                // The first alternative needs "blanket" off or counterNetwork unused, answering+straight
                // above foreword, and spans equal to "robbie". The second needs revisions+darby
                // above 15 and answering+straight above 1. For example, 10+6 and 1+1 qualify.
                if (((!prefs.getBoolean("blanket", false) || AdManager.getDailyRequests(this, counterNetwork) == 0)
                        && (sessionSets + sessionSaves) > config.foreword && robbieValue.equals(config.spans)) ||
                        ((totalSets + totalSaves) > 15 && (sessionSets + sessionSaves) > 1)
                ) {
                    // Show only the centered rate button and the close button
                    no.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) yes.getLayoutParams();
                    // 0 removes the right alignment, and RelativeLayout.TRUE centers the button.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    yes.setLayoutParams(layoutParams);
                    close.setVisibility(View.VISIBLE);
                    {
                        // Increments the stored "firms" count that the offer check reads on later
                        // launches.
                        prefsEditor = prefs.edit();
                        prefsEditor.putLong("firms", prefs.getLong("firms", 0) + 1);
                        prefsEditor.apply();
                    }
                    prefs = getSharedPreferences("fashions", MODE_PRIVATE);
                    // Keeps the in-memory count equal to the stored one, so RateClickListener's
                    // offerCount check sees the new value.
                    offerCount = offerCount + 1;
                }
            } else {
                // Shown whenever the rate offer does not apply, including when an ad was accepted.
                img.setImageResource(R.drawable.smtp);
            }

            TextView tv = (TextView) findViewById(R.id.anarchy);
            tv.setText(prefs.getString("undp", ""));

            // Uses the caesar31 parameters even if config was reparsed, because params was built
            // before the offer branch.
            if (adAccepted) {
                AdManager.setAdNetwork(params.category);
                AdManager.loadAd(params.url, this, params.campaignId, interKey);
            }

            {
                // config may be the reparsed object or the first parse, where only caesar31 was
                // defaulted, so caesar32 is defaulted again.
                if (config.caesar32 == null) config.caesar32 = empty;
            }
            // Built from caesar32 whichever parse config holds, since caesar32 is the field used
            // by every banner path.
            nederland bannerParams = new nederland(config.caesar32);
            // Same chain of checks as above, but for the banner key, and it calls loadAdNoCallback instead
            // of loadAd.
            if (AdManager.getDailyRequests(this, bannerKey) < bannerParams.maxDisplays) {
                long bannerClicks = AdManager.getDailyClicks(this, bannerKey);
                if (bannerClicks < bannerParams.maxTotal) {
                    long rated = prefs.getLong("subbarao", 0);
                    // Unlike the interstitial path, no shouldShowAd call is made here, so passing
                    // these checks is enough to load the banner.
                    if (rated < 1 && prefs.getBoolean("blanket", false)) {
                        AdManager.setAdNetwork(bannerParams.category);
                        AdManager.loadAdNoCallback(bannerParams.url, this, bannerKey);
                    }
                }
            }
        }
    }  // onCreate


    @Override
    protected void onDestroy() {
        // Resets "breath" so the next run of this screen starts from homeState.
        getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
        super.onDestroy();
    }

    /**
     * Instance counter that only onResume increments.
     */
    long resumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, so resumeCount is 1 then. Only returns from the store, an
        // ad or clarion pass the check below.
        resumeCount = resumeCount + 1;
        // Only react when returning to this screen, not on its first display
        if (resumeCount > 1) {
            boolean keepOpen = false;
            {
                if (resumeCount > 1) {
                    // Decides keepOpen. If "breath" equals timeoutState, it is true. If "breath" equals
                    // adShownState, it is true only when AdManager.lastPlacementName equals interKey. Otherwise it
                    // is true only when "breath" equals homeState.
                    if (!getSharedPreferences("fashions", MODE_PRIVATE).getString("breath", "").equals(timeoutState)) {
                        if (getSharedPreferences("fashions", MODE_PRIVATE).getString("breath", "").equals(adShownState)) {
                            if (!AdManager.lastPlacementName.equals(interKey)) {
                                keepOpen = false;
                            } else {
                                keepOpen = true;
                            }
                        } else {
                            if (!getSharedPreferences("fashions", MODE_PRIVATE).getString("breath", "").equals(homeState)) {
                                keepOpen = false;
                            } else {
                                keepOpen = true;
                            }
                        }
                    } else {
                        keepOpen = true;
                    }
                } else {
                    keepOpen = false;
                }
            }


            {
                if (keepOpen) {
                    // Parsed again on each return, so changes to "abhinanda" made while the user
                    // was away are used.
                    produce config = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);
                    {
                        if (config.caesar32 == null) config.caesar32 = empty;
                    }
                    nederland params = new nederland(config.caesar32);
                    if (AdManager.getDailyRequests(this, bannerKey) < params.maxDisplays) {
                        long clicks = AdManager.getDailyClicks(this, bannerKey);
                        if (clicks < params.maxTotal) {
                            long rated = prefs.getLong("subbarao", 0);
                            if (rated < 1 && prefs.getBoolean("blanket", false)) {
                                // When isAdReady is true, destroyAds and the banner run only if
                                // noCallbackPlacement differs from bannerKey. Otherwise the banner runs
                                // directly.
                                if (AdManager.isAdReady(this)) {
                                    // Reloads only when the ready ad belongs to another placement.
                                    // If the banner is already the no-callback placement, nothing
                                    // is reloaded.
                                    if (!AdManager.noCallbackPlacement.equals(bannerKey)) {
                                        AdManager.destroyAds(this);
                                        AdManager.setAdNetwork(params.category);
                                        AdManager.loadAdNoCallback(params.url, this, bannerKey);
                                    }
                                } else {
                                    AdManager.setAdNetwork(params.category);
                                    AdManager.loadAdNoCallback(params.url, this, bannerKey);
                                }
                            }
                        }
                    }
                }
            }


            // Without keepOpen the screen closes. Either way "breath" goes back to homeState, so the
            // next resume starts from a known value.
            if (!keepOpen) {
                getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
                finish();
            } else {
                getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result, such as one from an ad, to AdManager.
        AdManager.handleResult(requestCode, resultCode, data);
    }

    // Opens the given package in the preferred store app, or falls back to the web address.
    public void openStorePage(Context context, String appPkgName) {
        // Builds the store URI as marketPrefix followed by the package name, the same way as
        // clarion.openStorePage.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(marketPrefix + appPkgName));
        boolean marketFound = false;
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        // The first handler whose package equals targetPackage is chosen. Later matches are
        // ignored because of the break.
        for (ResolveInfo otherApp: otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // Flags and an explicit component are set only for the matched store app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        // With no match, webPrefix plus the package name is opened through an implicit view
        // intent.
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webPrefix + appPkgName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Closes the screen. It is the only action of the close button, which is visible only in the
     * centered layout.
     */
    class CloseClickListener implements View.OnClickListener {

        final hires mOuter;

        CloseClickListener(hires a) {
            mOuter = a;
        }

        @Override
        public void onClick(View view) {
            mOuter.finish();
        }
    }

    class SkipClickListener implements View.OnClickListener {
        final hires mOuter;

        SkipClickListener(hires a) {
            mOuter = a;
        }

        @Override
        public void onClick(View v) {
            // Reads the config at click time, so the skip decision uses the current "abhinanda"
            // value.
            produce config = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);
            {
                if (config.caesar32 == null) config.caesar32 = empty;
            }
            {
                nederland params = new nederland(config.caesar32);
                {
                    // Same limits as the banner load in onCreate. Any check that fails closes the
                    // screen at once.
                    if (AdManager.getDailyRequests(mOuter, bannerKey) < params.maxDisplays) {
                        long clicks = AdManager.getDailyClicks(mOuter, bannerKey);
                        if (clicks < params.maxTotal) {
                            long rated = prefs.getLong("subbarao", 0);
                            // Skip closes the screen in every case except when shouldShowAd and isAdReady
                            // are both true. Then prepareShow runs and the screen stays.
                            if (rated < 1) {
                                if (prefs.getBoolean("blanket", false)) {
                                    if (AdManager.shouldShowAd(mOuter, bannerKey, params.startDay, params.interval, params.duration)) {
                                        if (AdManager.isAdReady(mOuter)) {
                                            // The screen stays open here. It is not finished in
                                            // this listener, so what follows depends on AdManager
                                            // and on onResume when the user returns.
                                            AdManager.prepareShow(mOuter, params.campaignId, bannerKey);
                                        } else {
                                            mOuter.finish();
                                        }
                                    } else {
                                        mOuter.finish();
                                    }
                                } else {
                                    mOuter.finish();
                                }
                            } else {
                                mOuter.finish();
                            }
                        } else {
                            mOuter.finish();
                        }
                    } else {
                        mOuter.finish();
                    }
                }
            }
        }

    }

    class RateClickListener implements View.OnClickListener {
        /**
         * Field initializers run before the constructor body, so this parse happens at
         * construction using the outer prefs. It is parsed once and not re-read on later clicks.
         */
        produce config = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);

        final hires mOuter;

        RateClickListener(hires a) {
            mOuter = a;
            // Keeps the toLowerCase calls in onClick from running on a null spell.
            if (config.spell == null) config.spell = empty;
        }

        @Override
        public void onClick(View v) {
            // Same gate as the offer layout, without adAccepted. Opening the store here increments
            // "subbarao", which turns off the ad paths here and in clarion.
            if (AdManager.getDailyRequests(mOuter, counterNetwork) == 0 && mOuter.rateCount < 1 && mOuter.offerCount < 5) {
                try {
                    // The package opened is this app's own. If starting an activity throws
                    // ActivityNotFoundException, the increment below is skipped and the catch
                    // closes the screen.
                    openStorePage(mOuter, mOuter.getPackageName());
                    mOuter.prefsEditor = mOuter.prefs.edit();
                    {
                        // Adds 1 to the stored "subbarao" count. Every ad path in this class and
                        // in clarion needs that count below 1.
                        mOuter.prefsEditor.putLong("subbarao", 1 + mOuter.prefs.getLong("subbarao", 0));
                    }
                    mOuter.prefsEditor.apply();
                    prefs = getSharedPreferences("fashions", MODE_PRIVATE);
                    // Keeps the field in step, so a second click in this instance fails the
                    // rateCount check and takes another branch.
                    mOuter.rateCount = mOuter.rateCount + 1;
                } catch (ActivityNotFoundException e) {
                    mOuter.finish();
                } // try
            } else if ((mOuter.sessionSets + mOuter.sessionSaves) % 2 == 0 && config.spell.toLowerCase().equals(altLinkSpellOnEven) ||
                    config.spell.toLowerCase().equals(altLinkSpell)
            ) {
                // && binds tighter than ||, so an altLinkSpell match alone reaches this branch. An altLinkSpellOnEven match
                // needs answering+straight to be even, for example 3+1.
                String pkgName = mOuter.prefs.getString("arguably", "");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(altPrefix + pkgName));
                // Adds the flags parsed from "reports" to the intent.
                marketIntent.addFlags(altLinkFlags);
                try {
                    {
                        // Written before starting the link, so the next onResume finds webState in
                        // "breath". If webState differs from timeoutState, adShownState and
                        // homeState, that return closes the screen.
                        getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", webState).apply();
                    }
                    mOuter.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    mOuter.finish();
                }
            } else {
                // "breath" is not set here. clarion's onCreate writes it, and onResume judges the
                // return from that value.
                Intent intent = new Intent(mOuter, clarion.class);
                mOuter.startActivity(intent);
            } // else
        }

    }
}
