// Stand-in for the cocos2d engine that the game runs on (see README): the node base that the
// layers, menus, sprites and scenes share. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.j.e;
import org.cocos2d.j.f;
import org.cocos2d.j.g;

public class CCNode {

	private final List<CCNode> children = new ArrayList<CCNode>();
	private e position = e.a(0, 0);
	private g contentSize = new g(0, 0);
	/**
	 * Fixed at 1 with no setter; cocos2d nodes can be scaled.
	 */
	private final float scale = 1;
	private boolean visible = true;

	public void addChild(CCNode child) {
		children.add(child);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	/** A copy: changing it does not move the node. */
	public e getPosition() {
		return e.a(position.a, position.b);
	}

	public void setPosition(float x, float y) {
		position = e.a(x, y);
	}

	public void setPosition(e p) {
		setPosition(p.a, p.b);
	}

	public g getContentSize() {
		return contentSize;
	}

	public void setContentSize(g size) {
		contentSize = size;
	}

	public float getScaleX() {
		return scale;
	}

	public float getScaleY() {
		return scale;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	/** The scaled content size, centred on the position. */
	public f getBoundingBox() {
		float w = contentSize.a * scale, h = contentSize.b * scale;
		return new f(position.a - w / 2, position.b - h / 2, w, h);
	}

	/**
	 * Only forwards to children; cocos2d also resumes scheduled actions and marks the node
	 * running.
	 */
	public void onEnter() {
		for (CCNode child : children)
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : children)
			child.onExit();
	}

	public void runAction(CCAction action) {
		action.start(this, 0);
	}
}
