package renbezo.seven.sango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renbezo.seven.sango.TestSango.idle;
import static renbezo.seven.sango.TestSango.lua;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Web pages, dialogs, the browser page, exit without the SDK and local notifications. */
@RunWith(RobolectricTestRunner.class)
public class PagesDialogsNotificationsTest {
	/**
	 * Kept so a test can drive the activity through later lifecycle steps, as pause().resume()
	 * does in the notification test.
	 */
	private ActivityController<Sango> controller;
	private Sango sango;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so every test begins with a
		// visible Sango.
		controller = Robolectric.buildActivity(Sango.class).setup();
		sango = controller.get();
	}

	/**
	 * Collects every WebView in the window in depth-first order, so index 0 is the first page
	 * found.
	 */
	private List<WebView> webViews() {
		List<WebView> found = new ArrayList<>();
		collect(sango.getWindow().getDecorView(), found);
		return found;
	}

	private static void collect(View view, List<WebView> found) {
		// A WebView is itself a ViewGroup, so it is checked first and its own children are never
		// walked.
		if (view instanceof WebView) {
			found.add((WebView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	@Test
	public void webViewShowsAtItsPlaceReplacesTheLastAndSendsNewTabLinksToTheBrowser() {
		// The four numbers after the URL (10, 20, 300, 200) are checked below as left margin, top
		// margin, width and height.
		JavaProxy.showWebView("http://localhost/a", 10, 20, 300, 200, 0);
		idle();
		WebView first = webViews().get(0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) first.getLayoutParams();
		assertEquals(Arrays.asList(300, 200, 10, 20), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
		// The page sits in a container that spans the full window width.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) first.getParent()).getLayoutParams().width);
		assertEquals("http://localhost/a", shadowOf(first).getLastLoadedUrl());

		JavaProxy.showWebView("http://localhost/b", 0, 0, 100, 100, 1);
		idle();
		// A second page replaces the first instead of stacking on it, so one WebView remains.
		assertEquals(1, webViews().size());
		WebView web = webViews().get(0);
		assertEquals("http://localhost/b", shadowOf(web).getLastLoadedUrl());

		// A link with the newtab: prefix is taken over (true) and opened in the browser as an
		// ACTION_VIEW of the rest of the link, with the prefix removed.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "newtab:http://localhost/c"));
		Intent browser = shadowOf(sango).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost/c", browser.getDataString());
		// Any other link loads in the page itself and starts no activity.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/d");
		assertEquals("http://localhost/d", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(sango).getNextStartedActivity());
	}

	@Test
	public void closeWebViewAndPushMessageRemoveThePage() {
		// Closing before any page is shown must go through without error.
		JavaProxy.closeWebView("", 0, 0, 0, 0, 0);
		idle();
		JavaProxy.showWebView("http://localhost/a", 0, 0, 100, 100, 0);
		idle();
		JavaProxy.closeWebView("", 0, 0, 0, 0, 0);
		idle();
		assertTrue(webViews().isEmpty());

		JavaProxy.showWebView("http://localhost/a", 0, 0, 100, 100, 0);
		idle();
		// pushMessage also takes the open page away.
		JavaProxy.pushMessage("text", 5, 0);
		idle();
		assertTrue(webViews().isEmpty());
	}

	@Test
	public void alertDialogOkGivesLuaClicked() {
		// The last argument is the Lua function id: OK calls it with CLICKED and then releases it,
		// as the bridge log shows.
		Sango.showAlertDialog("title", "message", 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("title", shadowOf(dialog).getTitle().toString());
		assertEquals("message", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("call 5 CLICKED", "release 5"), lua());
	}

	@Test
	public void callWebPageOpensTheBrowser() {
		sango.callWebPage("http://localhost/page");
		Intent intent = shadowOf(sango).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/page", intent.getDataString());
	}

	private static void exit() {
		// Drains the looper after exit so that the confirm dialog exists before the caller reads
		// the latest one.
		JavaProxy.exit("a", "b", "c", "d", "e", "f", "g", "h", 1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 0, 0, 0, 0, 0);
		idle();
	}

	@Test
	public void exitWithoutSdkAsksFirst() {
		exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Without the SDK, exit first asks for confirmation with this title and message.
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确定退出吗", shadowOf(dialog).getMessage().toString());
		// The negative button only dismisses the dialog: the activity keeps running and no
		// notification service is started.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(sango.isFinishing());
		assertNull(TestSango.app().getNextStartedService());

		exit();
		// Confirming calls System.exit, which assertExits catches and requires.
		TestSango.assertExits(() -> {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		});
	}

	private Notification[] awaitNotifications(NotificationManager nm) throws InterruptedException {
		// Polls up to 50 times, 100 ms apart (about 5 s), for a first active notification, then
		// returns all notifications the shadow manager holds.
		for (int i = 0; i < 50 && nm.getActiveNotifications().length == 0; i++) {
			Thread.sleep(100);
		}
		return shadowOf(nm).getAllNotifications().toArray(new Notification[0]);
	}

	private Intent pushed() {
		return TestSango.app().getNextStartedService();
	}

	@Test
	public void pushServicePostsNotificationsAndResumeClearsThem() throws Exception {
		NotificationManager nm = (NotificationManager) sango.getSystemService(Context.NOTIFICATION_SERVICE);
		// Eight texts, eight zeros, then types 0 and 3 at the first two places and 2 at the rest.
		// This yields exactly two service intents, one for text a and one for text b, and the
		// third read finds none.
		JavaProxy.pushService("a", "b", "c", "d", "e", "f", "g", "h", 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 2, 2, 2, 2, 2, 2);
		idle();
		Intent once = pushed();
		Intent repeating = pushed();
		assertNull(pushed());

		// Starts the service with the first intent. Its notification may come from a timer, hence
		// the wait that follows.
		Robolectric.buildService(MyPushService.class, once).create().startCommand(0, 1);
		Notification[] posted = awaitNotifications(nm);
		assertEquals(1, posted.length);
		assertEquals("a", posted[0].tickerText.toString());
		// The title comes from app_name, the ticker and body come from text a, and a tap opens
		// Sango.
		assertEquals(sango.getString(renbezo.seven.sango.uc.R.string.app_name), shadowOf(posted[0]).getContentTitle().toString());
		assertEquals("a", shadowOf(posted[0]).getContentText().toString());
		assertEquals(Sango.class.getName(), shadowOf(posted[0].contentIntent).getSavedIntent().getComponent().getClassName());

		// Pausing and resuming the activity clears posted notifications, drops the service's timer
		// and stops the service.
		controller.pause().resume();
		assertEquals(0, nm.getActiveNotifications().length);
		assertNull(MyPushService.timer);
		assertEquals(MyPushService.class.getName(), TestSango.app().getNextStoppedService().getComponent().getClassName());

		// A start with no intent schedules nothing and leaves the timer null.
		Robolectric.buildService(MyPushService.class).create().get().onStartCommand(null, 0, 1);
		assertNull(MyPushService.timer);

		// The second intent posts text b, and a tap on it opens LogoActivity instead of Sango.
		Robolectric.buildService(MyPushService.class, repeating).create().startCommand(0, 2);
		posted = awaitNotifications(nm);
		assertEquals("b", posted[0].tickerText.toString());
		assertEquals(LogoActivity.class.getName(), shadowOf(posted[0].contentIntent).getSavedIntent().getComponent().getClassName());
		// Clears the notification and timer this run left behind, as at the earlier pause and
		// resume.
		controller.pause().resume();
	}
}
