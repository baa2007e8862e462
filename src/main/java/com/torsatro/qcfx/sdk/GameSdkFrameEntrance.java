/*
 * Singleton facade between the game and the sdkLogic object. Each public call logs, then either
 * delegates to sdkLogic or forwards to the Channel held in sdkLogic.do_. getInstance creates both
 * the facade and sdkLogic, so it must come before every other call. Payment, role reporting and
 * log-off go ahead only when sdkLogic.import_ is set; otherwise they just show a toast. Network
 * requests run on the io scheduler with results observed on the main thread, and timestamps kept
 * in sdkLogic limit payments to one per 5 seconds and upgrade reports to one per minute.
 */
package com.torsatro.qcfx.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.LogUtils;
import com.torsatro.qcfx.sdk.I111II.l1IlIl;
import com.torsatro.qcfx.sdk.I1II1.I1llII;
import com.torsatro.qcfx.sdk.I1II1.I1lllI;
import com.torsatro.qcfx.sdk.I1II1.lI1I1l;
import com.torsatro.qcfx.sdk.I1llII.I1II1;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

@SuppressWarnings("unused")
public class GameSdkFrameEntrance {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile GameSdkFrameEntrance gameSdkFrameEntrance = null;
    /**
     * Created once, together with the singleton. Every instance method reads it, so reaching the
     * facade through getInstance guarantees it is set.
     */
    private static I1llII sdkLogic;

    private GameSdkFrameEntrance() {
    }

    public static GameSdkFrameEntrance getInstance() {
        if (gameSdkFrameEntrance == null) {//这里是为了避免重复加锁，提高效率
            // The second null check stops two threads that both passed the first check from each
            // creating an instance.
            synchronized (I1llII.class) { //锁住类
                if (gameSdkFrameEntrance == null) {
                    gameSdkFrameEntrance = new GameSdkFrameEntrance();
                    sdkLogic = I1llII.else_();//创建业务逻辑类
                }
            }
        }
        return gameSdkFrameEntrance;
    }

    /**
     * 退出游戏
     */
    public void exit(Activity activity, int keyCode, KeyEvent keyEvent) {
        Log.d("QCFX_LOG", "exit: ");
        Log.d("GameSdkLogic", "exit: cp\u8c03\u7528\u4e86\u9000\u51fa");
        I1II1 config = sdkLogic.if_;
        // When config.case_ is false, the activity finishes and the process ends at once.
        // Otherwise, config.new_ selects the same call that showExitDialog makes; failing that,
        // the channel's own exit flow runs, and the game's onExit is used only when no channel is
        // set.
        if (config.case_) {
            if (config.new_) {
                sdkLogic.if__2(activity);
            } else {
                Channel channel = sdkLogic.do_;
                if (channel != null) {
                    channel.exit(activity, keyCode, keyEvent, sdkLogic.else_);
                } else {
                    SdkCallbackListener callbackListener = sdkLogic.case_;
                    if (callbackListener != null) {
                        callbackListener.onExit();
                    }
                }
            }
        } else {
            activity.finish();
            System.exit(0);
        }
    }

    /**
     * 在application中进行初始化
     */
    public void initApplication(Context context) {
        // The context is stored first so it is in place before the setup calls below run;
        // sdkLogic.catch_ runs last.
        I1llII.else_().static_ = context;
        Log.d("QCFX_LOG", "------------------------------------------------------------------------------");
        Log.d("QCFX_LOG", "\u5f53\u524dSDK\u7248\u672c\uff1a1.0.7_20240523");
        Log.d("QCFX_LOG", "------------------------------------------------------------------------------");
        I1llII.else_().do__4(context);
        I1llII.else_().break_();
        com.torsatro.qcfx.sdk.I111II.I1llII.do_(context);
        sdkLogic.catch_();
    }

    /**
     * activity回调
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("QCFX_LOG", "onActivityResult: ");
        // Each lifecycle hook from here on follows this pattern: forward to the channel only when
        // one is set, otherwise just log.
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * activity回调
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d("QCFX_LOG", "onCreate: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onCreate(activity, savedInstanceState);
        }
    }

    /**
     * activity回调
     */
    public void onDestroy(Activity activity) {
        Log.d("QCFX_LOG", "onDestroy: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onDestroy(activity);
        }
    }

    /**
     * activity回调
     */
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d("QCFX_LOG", "onNewIntent: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onNewIntent(activity, intent);
        }
    }

    /**
     * activity回调
     */
    public void onPause(Activity activity) {
        Log.d("QCFX_LOG", "onPause: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onPause(activity);
        }
    }

    /**
     * activity回调
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("QCFX_LOG", "onRequestPermissionsResult: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * activity回调
     */
    public void onRestart(Activity activity) {
        Log.d("QCFX_LOG", "onRestart: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onRestart(activity);
        }
    }

    /**
     * activity回调
     */
    public void onResume(Activity activity) {
        Log.d("QCFX_LOG", "onResume: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onResume(activity);
        }
    }

    /**
     * activity回调
     */
    public void onStart(Activity activity) {
        Log.d("QCFX_LOG", "onStart: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onStart(activity);
        }
    }

    /**
     * activity回调
     */
    public void onStop(Activity activity) {
        Log.d("QCFX_LOG", "onStop: ");
        Channel channel = sdkLogic.do_;
        if (channel != null) {
            channel.onStop(activity);
        }
    }

    /**
     * 登出
     */
    public void logout() {
        Log.d("QCFX_LOG", "logout: ");
        sdkLogic.do__6(false);
    }

    /**
     * 调起支付
     */
    public void payment(Activity activity, PayOrderInfoBean bean) {
        Log.d("QCFX_LOG", "payment: ");
        Log.d("GameSdkLogic", "sdkPayment: ");
        // Without import_, only a toast is shown and no pay result callback fires.
        if (!sdkLogic.import_) {
            l1IlIl.do_("\u8bf7\u5148\u521d\u59cb\u5316\uff01", Toast.LENGTH_SHORT);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // 两次支付请求需间隔5秒
            if (currentTimeMillis - sdkLogic.const_ < 5000L) {
                sdkLogic.case_.onPayResult(new PayResult(PayResult.Type.FAILED,
                        "\u8bf7\u6c42\u8fc7\u5feb\uff0c5\u79d2\u949f\u540e\u91cd\u8bd5\uff01"));
            } else {
                sdkLogic.const_ = currentTimeMillis;
                // Parameters come from the order bean, the stored user id, the current token and
                // the channel's extra payment parameters. With no channel, other_params is an
                // empty string.
                HashMap<String, String> map = new HashMap<>();
                map.put("app_id", bean.getAppId());
                map.put("user_id", com.torsatro.qcfx.sdk.I111II.I1llII.for_.if_("USER_ID"));
                map.put("cp_goods_desc", bean.getCpGoodsDesc());
                map.put("cp_server_id", bean.getCpServerId());
                map.put("cp_server_name", bean.getCpServerName());
                map.put("cp_role_id", bean.getCpRoleId());
                map.put("cp_role_name", bean.getCpRoleName());
                map.put("cp_goods_id", bean.getCpGoodsId());
                map.put("cp_order_number", bean.getCpOrderNumber());
                map.put("cp_goods_name", bean.getCpGoodsName());
                map.put("order_money", String.valueOf(bean.getOrderMoney()));
                map.put("cp_ext_info", bean.getExtInfo());
                map.put("qcfx_sign", bean.getCpSign());
                map.put("token", sdkLogic.return_.getToken());
                map.put("request_time", bean.getRequestTime());
                Channel channel = sdkLogic.do_;
                map.put("other_params", channel != null ? channel.getPaymentAdditionalParameters() : "");
                // The request runs on an io thread, and an observer built with sdkLogic handles
                // its result on the main thread.
                com.torsatro.qcfx.sdk.I1lllI.I1II1.do_().for__4(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new com.torsatro.qcfx.sdk.I1II1.I1II1(sdkLogic, sdkLogic));
            }
        }
    }

    /**
     * 上传玩家最新的数据
     */
    public void reportRoleInfo(RoleInfoBean roleInfo) {
        Log.d("QCFX_LOG", "reportRoleInfo: ");
        Log.d("GameSdkLogic", "reportRoleInfo: ");
        if (!sdkLogic.import_) {
            l1IlIl.do_("\u8bf7\u5148\u521d\u59cb\u5316\uff01", Toast.LENGTH_SHORT);
        } else if (roleInfo.equals(sdkLogic.throw_)) {
            LogUtils.d("reportRoleInfo: \u89d2\u8272\u4fe1\u606f\u65e0\u53d8\u5316");
        } else {
            LogUtils.d("reportRoleInfo: type=" + roleInfo.getUploadType());
            if (sdkLogic.throw_ == null) {
                sdkLogic.throw_ = new RoleInfoBean();
            }
            sdkLogic.throw_.set(roleInfo);
            long currentTimeMillis = System.currentTimeMillis();
            // 升级上报一分钟内最多一次，多余的延迟上报最新一条
            if (roleInfo.getUploadType() == RoleInfoBean.UploadType.UPGRADE) {
                Long lastReportTime = sdkLogic.super_;
                if (lastReportTime != null && currentTimeMillis - lastReportTime <= 60000L) {
                    // Only the first upgrade in a window schedules a delayed report; later ones
                    // just replace final_, so the newest info is the pending one. Example: last
                    // report at 100,000 ms and an upgrade at 130,000 give a delay of 60,000 -
                    // 30,000 = 30,000 ms, and super_ moves to 160,000, when the delayed report is
                    // due.
                    if (sdkLogic.final_ == null) {
                        long delay = 60000L - (currentTimeMillis - sdkLogic.super_);
                        sdkLogic.super_ = sdkLogic.super_ + 60000L;
                        // The delayed task is posted on the decor view of the activity held in
                        // class_, so that field must already be set.
                        sdkLogic.class_.getWindow().getDecorView().postDelayed(new lI1I1l(sdkLogic), delay);
                        LogUtils.d("reportRoleInfo: \u5ef6\u8fdf" + delay / 1000L + "\u79d2");
                    }
                    sdkLogic.final_ = roleInfo;
                    return;
                }
            }
            // An immediate report starts a new one-minute window from now.
            sdkLogic.super_ = currentTimeMillis;
            sdkLogic.do__7(roleInfo);
        }
    }

    /**
     * sdk初始化
     */
    public void sdkInit(Activity activity, SdkCallbackListener listener) {
        Log.d("QCFX_LOG", "sdkInit: ");
        sdkLogic.do__8(activity, listener);
    }

    /**
     * 玩家是否注销
     */
    public boolean sdkIsLogOff(Activity activity) {
        Log.d("QCFX_LOG", "sdkIsLogOff: ");
        return sdkLogic.do__12(activity);
    }

    /**
     * 玩家注销
     */
    public void sdkLogOff(Activity activity) {
        Log.d("QCFX_LOG", "sdkLogOff: ");
        Log.d("GameSdkLogic", "sdkLogOff: ");
        if (!sdkLogic.import_) {
            l1IlIl.do_("\u8bf7\u5148\u521d\u59cb\u5316\uff01", Toast.LENGTH_SHORT);
        } else {
            // Log-off sends the current token on an io thread. The observer receives sdkLogic and
            // the activity and handles the response on the main thread.
            com.torsatro.qcfx.sdk.I1lllI.I1II1.do_().do__2(sdkLogic.return_.getToken()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new I1lllI(sdkLogic, sdkLogic, activity));
        }
    }

    /**
     * sdk登录
     */
    public void sdkLogin(Activity activity) {
        Log.d("QCFX_LOG", "sdkLogin: ");
        sdkLogic.class_();
    }

    /**
     * 显示退出弹窗
     */
    public void showExitDialog(Activity activity) {
        Log.d("QCFX_LOG", "showExitDialog: ");
        // This is the same call that exit makes when config.case_ and config.new_ are both set.
        sdkLogic.if__2(activity);
    }
}
