/*
 * Intensity passed by setDarkCirclesRemovingParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsDarkCirclesRemovingParam {
    public int intensity;
}
