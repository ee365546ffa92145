/*
 * Intensity passed by setLipstickParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsLipstickParam {
    public int intensity;
}
