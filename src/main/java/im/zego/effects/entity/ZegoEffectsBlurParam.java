/*
 * Intensity for both background blur setters; defaults to 0.
 */
package im.zego.effects.entity;

public class ZegoEffectsBlurParam {
    public int intensity;
}
