// Stand-in for Play services' GoogleSignInAccount (not served): an account read from its stored JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    /** Throws JSONException on malformed JSON, as the real parser does. */
    public static GoogleSignInAccount B(String json) throws JSONException {
        new JSONObject(json);
        return new GoogleSignInAccount();
    }
}
