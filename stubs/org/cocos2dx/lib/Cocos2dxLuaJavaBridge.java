/*
 * Stand-in for the cocos2d-x Lua bridge, in place of the game's Lua side: each call is logged
 * under the tag "Cocos2dxLuaJavaBridge", so a run can read which function got which value.
 * As in the engine, Lua may only be touched from GL-thread work; any other call throws.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	private static void checkGLThread() {
		if (!Cocos2dxActivity.isOnGLThread()) {
			throw new IllegalStateException("Lua touched outside the GL thread");
		}
	}

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		checkGLThread();
		Log.i(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		checkGLThread();
		Log.i(TAG, "release " + luaFunctionId);
	}
}
