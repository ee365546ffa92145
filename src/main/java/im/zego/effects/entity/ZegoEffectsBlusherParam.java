/*
 * Intensity passed by setBlusherParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsBlusherParam {
    public int intensity;
}
