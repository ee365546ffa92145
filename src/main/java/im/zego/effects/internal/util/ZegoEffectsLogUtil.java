/*
 * Static holder for one Context, kept for the class's lifetime; each setContext replaces the last
 * and stores null as given.
 */
package im.zego.effects.internal.util;

import android.content.Context;

/** The library's log settings. */
public final class ZegoEffectsLogUtil {

    private static Context context;

    private ZegoEffectsLogUtil() {
    }

    /** Keeps the context that the library's log works in. */
    public static void setContext(Context context) {
        ZegoEffectsLogUtil.context = context;
    }
}
