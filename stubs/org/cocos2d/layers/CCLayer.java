// Stand-in for the cocos2d engine (see README): a layer. It dispatches no touches; a run hands
// ccTouchesBegan a MotionEvent as the touch dispatcher would.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {

	private boolean touchEnabled;

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setIsTouchEnabled(boolean enabled) {
		// Only stored here; cocos2d also subscribes to touches.
		touchEnabled = enabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
}
