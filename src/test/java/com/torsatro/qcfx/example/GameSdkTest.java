package com.torsatro.qcfx.example;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.torsatro.gamesdk.channel.XiaoMiImpl;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.model.UserInfoBean;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;
import com.torsatro.qcfx.sdk.I1II1.I1llII;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.SdkServer;

/** Drives each job from the example game, with the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    private static final String INIT_FIRST = "\u8bf7\u5148\u521d\u59cb\u5316\uff01";
    private static boolean serverStarted;
    private final GameSdkFrameEntrance sdk = GameSdkFrameEntrance.getInstance();
    private final I1llII logic = I1llII.else_();
    private final MiCommplatform mi = MiCommplatform.getInstance();
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() throws Exception {
        if (!serverStarted) {
            SdkServer.start(18080);
            serverStarted = true;
        }
        mi.payCode = -18006;
        mi.loginCode = 0;
        mi.exitCode = 10003;
        logic.const_ = 0;
        logic.super_ = null;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private String login() throws InterruptedException {
        game.loginResult = null;
        sdk.sdkLogin(game);
        await(() -> game.loginResult != null);
        return com.torsatro.qcfx.sdk.I111II.I1llII.for_.if_("USER_ID");
    }

    private int sent() {
        return SdkServer.requests.size();
    }

    private PayOrderInfoBean order(int money) {
        PayOrderInfoBean bean = new PayOrderInfoBean();
        bean.setOrderMoney(money);
        return bean;
    }

    private RoleInfoBean role(int level, RoleInfoBean.UploadType type) {
        RoleInfoBean role = new RoleInfoBean();
        role.setRoleLevel(level);
        role.setUploadType(type);
        return role;
    }

    @Test
    public void initApplicationCreatesTheConfiguredChannelAndSdkInitReachesTheGame() {
        assertTrue(logic.do_ instanceof XiaoMiImpl);
        assertEquals("http://127.0.0.1:18080", logic.if_.server);
        assertTrue(mi.userAgreed);
        assertTrue(game.initResult);
        assertTrue(logic.import_);
    }

    @Test
    public void beforeInitOnlyToasts() {
        logic.import_ = false;
        int sent = sent();
        sdk.payment(game, order(600));
        sdk.reportRoleInfo(role(1, RoleInfoBean.UploadType.ENTER_GAME));
        sdk.sdkLogOff(game);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(INIT_FIRST, ShadowToast.getTextOfLatestToast());
        assertEquals(sent, sent());
    }

    @Test
    public void loginGivesEachAccountItsServerSession() throws Exception {
        String first = login();
        assertTrue(game.loginResult.isSuccess());
        assertTrue(game.loginResult.getData().contains(first));
        assertNotNull(logic.return_.getToken());
        assertNotEquals(first, login());
    }

    @Test
    public void loginFailuresReachTheGame() throws Exception {
        mi.loginCode = -102;
        login();
        assertEquals("登录失败！-102", game.loginResult.getMsg());
        mi.loginCode = 0;
        logic.if_.server += "/gone";
        login();
        assertFalse(game.loginResult.isSuccess());
    }

    @Test
    public void paymentPaysTheServersOrderOnTheChannel() throws Exception {
        login();
        sdk.payment(game, order(600));
        await(() -> game.payResult != null);
        assertEquals(PayResult.Type.FAILED, game.payResult.getType());
        game.payResult = null;
        logic.const_ -= 5000;
        mi.payCode = 0;
        sdk.payment(game, order(1200));
        await(() -> game.payResult != null);
        assertEquals(PayResult.Type.SUCCESS, game.payResult.getType());
        assertTrue(SdkServer.requests.get(sent() - 2).contains("order_money=600"));
        assertTrue(SdkServer.requests.get(sent() - 1).contains("order_money=1200"));
    }

    @Test
    public void paymentRefusals() throws Exception {
        login();
        logic.const_ -= 5000;
        logic.return_ = new Gson().fromJson("{\"token\":\"forged\"}", UserInfoBean.class);
        sdk.payment(game, order(600));
        await(() -> game.payResult != null);
        assertEquals("invalid token", game.payResult.getMsg());
        int sent = sent();
        sdk.payment(game, order(600));
        assertEquals("\u8bf7\u6c42\u8fc7\u5feb\uff0c5\u79d2\u949f\u540e\u91cd\u8bd5\uff01", game.payResult.getMsg());
        assertEquals(sent, sent());
    }

    @Test
    public void roleReportsSendChangesAndHoldUpgradesForAMinute() throws Exception {
        login();
        int sent = sent();
        sdk.reportRoleInfo(role(1, RoleInfoBean.UploadType.ENTER_GAME));
        sdk.reportRoleInfo(role(1, RoleInfoBean.UploadType.ENTER_GAME));
        sdk.reportRoleInfo(role(2, RoleInfoBean.UploadType.UPGRADE));
        sdk.reportRoleInfo(role(3, RoleInfoBean.UploadType.UPGRADE));
        await(() -> sent() == sent + 1);
        assertTrue(SdkServer.requests.get(sent).contains("%22roleLevel%22%3A1%2C"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> sent() == sent + 2);
        assertTrue(SdkServer.requests.get(sent + 1).contains("%22roleLevel%22%3A3%2C"));
        logic.super_ = System.currentTimeMillis() - 60001;
        sdk.reportRoleInfo(role(4, RoleInfoBean.UploadType.UPGRADE));
        await(() -> sent() == sent + 3);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        login();
        sdk.logout();
        assertFalse(game.logout);
        assertNull(logic.return_);
        assertEquals("", com.torsatro.qcfx.sdk.I111II.I1llII.for_.if_("USER_ID"));
        assertFalse(sdk.sdkIsLogOff(game));
    }

    @Test
    public void logOffEndsTheSessionAsALogOff() throws Exception {
        login();
        UserInfoBean session = logic.return_;
        sdk.sdkLogOff(game);
        await(() -> game.logout != null);
        assertTrue(game.logout);
        assertTrue(sdk.sdkIsLogOff(game));
        assertEquals("", com.torsatro.qcfx.sdk.I111II.I1llII.for_.if_("USER_ID"));
        logic.return_ = session;
        sdk.sdkLogOff(game);
        await(() -> "invalid token".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void exitTakesItsThreePaths() {
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, mi.exits);
        logic.if_.new_ = true;
        sdk.exit(game, 0, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        logic.if_.new_ = false;
        logic.do_ = null;
        sdk.exit(game, 0, null);
        assertTrue(game.exited);
    }

    @Test
    public void exitDialogConfirmsOrCancels() {
        sdk.showExitDialog(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.exited);
        sdk.showExitDialog(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.exited);
    }

    @Test
    public void lifecycleReachesTheChannel() {
        Channel channel = mock(Channel.class);
        logic.do_ = channel;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        Intent intent = new Intent();
        verify(channel).onCreate(game, null);
        controller.newIntent(intent).pause().stop().restart().destroy();
        game.onActivityResult(1, 2, intent);
        game.onRequestPermissionsResult(3, new String[0], new int[0]);
        verify(channel).onNewIntent(game, intent);
        verify(channel).onPause(game);
        verify(channel).onStop(game);
        verify(channel).onRestart(game);
        verify(channel, times(2)).onStart(game);
        verify(channel).onResume(game);
        verify(channel).onDestroy(game);
        verify(channel).onActivityResult(game, 1, 2, intent);
        verify(channel).onRequestPermissionsResult(eq(game), eq(3), any(), any());
    }
}
