/*
 * Intensity and tile type; the log shows intensity, then type.value().
 */
package im.zego.effects.entity;

import im.zego.effects.enums.ZegoEffectsMosaicType;

public class ZegoEffectsMosaicParam {
    public int intensity;
    public ZegoEffectsMosaicType type;
}
