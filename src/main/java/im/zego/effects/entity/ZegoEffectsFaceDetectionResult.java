package im.zego.effects.entity;

/** One face found in a processed frame, as the engine reports it to onFaceDetectionResult. */
public class ZegoEffectsFaceDetectionResult {
}
