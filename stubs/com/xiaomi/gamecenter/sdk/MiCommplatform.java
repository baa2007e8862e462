package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the Xiaomi game center SDK (sign-in and billing), not the real one. Login makes up
 * an account; pay answers unpaid unless a test sets payCode 0.
 */
public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    public boolean userAgreed;
    public int loginCode, payCode = -18006, exitCode = 10001, exits;
    private int accounts;

    public static MiCommplatform getInstance() { return instance; }

    public void onUserAgreed(Activity activity) { userAgreed = true; }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        accounts++;
        listener.finishLoginProcess(loginCode, new MiAccountInfo("mi" + accounts, "session" + accounts));
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        exits++;
        listener.onExit(exitCode);
    }
}
