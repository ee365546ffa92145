/*
 * Intensity passed by setCheekboneSlimmingParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsCheekboneSlimmingParam {
    public int intensity;
}
