package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renbezo.seven.sango.TestSango.idle;
import static renbezo.seven.sango.TestSango.lua;
import static renbezo.seven.sango.TestSango.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cn.uc.gamesdk.UCGameSDK;
import renbezo.seven.sango.uc.R;

/** Sign-in, zone report, pay and exit through the UC SDK, each started from JavaProxy. */
@RunWith(RobolectricTestRunner.class)
public class UcSdkTest {
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();
	private Sango sango;

	@Before
	public void setUp() {
		sango = TestSango.start();
	}

	/**
	 * As the tests show, type 1 initialises, logs in and shows the float button, and type 2 only
	 * logs in again. Type 3 logs out, drops the float button, then logs in and recreates it
	 * without init. luaFn is the Lua function that gets the sid.
	 */
	private void signIn(int type, int luaFn) {
		JavaProxy.LogonUC("title", "message", type, luaFn);
		idle();
	}

	@Test
	public void signInInitsLogsInShowsFloatButtonAndGivesLuaTheSid() {
		signIn(1, 7);
		assertEquals(Arrays.asList("initSDK", "login " + sdk.getSid(), "createFloatButton", "showFloatButton true"), sdk());
		assertTrue(sdk.isFloatButtonShown());
		assertEquals(Arrays.asList("call 7 " + sdk.getSid(), "release 7"), lua());
	}

	@Test
	public void signInWithoutNetworkAsksForSettingsAndGoesOnOnReturn() {
		ConnectivityManager cm = (ConnectivityManager) sango.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, sign-in stops at a dialog and reaches neither the SDK nor Lua
		// until the network is back.
		shadowOf(cm).setActiveNetworkInfo(null);
		signIn(1, 7);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The positive button opens the system settings for a result.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent settings = shadowOf(sango).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		assertTrue(sdk().isEmpty());
		assertTrue(lua().isEmpty());
		shadowOf(cm).setActiveNetworkInfo(network);
		// Any result from settings, even a cancelled one, retries sign-in, which now begins with
		// initSDK.
		shadowOf(sango).receiveResult(settings, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals("initSDK", sdk().get(0));
		// The same dialog's negative button ends the process.
		TestSango.assertExits(() -> {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
		});
	}

	@Test
	public void loginOnlyLogoutAndLogoutNoticesLeadWhereTheListenerSays() {
		signIn(1, 7);
		String first = sdk.getSid();
		ShadowLog.clear();
		signIn(2, 8);
		// Each login makes a new random sid, so a second sign-in changes it.
		assertFalse(first.equals(sdk.getSid()));
		assertEquals("login " + sdk.getSid(), sdk().get(0));
		assertEquals(Arrays.asList("call 8 " + sdk.getSid(), "release 8"), lua());

		ShadowLog.clear();
		signIn(3, 9);
		assertEquals(Arrays.asList("logout", "destoryFloatButton", "login " + sdk.getSid(), "createFloatButton",
				"showFloatButton true"), sdk());
		assertEquals("call 9 " + sdk.getSid(), lua().get(0));

		ShadowLog.clear();
		// The listener's answer depends on the code: -10 starts over at initSDK, and -11 logs in
		// again without calling Lua. -2 logs out and drops the float button, and -3 does nothing.
		sdk.sendLogoutNotice(-10);
		assertEquals("initSDK", sdk().get(0));
		ShadowLog.clear();
		sdk.sendLogoutNotice(-11);
		assertEquals("login " + sdk.getSid(), sdk().get(0));
		assertTrue(lua().isEmpty());
		ShadowLog.clear();
		sdk.sendLogoutNotice(-2);
		assertEquals(Arrays.asList("logout", "destoryFloatButton"), sdk().subList(0, 2));
		ShadowLog.clear();
		sdk.sendLogoutNotice(-3);
		assertTrue(sdk().isEmpty());
	}

	@Test
	public void zoneIsReportedOnlyAfterSignIn() throws Exception {
		// Before any sign-in, the zone report does not reach the SDK at all.
		JavaProxy.LogonUCZone("zone", "r1", "role", "12", 3, 0);
		idle();
		assertTrue(sdk().isEmpty());

		signIn(1, 7);
		JavaProxy.LogonUCZone("zone", "r1", "role", "12", 3, 0);
		idle();
		List<String> log = sdk();
		// After sign-in, the report ends the log with notifyZone and then submitExtendData. Its
		// JSON keeps roleLevel as the string 12 but zoneId as the number 3.
		assertEquals("notifyZone zone r1 role", log.get(log.size() - 2));
		String extend = log.get(log.size() - 1);
		assertTrue(extend.startsWith("submitExtendData loginGameRole "));
		JSONObject data = new JSONObject(extend.substring("submitExtendData loginGameRole ".length()));
		assertEquals("r1", data.getString("roleId"));
		assertEquals("12", data.getString("roleLevel"));
		assertEquals("role", data.getString("roleName"));
		assertEquals(3, data.getInt("zoneId"));
		assertEquals("zone", data.getString("zoneName"));
	}

	@Test
	public void payIsUnpaidUnlessTheStandInPays() {
		// The arguments are role id, role name, notify URL, custom info and amount, as the logged
		// PaymentInfo shows, and server id stays 0. The final 11 is the Lua function, which an
		// unpaid answer leaves uncalled.
		JavaProxy.PayUC("r1", "role", "http://localhost/notify", "area9", 6.5f, 11);
		idle();
		assertEquals(Arrays.asList("pay customInfo=area9 serverId=0 roleId=r1 roleName=role notifyUrl=http://localhost/notify amount=6.5"),
				sdk());
		assertTrue(lua().isEmpty());

		// The finally resets the switch on the shared instance, so a failure here cannot leave it
		// paying.
		sdk.setPaying(true);
		try {
			JavaProxy.PayUC("r1", "role", "http://localhost/notify", "area9", 6.5f, 12);
			idle();
		} finally {
			sdk.setPaying(false);
		}
		assertEquals(2, lua().size());
		// The value passed to Lua is not fixed, so only a non-blank token is matched.
		assertTrue(lua().get(0).matches("call 12 \\S+"));
		assertEquals("release 12", lua().get(1));
	}

	@Test
	public void exitThroughTheSdkSchedulesNotificationsAndExits() {
		signIn(1, 7);
		TestSango.assertExits(() -> {
			// Exit after sign-in goes through the SDK and destroys the float button. With types
			// 0,2,1,2,2,2,2,2 only texts a and c are scheduled, with delays 1 and 3 and types 0
			// and 1; type 2 schedules nothing.
			JavaProxy.exit("a", "b", "c", "d", "e", "f", "g", "h", 1, 2, 3, 4, 5, 6, 7, 8, 0, 2, 1, 2, 2, 2, 2, 2);
			idle();
		});
		assertFalse(sdk.hasFloatButton());
		String title = sango.getString(R.string.app_name);
		Intent first = TestSango.app().getNextStartedService();
		assertEquals(MyPushService.class.getName(), first.getComponent().getClassName());
		assertEquals(Arrays.asList("a", title, "a", 1, 0), extras(first));
		assertEquals(Arrays.asList("c", title, "c", 3, 1), extras(TestSango.app().getNextStartedService()));
		assertNull(TestSango.app().getNextStartedService());
	}

	/**
	 * Reads the extras in a fixed order, where -1 marks an int extra that is absent.
	 */
	private static List<Object> extras(Intent intent) {
		return Arrays.asList(intent.getStringExtra("tickerText"), intent.getStringExtra("contentTitle"),
				intent.getStringExtra("contentText"), intent.getIntExtra("delayTime", -1), intent.getIntExtra("myType", -1));
	}
}
