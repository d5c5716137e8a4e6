// Stand-in for the cocos2d engine (see README): calls a method, named by string, with the node.
package org.cocos2d.actions.instant;

import android.os.Handler;
import android.os.Looper;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {

	private Object target;
	private String method;

	public static CCCallFuncN action_2(Object target, String method) {
		CCCallFuncN action = new CCCallFuncN();
		action.target = target;
		action.method = method;
		return action;
	}

	@Override
	public float start(final CCNode node, float at) {
		// Posted to the main looper; cocos2d runs it on scheduler frame ticks.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					target.getClass().getMethod(method, Object.class).invoke(target, node);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}, (long) (at * 1000));
		return at;
	}
}
