package im.zego.effects.callback;

import im.zego.effects.ZegoEffects;
import im.zego.effects.entity.ZegoEffectsFaceDetectionResult;

/**
 * What an app hands to ZegoEffects.setEventHandler; it overrides the callbacks it wants.
 */
public abstract class ZegoEffectsEventHandler {

    /** An engine error, delivered on the main looper. */
    public void onError(ZegoEffects effects, int errorCode, String desc) {
    }

    /** The faces found in a processed frame, delivered on the thread that processed it. */
    public void onFaceDetectionResult(ZegoEffectsFaceDetectionResult[] results, ZegoEffects effects) {
    }
}
