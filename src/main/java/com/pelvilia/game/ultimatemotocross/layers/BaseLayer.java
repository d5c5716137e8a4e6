/*
 * Gives each screen layer its node fields without a scene file: while a layer is constructed,
 * every field declared by its own class whose type is a CCNode gets a new instance of that type,
 * set by reflection and added to the layer as a child.
 */
package com.pelvilia.game.ultimatemotocross.layers;

import java.lang.reflect.Field;

import org.cocos2d.e.k;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

/**
 * Base of the screens. No scene file is loaded, so each node field that a screen declares gets a
 * blank node of its type, added as a child, where the scene would bind its node.
 */
public class BaseLayer extends CCLayer {

	protected k cache = k.a();

	public BaseLayer() {
		// This runs inside the base constructor, before the subclass's field initializers, so an
		// initializer on a node field replaces the node set here. getDeclaredFields covers only
		// the runtime class, so node fields of an intermediate superclass get nothing. A node type
		// without an accessible no-argument constructor makes construction throw RuntimeException.
		for (Field field : getClass().getDeclaredFields()) {
			if (!CCNode.class.isAssignableFrom(field.getType()))
				continue;
			try {
				CCNode node = (CCNode) field.getType().getDeclaredConstructor().newInstance();
				field.setAccessible(true);
				field.set(this, node);
				addChild(node);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
