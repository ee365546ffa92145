/*
 * Intensity passed by setEyelashesParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsEyelashesParam {
    public int intensity;
}
