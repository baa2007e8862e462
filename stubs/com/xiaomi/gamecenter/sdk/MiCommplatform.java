package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the Xiaomi game center SDK (a sign-in and billing service), not the real one.
 * Login answers loginCode with an account made up from a counter; pay answers payCode, unpaid
 * unless a test sets 0; exit answers exitCode.
 */
public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    public boolean userAgreed;
    public int loginCode;
    public int payCode = -18006;
    public int exitCode = 10001;
    public int exits;
    private int accounts;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        accounts++;
        listener.finishLoginProcess(loginCode, new MiAccountInfo("mi" + accounts, "session" + accounts));
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        System.out.println("miUniPay " + info.cpOrderId + " amount " + info.amount + " answers " + payCode);
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        exits++;
        listener.onExit(exitCode);
    }
}
