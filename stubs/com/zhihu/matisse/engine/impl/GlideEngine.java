// Stand-in for Matisse 0.5.x (com.zhihu.matisse): engine.impl.GlideEngine, the image loader Matisse's own grid
// would use. The picker here is the system's, which draws its own thumbnails, so it has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
