/*
 * Intensity passed by setColoredcontactsParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsColoredcontactsParam {
    public int intensity;
}
