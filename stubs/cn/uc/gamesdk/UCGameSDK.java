/*
 * Stand-in for the UC game SDK, a sign-in and billing service that is not part of this project.
 * It answers at once: init 0, login 0 with a new session id, logout notice 0, exit -702, and pay
 * unpaid unless a test has called setPaying(true). Each call is logged under the tag "UCStandIn".
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	private static final String TAG = "UCStandIn";
	/** The code pay answers with while the stand-in does not pay. */
	private static final int UNPAID = -1;
	private static final UCGameSDK sdk = new UCGameSDK();

	private UCCallbackListener<String> logoutListener;
	private String sid;
	private boolean floatButton;
	private boolean floatButtonShown;
	private boolean paying;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static <T> UCCallbackListener<T> checked(UCCallbackListener<T> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		logoutListener = checked(listener);
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checked(listener);
		Log.i(TAG, "initSDK");
		listener.callback(0, "init");
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		checked(listener);
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login " + sid);
		// Answers at once with success and a random sid; the real SDK shows its login screen
		// first.
		listener.callback(0, "login");
	}

	public void login(Activity activity, UCCallbackListener<String> listener,
			IGameUserLogin gameUserLogin, String title) throws UCCallbackListenerNullException {
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		checked(logoutListener);
		sid = null;
		Log.i(TAG, "logout");
		logoutListener.callback(0, "logout");
	}

	/** Sends the logout listener a notice that the real service sends on its own; for tests. */
	public void sendLogoutNotice(int code) {
		logoutListener.callback(code, "notice");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checked(listener);
		floatButton = true;
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButton && visible;
		Log.i(TAG, "showFloatButton " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButton = false;
		floatButtonShown = false;
		Log.i(TAG, "destoryFloatButton");
	}

	public boolean hasFloatButton() {
		return floatButton;
	}

	public boolean isFloatButtonShown() {
		return floatButtonShown;
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) {
	}

	/** Only a test's own call makes the stand-in pay. */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checked(listener);
		Log.i(TAG, "pay " + info);
		// Answers at once; the real SDK answers after its pay screen closes.
		if (paying) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount()));
		} else {
			listener.callback(UNPAID, null);
		}
	}

	public void notifyZone(String zoneName, String roleId, String roleName) {
		Log.i(TAG, "notifyZone " + zoneName + " " + roleId + " " + roleName);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(-702, "exit");
	}
}
