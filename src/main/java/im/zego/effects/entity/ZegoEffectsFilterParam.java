/*
 * Intensity passed by setFilterParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsFilterParam {
    public int intensity;
}
