/*
 * Intensity passed by setBigEyesParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsBigEyesParam {
    public int intensity;
}
