/*
 * Builds a screen of eight rows from strings stored in the "fashions" preferences, with one
 * optional ad request and a share menu. onCreate fills the rows in layout order. It binds each row
 * image to openStorePage with its own package key, then runs the ad gate configured by the
 * caesar41 JSON field. openStorePage sends a package name to the store app whose package equals
 * targetPackage, or to a web address when no such app handles it. The screen writes the "breath"
 * key, which hires.onResume reads when the user comes back to that screen.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight rows. Each row has a title, a shared caption and an image that opens a package
 * page through openStorePage. All its text comes from the "fashions" preferences.
 */
public class clarion extends Activity {
    /**
     * Opened once in onCreate and read again by every click listener, so a listener sees the
     * stored package as it is when clicked, not when the screen was built.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Prefix for the store URI built in openStorePage, read from "eddy".
     */
    String marketPrefix;
    /**
     * Prefix for the web fallback in openStorePage and for the shared text, read from "coke".
     */
    String webPrefix;
    String altPrefix;
    /**
     * The only store app package that openStorePage will target explicitly, read from "holistic".
     */
    String targetPackage;
    String unusedAnxious;
    String shareType;
    String extraValue;
    String savedState;
    /**
     * Placement key handed to every AdManager call in onCreate, read from "beaten".
     */
    String adKey;
    String empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.facial);
        prefs = getSharedPreferences("fashions", Context.MODE_PRIVATE);
        // Default for every getString in this class, so a missing key yields an empty text or an
        // empty package name rather than null.
        empty = "";
        savedState = prefs.getString("toons", empty);
        adKey = prefs.getString("beaten", empty);
        marketPrefix = prefs.getString("eddy", empty);
        webPrefix = prefs.getString("coke", empty);
        altPrefix = prefs.getString("riches", empty);
        unusedAnxious = prefs.getString("anxious", empty);
        targetPackage = prefs.getString("holistic", empty);
        shareType = prefs.getString("shadow", empty);
        extraValue = prefs.getString("chloe", empty);
        {
            // Copies the "toons" value into "breath". hires.onResume compares "breath" with its
            // own stored states when the user returns to it, so this write decides whether hires
            // stays open after this screen is left.
            getSharedPreferences("fashions", MODE_PRIVATE).edit().putString("breath", savedState).apply();
            TextView txtView = (TextView) findViewById(R.id.strictly);
            String txt = prefs.getString("jnanaprakash", empty);
            txtView.setText(txt);
            TextView txtView0 = (TextView) findViewById(R.id.perceive);
            String txt0 = prefs.getString("ongoing", empty);
            txtView0.setText(txt0);
            ImageView ad = (ImageView) findViewById(R.id.identities);
            TextView txtView1 = (TextView) findViewById(R.id.imperial);
            String txt1 = prefs.getString("accumulate", empty);
            txtView1.setText(txt1);
            // The package key is looked up at click time, not now. An empty result still runs
            // openStorePage, with just the prefix as the URI.
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("detect", empty));
                }
            });
            TextView txtView2 = (TextView) findViewById(R.id.overhead);
            String txt2 = prefs.getString("preferably", empty);
            txtView2.setText(txt2);
            ImageView ad2 = (ImageView) findViewById(R.id.zaiden);
            TextView tv2 = (TextView) findViewById(R.id.caucasian);
            // txt2 is reused for the caption of every later row, so each of those rows gets the
            // same "accumulate" text as the first row.
            txt2 = prefs.getString("accumulate", empty);
            tv2.setText(txt2);
            ad2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("stan", empty));
                }
            });
            TextView txtView3 = (TextView) findViewById(R.id.mars);
            String txt3 = prefs.getString("uniprotkb", empty);
            txtView3.setText(txt3);
            ImageView ad3 = (ImageView) findViewById(R.id.moss);
            TextView tv3 = (TextView) findViewById(R.id.amitrasudan);
            txt2 = prefs.getString("accumulate", empty);
            tv3.setText(txt2);
            ad3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("delphi", empty));
                }
            });
            TextView txtView4 = (TextView) findViewById(R.id.dialing);
            String txt4 = prefs.getString("woodlands", empty);
            txtView4.setText(txt4);
            ImageView ad4 = (ImageView) findViewById(R.id.usher);
            TextView tv4 = (TextView) findViewById(R.id.jatin);
            txt2 = prefs.getString("accumulate", empty);
            tv4.setText(txt2);
            ad4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("biker", empty));
                }
            });
            TextView txtView5 = (TextView) findViewById(R.id.chitrarath);
            String txt5 = prefs.getString("detailed", empty);
            txtView5.setText(txt5);
            ImageView ad5 = (ImageView) findViewById(R.id.dhanesh);
            TextView tv5 = (TextView) findViewById(R.id.founded);
            txt2 = prefs.getString("accumulate", empty);
            tv5.setText(txt2);
            ad5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("pursue", empty));
                }
            });
            TextView txtView6 = (TextView) findViewById(R.id.bait);
            String txt6 = prefs.getString("lesser", empty);
            txtView6.setText(txt6);
            ImageView ad6 = (ImageView) findViewById(R.id.slovak);
            TextView tv6 = (TextView) findViewById(R.id.wasan);
            txt2 = prefs.getString("accumulate", empty);
            tv6.setText(txt2);
            ad6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("entities", empty));
                }
            });
            TextView txtView7 = (TextView) findViewById(R.id.yajnadhar);
            String txt7 = prefs.getString("roundtable", empty);
            txtView7.setText(txt7);
            ImageView ad7 = (ImageView) findViewById(R.id.harshad);
            TextView tv7 = (TextView) findViewById(R.id.subway);
            txt2 = prefs.getString("accumulate", empty);
            tv7.setText(txt2);
            ad7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("palani", empty));
                }
            });
            TextView txtView8 = (TextView) findViewById(R.id.pearce);
            String txt8 = prefs.getString("right", empty);
            txtView8.setText(txt8);
            ImageView ad8 = (ImageView) findViewById(R.id.qadir);
            TextView tv8 = (TextView) findViewById(R.id.kraft);
            txt2 = prefs.getString("accumulate", empty);
            tv8.setText(txt2);
            ad8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage(clarion.this, prefs.getString("laundry", empty));
                }
            });
            RelativeLayout LL = (RelativeLayout) findViewById(R.id.mainLL);
            // The black color is replaced by the bitmap background set on the next line.
            LL.setBackgroundColor(Color.rgb(0, 0, 0));
            LL.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.flood)));
            String configString = prefs.getString("abhinanda", "{}");
            // Missing "abhinanda" gives the JSON "{}", which Gson turns into a produce with
            // default field values, so string fields such as caesar41 start as null.
            produce config = new Gson().fromJson(configString, produce.class);
            {
                // nederland is always given a non-null string, even when the JSON lacks caesar41.
                if (config.caesar41 == null) config.caesar41 = empty;
            }
            // init runs before every getDailyRequests, getDailyClicks and shouldShowAd call below.
            AdManager.init(this);
            // The limits and ad settings used below (maxDisplays, maxTotal, startDay, interval,
            // duration, category, url, campaignId) all come from this one object.
            nederland params = new nederland(config.caesar41);
            {
                // The ad runs only when all of these hold: getDailyRequests for adKey is below maxDisplays,
                // getDailyClicks is below maxTotal, "subbarao" is still under 1 and "blanket" is true.
                // hires increments "subbarao" when its rate button opens the store, so after that
                // this screen stops asking.
                if (AdManager.getDailyRequests(this, adKey) < params.maxDisplays) {
                    long loadTime = AdManager.getDailyClicks(this, adKey);
                    if (loadTime < params.maxTotal) {
                        long delta = prefs.getLong("subbarao", 0);
                        if (delta < 1 && prefs.getBoolean("blanket", false)) {
                            // setAdNetwork and loadAd run only when shouldShowAd returns true.
                            if (AdManager.shouldShowAd(this, adKey, params.startDay, params.interval, params.duration)) {
                                AdManager.setAdNetwork(params.category);
                                AdManager.loadAd(params.url, this, params.campaignId, adKey);
                            }
                        }
                    }
                }
            }
        }
    }  // onCreate


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returns whatever the base class returns after the menu has been filled.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The shared text is webPrefix followed directly by the package name. For example, webPrefix
        // "P" and package "a.b" give "Pa.b". The MIME type comes from "shadow".
        if (id == R.id.action_share) {
            // The intent is started directly, without a chooser, so the system resolves the
            // handler for the type.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, webPrefix +
                    this.getPackageName());
            shareIntent.setType(shareType);
            startActivity(shareIntent);
            return true;
        }
        // Every other item is passed to the base class.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the given package in the preferred store app, or falls back to the web address.
    public void openStorePage(Context context, String appPkgName) {
        // The store URI is marketPrefix followed by the package name. Only a handler whose package
        // equals targetPackage is accepted, and the first match wins.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(marketPrefix + appPkgName));
        // Stays false when the query list is empty or when no entry matches targetPackage,
        // including when targetPackage is empty.
        boolean marketFound = false;
        // Lists every activity that can view the store URI, in the order the package manager
        // returns them.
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
                // The flags and the explicit component are added only once a match is found. For
                // example, with marketPrefix "M" and package "a.b", the matched app is sent
                // "Ma.b".
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        // Fallback path. With webPrefix "W" and package "a.b", the URI is "Wa.b", and any app that
        // can view it may handle it.
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webPrefix + appPkgName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Closes the screen. The View parameter is not read.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to AdManager.handleResult.
        AdManager.handleResult(requestCode, resultCode, data);
    }
}
