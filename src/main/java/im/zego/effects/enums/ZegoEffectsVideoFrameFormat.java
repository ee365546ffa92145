/*
 * Each format carries a fixed int from value(); UNKNOWN is 0, and the tests log RGBA32 as 5 and
 * NV21 as 3.
 */
package im.zego.effects.enums;

/** Pixel format of a frame, a buffer or a texture. */
public enum ZegoEffectsVideoFrameFormat {
    UNKNOWN(0),
    I420(1),
    NV12(2),
    NV21(3),
    BGRA32(4),
    RGBA32(5),
    ARGB32(6),
    ABGR32(7);

    private final int value;

    ZegoEffectsVideoFrameFormat(int value) {
        this.value = value;
    }

    /** The int that goes to the engine. */
    public int value() {
        return value;
    }
}
