package stubs;

/**
 * Read-back of the native engine's stand-in (stubs/native/ZegoEffects.c), for tests: take() returns
 * the call log lines written since the last take, and empties the log.
 */
public final class NativeCalls {

    static {
        // The library's own class loads libZegoEffects.so, in which take() is implemented.
        try {
            Class.forName("im.zego.effects.internal.ZegoEffectsInternalImpl");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private NativeCalls() {
    }

    public static native String take();
}
