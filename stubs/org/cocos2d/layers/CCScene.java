// Stand-in for the cocos2d engine (see README): a scene, the root node that the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
}
