package com.torsatro.qcfx.sdk.I1II1;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.sdk.I111II.l1IlIl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Takes the server's reply to a log-off: on success the session ends as a log-off; a refusal
 * shows the server's message.
 */
public class I1lllI implements Observer<JsonObject> {
    private final I1llII logic;

    public I1lllI(I1llII logic, ChannelCallBackListener listener, Activity activity) {
        this.logic = logic;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(JsonObject data) {
        logic.do__6(true);
    }

    @Override
    public void onError(Throwable e) {
        l1IlIl.do_(e.getMessage(), 0);
    }

    @Override
    public void onComplete() {
    }
}
