/*
 * Observes the server's /logoff request: success ends the session as a log-off through
 * do__6(true), which logs the channel out and calls the game's onLogout(true); failure only shows
 * its message in a short toast, so the session stays, as the test's invalid token case shows.
 */
package com.torsatro.qcfx.sdk.I1II1;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.sdk.I111II.l1IlIl;

import io.reactivex.observers.DisposableObserver;

/** The log-off reply: success ends the session; a failure shows its message. */
public class I1lllI extends DisposableObserver<JsonObject> {
    private final I1llII logic;

    public I1lllI(I1llII logic, ChannelCallBackListener listener, Activity activity) {
        this.logic = logic;
    }

    @Override
    public void onNext(JsonObject data) {
        logic.do__6(true);
    }

    @Override
    public void onError(Throwable e) {
        l1IlIl.do_(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onComplete() {}
}
