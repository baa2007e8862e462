/*
 * Observes the server's pay order request: each order object it emits goes to the channel's pay as
 * JSON text, on the game activity and with the same listener, so the channel's outcome reaches the
 * game. An error, such as a non-zero reply code, becomes a FAILED PayResult with the exception's
 * message, e.g. the test's invalid token.
 */
package com.torsatro.qcfx.sdk.I1II1;

import com.google.gson.JsonObject;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.PayResult;

import io.reactivex.observers.DisposableObserver;

/** The pay order reply: the channel pays it; a failure reaches the listener. */
public class I1II1 extends DisposableObserver<JsonObject> {
    private final I1llII logic;
    private final ChannelCallBackListener listener;

    public I1II1(I1llII logic, ChannelCallBackListener listener) {
        this.logic = logic;
        this.listener = listener;
    }

    @Override
    public void onNext(JsonObject order) {
        logic.do_.pay(logic.class_, order.toString(), listener);
    }

    @Override
    public void onError(Throwable e) {
        listener.onPayResult(new PayResult(PayResult.Type.FAILED, e.getMessage()));
    }

    @Override
    public void onComplete() {}
}
