/*
 * Corner and size; logged as x, x+width, y, y+height.
 */
package im.zego.effects.entity;

public class ZegoEffectsRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
