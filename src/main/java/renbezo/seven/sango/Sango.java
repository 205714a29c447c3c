/*
 * Hosts a Cocos2d-x game activity that bridges Lua requests to Android UI and to a game SDK from
 * cn.uc.gamesdk. Requests arrive as Messages on a static Handler, each carrying its arguments in a
 * Bundle. The Handler dispatches to in-game web views, exit dialogs, notification scheduling, SDK
 * login, zone reporting and payment. The SDK chain runs network check, then init, then login, and
 * each success step triggers the next. Login and payment results go back to Lua through one stored
 * function handle, logonfnc, so whichever message set it last receives the next result.
 */
package renbezo.seven.sango;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

import renbezo.seven.sango.uc.R;

/**
 * Most members are static and go through s_instance, so they only work after onCreate has run on
 * the single live activity.
 */
@SuppressLint("HandlerLeak")
public class Sango extends Cocos2dxActivity {
	private static final String TAG = "MaxStrike";
	/**
	 * Set in onCreate. Every static helper dereferences it, so calling one earlier throws
	 * NullPointerException.
	 */
	static Sango s_instance;
	/**
	 * Set in onCreateView; initCreateView adds its left and top to the requested web view
	 * position.
	 */
	static Cocos2dxGLSurfaceView mSurfaceView;
	/**
	 * Nothing in this class assigns these three, so the web view shift in initCreateView runs only
	 * if other code sets them.
	 */
	static int mVirtualKeyHeight = 0;

	public static int mWidth = 0;
	public static int mHeight = 0;

	static {
		// Runs once when the class loads, before any instance exists; a missing native library
		// fails with UnsatisfiedLinkError here.
		System.loadLibrary("game");
		Log.e("进去啦啦啦啦啦", "jeje");
	}

	/**
	 * Built in onCreate on the main thread, so every message posted to it is handled on the UI
	 * thread, whatever thread sends it.
	 */
	public static Handler m_handler = null;
	private WebView mWebView;
	/**
	 * Becomes true on the first Msg_LOGONUC and never resets. exit and logonZone use it to choose
	 * the SDK path.
	 */
	boolean UC = false;
	/**
	 * Lua function handle waiting for the next login or payment result; 0 means none.
	 * Bundle.getInt returns 0 for a missing "ifcn" key.
	 */
	public int logonfnc = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		s_instance = this;
		Log.e("进去啦啦啦啦啦", "hehe");
		// 创建消息处理句柄
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Message codes are the Msg_ constants below; a code with no case here is ignored.
				switch (msg.what) {
				// 弹出网页
				case Msg_showWebview:
					Log.d("李明", "是啊");
					// Keys missing from the Bundle come back as null strings or 0 ints.
					Bundle b = msg.getData();
					showWebView(b.getString("htmlStr"), b.getInt("x"),
							b.getInt("y"), b.getInt("w"), b.getInt("h"),
							b.getInt("type"));
					break;
				// 关闭
				case Msg_closeWebview:
					closeWebView();
					break;
				// Both this case and Msg_PUSHSERVICE unpack eight slots, each a body, a time and a
				// type, under keys suffixed 1 to 8.
				case Msg_EXIT:
					// 让后台弹出一个对话框
					Bundle b1 = msg.getData();
					exit(b1.getString("alertBody1"), b1.getInt("haveTime1"),
							b1.getInt("myType1"), b1.getString("alertBody2"), b1
									.getInt("haveTime2"), b1.getInt("myType2"),
							b1.getString("alertBody3"), b1.getInt("haveTime3"),
							b1.getInt("myType3"), b1.getString("alertBody4"), b1
									.getInt("haveTime4"), b1.getInt("myType4"),
							b1.getString("alertBody5"), b1.getInt("haveTime5"),
							b1.getInt("myType5"), b1.getString("alertBody6"), b1
									.getInt("haveTime6"), b1.getInt("myType6"),
							b1.getString("alertBody7"), b1.getInt("haveTime7"),
							b1.getInt("myType7"), b1.getString("alertBody8"), b1
									.getInt("haveTime8"), b1.getInt("myType8"));

					break;
				case Msg_PUSHSERVICE:
					Bundle b2 = msg.getData();
					push(b2.getString("alertBody1"), b2.getInt("haveTime1"),
							b2.getInt("myType1"), b2.getString("alertBody2"), b2
									.getInt("haveTime2"), b2.getInt("myType2"),
							b2.getString("alertBody3"), b2.getInt("haveTime3"),
							b2.getInt("myType3"), b2.getString("alertBody4"), b2
									.getInt("haveTime4"), b2.getInt("myType4"),
							b2.getString("alertBody5"), b2.getInt("haveTime5"),
							b2.getInt("myType5"), b2.getString("alertBody6"), b2
									.getInt("haveTime6"), b2.getInt("myType6"),
							b2.getString("alertBody7"), b2.getInt("haveTime7"),
							b2.getInt("myType7"), b2.getString("alertBody8"), b2
									.getInt("haveTime8"), b2.getInt("myType8"));

					break;
				// Stores the handle before acting, so the login chain started here reports to it.
				// Type 1 starts the whole chain with the network check, 2 logs in directly, 3 logs
				// out; any other type only sets the flag and handle.
				case Msg_LOGONUC:
					// uc的代理
					UC = true;
					// 接收到的LOGON消息，执行一下UC登陆

					logonfnc = msg.getData().getInt("ifcn");
					int type = msg.getData().getInt("type");

					if (type == 1) {
						checkNetwork();
					}

					if (type == 2) {
						ucSdkLogin();
					}

					if (type == 3) {
						ucSdkLogout();
					}
					break;

				// uc的分区回调
				case Msg_LOGONUCZone:
					Log.d("haiddd", "是啊");
					// logonZone does nothing unless an earlier Msg_LOGONUC has set the flag.
					Bundle b3 = msg.getData();
					logonZone(b3.getString("zonename"), b3.getString("roleId"),
							b3.getString("roleName"), b3.getString("roleLevel"),
							b3.getInt("zoneId"));
					break;
				// Overwrites logonfnc, so a login result still pending would now go to the payment
				// handle.
				case Msg_PAYUC:
					Bundle b4 = msg.getData();
					logonfnc = b4.getInt("ifcn");
					ucSdkPay(b4.getString("roleId"), b4.getString("roleName"),
							b4.getString("notifyUrl"),
							b4.getString("uidAreaId"), b4.getFloat("amount"));
					break;
					
				default:
					break;
				}
			}
		};

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser arguments are red, green, blue, alpha, depth and stencil sizes, giving 8
		// stencil bits and no alpha.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Sango should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		mSurfaceView = glSurfaceView;
		return glSurfaceView;
	}

	/**
	 * Builds the dialog on the UI thread; the handle is called and released only when OK is
	 * pressed.
	 */
	public static void showAlertDialog(final String title,
			final String message, final int luaCallbackFunction) {
		s_instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.e("进去啦啦啦啦啦", "21");
				AlertDialog alertDialog = new AlertDialog.Builder(s_instance).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// Lua state belongs to the GL thread, so the click is handed there before
						// the call.
						s_instance.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
										luaCallbackFunction, "CLICKED");
								Cocos2dxLuaJavaBridge
										.releaseLuaFunction(luaCallbackFunction);
							}
						});

					}
				});
				alertDialog.setIcon(R.drawable.icon);
				alertDialog.show();
			}
		});
	}

	/**
	 * Closing first keeps at most one WebView and wrapper layout attached; a new WebView is then
	 * built and positioned before loading.
	 */
	public static void showWebView(final String htmlStr, final int x,
			final int y, final int w, final int h, final int type) {
		closeWebView();
		// 初始化
		initCreateView(x, y, w, h);
		showNotice(htmlStr, type);
	}

	/**
	 * Types 0 and 1 both load htmlStr as a URL, and type 1 also logs it; any other type leaves the
	 * new WebView empty.
	 */
	public static void showNotice(String htmlStr, int type) {

		if (type == 0) {
			s_instance.mWebView.loadUrl(htmlStr);
		} else if (type == 1) {
			try {
				Log.d(TAG, "html is" + htmlStr);

				Log.d(TAG, "what;s the fuck" + htmlStr);
				s_instance.mWebView.loadUrl(htmlStr);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A no-op when no WebView exists, so showWebView can always call it first.
	 */
	public static void closeWebView() {
		if (s_instance.mWebView != null) {
			// reset WebView
			s_instance.mWebView.stopLoading();
			s_instance.mWebView.setVisibility(android.view.View.GONE);
			// The WebView's parent is the wrapper RelativeLayout added in initCreateView. Removing
			// that wrapper from the content view undoes addContentView.
			ViewGroup layout = (ViewGroup) s_instance.mWebView.getParent();
			((ViewGroup) layout.getParent()).removeView(layout);
			layout.removeAllViews();
			s_instance.mWebView.destroy();
			s_instance.mWebView = null;
		}

	}

	/**
	 * Replaces mWebView with a fresh instance each time; closeWebView must already have destroyed
	 * the old one.
	 */
	@SuppressLint("SetJavaScriptEnabled") private static void initWebView() {
		s_instance.mWebView = new WebView(s_instance);
		s_instance.mWebView.setVerticalScrollbarOverlay(true);
		s_instance.mWebView.setHorizontalScrollbarOverlay(true);
		s_instance.mWebView.setVerticalScrollBarEnabled(false);
		s_instance.mWebView.setHorizontalScrollBarEnabled(true);

		WebSettings settings = s_instance.mWebView.getSettings();
		// JavaScript is needed for the link rewriting script injected in onPageFinished.
		settings.setJavaScriptEnabled(true);

		settings.setUseWideViewPort(false);
		settings.setSupportZoom(false);

		s_instance.mWebView.setBackgroundColor(255); // 设置背景色
		s_instance.mWebView.setWebViewClient(new WebViewClient() { // 监听内部跳转
					@SuppressLint("SetJavaScriptEnabled") @Override
					public void onPageFinished(WebView view, String url) { // 重写加载完成
						// After each page loads, every anchor with target _blank gets target _self
						// and a "newtab:" prefix on its href. Those clicks then come back through
						// shouldOverrideUrlLoading instead of opening a window.
						view.loadUrl("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');link.href = 'newtab:'+link.href;}}}");
					}

					public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写链接跳转
						if (url.startsWith("newtab:")) {
							// Strips the 7 character "newtab:" prefix, e.g. "newtab:X" becomes
							// "X", and hands it to an external ACTION_VIEW activity.
							String realUrl = url.substring(7, url.length());
							Intent it = new Intent(Intent.ACTION_VIEW); // create intent
							it.setData(Uri.parse(realUrl)); // set url data
							s_instance.startActivity(it); // go to browser
						} else {
							view.loadUrl(url); // load in this WebView
						}
						// Returning true tells the WebView the URL was handled here; the else
						// branch reloads same-page links explicitly.
						return true;
					}
				});
	}

	private static void initCreateView(int x, int y, int w, int h) {

		Log.d(TAG, "initCreateView:" + x + ":" + y + ":" + w + ":" + h);

		initWebView();
		// x and y are relative to the GL surface, so its offset inside the window is added.
		int left = x + mSurfaceView.getLeft();
		int top = y + mSurfaceView.getTop();
		// 有虚拟按键时上移，避免被遮挡
		if (mVirtualKeyHeight > 0) {

			float ratio = (float) mWidth / mHeight;
			if (ratio >= 0.66) {
				// Example: mHeight 720, mWidth 480 gives ratio 0.667, which is at least 0.66. With
				// a key height of 48 the shift is 48 + 48 * 800 / 720 = 101.33, so a top of 200
				// becomes (int) 98.67 = 98.
				top = (int) (top - (mVirtualKeyHeight + mVirtualKeyHeight * (800.f / mHeight)));
			}
		}

		RelativeLayout view = new RelativeLayout(s_instance);
		LayoutParams viewLayout = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Each call adds a full-screen RelativeLayout to the content. closeWebView removes it
		// again with the WebView.
		s_instance.addContentView(view, viewLayout);

		// The WebView gets the requested w by h size inside the full-screen wrapper.
		LayoutParams contentLayout = new LayoutParams(w, h);

		contentLayout.topMargin = top;
		contentLayout.leftMargin = left;
		// The right margin mirrors the left, and CENTER_HORIZONTAL then centres the view within
		// what remains.
		contentLayout.rightMargin = left;
		contentLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

		view.addView(s_instance.mWebView, contentLayout);

	}

	/**
	 * Opens the URL in whatever activity handles ACTION_VIEW, outside the game.
	 */
	public void callWebPage(String url) {
		Log.d(TAG, "callWebPage " + url);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}
	public final static int Msg_showWebview = 1;
	public final static int Msg_closeWebview = 2;
	public final static int Msg_callWebpage = 3;
	public final static int Msg_goneWebview = 4;
	public final static int Msg_visibleWebview = 5;
	public final static int Msg_EXIT = 6;
    public final static int Msg_LOGONUC =7;
    public final static int Msg_LOGONUCZone =8;
    public final static int Msg_PAYUC =9;
    public final static int Msg_PUSHSERVICE =10;

	public static void exit(final String alertBody1, final int haveTime1,
			final int myType1, final String alertBody2, final int haveTime2,
			final int myType2, final String alertBody3, final int haveTime3,
			final int myType3, final String alertBody4, final int haveTime4,
			final int myType4, final String alertBody5, final int haveTime5,
			final int myType5, final String alertBody6, final int haveTime6,
			final int myType6, final String alertBody7, final int haveTime7,
			final int myType7, final String alertBody8, final int haveTime8,
			final int myType8) {
		// Dialogs and SDK calls must run on the UI thread, and exit is static and may be called
		// from any thread.
		s_instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// After a Msg_LOGONUC the SDK exit flow handles confirmation; otherwise a local
				// confirm dialog is shown.
				if (s_instance.UC) {
					s_instance.ucSdkExit(alertBody1, haveTime1, myType1,
							alertBody2, haveTime2, myType2, alertBody3,
							haveTime3, myType3, alertBody4, haveTime4, myType4,
							alertBody5, haveTime5, myType5, alertBody6,
							haveTime6, myType6, alertBody7, haveTime7, myType7,
							alertBody8, haveTime8, myType8);
					

				}

				else {

					AlertDialog.Builder builder = new AlertDialog.Builder(s_instance);
					builder.setTitle("提示");
					builder.setMessage("确定退出吗");
					builder.setIcon(R.drawable.icon);
					// The positive button ends the process with System.exit(0) without scheduling
					// any notifications.
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 点击确定按钮的响应事件

									System.exit(0);
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 点击取消按钮的响应事件
									dialog.dismiss();
								}
							}).show();
				}
			}
		});

	}

	public void checkNetwork() {

		Log.e("当前没有拥有网络", "hehe");
		// Without a network, only the dialog appears. Returning from settings runs this check
		// again, and initialisation starts once there is a network.
		if (!APNUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("网络未连接,请设置网络");
			// The settings page opens with request code 0, which onActivityResult recognises.
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					Intent intent = new Intent(Settings.ACTION_SETTINGS);

					startActivityForResult(intent, 0);
				}
			});
			// Leaving from here ends the process outright.
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					System.exit(0);
				}
			});
			ab.show();

		} else {

			ucSdkInit();

		}
	}

	/**
	 * 初始化SDK
	 */
	private void ucSdkInit() {

		// 监听退出回调
		try {
			// Registered before initSDK. Status -10 re-initialises, -11 logs in, 0 destroys the
			// float button then logs in again, -2 logs out; other codes are only logged.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {
						// 接受游戏内退出结果回调方法
						@Override
						public void callback(int statuscode, String msg) {
							String s = "游戏接收到用户退出通知。" + msg + statuscode;

							Log.e("UCGameSDK", s);
							// Re-login here reaches callLogonfnc, which calls Lua only if a fresh
							// handle was stored.
							switch (statuscode) {
							case -10:
								ucSdkInit();
								break;
							case -11:
								ucSdkLogin();
								break;
							case 0:
								// 退出账号后重新登录
								ucSdkDestoryFloatButton();
								ucSdkLogin();
								break;
							case -2:
								ucSdkLogout();
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {

		}

		try {
			// IDs come from UCSdkConfig; the server id is reused later by ucSdkPay.
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));

			// 游戏初始化
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT); // 竖屏
			// Orientation and login UI style are set before initSDK.
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			UCGameSDK.defaultSDK().initSDK(s_instance, UCLogLevel.DEBUG,
					UCSdkConfig.debugMode, gpi,
					new UCCallbackListener<String>() {
						public void callback(int code, String msg) {

							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg
									+ ",code:" + code + ",debug:"
									+ UCSdkConfig.debugMode + "\n");

							// Only code 0 continues the chain, by opening the login UI; failures
							// are just logged.
							switch (code) {
							case 0:
								// success
								displayGameLoginUI();

							default:
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {

			e1.printStackTrace();
		}

	}

	/**
	 * 游戏自己的账号校验
	 */
	private String verifyGameUser(String username, String password) {
		String sid = "";
		if (username.equals(password)) {
			sid = "YOUR_TEST_SID";
		}
		return sid;
	}

	/**
	 * 登录
	 */
	private void ucSdkLogin() {
		// Login UI must be shown from the UI thread.
		runOnUiThread(new Runnable() {

			public void run() {
				boolean gameAccountEnable = false;

				try {

					String gameAccountTitle = "松鼠大战";

					// Code 0 reads the session id and passes it to logonSuccess, which forwards it
					// to the waiting Lua handle; -10 restarts from init.
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code
									+ ",msg=" + msg);
							if (code == 0) {
								UCGameSDK.defaultSDK().getSid();
								// Both helpers post to the UI thread in order, so the button is
								// created before it is shown.
								ucSdkCreateFloatButton();
								ucSdkShowFloatButton();
								logonSuccess(UCGameSDK.defaultSDK().getSid());

							}
							if (code == -10) {
								ucSdkInit();

							}
						}
					};
					if (gameAccountEnable) {
						// The SDK passes the entered credentials to process. An empty sid yields
						// result -201, otherwise result 0 and an immediate logonSuccess.
						IGameUserLogin gameUserLoginHook = new IGameUserLogin() {

							public GameUserLoginResult process(String userName,
									String passWord) {

								GameUserLoginResult galr = new GameUserLoginResult();
								String sid = verifyGameUser(userName, passWord);

								if (sid == null || sid == ""
										|| sid.length() <= 0) {
									galr.setLoginResult(-201);
									galr.setSid("");
								} else {
									galr.setLoginResult(0);
									galr.setSid(sid);
									logonSuccess(sid);
								}

								return galr;
							}

						};

						UCGameSDK.defaultSDK().login(s_instance,
								loginCallbackListener, gameUserLoginHook,
								gameAccountTitle);
					} else {
						UCGameSDK.defaultSDK().login(s_instance,
								loginCallbackListener);
					}
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * UC退出
	 */
	final void ucSdkExit(final String alertBody1, final int haveTime1,
			final int myType1, final String alertBody2, final int haveTime2,
			final int myType2, final String alertBody3, final int haveTime3,
			final int myType3, final String alertBody4, final int haveTime4,
			final int myType4, final String alertBody5, final int haveTime5,
			final int myType5, final String alertBody6, final int haveTime6,
			final int myType6, final String alertBody7, final int haveTime7,
			final int myType7, final String alertBody8, final int haveTime8,
			final int myType8) {

		// 调用SDK退出接口
		UCGameSDK.defaultSDK().exitSDK(s_instance,
				new UCCallbackListener<String>() {

					public void callback(int statusCode, String data) {
						// Only status -702 leads to exit. It destroys the float button, schedules
						// the eight notification slots, then ends the process; other statuses
						// leave the game running.
						if (-702 == statusCode) {
							// 游戏退出前注册本地推送
							ucSdkDestoryFloatButton();
							push(alertBody1, haveTime1, myType1, alertBody2,
									haveTime2, myType2, alertBody3, haveTime3,
									myType3, alertBody4, haveTime4, myType4,
									alertBody5, haveTime5, myType5, alertBody6,
									haveTime6, myType6, alertBody7, haveTime7,
									myType7, alertBody8, haveTime8, myType8);
							System.exit(0);
						}
					}
				});

	}

	/**
	 * Schedules up to eight notifications from the exit or push message. The app name is the
	 * title, and each body is used both as the alert and as the text.
	 */
	private void push(String alertBody1,final int haveTime1,int myType1,String alertBody2,final int haveTime2,int myType2,String alertBody3,final int haveTime3,int myType3,String alertBody4,final int haveTime4,int myType4,String alertBody5,final int haveTime5,int myType5,String alertBody6,final int haveTime6,int myType6,String alertBody7,final int haveTime7,int myType7,String alertBody8,final int haveTime8,int myType8){
		// Type 2 marks an empty slot; e.g. if myType3 is 2, slot 3 is skipped and the others still
		// go through.
		if(myType1!=2){
			MyPushService.addNotification(haveTime1, alertBody1, getApplicationContext().getString(R.string.app_name),alertBody1
					, myType1);
		}
		if(myType2!=2){
			MyPushService.addNotification(haveTime2, alertBody2, getApplicationContext().getString(R.string.app_name),alertBody2
					, myType2);

		}
		
		if(myType3!=2){
			MyPushService.addNotification(haveTime3, alertBody3, getApplicationContext().getString(R.string.app_name),alertBody3
					, myType3);

		}
		if(myType4!=2){
			MyPushService.addNotification(haveTime4, alertBody4, getApplicationContext().getString(R.string.app_name),alertBody4
					, myType4);

		}
		if(myType5!=2){
			MyPushService.addNotification(haveTime5, alertBody5, getApplicationContext().getString(R.string.app_name),alertBody5
					, myType5);

		}
		if(myType6!=2){
			MyPushService.addNotification(haveTime6, alertBody6, getApplicationContext().getString(R.string.app_name),alertBody6
					, myType6);

		}
		if(myType7!=2){
			MyPushService.addNotification(haveTime7, alertBody7, getApplicationContext().getString(R.string.app_name),alertBody7
					, myType7);

		}
		if(myType8!=2){
			MyPushService.addNotification(haveTime8, alertBody8, getApplicationContext().getString(R.string.app_name),alertBody8
					, myType8);

		}
		
	}
	
	
	/**
	 * Called for login type 3 and for logout status -2. A null-listener exception is swallowed, so
	 * failure is silent.
	 */
	private void ucSdkLogout() {
		// 退出登录状态，这里不退出登录SDK
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * 创建悬浮按钮
	 */
	private void ucSdkCreateFloatButton() {

		// Like the show and destroy helpers, this posts to the UI thread, so it can be called from
		// SDK callbacks on any thread.
		s_instance.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(s_instance,
							new UCCallbackListener<String>() {
								public void callback(int statuscode, String data) {

									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode
													+ "  " + "data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示悬浮按钮
	 */
	private void ucSdkShowFloatButton() {
		s_instance.runOnUiThread(new Runnable() {
			public void run() {
				try {

					// Positions the button with fixed coordinates 100.0 and 50.0; its callback
					// listener is the one passed at creation.
					UCGameSDK.defaultSDK().showFloatButton(s_instance, 100.0,
							50.0, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 销毁悬浮按钮
	 */
	private void ucSdkDestoryFloatButton() {
		s_instance.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(s_instance);
			}
		});
	}

	/**
	 * 用户中心
	 */
	private void ucSdkEnterUserCenter() {

		// Status -11 re-runs login and -10 re-runs init, the same recovery as the logout listener;
		// any exception is only printed.
		try {
			UCGameSDK.defaultSDK().enterUserCenter(getApplicationContext(),
					new UCCallbackListener<String>() {

						public void callback(int statuscode, String data) {

							switch (statuscode) {

							case -11:
								// 调用登录接口，进入游戏
								ucSdkLogin();
								break;
							case -10:
								// 调用初始化接口

								ucSdkInit();
								break;

							}
						};
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 支付

	private void ucSdkPay(String roleId, String roleName, String notifyUrl,
			String uidAreaId, float amount) {
		// Every payment is reported through payResultListener, the shared listener field.
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(uidAreaId);
		// The server id is the configured one and the area is carried in the custom info instead.
		// The amount comes from the float sent by Lua.
		pInfo.setServerId(UCSdkConfig.serverId);
		pInfo.setRoleId(roleId);
		pInfo.setRoleName(roleName);
		pInfo.setNotifyUrl(notifyUrl);
		pInfo.setAmount(amount);
		try {
			UCGameSDK.defaultSDK().pay(getApplicationContext(), pInfo,
					payResultListener);

		} catch (UCCallbackListenerNullException e) {

		}
	}

	/**
	 * Success needs both status 0 and a non-null order. The order id then goes to the Lua handle
	 * set by Msg_PAYUC; failures reach Lua as nothing.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statusCode, OrderInfo orderInfo) {
			// 支付成功，获得支付信息
			if (statusCode == 0) {
				if (null != orderInfo) {
					String orderId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					System.out.print(orderId + "," + orderAmount + "," + payWay + ","
							+ payWayName);
					// Uses the same handle slot as login, so a pay request must supply its own
					// "ifcn".
					paySuccess(orderId);
				}
			}
		}
	};

	private void ucSdkNotifyZone() {

		// Sends a fixed zone, role id and role name, unlike logonZone, which forwards the game's
		// values.
		UCGameSDK.defaultSDK().notifyZone("龙吟虎啸", "111", "傲红尘");
		Log.e("UCGameSDK", "通知SDK用户进入游戏分区功能调用成功");
	}

	private void ucSdkSubmitExtendData(String roleId, String roleName,
			String roleLevel, int zoneId, String zonename) {
		// 上报角色登录游戏数据

		try {
			// Any JSON or SDK exception is swallowed, so a failed report leaves no trace beyond
			// the missing success log.
			JSONObject jsonExData = new JSONObject();

			jsonExData.put("roleId", roleId);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("roleName", roleName);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zonename);

			// Submitted under the "loginGameRole" key with the role and zone fields built above.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);

			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
		}

	}

	// 使用UC展示登录框
	private void displayGameLoginUI() {

		// Reached only from the init callback on code 0.
		ucSdkLogin();

	}

	// 通知SDK进入分区
	private void paintGame() {

		ucSdkNotifyZone();

	}

	// 登陆成功的回调
	public void logonSuccess(String sid) {
		// Reached from both the SDK login callback and the custom account hook.
		Log.d("sid_sid", "logon success");
		callLogonfnc(sid);

	}

	// The handle is released after this one call and cleared, so a second login success, such as
	// re-login after a logout notice, calls Lua only if it has sent a fresh handle through
	// Msg_LOGONUC. Lua runs on the GL thread, so the call is handed there.
	private void callLogonfnc(final String value) {
		// Copying and zeroing before posting means a result arriving before the GL thread runs
		// cannot reuse the same handle.
		final int fnc = logonfnc;
		logonfnc = 0;
		// With no handle stored, the login or order result is dropped.
		if (fnc == 0) {
			return;
		}
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fnc, value);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(fnc);
			}
		});
	}

	// 回调游戏内区名，并上报角色数据
	public void logonZone(String zonename, String roleId, String roleName,
			String roleLevel, int zoneId) {
		// Both calls are skipped until a Msg_LOGONUC has set the flag.
		if (UC) {

			Log.d(zonename + roleId + roleName, "zonezone");
			UCGameSDK.defaultSDK().notifyZone(zonename, roleId, roleName);

			ucSdkSubmitExtendData(roleId, roleName, roleLevel, zoneId, zonename);

		}
	}

	// 回调支付成功
	public void paySuccess(String orderId) {

		// Shares the handle with login, so the order id goes to whichever function Msg_PAYUC
		// stored last.
		callLogonfnc(orderId);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base call runs first so the Cocos2d-x activity still sees every result.
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the network settings page opened by checkNetwork.
		if (requestCode == 0) {
			checkNetwork();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Log.e("onResume","myonResume");
		 // Clears notifications and stops MyPushService on every resume, including the first, so
		 // reminders scheduled at exit are cancelled once the game is back.
		 MyPushService.cleanAllNotification();
		Intent intentService = new Intent(this, MyPushService.class);
		stopService(intentService);
	}
}
