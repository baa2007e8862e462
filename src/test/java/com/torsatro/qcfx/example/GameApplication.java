/*
 * Initialises the SDK in Application.onCreate, which runs before any activity's onCreate calls
 * sdkInit.
 */
package com.torsatro.qcfx.example;

import android.app.Application;

import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;

/** Example: a game's Application, which initialises the SDK. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdkFrameEntrance.getInstance().initApplication(this);
    }
}
