package com.ac.priyankagupta.wishkar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ac.priyankagupta.wishkar.Core.NotificationFrmLocal;

/**
 * Launcher. Shows the progress dialog, starts the service that posts today's reminders, then
 * opens registration (MainActivity) when no "emailid" is stored, else HomeActivity.
 */
public class SplashActivity extends BaseAppCompatActivity {

    private static final long SPLASH_MILLIS = 2000;
    private String wishKARuser = "wishKARuser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHideProgressDialog(true);
        startService(new Intent(this, NotificationFrmLocal.class));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showHideProgressDialog(false);
                String emailid = getSharedPreferences(wishKARuser, MODE_PRIVATE).getString("emailid", "");
                startActivity(new Intent(SplashActivity.this, emailid.equals("") ? MainActivity.class : HomeActivity.class));
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
