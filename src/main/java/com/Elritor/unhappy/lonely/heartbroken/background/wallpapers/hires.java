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
 * Rate prompt screen. "yes" opens a store page, "no" may lead to an ad, and "close" appears only
 * in one layout. It records in "breath" where the user went, and onResume acts on that.
 */
public class hires extends Activity {
    Button yes, no;
    private InterstitialAd interstitialAd;
    int reportsInt;
    String homeState, interKey, bannerKey, rateState, otherState, webState;
    String marketPrefix;
    String rrew;
    String swG, swH;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    String uriPrefix;
    String baseUrl;
    String handmadeValue;
    String targetPackage;
    String reportsDef;
    String exodusValue;
    String floorsValue;
    String seenValue;
    String chillValue;
    String weezerValue;
    String swordsValue;
    String luxuriousValue;
    String empty;
    String bphsVar2;
    produce emptyProduce;
    long ABHLong, PGNLong, LESLong, EDDLong, IVLLong, shimlaLong, audiLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RPC counts onResume calls. It is reset here so each new instance starts from 0.
        RPC = 0;

        emptyProduce = new produce();
        prefs = getSharedPreferences("fashions", Context.MODE_PRIVATE);
        {
            homeState = prefs.getString("darkness", "");
            interKey = prefs.getString("nightclub", "");
            bannerKey = prefs.getString("robertson", "");
            rateState = prefs.getString("sensations", "");
            otherState = prefs.getString("bride", "");
            webState = prefs.getString("meeting", "");
            rrew = prefs.getString("toward", "");
            swG = prefs.getString("charged", "");
            swH = prefs.getString("assumes", "");
            targetPackage = prefs.getString("holistic", "");
            empty = "";
            seenValue = prefs.getString("beliefs", "");
            chillValue = prefs.getString("awesome", "");
            exodusValue = prefs.getString("anish", "");
            floorsValue = prefs.getString("cant", "");
            luxuriousValue = prefs.getString("permitting", "");
            weezerValue = prefs.getString("schmidt", "");
            swordsValue = prefs.getString("travestis", "");
            uriPrefix = prefs.getString("eddy", "");
            baseUrl = prefs.getString("coke", "");
            marketPrefix = prefs.getString("riches", "");
            handmadeValue = prefs.getString("anxious", "");
            reportsDef = prefs.getString("definitive", "");
            bphsVar2 = prefs.getString("robbie", "");
            // "reports" is used later as Intent flags and falls back to the "definitive" string.
            // An empty or non-numeric value throws NumberFormatException here.
            reportsInt = Integer.parseInt(prefs.getString("reports", reportsDef));

            // Marks homeState as the current place before anything below can launch another
            // screen.
            getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
            String abhiStr = prefs.getString("abhinanda", "{}");
            produce abhi = new Gson().fromJson(abhiStr, produce.class);
            {
                // These counters are read once. Later checks of "subbarao" read prefs directly
                // instead.
                ABHLong = prefs.getLong("answering", 0);
                PGNLong = prefs.getLong("straight", 0);
                LESLong = prefs.getLong("revisions", 0);
                EDDLong = prefs.getLong("darby", 0);
                IVLLong = prefs.getLong("govt", 0);
                shimlaLong = prefs.getLong("subbarao", 0);
                audiLong = prefs.getLong("firms", 0);
            }
            setContentView(R.layout.shrihari);
            yes = (Button) findViewById(R.id.withheld);
            yes.setText(prefs.getString("week", ""));
            no = (Button) findViewById(R.id.shannon);
            no.setText(prefs.getString("docume", ""));
            yes.setOnClickListener(new RateClickListener(this));
            no.setOnClickListener(new SkipClickListener(this));
            ImageView img = (ImageView) findViewById(R.id.rate_5star_img);
            Button close = (Button) findViewById(R.id.chaarudatt);
            // Close starts hidden. Only the centered layout branch below shows it.
            close.setVisibility(View.GONE);
            close.setOnClickListener(new CloseClickListener(this));

            {
                if (abhi.caesar31 == null) abhi.caesar31 = empty;
            }
            AdManager.init(this);
            nederland params = new nederland(abhi.caesar31);
            // giggle records whether shouldShowAd accepted the ad. The ad itself is shown only after the
            // image and text are set, further down.
            boolean giggle = false;
            {
                if (AdManager.getDailyRequests(this, interKey) < params.maxDisplays) {
                    long loadTime = AdManager.getDailyClicks(this, interKey);
                    if (loadTime < params.maxTotal) {
                        long delta = prefs.getLong("subbarao", 0);
                        if (delta < 1 && prefs.getBoolean("blanket", false)) {
                            giggle = AdManager.shouldShowAd(this, interKey, params.startDay, params.interval, params.duration);
                        }
                    }
                }
            }

            // The rate offer applies only when getDailyRequests for rrew is 0, no ad was accepted, the
            // user has not rated yet ("subbarao" < 1) and the centered layout has been shown fewer
            // than 5 times ("firms" < 5).
            boolean cow = AdManager.getDailyRequests(this, rrew) == 0 && !giggle && shimlaLong < 1 && audiLong < 5;
            if (cow) {
                img.setImageResource(R.drawable.meditation);
                abhi = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);
                {
                    if (abhi.caesar32 == null) abhi.caesar32 = empty;
                }
                new nederland(abhi.caesar32);
                // The first alternative needs "blanket" off or rrew unused, answering+straight
                // above foreword, and spans equal to "robbie". The second needs revisions+darby
                // above 15 and answering+straight above 1. For example, 10+6 and 1+1 qualify.
                if (((!prefs.getBoolean("blanket", false) || AdManager.getDailyRequests(this, rrew) == 0)
                        && (ABHLong + PGNLong) > abhi.foreword && bphsVar2.equals(abhi.spans)) ||
                        ((LESLong + EDDLong) > 15 && (ABHLong + PGNLong) > 1)
                ) {
                    // Show only the centered rate button and the close button
                    no.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) yes.getLayoutParams();
                    // 0 removes the right alignment. -1 is RelativeLayout.TRUE, which centers the
                    // button.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    yes.setLayoutParams(layoutParams);
                    close.setVisibility(View.VISIBLE);
                    {
                        prefsEditor = prefs.edit();
                        // "firms" counts how often this layout was shown. At 5, the offer above
                        // stops.
                        prefsEditor.putLong("firms", prefs.getLong("firms", 0) + 1);
                        prefsEditor.apply();
                    }
                    prefs = getSharedPreferences("fashions", MODE_PRIVATE);
                    // Keeps the field in step with the stored count so the rate listener sees the
                    // same value.
                    audiLong = audiLong + 1;
                }
            } else {
                img.setImageResource(R.drawable.smtp);
            }

            TextView tv = (TextView) findViewById(R.id.anarchy);
            tv.setText(prefs.getString("undp", ""));

            if (giggle) {
                AdManager.setAdNetwork(params.category);
                AdManager.loadAd(params.url, this, params.campaignId, interKey);
            }

            {
                // abhi may be the reparsed object or the first parse, where only caesar31 was
                // defaulted, so caesar32 is defaulted again.
                if (abhi.caesar32 == null) abhi.caesar32 = empty;
            }
            nederland bluePrefs = new nederland(abhi.caesar32);
            // Same chain of checks as above, but for the banner key, and it calls loadAdNoCallback instead
            // of loadAd.
            if (AdManager.getDailyRequests(this, bannerKey) < bluePrefs.maxDisplays) {
                long bannerLoadTime = AdManager.getDailyClicks(this, bannerKey);
                if (bannerLoadTime < bluePrefs.maxTotal) {
                    long greenTimes = prefs.getLong("subbarao", 0);
                    if (greenTimes < 1 && prefs.getBoolean("blanket", false)) {
                        AdManager.setAdNetwork(bluePrefs.category);
                        AdManager.loadAdNoCallback(bluePrefs.url, this, bannerKey);
                    }
                }
            }
        }
    }  // onCreate


    @Override
    protected void onDestroy() {
        // Leaves "breath" at homeState whenever this screen is destroyed.
        getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
        super.onDestroy();
    }

    long RPC = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, so RPC is 1 then. Only returns from the store, an
        // ad or clarion pass the check below.
        RPC = RPC + 1;
        // Only react when returning to this screen, not on its first display
        if (RPC > 1) {
            boolean evener = false;
            {
                if (RPC > 1) {
                    // Decides evener. If "breath" equals rateState, it is true. If "breath" equals
                    // otherState, it is true only when AdManager.lastPlacementName equals interKey. Otherwise it
                    // is true only when "breath" equals homeState.
                    if (!getSharedPreferences("fashions", MODE_PRIVATE).getString("breath", "").equals(rateState)) {
                        if (getSharedPreferences("fashions", MODE_PRIVATE).getString("breath", "").equals(otherState)) {
                            if (!AdManager.lastPlacementName.equals(interKey)) {
                                AdManager.lastPlacementName.equals(bannerKey);
                                evener = false;
                            } else {
                                evener = true;
                            }
                        } else {
                            if (!getSharedPreferences("fashions", MODE_PRIVATE).getString("breath", "").equals(homeState)) {
                                evener = false;
                            } else {
                                evener = true;
                            }
                        }
                    } else {
                        evener = true;
                    }
                } else {
                    evener = false;
                }
            }


            {
                if (evener) {
                    produce abhi = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);
                    {
                        if (abhi.caesar32 == null) abhi.caesar32 = empty;
                    }
                    nederland params = new nederland(abhi.caesar32);
                    if (AdManager.getDailyRequests(this, bannerKey) < params.maxDisplays) {
                        long loadTime = AdManager.getDailyClicks(this, bannerKey);
                        if (loadTime < params.maxTotal) {
                            long delta = prefs.getLong("subbarao", 0);
                            if (delta < 1 && prefs.getBoolean("blanket", false)) {
                                // When isAdReady is true, destroyAds and the banner run only if
                                // noCallbackPlacement differs from bannerKey. Otherwise the banner runs
                                // directly.
                                if (AdManager.isAdReady(this)) {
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


            // Without evener the screen closes. Either way "breath" goes back to homeState, so the
            // next resume starts from a known value.
            if (!evener) {
                getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
                finish();
            } else {
                getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", homeState).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.handleResult(requestCode, resultCode, data);
    }

    // Opens the given package in the preferred store app, or falls back to the web address.
    public void dishes(Context context, String appPkgName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uriPrefix + appPkgName));
        boolean marketFound = false;
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp: otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(baseUrl + appPkgName));
            context.startActivity(webIntent);
        }
    }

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
            // Re-parses "abhinanda" on each click, so changes made since create are used.
            produce abhi = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);
            {
                if (abhi.caesar32 == null) abhi.caesar32 = empty;
            }
            {
                nederland params = new nederland(abhi.caesar32);
                {
                    if (AdManager.getDailyRequests(mOuter, bannerKey) < params.maxDisplays) {
                        long loadTime = AdManager.getDailyClicks(mOuter, bannerKey);
                        if (loadTime < params.maxTotal) {
                            long delta = prefs.getLong("subbarao", 0);
                            // Skip closes the screen in every case except when shouldShowAd and isAdReady
                            // are both true. Then prepareShow runs and the screen stays.
                            if (delta < 1) {
                                if (prefs.getBoolean("blanket", false)) {
                                    if (AdManager.shouldShowAd(mOuter, bannerKey, params.startDay, params.interval, params.duration)) {
                                        if (AdManager.isAdReady(mOuter)) {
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
         * Parsed when the listener is built in onCreate, after prefs has been assigned.
         */
        produce abhi = new Gson().fromJson(prefs.getString("abhinanda", "{}"), produce.class);

        final hires mOuter;

        RateClickListener(hires a) {
            mOuter = a;
            if (abhi.spell == null) abhi.spell = empty;
        }

        @Override
        public void onClick(View v) {
            // Same gate as the offer layout, without giggle. Opening the store here increments
            // "subbarao", which turns off the ad paths here and in clarion.
            if (AdManager.getDailyRequests(mOuter, rrew) == 0 && mOuter.shimlaLong < 1 && mOuter.audiLong < 5) {
                try {
                    dishes(mOuter, mOuter.getPackageName());
                    mOuter.prefsEditor = mOuter.prefs.edit();
                    {
                        mOuter.prefsEditor.putLong("subbarao", 1 + mOuter.prefs.getLong("subbarao", 0));
                    }
                    mOuter.prefsEditor.apply();
                    prefs = getSharedPreferences("fashions", MODE_PRIVATE);
                    mOuter.shimlaLong = mOuter.shimlaLong + 1;
                } catch (ActivityNotFoundException e) {
                    mOuter.finish();
                } // try
            } else if ((mOuter.ABHLong + mOuter.PGNLong) % 2 == 0 && abhi.spell.toLowerCase().equals(swG) ||
                    abhi.spell.toLowerCase().equals(swH)
            ) {
                // && binds tighter than ||, so a swH match alone reaches this branch. A swG match
                // needs answering+straight to be even, for example 3+1.
                String mPrfx = marketPrefix;
                String pkgName = mOuter.prefs.getString("arguably", "");
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(mPrfx + pkgName));
                // The flags come from the parsed "reports" value.
                marketIntent.addFlags(reportsInt);
                try {
                    {
                        // "breath" is set to webState before launching, so onResume can tell that
                        // the user is returning from this store page.
                        getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", webState).apply();
                    }
                    mOuter.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    mOuter.finish();
                }
            } else {
                // Otherwise clarion opens, and its onCreate writes its own state into "breath".
                Intent intent = new Intent(mOuter, clarion.class);
                mOuter.startActivity(intent);
            } // else
        }

    }
}
