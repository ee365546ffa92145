/*
 * Intensity passed by setEyeshadowParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsEyeshadowParam {
    public int intensity;
}
