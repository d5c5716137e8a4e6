// Stand-in for the cocos2d engine (see README): an action, timed on Android's main looper.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {

	/** Starts this action on the node the given seconds from now; returns when it ends. */
	public abstract float start(CCNode node, float at);
}
