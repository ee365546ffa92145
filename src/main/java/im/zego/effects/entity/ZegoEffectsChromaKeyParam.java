/*
 * The log shows similarity, smoothness, then keyColor's red, green and blue.
 */
package im.zego.effects.entity;

public class ZegoEffectsChromaKeyParam {
    public float similarity;
    public float smoothness;
    /** The colour to key out, an android.graphics.Color int. */
    public int keyColor;
}
