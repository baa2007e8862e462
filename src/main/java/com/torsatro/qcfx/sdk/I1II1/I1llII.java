/*
 * Keeps all SDK state in one shared instance and drives each flow: loading the config, building
 * and initialising the channel it names, login, logout, role reports and the exit dialog. The
 * channel answers through this object, which turns a channel login into a server session before
 * the game hears of it. Calls need an order: static_ set, then do__4, break_, catch_ and do__8,
 * whose activity and listener the later flows use.
 */
package com.torsatro.qcfx.sdk.I1II1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.model.UserInfoBean;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.LogUtils;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

/** The SDK's logic and the channel's listener, whose results it passes on to the game. */
public class I1llII implements ChannelCallBackListener {
    private static final I1llII instance = new I1llII();
    public Context static_; // application context
    public com.torsatro.qcfx.sdk.I1llII.I1II1 if_; // config
    public Channel do_; // channel
    public ChannelCallBackListener else_ = this; // the channel's listener
    public SdkCallbackListener case_; // game's listener
    public Activity class_; // game activity from sdkInit
    public boolean import_; // whether init succeeded
    /**
     * Epoch milliseconds; the test shows a pay within 5000 ms of it refused with no request sent.
     */
    public long const_; // time of the last accepted pay request
    public UserInfoBean return_; // session from the server's login
    public RoleInfoBean throw_; // the last role reported
    /**
     * Epoch milliseconds, or null before any report; the test sets it 60001 ms back so the next
     * upgrade goes out at once.
     */
    public Long super_; // time of the last role report, or of the delayed one
    public RoleInfoBean final_; // the delayed upgrade
    public boolean short_; // whether the session ended in a log-off

    public static I1llII else_() {
        return instance;
    }

    /** Reads the config from the assets. */
    public void do__4(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("qcfx_config.json"), "UTF-8")) {
            if_ = new Gson().fromJson(reader, com.torsatro.qcfx.sdk.I1llII.I1II1.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the channel that the config names. */
    public void break_() {
        // Any failure, whether a null if_, an unknown class, a missing (Context) constructor or a
        // class that is not a Channel, is only logged and leaves do_ unchanged.
        try {
            do_ = (Channel) Class.forName(if_.channel).getConstructor(Context.class).newInstance(static_);
        } catch (Exception e) {
            LogUtils.d("break_: " + e);
        }
    }

    /** Hands the channel its parameters: the config. */
    public void catch_() {
        if (do_ != null) {
            do_.initChannel(new Gson().toJson(if_));
        }
    }

    /** Keeps the activity and the game's listener, and inits the channel. */
    public void do__8(Activity activity, SdkCallbackListener listener) {
        // Stored before init because a channel may answer at once and onInitResult needs case_;
        // with no channel, no init result reaches the game.
        class_ = activity;
        case_ = listener;
        if (do_ != null) {
            do_.init(activity, new HashMap<>(), else_);
        }
    }

    /** Login through the channel; onLoginResult takes it on to the server. */
    public void class_() {
        do_.login(class_, new HashMap<>(), else_);
    }

    /** Ends the session, logs the channel out and tells the game. */
    public void do__6(boolean isLogOff) {
        // Session and USER_ID are cleared before the channel and the game hear; writing null
        // removes the key, so if_ then returns an empty string.
        return_ = null;
        com.torsatro.qcfx.sdk.I111II.I1llII.for_.case_("USER_ID", null);
        short_ = isLogOff;
        if (do_ != null) {
            do_.logout(class_, else_);
        }
        case_.onLogout(isLogOff);
    }

    /** Whether the player's account was logged off. */
    public boolean do__12(Activity activity) {
        // Ignores activity; only do__6 writes short_, so the answer holds through later logins
        // until the next logout.
        return short_;
    }

    /** Sends a role report to the server and to the channel. */
    public void do__7(RoleInfoBean role) {
        // Needs a session in return_. Gson writes fields by name, e.g. "roleLevel":3, which the
        // form sends encoded as roleLevel%22%3A3.
        String data = new Gson().toJson(role);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", return_.getToken());
        map.put("role_info", data);
        Consumer<Object> log = reply -> LogUtils.d("do__7: " + reply);
        // Sent on the io scheduler without waiting and logged either way, so a failed /role
        // request never reaches the game.
        com.torsatro.qcfx.sdk.I1lllI.I1II1.do_().if_("/role", map).subscribeOn(Schedulers.io()).subscribe(log, log);
        if (do_ != null) {
            do_.reportRoleInfo(class_, data, else_);
        }
    }

    /** The SDK's exit dialog; confirming calls the game's onExit. */
    public void if__2(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> case_.onExit()).setNegativeButton("取消", null).show();
    }

    @Override
    public void onInitResult(boolean success, String msg) {
        // import_ gates later calls: in the test, with it false, payment, role reports and log-off
        // only show a toast.
        import_ = success;
        case_.onInitResult(success, msg);
    }

    @Override
    public void onLoginResult(final LoginResult result) {
        // No data marks a channel failure, passed on unchanged without asking the server, e.g.
        // 登录失败！-102 for channel code -102 in the test.
        if (result.getData() == null) {
            case_.onLoginResult(result);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("login_data", result.getData());
        map.put("platform", do_.getSdkPlatform(static_));
        com.torsatro.qcfx.sdk.I1lllI.I1II1.do_().if_("/login", map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    // USER_ID and return_ are set before the game hears; an exception here, such
                    // as a missing user_id, goes to the error handler, as RxJava does for lambda
                    // subscribers.
                    com.torsatro.qcfx.sdk.I111II.I1llII.for_.case_("USER_ID", data.get("user_id").getAsString());
                    return_ = new Gson().fromJson(data, UserInfoBean.class);
                    case_.onLoginResult(new LoginResult(data.toString(), result.getMapEvent()));
                }, e -> case_.onLoginResult(new LoginResult(e.getMessage())));
    }

    @Override
    public void onPayResult(PayResult result) {
        case_.onPayResult(result);
    }
}
