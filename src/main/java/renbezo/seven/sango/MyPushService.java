/*
 * Schedules local notifications through a started service. addNotification packs a delay, three
 * texts and myType into an Intent and starts this service. onStartCommand reads those values and
 * queues a TimerTask on one static Timer that every request shares. The task posts a notification
 * with sound, vibration and auto-cancel. A myType of 0 gives a single notification after delayTime
 * seconds that opens Sango. Any other value repeats the notification every myType days and opens
 * LogoActivity. cleanAllNotification clears shown notifications and cancels the shared timer,
 * which also stops pending and repeating tasks. Both static methods need Sango.getContext() to
 * return a live context.
 */
package renbezo.seven.sango;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import renbezo.seven.sango.uc.R;

public class MyPushService extends Service
{
	
	/**
	 * null means no timer exists yet or it was cancelled. Every request's task runs on this one
	 * timer thread.
	 */
	static Timer timer = null;
	
	public static void cleanAllNotification()
	{
		NotificationManager mn = (NotificationManager) Sango.getContext().getSystemService(NOTIFICATION_SERVICE);
		mn.cancelAll();
		if (timer != null)
		{
			timer.cancel();
			// A cancelled Timer throws IllegalStateException on schedule. Resetting to null makes
			// onStartCommand build a new one.
			timer = null;
		}
	}
	
	public static void addNotification(
			int delayTime,
			String tickerText,
			String contentTitle,
			String contentText,
			int myType
		)
	{
		Intent intent = new Intent(Sango.getContext(), MyPushService.class);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", tickerText);
		intent.putExtra("contentTitle", contentTitle);
		intent.putExtra("contentText", contentText);
		intent.putExtra("myType", myType);
		Sango.getContext().startService(intent);
	}
	
	public void onCreate()
	{
		Log.e("addNotification", "===========create=======");
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public int onStartCommand(final Intent intent, int flags, int startId)
	{
		// A null intent schedules nothing and is only logged.
		if (null == intent)
        {
            Log.e("push", "intent == null");
        }
        else
        {
            Log.e("push", "intent != null");
            Log.e("push", intent.getStringExtra("tickerText"));
            Log.e("push", intent.getStringExtra("contentTitle"));
            Log.e("push", Integer.toString(intent.getIntExtra("delayTime", 0)));
            
            // myType is the repeat interval in days; 0 means a one-shot notification
            long time = intent.getIntExtra("myType", 0) * 24 * 60 * 60 * 1000 ;
            // delayTime is given in seconds. For example, 30 becomes 30000 ms for Timer.schedule.
            int delay = intent.getIntExtra("delayTime", 0) * 1000;
            
            if (timer == null)
            {
            	timer = new Timer();
            }
            
            if (time == 0)
            {
	            timer.schedule(new TimerTask()
	            {
	    			public void run()
	    			{
	    				NotificationManager mn = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	
	    				String tickerText = intent.getStringExtra("tickerText");
	                    int icon = R.drawable.icon;
	                    String contentTitle = intent.getStringExtra("contentTitle");
	                    String contentText = intent.getStringExtra("contentText");
	
	                    Intent notificationIntent = new Intent(MyPushService.this, Sango.class);
	                    notificationIntent.setAction(Intent.ACTION_MAIN);
	                    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	
	                    // Request code 0 and flags 0 are used every time. Matching intents
	                    // therefore resolve to the same PendingIntent.
	                    PendingIntent contentIntent = PendingIntent.getActivity(MyPushService.this, 0, notificationIntent, 0);
	
	                    Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
	                    notification.defaults |= Notification.DEFAULT_SOUND;  
	                    notification.defaults |= Notification.DEFAULT_VIBRATE;
	                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	                    notification.setLatestEventInfo(MyPushService.this, contentTitle, contentText, contentIntent);
	    
	    				// The id is the current time in millis truncated to int. Notifications
	    				// posted at different milliseconds get different ids, so they stack
	    				// instead of replacing each other.
	    				mn.notify((int) System.currentTimeMillis(), notification);
	    			}
	            }, delay);
            }
            else
            {
            	// This is a fixed-delay repeat: the first run comes after delay, then one run
            	// every time ms.
            	timer.schedule(new TimerTask()
	            {
	    			public void run()
	    			{
	    				NotificationManager mn = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	
	    				String tickerText = intent.getStringExtra("tickerText");
	                    int icon = R.drawable.icon;
	                    String contentTitle = intent.getStringExtra("contentTitle");
	                    String contentText = intent.getStringExtra("contentText");
	
	                    Intent notificationIntent = new Intent(MyPushService.this, LogoActivity.class);
	                    // NEW_TASK is set here because the activity is started from a service, not
	                    // from an activity.
	                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    PendingIntent contentIntent = PendingIntent.getActivity(MyPushService.this, 0, notificationIntent, 0);
	
	                    Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
	                    notification.defaults |= Notification.DEFAULT_SOUND;  
	                    notification.defaults |= Notification.DEFAULT_VIBRATE;
	                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	                    notification.setLatestEventInfo(MyPushService.this, contentTitle, contentText, contentIntent);
	    
	    				mn.notify((int) System.currentTimeMillis(), notification);
	    			}
	            }, delay,
	            time);
            }
        }
		// If the process is killed, the system restarts the service and redelivers the last
		// intent, which schedules its task again.
		return START_REDELIVER_INTENT;
	}
	
	public void onDestroy()
	{
		Log.e("addNotification", "===========destroy=======");
		super.onDestroy();
	}
}
