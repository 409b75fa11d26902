package com.ac.priyankagupta.wishkar.Core;

import android.content.Context;

public class AppUtility {

    /** Returns the push-message token that ProjectPrefrence.setFirebaseToken stored, or null. */
    public static String retrieveToken(Context context) {
        return context.getSharedPreferences(ProjectPrefrence.PREFERENCES, Context.MODE_PRIVATE)
                .getString(ProjectPrefrence.KEY_FIREBASE_TOKEN, null);
    }
}
