/*
 * Shows toasts on the SDK logic's application context, static_, which must be set first; callers
 * pass a duration such as Toast.LENGTH_SHORT.
 */
package com.torsatro.qcfx.sdk.I111II;

import android.widget.Toast;

import com.torsatro.qcfx.sdk.I1II1.I1llII;

/** Toasts. */
public class l1IlIl {
    /** Shows a toast of text for the Toast duration given. */
    public static void do_(String text, int duration) {
        Toast.makeText(I1llII.else_().static_, text, duration).show();
    }
}
