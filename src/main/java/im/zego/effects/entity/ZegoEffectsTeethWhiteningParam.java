/*
 * Intensity passed by setTeethWhiteningParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsTeethWhiteningParam {
    public int intensity;
}
