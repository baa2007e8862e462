/*
 * Implemented by the game; the SDK logic calls it with init, login and pay outcomes, on logout or
 * log-off, and when its exit dialog is confirmed.
 */
package com.torsatro.qcfx.sdk.callback;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/** The game's callbacks, handed to sdkInit. */
public interface SdkCallbackListener {
    void onInitResult(boolean success, String msg);
    void onLoginResult(LoginResult result);
    /** The session ended; isLogOff when by log-off. */
    void onLogout(boolean isLogOff);

    void onPayResult(PayResult result);
    void onExit();
}
