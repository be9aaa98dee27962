/*
 * Shows a full-screen, title-less page with one centered white line of text, then may close itself
 * after a delay and report success. onCreate reads the delay in milliseconds ("daamodar") and the
 * text ("piles") from the launching intent, and the result extra's key from the "essays"
 * preference. With a positive delay a CountDownTimer returns RESULT_OK carrying an empty string
 * under that key; otherwise the page stays until closed another way.
 */
package com.Elritor.unhappy.lonely.heartbroken.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class seiko extends Activity {
    String message, resultKey;
    Bundle extras;
    long durationMs;
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = this.getIntent().getExtras();

        // Without extras the delay is 0, so no timer starts and no result is set.
        if (extras==null) {
            durationMs = 0;
            message = "";
        } else {
            durationMs = extras.getLong("daamodar");
            message = extras.getString("piles");
        }

        prefs = getSharedPreferences("fashions", MODE_PRIVATE);
        resultKey = prefs.getString("essays", "");

        // Overwrites "breath" with the current "sensations" value, the same preference presenting
        // writes.
        prefs.edit().putString("breath", prefs.getString("sensations", "")).apply();

        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout rL = new RelativeLayout(this);
        TextView textView = new TextView(this);

        rL.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        textView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams paramsB = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramsB.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        rL.addView(textView, paramsB);

        setContentView(rL);

        if (durationMs>0) {

            // The tick interval equals the total, so apart from the empty onTick only onFinish
            // matters; a delay of 3000 closes the page after about three seconds.
            new CountDownTimer(durationMs, durationMs) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(resultKey,"");
                    setResult(Activity.RESULT_OK,returnIntent);
                    finish();
                }
            }.start();
        }

    }

    protected void onDestroy(){
        super.onDestroy();

    }

    protected void onResume(){
        super.onResume();

    }
}
