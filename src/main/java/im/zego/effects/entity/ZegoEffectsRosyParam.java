/*
 * Intensity passed by setRosyParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsRosyParam {
    public int intensity;
}
