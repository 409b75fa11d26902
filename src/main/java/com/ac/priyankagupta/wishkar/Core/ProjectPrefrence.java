/*
 * Stores the messaging token under "firebaseToken" in the shared "wishKARuser" preferences, where
 * AppUtility.retrieveToken reads it back.
 */
package com.ac.priyankagupta.wishkar.Core;

import android.content.Context;

/** Keeps the push-message token in the app's preferences. */
public class ProjectPrefrence {

    static final String PREFERENCES = "wishKARuser";
    static final String KEY_FIREBASE_TOKEN = "firebaseToken";

    /**
     * apply() writes in the background, but a read right after it already sees the new token.
     */
    public static void setFirebaseToken(Context context, String token) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_FIREBASE_TOKEN, token).apply();
    }
}
