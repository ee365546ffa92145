/*
 * Intensity passed by setSharpenParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsSharpenParam {
    public int intensity;
}
