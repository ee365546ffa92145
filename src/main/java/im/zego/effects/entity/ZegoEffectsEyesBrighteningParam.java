/*
 * Intensity passed by setEyesBrighteningParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsEyesBrighteningParam {
    public int intensity;
}
