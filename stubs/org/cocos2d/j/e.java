// Stand-in for the cocos2d engine (see README): a point.
package org.cocos2d.j;

public class e {

	public float a, b;

	public static e a(float x, float y) {
		e p = new e();
		p.a = x;
		p.b = y;
		return p;
	}
}
