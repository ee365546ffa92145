/*
 * Intensity passed by setSmoothParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsSmoothParam {
    public int intensity;
}
