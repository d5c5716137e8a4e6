// Stand-in for the cocos2d engine (see README): a menu, a layer of buttons.
package org.cocos2d.d;

import org.cocos2d.layers.CCLayer;

public class a extends CCLayer {
}
