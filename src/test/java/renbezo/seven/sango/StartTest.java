/*
 * Follows the real start-up path: it builds whatever activity the manifest lists as launcher and
 * waits for that activity to start the next one. It then builds Sango from the started intent.
 * Finally it checks that Sango's content view begins with the surface view held in
 * Sango.mSurfaceView and that Sango.m_handler is set.
 */
package renbezo.seven.sango;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher activity from the manifest, its timer, then the Sango it starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsLogoThenStartsSango() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is looked up from the manifest's launch intent, so the test follows
		// any change there.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity logo = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("started " + logo.getClass().getSimpleName());

		Intent next = null;
		// Polls up to 50 times, 100 ms apart, idling the main looper each round, so a start up to
		// about 5 s later is caught.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			TestSango.idle();
			next = shadowOf(logo).getNextStartedActivity();
		}
		assertNotNull("LogoActivity's timer started nothing", next);
		System.out.println("logo timer started " + next.getComponent().getClassName());

		Sango sango = Robolectric.buildActivity(Sango.class, next).setup().get();
		assertSame(Sango.mSurfaceView, ((android.view.ViewGroup) sango.findViewById(android.R.id.content)).getChildAt(0));
		assertNotNull(Sango.m_handler);
		System.out.println("Sango created with " + Cocos2dxGLSurfaceView.class.getSimpleName() + " and its message handler");
	}
}
