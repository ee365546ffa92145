/*
 * Intensity passed by setWhitenParam; the tests see it logged unchanged.
 */
package im.zego.effects.entity;

public class ZegoEffectsWhitenParam {
    public int intensity;
}
