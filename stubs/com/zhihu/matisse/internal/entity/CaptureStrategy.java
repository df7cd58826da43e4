// Stand-in for Matisse 0.5.x (com.zhihu.matisse): internal.entity.CaptureStrategy, where a photo taken from the
// picker is saved: the FileProvider authority that hands its Uri to the camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
