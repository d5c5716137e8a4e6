// Stand-in for the cocos2d engine (see README): the texture cache.
package org.cocos2d.e;

public class m extends AssetCache {

	private static final m shared = new m();

	public static m a() {
		return shared;
	}
}
