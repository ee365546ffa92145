/*
 * Plain holder behind getters and setters; a new one has a null format and zero width and height,
 * and the tests see format.value(), width and height logged in that order.
 */
package im.zego.effects.entity;

import im.zego.effects.enums.ZegoEffectsVideoFrameFormat;

/** The pixel format and size of a frame or a background. */
public class ZegoEffectsVideoFrameParam {
    /**
     * Null until setFormat is called.
     */
    private ZegoEffectsVideoFrameFormat format;
    private int width;
    private int height;

    public ZegoEffectsVideoFrameFormat getFormat() {
        return format;
    }

    public void setFormat(ZegoEffectsVideoFrameFormat format) {
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
