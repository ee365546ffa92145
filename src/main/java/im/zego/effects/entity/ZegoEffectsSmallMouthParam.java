/*
 * Intensity passed by setSmallMouthParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsSmallMouthParam {
    public int intensity;
}
