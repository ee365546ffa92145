/*
 * Intensity passed by setNoseLengtheningParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsNoseLengtheningParam {
    public int intensity;
}
