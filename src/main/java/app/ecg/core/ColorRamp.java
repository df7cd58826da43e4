/*
 * Linear blend between two packed 32-bit colours. The constructor splits each colour into four
 * 0..1 channels, highest byte first, and stores the start and the end-minus-start delta.
 * interpolate rebuilds a packed int in the same byte order.
 */
package app.ecg.core;

public class ColorRamp {
    public final float[] startRgba = new float[4], deltaRgba = new float[4];

    public ColorRamp(int argbStart, int argbEnd) {
        startRgba[0] = ((argbStart >> 24) & 0xff)/255.0f;
        startRgba[1] = ((argbStart >> 16) & 0xff)/255.0f;
        startRgba[2] = ((argbStart >>  8) & 0xff)/255.0f;
        startRgba[3] = ( argbStart        & 0xff)/255.0f;
        deltaRgba[0] = ((argbEnd   >> 24) & 0xff)/255.0f - startRgba[0];
        deltaRgba[1] = ((argbEnd   >> 16) & 0xff)/255.0f - startRgba[1];
        deltaRgba[2] = ((argbEnd   >>  8) & 0xff)/255.0f - startRgba[2];
        deltaRgba[3] = ( argbEnd          & 0xff)/255.0f - startRgba[3];
    }

    public int interpolate(float position) { // position € [0.0, 1.0]
        int argb = 0;
        for(int i = 0; i < startRgba.length; i++) {
            // Each channel is rounded by adding 0.5 and clamped to 0..255. From 0xFF000000 to
            // 0xFFFFFFFF at position 0.5, this gives 0xFF808080.
            argb = (argb << 8) | Math.min(255, Math.max(0, (int)(255.0f * (startRgba[i] + deltaRgba[i] * position ) + 0.5f)));
        }
        return argb;
    }
}
