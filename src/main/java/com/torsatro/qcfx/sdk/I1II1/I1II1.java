package com.torsatro.qcfx.sdk.I1II1;

import com.google.gson.JsonObject;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.PayResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes the server's reply to a pay order: the channel pays the order that the server made on the
 * game activity; a refusal or a failed request reaches the listener as FAILED.
 */
public class I1II1 implements Observer<JsonObject> {
    private final I1llII logic;
    private final ChannelCallBackListener listener;

    public I1II1(I1llII logic, ChannelCallBackListener listener) {
        this.logic = logic;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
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
    public void onComplete() {
    }
}
