/*
 * Adapts the MiCommplatform game center SDK to the Channel contract. init saves the listener and
 * signals user agreement. login and pay start the SDK's flows and turn its result codes into
 * LoginResult and PayResult. exit ends the process only when the SDK's exit callback reports code
 * 10001. Login and pay results go through the listener saved by init, so init must run before
 * either of them. Logout, role reporting and initChannel only log or do nothing.
 */
package com.torsatro.gamesdk.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiImpl extends Channel {
    private final String TAG = "XiaoMiImpl";
    /**
     * Set only by init. It is read inside the login and pay callbacks, which can run after the
     * calling method has already returned.
     */
    private ChannelCallBackListener mChannelCallBackListener;

    public XiaoMiImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isNeedUploadRealNameInfo() {
        return false;
    }

    @Override
    public String getSdkPlatform(Context context) {
        return "xiaomidefault";
    }

    @Override
    public void init(Activity activity, HashMap<String, Object> params, ChannelCallBackListener listener) {
        Log.d(TAG, "init：");
        this.mChannelCallBackListener = listener;
        // Signals user agreement to the SDK. init then reports success at once with an empty
        // message, because nothing here waits on an SDK result.
        MiCommplatform.getInstance().onUserAgreed(activity);
        this.mChannelCallBackListener.onInitResult(true, "");
    }

    @Override
    public void login(final Activity activity, HashMap<String, Object> params, final ChannelCallBackListener listener) {
        Log.d(TAG, "login：");
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // Any nonzero code counts as failure, and the code is appended to the failure
                // text; for example, code 5 gives the failure text followed by 5.
                if (code != 0) {
                    mChannelCallBackListener.onLoginResult(new LoginResult("登录失败！" + code));
                    return;
                }
                // On success, Gson serializes the session id and uid into a JSON object with keys
                // sessionId and uid, which becomes the login payload string.
                Map<String, Object> info = new HashMap<>();
                info.put("sessionId", miAccountInfo.getSessionId());
                info.put("uid", miAccountInfo.getUid());

                // A fixed type/value pair is sent with every successful login; the values are
                // passed through unchanged.
                Map<String, String> mapEvent = new HashMap<>();
                mapEvent.put("type", "1");
                mapEvent.put("value", "18");

                mChannelCallBackListener.onLoginResult(new LoginResult(new Gson().toJson(info), mapEvent));
            }
        });
    }

    @Override
    public void logout(Activity activity, ChannelCallBackListener listener) {
        Log.d(TAG, "logout：");
    }

    @Override
    public void pay(final Activity activity, String data, ChannelCallBackListener listener) {
        Log.d(TAG, "pay：" + data);
        try {
            // data must be a JSON object with a string cpOrderId and an int amount. cpUserInfo is
            // optional and is copied only when present.
            JSONObject jsonObject = new JSONObject(data);
            MiBuyInfo miBuyInfo = new MiBuyInfo();
            miBuyInfo.setCpOrderId(jsonObject.getString("cpOrderId"));
            if (jsonObject.has("cpUserInfo")) {
                miBuyInfo.setCpUserInfo(jsonObject.getString("cpUserInfo"));
            }
            // getInt also accepts a numeric string such as "600". A missing or non-numeric amount
            // throws JSONException before the SDK is called.
            miBuyInfo.setAmount(jsonObject.getInt("amount"));
            MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    Log.d(TAG, "pay code：" + code);
                    // Only code 0 means success; every other code maps to FAILED with no message.
                    if (code == 0) {
                        mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.SUCCESS));
                        return;
                    }
                    mChannelCallBackListener.onPayResult(new PayResult(PayResult.Type.FAILED));

                }
            });
        } catch (JSONException e) {
            // Parse failures stop here: miUniPay is never called and no pay result reaches the
            // listener.
            e.printStackTrace();
        }
    }

    @Override
    public void reportRoleInfo(Activity activity, String data, ChannelCallBackListener listener) {
        Log.d(TAG, "reportRoleInfo：");
    }

    @Override
    public void exit(final Activity activity, int keyCode, KeyEvent keyEvent, final ChannelCallBackListener listener) {
        Log.d(TAG, "exit：");
        MiCommplatform.getInstance().miAppExit(activity,
                new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        Log.d(TAG, "exit：" + code);
                        // Only exit code 10001 ends the game, by finishing the activity and then
                        // terminating the process. Any other code leaves the game running.
                        if (code == 10001) {
                            activity.finish();
                            System.exit(0);
                        }
                    }
                });
    }

    @Override
    public void initChannel(String params) {

    }
}
