/*
 * value() returns a fixed int rather than ordinal(), so reordering the constants keeps the numbers
 * sent; the tests log ASPECT_FIT as 1 and FILL as 2.
 */
package im.zego.effects.enums;

/** How a background image is fitted to the frame. */
public enum ZegoEffectsScaleMode {
    /** Keeps the aspect ratio and fills the frame, cropping what is over. */
    ASPECT_FILL(0),
    /** Keeps the aspect ratio and fits inside the frame, leaving bars. */
    ASPECT_FIT(1),
    /** Stretches to the frame. */
    FILL(2);

    private final int value;

    ZegoEffectsScaleMode(int value) {
        this.value = value;
    }

    /** The int that goes to the engine. */
    public int value() {
        return value;
    }
}
