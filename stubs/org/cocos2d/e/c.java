// Stand-in for the cocos2d engine (see README): the director, which holds the activity and runs
// one scene at a time.
package org.cocos2d.e;

import android.app.Activity;

import org.cocos2d.layers.CCScene;

public class c {

	private static final c shared = new c();
	private Activity activity;
	private CCScene running;

	public static c e() {
		return shared;
	}

	public void a(Activity a) {
		activity = a;
	}

	public Activity b() {
		return activity;
	}

	/** A touch point in GL coordinates: y counts up from the bottom of the screen. */
	public org.cocos2d.j.e a(org.cocos2d.j.e p) {
		return org.cocos2d.j.e.a(p.a, activity.getResources().getDisplayMetrics().heightPixels - p.b);
	}

	/** Replaces the running scene. */
	public void b(CCScene scene) {
		// Swaps at once; cocos2d's replaceScene switches on the next drawn frame.
		if (running != null)
			running.onExit();
		running = scene;
		scene.onEnter();
	}

	public CCScene getRunningScene() {
		return running;
	}
}
