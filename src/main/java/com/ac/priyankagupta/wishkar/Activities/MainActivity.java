/*
 * Collects a name and an e-mail and checks that each is non-blank after trimming. Only then does
 * it write both, trimmed, to the private "wishKARuser" preferences and replace itself with
 * HomeActivity. SplashActivity reads "emailid" from the same file to decide whether this screen
 * opens again, so an empty or missing e-mail keeps bringing the user back here.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.priyankagupta.wishkar.R;

/**
 * Registration: stores the user's name and e-mail as "username" and "emailid", then opens Home.
 */
public class MainActivity extends AppCompatActivity {

    private EditText name, email;
    /**
     * Must equal the preferences name that SplashActivity and SelectThemeActivity read, or they
     * will not see the values written here.
     */
    private String wishKARuser = "wishKARuser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, so with both fields blank only the name toast shows.
                // A value of only spaces counts as blank.
                if (name.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter your name.", Toast.LENGTH_LONG).show();
                } else if (email.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter your e-mail.", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences(wishKARuser, MODE_PRIVATE).edit();
                    editor.putString("username", name.getText().toString().trim());
                    editor.putString("emailid", email.getText().toString().trim());
                    // apply() writes to disk in the background, but the new values are already
                    // visible in memory to the next screen that opens these preferences.
                    editor.apply();
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    // finish() takes registration off the back stack, so Back from Home does not
                    // return here.
                    finish();
                }
            }
        });
    }
}
