/*
 * How a channel reports init, login and pay outcomes; the SDK logic passes itself as this
 * listener.
 */
package com.torsatro.qcfx.common.channel;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

public interface ChannelCallBackListener {
    void onInitResult(boolean success, String msg);

    void onLoginResult(LoginResult result);

    void onPayResult(PayResult result);
}
