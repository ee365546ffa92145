/*
 * Intensity passed by setFaceShorteningParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsFaceShorteningParam {
    public int intensity;
}
