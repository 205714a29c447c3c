/*
 * Stand-in for the cocos2d-x Lua bridge, in place of the game's Lua side: each call is logged
 * under the tag "Cocos2dxLuaJavaBridge", so a run can read which function got which value.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "call " + luaFunctionId + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "release " + luaFunctionId);
	}
}
