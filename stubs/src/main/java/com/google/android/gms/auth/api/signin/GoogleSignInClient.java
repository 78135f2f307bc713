/*
 * Stand-in for Google Sign-In's GoogleSignInClient. There is no Google account service here: the
 * sign-in intent carries the account's id token from the setting google.signin.idtoken (a system
 * property, with a plain default), and whoever answers it
 * (a test, standing in for the account picker) hands that intent back as the result, which
 * GoogleSignIn.getSignedInAccountFromIntent reads.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID_TOKEN = "idToken";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_ID_TOKEN, System.getProperty("google.signin.idtoken", "google-id-token"));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
