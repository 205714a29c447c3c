package renbezo.seven.sango;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: a running Sango, the main looper, the logs and a trapped System.exit. */
final class TestSango {
	static Sango start() {
		return Robolectric.buildActivity(Sango.class).setup().get();
	}

	static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	static void idle() {
		// Runs what is queued on the main looper; posts made later from other threads are not
		// awaited.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under a tag, such as the Lua bridge's "call 7 value" and "release 7". */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static List<String> lua() {
		return log("Cocos2dxLuaJavaBridge");
	}

	static List<String> sdk() {
		return log("UCStandIn");
	}

	/** Runs the job, which must call System.exit, trapped here so the test goes on. */
	static void assertExits(Runnable job) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission lets the test restore the old manager.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		boolean exited = false;
		try {
			job.run();
		} catch (SecurityException e) {
			// Only an exit counts; any other SecurityException leaves the assertion failing.
			exited = e.getMessage().startsWith("exit");
		} finally {
			// Restored in finally so later tests run without the trap.
			System.setSecurityManager(before);
		}
		assertTrue("the process did not exit", exited);
	}
}
