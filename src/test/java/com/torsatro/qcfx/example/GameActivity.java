/*
 * Shows how a game wires the SDK into an Activity: every lifecycle callback is forwarded after
 * super, sdkInit runs in onCreate with the activity as listener, and each SDK callback is only
 * recorded in a public field for GameSdkTest to read.
 */
package com.torsatro.qcfx.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

/** Example: a game Activity that inits the SDK and forwards it its callbacks. */
public class GameActivity extends Activity implements SdkCallbackListener {
    /**
     * Boxed so null means no callback yet; the test resets loginResult and payResult to null and
     * polls until they are set.
     */
    public Boolean initResult;
    public LoginResult loginResult;
    public Boolean logout;
    public PayResult payResult;
    public boolean exited;

    private final GameSdkFrameEntrance sdk = GameSdkFrameEntrance.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.onCreate(this, savedInstanceState);
        // The test reads initResult straight after setup without waiting, so there the init answer
        // arrives during creation.
        sdk.sdkInit(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Activity's own version does nothing, so only the SDK gets the result; null arrays pass
        // through as the test sends them.
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onInitResult(boolean success, String msg) {
        initResult = success;
    }

    @Override
    public void onLoginResult(LoginResult result) {
        loginResult = result;
    }

    @Override
    public void onLogout(boolean isLogOff) {
        // False after logout, true after log-off; the test waits on this field.
        logout = isLogOff;
    }

    @Override
    public void onPayResult(PayResult result) {
        payResult = result;
    }

    @Override
    public void onExit() {
        // Set only by an SDK exit path; the test checks it stays false after a cancelled dialog.
        exited = true;
    }
}
