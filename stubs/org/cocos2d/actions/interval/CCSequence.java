// Stand-in for the cocos2d engine (see README): actions run one after the other.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {

	private CCAction[] list;

	public static CCSequence actions(CCAction... actions) {
		CCSequence sequence = new CCSequence();
		sequence.list = actions;
		return sequence;
	}

	@Override
	public float start(CCNode node, float at) {
		for (CCAction action : list)
			at = action.start(node, at);
		return at;
	}
}
