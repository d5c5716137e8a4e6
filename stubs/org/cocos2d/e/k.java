// Stand-in for the cocos2d engine (see README): the sprite sheet cache.
package org.cocos2d.e;

public class k extends AssetCache {

	private static final k shared = new k();

	public static k a() {
		return shared;
	}

	/** Reads the sheet and puts the texture of the same base name into the texture cache. */
	public void a(String plist) {
		load(plist);
		m.a().load(plist.replace(".plist", ".png"));
	}
}
