/*
 * Base activity that gives subclasses a shared loading dialog and an optional back destination.
 * The dialog, showing the logo drawable, is built in onCreate and cannot be dismissed by the user.
 * When setBackTo is called, the back arrow and the back key both replace this screen with a new
 * instance of the given class. When it is not called, back behaves as usual.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.priyankagupta.wishkar.Core.TransDialog;
import com.ac.priyankagupta.wishkar.R;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so showHideProgressDialog works only after onCreate has run.
     */
    TransDialog progressDialog;
    private Class<?> backScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new TransDialog(this,R.drawable.logo200);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showHideProgressDialog(boolean isShow) {
        // Passes the please_wait string as the message.
        showHideProgressDialog(isShow, getString(R.string.please_wait));
    }

    public void showHideProgressDialog(boolean isShow, String msg) {
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Makes the back arrow (R.id.back) and the back key open a new screen of the given class in
     * place of this one.
     */
    protected void setBackTo(Class<?> screen) {
        // This must be called after the layout with R.id.back has been set, or findViewById finds
        // nothing to attach the listener to.
        backScreen = screen;
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A null value means setBackTo was never called, so normal back handling applies.
        if (backScreen == null) {
            super.onBackPressed();
            return;
        }
        startActivity(new Intent(this, backScreen));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
