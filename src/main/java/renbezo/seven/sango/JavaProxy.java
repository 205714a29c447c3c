/*
 * Static entry points that never do the work themselves. Each one copies its arguments into a
 * Bundle under fixed string keys, tags a Message with a Sango what code, and posts it to
 * Sango.m_handler, so the work runs on that handler's thread. Every method returns as soon as the
 * message is queued and gives back no result. Sango.m_handler must already exist, because each
 * method dereferences it directly. The receiving handler tells messages apart by what and reads
 * these exact key names, so both sides must spell them the same way.
 */
package renbezo.seven.sango;

import android.os.Bundle;
import android.os.Message;

/**
 * 把调用打包成消息，交给Sango的m_handler处理。
 */
public class JavaProxy
{
    //显示web界面
	public static void showWebView(String htmlStr,int x,int y,int w,int h,int type)
    {
        // A new Message is built on each call. Once sendMessage queues it, it belongs to the
        // handler and is not touched again here. x, y, w and h pass through as raw ints with no
        // range checks.
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("htmlStr",htmlStr);
        b.putInt("x", x);
        b.putInt("y", y);
        b.putInt("w", w);
        b.putInt("h", h);
        b.putInt("type", type);
        msg.setData(b);
    	msg.what = Sango.Msg_showWebview;
    	Sango.m_handler.sendMessage(msg);
    }
	
	//关闭web界面
	public static void closeWebView(String htmlStr,int x,int y,int w,int h,int type)
	{
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("htmlStr",htmlStr);
        b.putInt("x",x);
        b.putInt("y",y);
        b.putInt("w",w);
        b.putInt("h",h);
        b.putInt("type", type);
        msg.setData(b);
    	// The bundle carries the same keys as showWebView.
    	msg.what = Sango.Msg_closeWebview;
    	Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * time is stored with putLong, so the receiver must read it with getLong. Reading it with
	 * getInt would return the default value instead.
	 */
	public static void pushMessage(String context,long time,int type)
	{
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("context",context);
        b.putLong("time", time);
        b.putInt("type",type);
        msg.setData(b);
    	// This shares its what code with closeWebView, but the bundle carries context, time and type
    	// instead of htmlStr and geometry.
    	msg.what = Sango.Msg_closeWebview;
    	Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * The eight entries are flattened into three keys per entry that share a suffix from 1 to 8.
	 * For example, entry 3 becomes alertBody3, haveTime3 and myType3. A caller with fewer entries
	 * must still pass all 24 arguments.
	 */
	public static void exit(
		String alertBody1,
		String alertBody2,
		String alertBody3,
		String alertBody4,
		String alertBody5,
		String alertBody6,
		String alertBody7,
		String alertBody8,
		int haveTime1,
		int haveTime2,
		int haveTime3,
		int haveTime4,
		int haveTime5,
		int haveTime6,
		int haveTime7,
		int haveTime8,
		int myType1,
		int myType2,
		int myType3,
		int myType4,
		int myType5,
		int myType6,
		int myType7,
		int myType8
	)
    {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("alertBody1", alertBody1);
        b.putString("alertBody2", alertBody2);
        b.putString("alertBody3", alertBody3);
        b.putString("alertBody4", alertBody4);
        b.putString("alertBody5", alertBody5);
        b.putString("alertBody6", alertBody6);
        b.putString("alertBody7", alertBody7);
        b.putString("alertBody8", alertBody8);
        b.putInt("haveTime1", haveTime1);
        b.putInt("haveTime2", haveTime2);
        b.putInt("haveTime3", haveTime3);
        b.putInt("haveTime4", haveTime4);
        b.putInt("haveTime5", haveTime5);
        b.putInt("haveTime6", haveTime6);
        b.putInt("haveTime7", haveTime7);
        b.putInt("haveTime8", haveTime8);
        b.putInt("myType1", myType1);
        b.putInt("myType2", myType2);
        b.putInt("myType3", myType3);
        b.putInt("myType4", myType4);
        b.putInt("myType5", myType5);
        b.putInt("myType6", myType6);
        b.putInt("myType7", myType7);
        b.putInt("myType8", myType8);
        msg.setData(b);
    	// The what code is the only thing separating this from pushService, which fills identical
    	// keys.
    	msg.what = Sango.Msg_EXIT;
    	Sango.m_handler.sendMessage(msg);
    }
	
	/**
	 * This builds the same 24-key bundle as exit but uses Msg_PUSHSERVICE. Adding or renaming an
	 * entry means changing both methods and the receiver together.
	 */
	public static void pushService(
		String alertBody1,
		String alertBody2,
		String alertBody3,
		String alertBody4,
		String alertBody5,
		String alertBody6,
		String alertBody7,
		String alertBody8,
		int haveTime1,
		int haveTime2,
		int haveTime3,
		int haveTime4,
		int haveTime5,
		int haveTime6,
		int haveTime7,
		int haveTime8,
		int myType1,
		int myType2,
		int myType3,
		int myType4,
		int myType5,
		int myType6,
		int myType7,
		int myType8
	)
	{
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("alertBody1", alertBody1);
        b.putString("alertBody2", alertBody2);
        b.putString("alertBody3", alertBody3);
        b.putString("alertBody4", alertBody4);
        b.putString("alertBody5", alertBody5);
        b.putString("alertBody6", alertBody6);
        b.putString("alertBody7", alertBody7);
        b.putString("alertBody8", alertBody8);
        b.putInt("haveTime1", haveTime1);
        b.putInt("haveTime2", haveTime2);
        b.putInt("haveTime3", haveTime3);
        b.putInt("haveTime4", haveTime4);
        b.putInt("haveTime5", haveTime5);
        b.putInt("haveTime6", haveTime6);
        b.putInt("haveTime7", haveTime7);
        b.putInt("haveTime8", haveTime8);
        b.putInt("myType1", myType1);
        b.putInt("myType2", myType2);
        b.putInt("myType3", myType3);
        b.putInt("myType4", myType4);
        b.putInt("myType5", myType5);
        b.putInt("myType6", myType6);
        b.putInt("myType7", myType7);
        b.putInt("myType8", myType8);
        msg.setData(b);
    	msg.what = Sango.Msg_PUSHSERVICE;
    	Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * Only type and the callback id reach the handler. The id goes under the short key ifcn, the
	 * same key that PayUC uses for its callback id.
	 */
	public static void LogonUC(String title, String message, int type,int luaCallbackFunction)
	{
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("type", type);
		b.putInt("ifcn", luaCallbackFunction);
		msg.setData(b);
		msg.what  = Sango.Msg_LOGONUC;
		Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * roleLevel is sent as a String and zoneId as an int, so the handler must read them with
	 * getString and getInt respectively.
	 */
	public static void LogonUCZone(String zonename, String roleId, String roleName, String roleLevel, int zoneId, int luacb)
	{
		Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("zonename", zonename);
        b.putString("roleId", roleId);
        b.putString("roleName", roleName);
        b.putString("roleLevel", roleLevel);
        b.putInt("zoneId", zoneId);
        msg.setData(b);
    	msg.what = Sango.Msg_LOGONUCZone;
    	Sango.m_handler.sendMessage(msg);
	}
	
	/**
	 * amount is stored with putFloat and must be read back with getFloat. notifyUrl and uidAreaId
	 * pass through exactly as given.
	 */
	public static void PayUC(String roleId,String roleName,String notifyUrl,String uidAreaId,float amount,int luaCallbackFunction)
	{
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("roleId", roleId);
        b.putString("roleName", roleName);
        b.putString("notifyUrl", notifyUrl);
        b.putString("uidAreaId", uidAreaId);
        b.putFloat("amount", amount);
        b.putInt("ifcn", luaCallbackFunction);
        msg.setData(b);
    	msg.what = Sango.Msg_PAYUC;
    	Sango.m_handler.sendMessage(msg);
	}
	
}
