/*
 * Intensity passed by setMandibleSlimmingParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsMandibleSlimmingParam {
    public int intensity;
}
