/*
 * Turns native callbacks into listener calls. Each callback carries a long zegoEffectsPtr, which
 * is resolved to a ZegoEffects through ZegoEffectsInternalImpl and handed to the shared
 * eventHandler. Errors are posted to mUIHandler, while face detection results are delivered on the
 * calling thread.
 */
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


    public static void onError(final long zegoEffectsPtr, final int error) {

        Handler handler = ZegoEffectsInternalImpl.mUIHandler;

        // With no UI handler, the error is dropped rather than delivered.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The handler is read when the Runnable runs, so whichever handler is set at that
                // moment receives the error, with an empty message.
                ZegoEffectsEventHandler eventHandler = ZegoEffectsInternalImpl.eventHandler;
                final ZegoEffects effects = ZegoEffectsInternalImpl.getZegoEffects(zegoEffectsPtr);
                if (eventHandler != null) {
                    eventHandler.onError(effects, error,"");
                }
            }
        });
    }

    public static void onFaceDetectionResult(final long zegoEffectsPtr, ZegoEffectsFaceDetectionResult[] result) {

        ZegoEffectsEventHandler eventHandler = ZegoEffectsInternalImpl.eventHandler;
        final ZegoEffects effects = ZegoEffectsInternalImpl.getZegoEffects(zegoEffectsPtr);

        if (eventHandler != null) {
            eventHandler.onFaceDetectionResult(result, effects);
        }

    }

}
