/*
 * Stand-in for the native effects engine, libZegoEffects.so. It is not a renderer: it implements
 * every native method of im.zego.effects.internal.ZegoEffectsJniAPI so that the library's Java code
 * runs, and writes each call to a call log that tests read back through stubs.NativeCalls.take().
 *
 * - create hands out the handles 1, 2, 3 and on. It accepts no licence: every engine is unlicensed.
 * - getVersionJni gives the stand-in's version; getAuthInfoJni gives the header back as it came.
 * - Every other call adds one line to the log: its name, then each argument in the order passed,
 *   separated by single spaces (booleans 1 or 0, floats with %g, byte[] and ByteBuffer[] by their
 *   length, int[] and ArrayList by their entries joined with commas, the config object of
 *   setAdvancedConfig left out), ending with the handle where the call takes one.
 * - Frames are left as they are, and processImage2 returns the texture it was given. For each
 *   processed frame an engine whose error callback is registered is told that it has no licence,
 *   and one with face detection on and its result callback registered gets an empty result: the
 *   stand-in finds no faces. Both callbacks run on the calling thread.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define STUB_VERSION "stand-in-1.0"
/* The error that every processed frame reports: the stand-in has no licence for any engine. */
#define STUB_ERROR_NO_LICENCE 1000001

#define API(name) Java_im_zego_effects_internal_ZegoEffectsJniAPI_##name

/* What the stand-in keeps for each engine: one flag each. */
enum { ON_ERROR, FACE_DETECTION, ON_FACE_DETECTION, FLAGS };

struct engine {
    int flags[FLAGS];
};

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *calls;
static size_t callsLength;
static struct engine *engines;
static jlong engineCount;

/* Appends formatted text to the call log. */
static void put(const char *format, ...) {
    va_list args;
    va_start(args, format);
    int length = vsnprintf(NULL, 0, format, args);
    va_end(args);
    pthread_mutex_lock(&lock);
    calls = realloc(calls, callsLength + length + 1);
    va_start(args, format);
    vsnprintf(calls + callsLength, length + 1, format, args);
    va_end(args);
    callsLength += length;
    pthread_mutex_unlock(&lock);
}

static void putString(JNIEnv *env, jstring value) {
    if (value == NULL) {
        put("null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    put("%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

/* The engine kept for a handle, or NULL for one never created. Call with the lock held. */
static struct engine *find(jlong handle) {
    return handle >= 1 && handle <= engineCount ? &engines[handle - 1] : NULL;
}

static void setFlag(jlong handle, int flag, int value) {
    pthread_mutex_lock(&lock);
    struct engine *engine = find(handle);
    if (engine != NULL) {
        engine->flags[flag] = value;
    }
    pthread_mutex_unlock(&lock);
}

/* What a processed frame reports back, on the calling thread. */
static void frameDone(JNIEnv *env, jlong handle) {
    pthread_mutex_lock(&lock);
    struct engine *engine = find(handle);
    struct engine state = engine != NULL ? *engine : (struct engine) {{0}};
    pthread_mutex_unlock(&lock);
    jclass callback = (*env)->FindClass(env, "im/zego/effects/internal/ZegoEffectsJniCallback");
    if (callback == NULL) {
        return;
    }
    if (state.flags[ON_ERROR]) {
        jmethodID onError = (*env)->GetStaticMethodID(env, callback, "onError", "(JI)V");
        (*env)->CallStaticVoidMethod(env, callback, onError, handle, (jint) STUB_ERROR_NO_LICENCE);
        if ((*env)->ExceptionCheck(env)) {
            return;
        }
    }
    if (state.flags[FACE_DETECTION] && state.flags[ON_FACE_DETECTION]) {
        jclass resultClass = (*env)->FindClass(env, "im/zego/effects/entity/ZegoEffectsFaceDetectionResult");
        if (resultClass == NULL) {
            return;
        }
        jobjectArray results = (*env)->NewObjectArray(env, 0, resultClass, NULL);
        jmethodID onResult = (*env)->GetStaticMethodID(env, callback, "onFaceDetectionResult",
                "(J[Lim/zego/effects/entity/ZegoEffectsFaceDetectionResult;)V");
        (*env)->CallStaticVoidMethod(env, callback, onResult, handle, results);
    }
}

JNIEXPORT jstring JNICALL API(getVersionJni)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, STUB_VERSION);
}

JNIEXPORT jstring JNICALL API(getAuthInfoJni)(JNIEnv *env, jclass cls, jstring header) {
    return header;
}

JNIEXPORT jlong JNICALL API(create)(JNIEnv *env, jclass cls, jstring authInfo) {
    pthread_mutex_lock(&lock);
    engines = realloc(engines, (engineCount + 1) * sizeof(struct engine));
    engines[engineCount] = (struct engine) {{0}};
    jlong handle = ++engineCount;
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL API(destroy)(JNIEnv *env, jclass cls, jlong handle) {
    put("destroy %lld\n", (long long) handle);
    pthread_mutex_lock(&lock);
    struct engine *engine = find(handle);
    if (engine != NULL) {
        *engine = (struct engine) {{0}};
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL API(registerOnErrorCallback)(JNIEnv *env, jclass cls, jlong handle) {
    put("registerOnErrorCallback %lld\n", (long long) handle);
    setFlag(handle, ON_ERROR, 1);
}

JNIEXPORT void JNICALL API(registerOnFaceDetectionResultCallback)(JNIEnv *env, jclass cls, jlong handle) {
    put("registerOnFaceDetectionResultCallback %lld\n", (long long) handle);
    setFlag(handle, ON_FACE_DETECTION, 1);
}

JNIEXPORT void JNICALL API(enableFaceDetection)(JNIEnv *env, jclass cls, jboolean enable, jlong handle) {
    put("enableFaceDetection %d %lld\n", enable ? 1 : 0, (long long) handle);
    setFlag(handle, FACE_DETECTION, enable ? 1 : 0);
}

/* The calls that take one boolean, one int or one string before the handle. */
#define BOOLEAN_CALL(name) \
    JNIEXPORT void JNICALL API(name)(JNIEnv *env, jclass cls, jboolean enable, jlong handle) { \
        put(#name " %d %lld\n", enable ? 1 : 0, (long long) handle); \
    }
#define INT_CALL(name) \
    JNIEXPORT void JNICALL API(name)(JNIEnv *env, jclass cls, jint value, jlong handle) { \
        put(#name " %d %lld\n", value, (long long) handle); \
    }
#define STRING_CALL(name) \
    JNIEXPORT void JNICALL API(name)(JNIEnv *env, jclass cls, jstring value, jlong handle) { \
        put(#name " "); \
        putString(env, value); \
        put(" %lld\n", (long long) handle); \
    }

BOOLEAN_CALL(enableSmooth) INT_CALL(setSmoothParam)
BOOLEAN_CALL(enableBigEyes) INT_CALL(setBigEyesParam)
BOOLEAN_CALL(enableWhiten) INT_CALL(setWhitenParam)
BOOLEAN_CALL(enableFaceLifting) INT_CALL(setFaceLiftingParam)
BOOLEAN_CALL(enableSmallMouth) INT_CALL(setSmallMouthParam)
BOOLEAN_CALL(enableLongChin) INT_CALL(setLongChinParam)
BOOLEAN_CALL(enableNoseNarrowing) INT_CALL(setNoseNarrowingParam)
BOOLEAN_CALL(enableTeethWhitening) INT_CALL(setTeethWhiteningParam)
BOOLEAN_CALL(enableEyesBrightening) INT_CALL(setEyesBrighteningParam)
BOOLEAN_CALL(enableSharpen) INT_CALL(setSharpenParam)
BOOLEAN_CALL(enableRosy) INT_CALL(setRosyParam)
BOOLEAN_CALL(enableWrinklesRemoving) INT_CALL(setWrinklesRemovingParam)
BOOLEAN_CALL(enableDarkCirclesRemoving) INT_CALL(setDarkCirclesRemovingParam)
BOOLEAN_CALL(enableForeheadShortening) INT_CALL(setForeheadShorteningParam)
BOOLEAN_CALL(enableMandibleSlimming) INT_CALL(setMandibleSlimmingParam)
BOOLEAN_CALL(enableCheekboneSlimming) INT_CALL(setCheekboneSlimmingParam)
BOOLEAN_CALL(enableFaceShortening) INT_CALL(setFaceShorteningParam)
BOOLEAN_CALL(enableNoseLengthening) INT_CALL(setNoseLengtheningParam)
STRING_CALL(setFilter) INT_CALL(setFilterParam)
STRING_CALL(setLipstick) INT_CALL(setLipstickParam)
STRING_CALL(setBlusher) INT_CALL(setBlusherParam)
STRING_CALL(setEyeliner) INT_CALL(setEyelinerParam)
STRING_CALL(setEyeshadow) INT_CALL(setEyeshadowParam)
STRING_CALL(setEyelashes) INT_CALL(setEyelashesParam)
STRING_CALL(setColoredcontacts) INT_CALL(setColoredcontactsParam)
STRING_CALL(setMakeup) INT_CALL(setMakeupParam)
STRING_CALL(setPendant)
BOOLEAN_CALL(enablePortraitSegmentation)
BOOLEAN_CALL(enablePortraitSegmentationBackground)
BOOLEAN_CALL(enablePortraitSegmentationBackgroundBlur) INT_CALL(setPortraitSegmentationBackgroundBlurParam)
BOOLEAN_CALL(enablePortraitSegmentationBackgroundMosaic)
BOOLEAN_CALL(enableChromaKey)
BOOLEAN_CALL(enableChromaKeyBackground)
BOOLEAN_CALL(enableChromaKeyBackgroundBlur) INT_CALL(setChromaKeyBackgroundBlurParam)
BOOLEAN_CALL(enableChromaKeyBackgroundMosaic)

JNIEXPORT void JNICALL API(setPortraitSegmentationBackgroundMosaicParam)(JNIEnv *env, jclass cls, jint level, jint type, jlong handle) {
    put("setPortraitSegmentationBackgroundMosaicParam %d %d %lld\n", level, type, (long long) handle);
}

JNIEXPORT void JNICALL API(setChromaKeyBackgroundMosaicParam)(JNIEnv *env, jclass cls, jint level, jint type, jlong handle) {
    put("setChromaKeyBackgroundMosaicParam %d %d %lld\n", level, type, (long long) handle);
}

JNIEXPORT void JNICALL API(setChromaKeyParam)(JNIEnv *env, jclass cls, jfloat similarity, jfloat smoothness,
        jint red, jint green, jint blue, jlong handle) {
    put("setChromaKeyParam %g %g %d %d %d %lld\n", similarity, smoothness, red, green, blue, (long long) handle);
}

JNIEXPORT void JNICALL API(setChromaKeyForegroundPosition)(JNIEnv *env, jclass cls, jint left, jint right, jint top, jint bottom, jlong handle) {
    put("setChromaKeyForegroundPosition %d %d %d %d %lld\n", left, right, top, bottom, (long long) handle);
}

JNIEXPORT void JNICALL API(setPortraitSegmentationForegroundPosition)(JNIEnv *env, jclass cls, jint left, jint right, jint top, jint bottom, jlong handle) {
    put("setPortraitSegmentationForegroundPosition %d %d %d %d %lld\n", left, right, top, bottom, (long long) handle);
}

JNIEXPORT void JNICALL API(setChromaKeyBackgroundPath)(JNIEnv *env, jclass cls, jint scaleMode, jstring path, jlong handle) {
    put("setChromaKeyBackgroundPath %d ", scaleMode);
    putString(env, path);
    put(" %lld\n", (long long) handle);
}

JNIEXPORT void JNICALL API(setPortraitSegmentationBackgroundPath)(JNIEnv *env, jclass cls, jint scaleMode, jstring path, jlong handle) {
    put("setPortraitSegmentationBackgroundPath %d ", scaleMode);
    putString(env, path);
    put(" %lld\n", (long long) handle);
}

JNIEXPORT void JNICALL API(setChromaKeyBackgroundBuffer)(JNIEnv *env, jclass cls, jbyteArray buffer, jint width, jint height,
        jint format, jint rotation, jint texture, jlong handle) {
    put("setChromaKeyBackgroundBuffer %d %d %d %d %d %d %lld\n", buffer ? (*env)->GetArrayLength(env, buffer) : 0,
            width, height, format, rotation, texture, (long long) handle);
}

JNIEXPORT void JNICALL API(setPortraitSegmentationBackgroundBuffer)(JNIEnv *env, jclass cls, jbyteArray buffer, jint width, jint height,
        jint rotation, jint format, jint index, jlong handle) {
    put("setPortraitSegmentationBackgroundBuffer %d %d %d %d %d %d %lld\n", buffer ? (*env)->GetArrayLength(env, buffer) : 0,
            width, height, rotation, format, index, (long long) handle);
}

JNIEXPORT void JNICALL API(setChromaKeyBackgroundTexture)(JNIEnv *env, jclass cls, jint texture, jint width, jint height,
        jint format, jint rotation, jlong handle) {
    put("setChromaKeyBackgroundTexture %d %d %d %d %d %lld\n", texture, width, height, format, rotation, (long long) handle);
}

JNIEXPORT void JNICALL API(setPortraitSegmentationBackgroundTexture)(JNIEnv *env, jclass cls, jint texture, jint width, jint height,
        jint format, jint rotation, jlong handle) {
    put("setPortraitSegmentationBackgroundTexture %d %d %d %d %d %lld\n", texture, width, height, format, rotation, (long long) handle);
}

JNIEXPORT void JNICALL API(initEnv)(JNIEnv *env, jclass cls, jint width, jint height, jlong handle) {
    put("initEnv %d %d %lld\n", width, height, (long long) handle);
}

JNIEXPORT void JNICALL API(uninitEnv)(JNIEnv *env, jclass cls, jlong handle) {
    put("uninitEnv %lld\n", (long long) handle);
}

/* Logs a list of strings as its entries joined with commas. */
static void putList(JNIEnv *env, const char *name, jobject list, jint size) {
    put("%s ", name);
    if (list != NULL) {
        jclass listClass = (*env)->GetObjectClass(env, list);
        jmethodID sizeMethod = (*env)->GetMethodID(env, listClass, "size", "()I");
        jmethodID getMethod = (*env)->GetMethodID(env, listClass, "get", "(I)Ljava/lang/Object;");
        jint count = (*env)->CallIntMethod(env, list, sizeMethod);
        for (jint i = 0; i < count; i++) {
            jstring entry = (jstring) (*env)->CallObjectMethod(env, list, getMethod, i);
            put(i > 0 ? "," : "");
            putString(env, entry);
            (*env)->DeleteLocalRef(env, entry);
        }
    }
    put(" %d\n", size);
}

JNIEXPORT void JNICALL API(setModels)(JNIEnv *env, jclass cls, jobject list, jint size) {
    putList(env, "setModels", list, size);
}

JNIEXPORT void JNICALL API(setResources)(JNIEnv *env, jclass cls, jobject list, jint size) {
    putList(env, "setResources", list, size);
}

JNIEXPORT void JNICALL API(setAdvancedConfig)(JNIEnv *env, jclass cls, jobject config, jstring configType) {
    put("setAdvancedConfig ");
    putString(env, configType);
    put("\n");
}

JNIEXPORT void JNICALL API(processImage)(JNIEnv *env, jclass cls, jbyteArray buffer, jint width, jint height,
        jint format, jint rotation, jlong handle) {
    put("processImage %d %d %d %d %d %lld\n", buffer ? (*env)->GetArrayLength(env, buffer) : 0,
            width, height, format, rotation, (long long) handle);
    frameDone(env, handle);
}

JNIEXPORT void JNICALL API(processImageYUV)(JNIEnv *env, jclass cls, jobjectArray buffer, jintArray strides,
        jint width, jint height, jint format, jlong handle) {
    put("processImageYUV %d ", buffer ? (*env)->GetArrayLength(env, buffer) : 0);
    jint count = strides ? (*env)->GetArrayLength(env, strides) : 0;
    jint *entries = count > 0 ? (*env)->GetIntArrayElements(env, strides, NULL) : NULL;
    for (jint i = 0; i < count; i++) {
        put(i > 0 ? ",%d" : "%d", entries[i]);
    }
    if (entries != NULL) {
        (*env)->ReleaseIntArrayElements(env, strides, entries, JNI_ABORT);
    }
    put(" %d %d %d %lld\n", width, height, format, (long long) handle);
    frameDone(env, handle);
}

JNIEXPORT jint JNICALL API(processImage2)(JNIEnv *env, jclass cls, jint texture, jint width, jint height,
        jint rotation, jlong handle) {
    put("processImage2 %d %d %d %d %lld\n", texture, width, height, rotation, (long long) handle);
    frameDone(env, handle);
    return texture;
}

/* The read-back for tests: the log lines written since the last take. */
JNIEXPORT jstring JNICALL Java_stubs_NativeCalls_take(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jstring taken = (*env)->NewStringUTF(env, calls != NULL ? calls : "");
    callsLength = 0;
    if (calls != NULL) {
        calls[0] = '\0';
    }
    pthread_mutex_unlock(&lock);
    return taken;
}
