/*
 * Intensity passed by setMakeupParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsMakeupParam {
    public int intensity;
}
