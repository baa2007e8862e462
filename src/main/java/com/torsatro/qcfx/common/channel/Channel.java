/*
 * Sets out what a store channel must do for the SDK: init, login, logout, pay, role reports and
 * exit, each answering through a ChannelCallBackListener, plus activity lifecycle hooks that the
 * game's activity forwards. The SDK logic builds the subclass named in its config by reflection,
 * passes it the config through initChannel, then calls init with the game activity and itself as
 * listener.
 */
package com.torsatro.qcfx.common.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;

/** An adapter over a store's SDK; its lifecycle callbacks do nothing by default. */
public abstract class Channel {
    /**
     * The SDK logic finds this exact constructor by reflection and passes its application context,
     * so a subclass needs a public constructor taking a Context.
     */
    public Channel(Context context) {
    }

    public abstract boolean isNeedUploadRealNameInfo();

    public abstract String getSdkPlatform(Context context);

    public abstract void init(Activity activity, HashMap<String, Object> params, ChannelCallBackListener listener);

    public abstract void login(Activity activity, HashMap<String, Object> params, ChannelCallBackListener listener);

    public abstract void logout(Activity activity, ChannelCallBackListener listener);

    public abstract void pay(Activity activity, String data, ChannelCallBackListener listener);

    public abstract void reportRoleInfo(Activity activity, String data, ChannelCallBackListener listener);

    public abstract void exit(Activity activity, int keyCode, KeyEvent keyEvent, ChannelCallBackListener listener);

    /**
     * Receives the whole SDK config serialised to JSON by Gson.
     */
    public abstract void initChannel(String params);

    /** Extra fields for a pay order request; none by default. */
    public String getPaymentAdditionalParameters() {
        return "";
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onCreate(Activity activity, Bundle savedInstanceState) {}
    public void onDestroy(Activity activity) {}
    public void onNewIntent(Activity activity, Intent intent) {}
    public void onPause(Activity activity) {}
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {}
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onStart(Activity activity) {}
    public void onStop(Activity activity) {}
}
