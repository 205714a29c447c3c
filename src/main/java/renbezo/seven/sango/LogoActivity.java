/*
 * Splash screen that shows the logo layout for about one second and then starts Sango. A one-shot
 * Timer task fires after 1000 ms on the timer's own thread and posts an empty message to
 * LogoHandler, which was created on the main thread in onCreate, so startActivity runs there.
 * onStop finishes the activity, so it drops out of the back stack once Sango covers it.
 */
package renbezo.seven.sango;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import renbezo.seven.sango.uc.R;

public class LogoActivity extends Activity
{
	private LogoHandler mHandler = null;
	private LogoTask mTask = null;
	private Timer mTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_layout);
		
		mHandler = new LogoHandler();
		mTask = new LogoTask();
		mTimer = new Timer();
		mTimer.schedule(mTask, 1000);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		this.finish();
	}

	@SuppressLint("HandlerLeak")
	class LogoHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			Intent intent = new Intent(LogoActivity.this, Sango.class);
			LogoActivity.this.startActivity(intent);
		}
	}

	class LogoTask extends TimerTask
	{
		@Override
		public void run()
		{
			// Cancelling after this single run lets the timer's background thread end.
			mTimer.cancel();
			Message.obtain(mHandler).sendToTarget();
		}
	}
}
