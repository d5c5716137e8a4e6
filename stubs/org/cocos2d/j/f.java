// Stand-in for the cocos2d engine (see README): a rectangle, its origin a and its size b.
package org.cocos2d.j;

public class f {

	public final e a;
	public final g b;

	public f(float x, float y, float width, float height) {
		a = e.a(x, y);
		b = new g(width, height);
	}

	/** Whether the point lies inside the rectangle. */
	public static boolean a(f rect, e p) {
		return p.a >= rect.a.a && p.a < rect.a.a + rect.b.a && p.b >= rect.a.b && p.b < rect.a.b + rect.b.b;
	}
}
