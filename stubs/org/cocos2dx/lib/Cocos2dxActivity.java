/*
 * Stand-in for the cocos2d-x engine's activity: the engine is not part of this project.
 * It shows the view that onCreateView() returns and runs GL-thread work at once (no GL thread here),
 * marking it as GL-thread work for the Lua bridge stand-in.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;
	private static boolean sOnGLThread;

	static boolean isOnGLThread() {
		return sOnGLThread;
	}

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	/**
	 * Runs at once on the caller's thread; the engine queues it for the GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		sOnGLThread = true;
		try {
			runnable.run();
		} finally {
			sOnGLThread = false;
		}
	}
}
