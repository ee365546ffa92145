/*
 * Intensity passed by setWrinklesRemovingParam; unset, it stays 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsWrinklesRemovingParam {
    public int intensity;
}
