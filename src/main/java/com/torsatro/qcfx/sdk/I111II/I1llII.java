/*
 * Persists SDK strings, such as USER_ID, in the private qcfx_sdk preferences file; do_ must run
 * before for_ is used.
 */
package com.torsatro.qcfx.sdk.I111II;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's key-value store, over SharedPreferences. */
public class I1llII {
    public static I1llII for_; // the store that do_ opened
    private SharedPreferences new_;

    /** Opens the store. */
    public static void do_(Context context) {
        for_ = new I1llII();
        for_.new_ = context.getSharedPreferences("qcfx_sdk", Context.MODE_PRIVATE);
    }

    /** Reads a value; "" when none is set. */
    public String if_(String key) {
        return new_.getString(key, "");
    }

    /** Writes a value; null removes it. */
    public void case_(String key, String value) {
        // apply() updates memory at once and writes to disk later, so a following if_ already sees
        // the value.
        new_.edit().putString(key, value).apply();
    }
}
