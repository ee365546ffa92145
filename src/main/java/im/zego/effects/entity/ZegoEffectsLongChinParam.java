/*
 * Intensity passed by setLongChinParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsLongChinParam {
    public int intensity;
}
