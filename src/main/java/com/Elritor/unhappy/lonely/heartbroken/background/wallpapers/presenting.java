/*
 * Shows a three-button screen and, when a stored rule set allows it, asks AdManager to load an ad
 * while the screen is open. onCreate reads strings from the "fashions" preferences, labels the
 * buttons, parses the JSON under "abhinanda" into produce and its caesar11 rule string into
 * nederland, then checks daily counts and flags before calling AdManager.setAdNetwork and loadAd.
 * pendingKey ties the steps together: the ad path sets it to requestKey, each button clears it,
 * and onResume closes the screen on a later resume only while it differs from requestKey.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.List;

public class presenting extends Activity implements OnClickListener {

    /**
     * Store URI prefixes and the package that openStorePage prefers, all loaded from preferences
     * in onCreate.
     */
    String targetPackage, marketPrefix, webPrefix, altPrefix;
    String unusedAnxious ,breathValue, appKey;
    String sensationsValue, shadowValue;
    SharedPreferences prefs;

    String emptyDefault, requestKey, pendingKey;
    Boolean shown;
    /**
     * The first onResume follows onCreate, so only a count above 1 means the user has come back to
     * this screen.
     */
    long resumeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;

        prefs = getSharedPreferences("fashions", MODE_PRIVATE);

        emptyDefault = "";

        breathValue = prefs.getString("exhausted", "");
        appKey = prefs.getString("gmbh", "");
        requestKey = prefs.getString("bride", "");

        sensationsValue = prefs.getString("sensations", "");

        marketPrefix = prefs.getString("eddy", emptyDefault);
        webPrefix = prefs.getString("coke", emptyDefault);
        altPrefix = prefs.getString("riches", emptyDefault);

        unusedAnxious = prefs.getString("anxious", emptyDefault);
        targetPackage = prefs.getString("holistic", emptyDefault);
        shadowValue = prefs.getString("shadow", emptyDefault);

        setContentView(R.layout.glimpse);

        Button button;

        button = (Button) findViewById(R.id.whichever);
        button.setText(prefs.getString("bidder", ""));
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.oxley);
        button.setText(prefs.getString("ilesh", ""));
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.useless);
        button.setText(prefs.getString("verbs", ""));
        button.setOnClickListener(this);

        // Copies the "exhausted" value into "breath"; onResume writes the same value again just
        // before finishing.
        prefs.edit().putString("breath", breathValue).apply();

        shown = true;

        findViewById(R.id.whichever).setOnClickListener(this);

        Gson gson = new Gson();

        // An absent "abhinanda" entry parses "{}" into a produce whose strings are null, hence the
        // check below so nederland is never handed null.
        produce aConfig = gson.fromJson(prefs.getString("abhinanda", "{}"), produce.class);
        if (aConfig.caesar11==null)
            aConfig.caesar11 ="";

        AdManager.init(this);

        nederland rules = new nederland(aConfig.caesar11);

        // Every test must pass; with the zero defaults of an unparsed rule string the first test
        // needs AdManager.getDailyRequests to return below 0. "subbarao" must be below 1,
        // "blanket" must be true, and AdManager.shouldShowAd receives startDay, interval and
        // duration.
        if ((AdManager.getDailyRequests(this, appKey) < rules.maxDisplays) &&
                (AdManager.getDailyClicks(this, appKey) < rules.maxTotal) &&
                (prefs.getLong("subbarao", 0)<1) &&
                prefs.getBoolean("blanket", false) &&
                AdManager.shouldShowAd(this, appKey, rules.startDay,rules.interval, rules.duration)) {

            // Marks a request as pending so onResume keeps the screen open until a button clears
            // pendingKey.
            pendingKey = requestKey;

            AdManager.setAdNetwork(rules.category);

            AdManager.loadAd(rules.url, this, rules.campaignId, appKey);

        }

    }


    protected void onDestroy(){
        super.onDestroy();

    }

    protected void onResume(){
        super.onResume();

        super.onResume();

        prefs = getSharedPreferences("fashions", MODE_PRIVATE);

        resumeCount++;

        // close once the user returns, unless a request is still pending
        if (resumeCount>1 && !(resumeCount>1 && requestKey.equals(pendingKey)))  {
            prefs.edit().putString("breath", breathValue).apply();
            finish();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whichever:
                pendingKey = null;
                finish();
                break;

            case R.id.oxley:
                // Clearing pendingKey lets onResume close this screen once the user returns from
                // the share target.
                pendingKey = null;
                /* Create the Intent */
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setAction(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + this.getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;

            case R.id.useless:
                pendingKey = null;
                openStorePage(this,this.getPackageName());
                break;

        }
    }
    /**
     * Resolves a view intent for marketPrefix plus the package name; if an activity from
     * targetPackage can handle it, that component is launched directly in a new, cleared task,
     * otherwise webPrefix plus the package name is opened instead.
     */
    public void openStorePage(Context context, String appPkgName){
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(marketPrefix + appPkgName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        boolean found = false;
        for (ResolveInfo info : infos){
            ActivityInfo activity = info.activityInfo;
            if (activity.applicationInfo.packageName.equals(targetPackage)){
                ComponentName name=new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                found = true;
                break;
            }
        }
        if (!found){
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appPkgName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to AdManager.handleResult.
        AdManager.handleResult(requestCode, resultCode,data);
    }
}
