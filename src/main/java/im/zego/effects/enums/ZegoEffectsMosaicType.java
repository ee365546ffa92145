/*
 * Each shape carries a fixed int from value(), not ordinal(); HEXAGON is logged as 2.
 */
package im.zego.effects.enums;

/** Shape of the tiles of a background mosaic. */
public enum ZegoEffectsMosaicType {
    SQUARE(0),
    TRIANGLE(1),
    HEXAGON(2);

    private final int value;

    ZegoEffectsMosaicType(int value) {
        this.value = value;
    }

    /** The int that goes to the engine. */
    public int value() {
        return value;
    }
}
