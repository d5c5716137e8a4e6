// Stand-in for the cocos2d engine (see README): what the sheet and texture caches share, files
// read from the app's assets by name.
package org.cocos2d.e;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetCache {

	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	void load(String name) {
		try (InputStream in = c.e().b().getAssets().open(name)) {
			files.put(name, in.readAllBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Removes the file. */
	public void b(String name) {
		files.remove(name);
	}

	public boolean contains(String name) {
		return files.containsKey(name);
	}
}
