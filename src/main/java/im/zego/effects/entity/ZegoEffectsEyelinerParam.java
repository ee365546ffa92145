/*
 * Intensity passed by setEyelinerParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsEyelinerParam {
    public int intensity;
}
