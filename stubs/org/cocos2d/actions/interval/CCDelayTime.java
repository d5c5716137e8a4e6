// Stand-in for the cocos2d engine (see README): a wait.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCDelayTime extends CCAction {

	private float seconds;

	public static CCDelayTime action_3(float seconds) {
		CCDelayTime action = new CCDelayTime();
		action.seconds = seconds;
		return action;
	}

	@Override
	public float start(CCNode node, float at) {
		return at + seconds;
	}
}
