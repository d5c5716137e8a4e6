// Stand-in for the cocos2d engine (see README): a sprite.
package org.cocos2d.e;

import org.cocos2d.nodes.CCNode;

public class i extends CCNode {
}
