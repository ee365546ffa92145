/*
 * Intensity passed by setNoseNarrowingParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsNoseNarrowingParam {
    public int intensity;
}
