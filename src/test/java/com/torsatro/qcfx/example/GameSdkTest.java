/*
 * Drives the SDK end to end under Robolectric against a local server, started once, which records
 * every request in SdkServer.requests, with MiCommplatform steered through its public codes. A
 * fresh GameActivity is built before each test, and asynchronous results are awaited by polling
 * that also runs the main looper.
 */
package com.torsatro.qcfx.example;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;
import static com.torsatro.qcfx.common.model.RoleInfoBean.UploadType.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torsatro.gamesdk.channel.XiaoMiImpl;
import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.model.*;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.sdk.*;
import com.torsatro.qcfx.sdk.I1II1.I1llII;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    private final GameSdkFrameEntrance sdk = GameSdkFrameEntrance.getInstance();
    private final I1llII logic = I1llII.else_();
    private final MiCommplatform mi = MiCommplatform.getInstance();
    /**
     * The server's own list, so a size taken before a step shows how many requests that step sent.
     */
    private final List<String> sent = SdkServer.requests;
    private GameActivity game;

    @BeforeClass
    public static void startServer() throws Exception {
        SdkServer.main(new String[0]);
    }

    @Before
    public void startGame() {
        // The SDK logic and MiCommplatform are shared by all tests, so their codes and the pay and
        // report timestamps are reset, leaving no pay gap or held upgrade from an earlier test.
        mi.payCode = -18006;
        mi.exitCode = 10003;
        logic.const_ = 0;
        logic.super_ = null;
        // setup() creates, starts and resumes the activity, so each test begins with sdkInit done.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries 20 ms apart, about 5 s, idling the main looper each time so main-thread
        // callbacks run; the final assert fails the test on timeout.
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

    private PayResult pay(int money) throws InterruptedException {
        PayOrderInfoBean bean = new PayOrderInfoBean();
        bean.setOrderMoney(money);
        game.payResult = null;
        sdk.payment(game, bean);
        await(() -> game.payResult != null);
        return game.payResult;
    }

    private void report(int level, RoleInfoBean.UploadType type) {
        RoleInfoBean role = new RoleInfoBean();
        role.setRoleLevel(level);
        role.setUploadType(type);
        sdk.reportRoleInfo(role);
    }

    @Test
    public void initApplicationAndSdkInitAndBeforeInitOnlyToasts() {
        assertTrue(logic.do_ instanceof XiaoMiImpl);
        assertTrue(mi.userAgreed);
        assertTrue(game.initResult);
        // With import_ false, payment, role report and log-off each show the same toast and send
        // nothing: 3 toasts and an unchanged count.
        logic.import_ = false;
        int count = sent.size();
        sdk.payment(game, new PayOrderInfoBean());
        report(1, ENTER_GAME);
        sdk.sdkLogOff(game);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("\u8bf7\u5148\u521d\u59cb\u5316\uff01", ShadowToast.getTextOfLatestToast());
        assertEquals(count, sent.size());
    }

    @Test
    public void loginGivesEachAccountItsServerSession() throws Exception {
        String first = login();
        assertTrue(game.loginResult.getData().contains(first));
        // MiCommplatform makes a new account per login, so the server must give a different
        // USER_ID.
        assertNotEquals(first, login());
        // A channel failure never reaches the server; the game gets the channel's message.
        mi.loginCode = -102;
        login();
        mi.loginCode = 0;
        assertEquals("登录失败！-102", game.loginResult.getMsg());
        // Nothing is expected to listen on port 1, so /login fails and the result has a msg but no
        // data.
        logic.if_.server = "http://127.0.0.1:1";
        login();
        assertNull(game.loginResult.getData());
    }

    @Test
    public void paymentPaysTheServersOrder() throws Exception {
        login();
        assertEquals(PayResult.Type.FAILED, pay(600).getType());
        // Moving const_ back 5000 ms clears the pay gap, so this pay is accepted.
        logic.const_ -= 5000;
        mi.payCode = 0;
        assertEquals(PayResult.Type.SUCCESS, pay(1200).getType());
        assertTrue(sent.get(sent.size() - 1).contains("order_money=1200"));
        logic.const_ -= 5000;
        // A forged token makes the server refuse the order; its msg reaches the game through the
        // pay observer.
        logic.return_ = new Gson().fromJson("{\"token\":\"forged\"}", UserInfoBean.class);
        assertEquals("invalid token", pay(600).getMsg());
        int count = sent.size();
        // Within 5000 ms of the last pay, so it is refused locally and no request is sent.
        assertEquals("\u8bf7\u6c42\u8fc7\u5feb\uff0c5\u79d2\u949f\u540e\u91cd\u8bd5\uff01", pay(600).getMsg());
        assertEquals(count, sent.size());
    }

    @Test
    public void roleReportsHoldUpgradesForAMinute() throws Exception {
        login();
        int count = sent.size();
        // Equal ENTER_GAME reports send once; the upgrades within the minute are held, and only
        // level 3 goes out after the looper runs 60 s.
        report(1, ENTER_GAME);
        report(1, ENTER_GAME);
        report(2, UPGRADE);
        report(3, UPGRADE);
        await(() -> sent.size() == count + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> sent.size() == count + 2);
        assertTrue(sent.get(count + 1).contains("roleLevel%22%3A3"));
        // As if the last report were 60001 ms ago, so this upgrade is sent at once.
        logic.super_ = System.currentTimeMillis() - 60001;
        report(4, UPGRADE);
        await(() -> sent.size() == count + 3);
    }

    @Test
    public void logoutAndLogOffEndTheSession() throws Exception {
        login();
        // logout is not a log-off: onLogout(false), with session and USER_ID cleared.
        sdk.logout();
        assertFalse(game.logout);
        assertNull(logic.return_);
        assertEquals("", com.torsatro.qcfx.sdk.I111II.I1llII.for_.if_("USER_ID"));
        assertFalse(sdk.sdkIsLogOff(game));
        login();
        UserInfoBean session = logic.return_;
        sdk.sdkLogOff(game);
        await(() -> game.logout);
        assertTrue(sdk.sdkIsLogOff(game));
        // The ended session's token is refused, and the failure shows only as a toast.
        logic.return_ = session;
        sdk.sdkLogOff(game);
        await(() -> "invalid token".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void exitTakesItsThreePaths() {
        // Default config exits through the channel, counted in mi.exits; exit_dialog shows the
        // SDK's dialog; with no channel and no dialog the game's onExit runs directly.
        sdk.exit(game, 0, null);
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
        // Cancel first, so exited must still be false before the exit click.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(game.exited);
            sdk.showExitDialog(game);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(game.exited);
    }

    @Test
    public void lifecycleReachesTheChannel() {
        Channel channel = mock(Channel.class);
        logic.do_ = channel;
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        Intent intent = new Intent();
        // onStart is seen twice because restart() runs onRestart and then onStart again after
        // setup's start.
        controller.newIntent(intent).pause().stop().restart().destroy();
        game.onActivityResult(1, 2, intent);
        game.onRequestPermissionsResult(3, null, null);
        verify(channel).onCreate(game, null);
        verify(channel, times(2)).onStart(game);
        verify(channel).onResume(game);
        verify(channel).onNewIntent(game, intent);
        verify(channel).onPause(game);
        verify(channel).onStop(game);
        verify(channel).onRestart(game);
        verify(channel).onDestroy(game);
        verify(channel).onActivityResult(game, 1, 2, intent);
        verify(channel).onRequestPermissionsResult(game, 3, null, null);
    }
}
