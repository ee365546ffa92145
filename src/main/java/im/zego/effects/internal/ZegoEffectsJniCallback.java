package im.zego.effects.internal;

import android.os.Handler;

import im.zego.effects.ZegoEffects;
import im.zego.effects.callback.ZegoEffectsEventHandler;
import im.zego.effects.entity.ZegoEffectsFaceDetectionResult;

/**
 * Zego Effects callback methods for jni calling
 *
 */
public final class ZegoEffectsJniCallback {


    /**
     * Called from native code. With no UI handler the error is dropped; otherwise eventHandler and
     * the effects object are read when the runnable runs.
     */
    public static void onError(final long mEffectsPtr, final int error) {

        Handler handler = ZegoEffectsInternalImpl.mUIHandler;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                ZegoEffectsEventHandler mEventHandler = ZegoEffectsInternalImpl.eventHandler;
                final ZegoEffects effects = ZegoEffectsInternalImpl.getZegoEffects(mEffectsPtr);
                if (mEventHandler != null) {
                    // No message text arrives from native code, so an empty string is passed.
                    mEventHandler.onError(effects, error,"");
                }
            }
        });
    }

    /**
     * Not posted like onError: the handler runs on the calling thread.
     */
    public static void onFaceDetectionResult(final long mEffectsPtr, ZegoEffectsFaceDetectionResult[] result) {

        ZegoEffectsEventHandler mEventHandler = ZegoEffectsInternalImpl.eventHandler;
        final ZegoEffects effects = ZegoEffectsInternalImpl.getZegoEffects(mEffectsPtr);

        if (mEventHandler != null) {
            mEventHandler.onFaceDetectionResult(result, effects);
        }

    }

}
