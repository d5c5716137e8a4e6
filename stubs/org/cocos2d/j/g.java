// Stand-in for the cocos2d engine (see README): a size, a the width and b the height.
package org.cocos2d.j;

public class g {

	public final float a, b;

	public g(float width, float height) {
		a = width;
		b = height;
	}
}
