/*
 * Intensity passed by setForeheadShorteningParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsForeheadShorteningParam {
    public int intensity;
}
