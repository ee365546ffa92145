/*
 * Intensity passed by setFaceLiftingParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsFaceLiftingParam {
    public int intensity;
}
