/*
 * Declares the Java side of a JNI bridge: every method is static and native, so the class holds no
 * state and each call goes straight into native code. create takes an auth string and returns a
 * long. Every other method except getVersionJni, getAuthInfoJni, setModels, setResources and
 * setAdvancedConfig takes a long named zegoEffectsPtr as its last argument. Most effects come as a
 * pair: an enable switch, plus a setter that takes either one int or a name string.
 */
package im.zego.effects.internal;

import im.zego.effects.entity.ZegoEffectsAdvancedConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ZegoEffectsJniAPI {

    public static native String getVersionJni();
    public static native String getAuthInfoJni(String header);
    /**
     * The returned long is opaque on the Java side. The methods below that take zegoEffectsPtr
     * expect a value of this kind, and ZegoEffectsJniCallback resolves such a value through
     * ZegoEffectsInternalImpl.getZegoEffects.
     */
    public static native long create(String authInfo);

    public static native void enableSmooth(boolean enable, long zegoEffectsPtr);
    public static native void setSmoothParam(int param, long zegoEffectsPtr);
    
    public static native void enableBigEyes(boolean enable, long zegoEffectsPtr);
    public static native void setBigEyesParam(int param, long zegoEffectsPtr);
    
    /**
     * The arguments run buffer, width, height, format, rotation, and then texture last, so format
     * comes before rotation here.
     */
    public static native void setChromaKeyBackgroundBuffer(byte[] buffer, int width, int height, int format, int rotation, int texture, long zegoEffectsPtr);
    /**
     * The path setters lead with scaleMode and then the path, whereas the buffer and texture
     * setters lead with the image data.
     */
    public static native void setChromaKeyBackgroundPath(int scaleMode, String path, long zegoEffectsPtr);
    public static native void setChromaKeyBackgroundTexture(int texture, int width, int height, int format, int rotation, long zegoEffectsPtr);
    public static native void setPortraitSegmentationBackgroundTexture(int texture, int width, int height, int format, int rotation, long zegoEffectsPtr);
    public static native void setPortraitSegmentationBackgroundPath(int scaleMode, String path, long zegoEffectsPtr);
    /**
     * Rotation comes before format here and the last int is named index, the reverse of
     * setChromaKeyBackgroundBuffer's format-then-rotation order. Arguments must be matched by
     * position to this signature and not copied from the chroma key call.
     */
    public static native void setPortraitSegmentationBackgroundBuffer(byte[] buffer, int width, int height, int rotation, int format, int index, long zegoEffectsPtr);
    public static native void enableChromaKey(boolean enable, long zegoEffectsPtr);

    public static native void enableChromaKeyBackground(boolean enable, long zegoEffectsPtr);
    public static native void enablePortraitSegmentation(boolean enable, long zegoEffectsPtr);

    public static native void enableWhiten(boolean enable, long zegoEffectsPtr);
    public static native void enableFaceLifting(boolean enable, long zegoEffectsPtr);
    
    /**
     * Similarity and smoothness are floats, while the key colour is given as three separate ints
     * for red, green and blue rather than one packed colour.
     */
    public static native void setChromaKeyParam(float similarity, float smoothness, int red, int green, int blue, long zegoEffectsPtr);
    public static native void setWhitenParam(int param, long zegoEffectsPtr);

    public static native void enableFaceDetection(boolean enable, long zegoEffectsPtr);
    /**
     * The list and its size are passed as two separate arguments, so the Java side does not read
     * the count from the list. No handle is taken, so this call and setResources are not tied to a
     * particular instance.
     */
    public static native void setModels(ArrayList<String> modelInfoList, int modelInfoListSize);
    public static native void setResources(ArrayList<String> resourceInfoList, int resourceInfoListSize);
    /**
     * Takes the whole frame in one byte array together with a rotation, and returns nothing.
     */
    public static native void processImage(byte[] buffer, int width, int height, int format, int rotation, long zegoEffectsPtr);
    /**
     * Takes the image as an array of ByteBuffers with a separate int array of strides. Unlike
     * processImage, it has no rotation parameter.
     */
    public static native void processImageYUV(ByteBuffer[] buffer, int[] strides, int width, int height, int format, long zegoEffectsPtr);
    /**
     * Works on a texture id rather than a byte buffer and, unlike the other two process methods,
     * returns an int.
     */
    public static native int processImage2(int texture, int width, int height, int rotation, long zegoEffectsPtr);
    public static native void setFaceLiftingParam(int param, long zegoEffectsPtr);
    public static native void destroy(long zegoEffectsPtr);
    /**
     * Both register calls take only the handle. The Java entry points onError and
     * onFaceDetectionResult in ZegoEffectsJniCallback take a long zegoEffectsPtr as their first
     * argument.
     */
    public static native void registerOnErrorCallback(long zegoEffectsPtr);
    public static native void registerOnFaceDetectionResultCallback(long zegoEffectsPtr);
    /**
     * initEnv takes a width and height along with the handle, while uninitEnv takes only the
     * handle.
     */
    public static native void initEnv(int width, int height, long zegoEffectsPtr);
    public static native void uninitEnv(long zegoEffectsPtr);

    public static native void enablePortraitSegmentationBackground(boolean enable, long zegoEffectsPtr);
    /**
     * The bounds run left, right, top, bottom, not the left, top, right, bottom order used by many
     * rectangle APIs. The portrait segmentation setter below uses the same order.
     */
    public static native void setChromaKeyForegroundPosition(int left, int right, int top, int bottom, long zegoEffectsPtr);
    public static native void setPortraitSegmentationForegroundPosition(int left, int right, int top, int bottom, long zegoEffectsPtr);

    public static native void enableSmallMouth(boolean enable, long zegoEffectsPtr);
    public static native void setSmallMouthParam(int param, long zegoEffectsPtr);

    public static native void enableLongChin(boolean enable, long zegoEffectsPtr);
    public static native void setLongChinParam(int param, long zegoEffectsPtr);

    public static native void enableNoseNarrowing(boolean enable, long zegoEffectsPtr);
    public static native void setNoseNarrowingParam(int param, long zegoEffectsPtr);

    public static native void enableTeethWhitening(boolean enable, long zegoEffectsPtr);
    public static native void setTeethWhiteningParam(int param, long zegoEffectsPtr);

    public static native void enableEyesBrightening(boolean enable, long zegoEffectsPtr);
    public static native void setEyesBrighteningParam(int param, long zegoEffectsPtr);

    public static native void enableSharpen(boolean enable, long zegoEffectsPtr);
    public static native void setSharpenParam(int param, long zegoEffectsPtr);

    public static native void enableRosy(boolean enable, long zegoEffectsPtr);
    public static native void setRosyParam(int param, long zegoEffectsPtr);

    public static native void enableWrinklesRemoving(boolean enable, long zegoEffectsPtr);
    public static native void setWrinklesRemovingParam(int param, long zegoEffectsPtr);

    public static native void enableDarkCirclesRemoving(boolean enable, long zegoEffectsPtr);
    public static native void setDarkCirclesRemovingParam(int param, long zegoEffectsPtr);

    /**
     * From here through setMakeup, each effect is chosen by a name string. A paired setter carries
     * a separate int param for it.
     */
    public static native void setFilter(String filterName, long zegoEffectsPtr);
    public static native void setFilterParam(int param, long zegoEffectsPtr);

    public static native void setLipstick(String lipstickName, long zegoEffectsPtr);
    public static native void setLipstickParam(int param, long zegoEffectsPtr);

    public static native void setBlusher(String blusherName, long zegoEffectsPtr);
    public static native void setBlusherParam(int param, long zegoEffectsPtr);

    public static native void setEyeliner(String eyelinerName, long zegoEffectsPtr);
    public static native void setEyelinerParam(int param, long zegoEffectsPtr);

    public static native void setEyeshadow(String eyeshadowName, long zegoEffectsPtr);
    public static native void setEyeshadowParam(int param, long zegoEffectsPtr);

    public static native void setEyelashes(String eyelashesName, long zegoEffectsPtr);
    public static native void setEyelashesParam(int param, long zegoEffectsPtr);

    public static native void setColoredcontacts(String coloredcontactsName, long zegoEffectsPtr);
    public static native void setColoredcontactsParam(int param, long zegoEffectsPtr);

    public static native void setMakeup(String makeupName, long zegoEffectsPtr);
    public static native void setMakeupParam(int param, long zegoEffectsPtr);

    public static native void enableForeheadShortening(boolean enable, long zegoEffectsPtr);
    public static native void setForeheadShorteningParam(int param, long zegoEffectsPtr);

    public static native void  enableMandibleSlimming(boolean enable, long zegoEffectsPtr);
    public static native void setMandibleSlimmingParam(int param, long zegoEffectsPtr);

    public static native void enableCheekboneSlimming(boolean enable, long zegoEffectsPtr);
    public static native void setCheekboneSlimmingParam(int param, long zegoEffectsPtr);

    public static native void enableFaceShortening(boolean enable, long zegoEffectsPtr);
    public static native void setFaceShorteningParam(int param, long zegoEffectsPtr);

    public static native void enableNoseLengthening(boolean enable, long zegoEffectsPtr);
    public static native void setNoseLengtheningParam(int param, long zegoEffectsPtr);

    /**
     * Unlike the name-based setters above, setPendant has no paired param setter in this class.
     */
    public static native void setPendant(String pendantName, long zegoEffectsPtr);

    public static native void setPortraitSegmentationBackgroundBlurParam(int level, long zegoEffectsPtr);
    public static native void enablePortraitSegmentationBackgroundBlur(boolean enable, long zegoEffectsPtr);
    /**
     * Chroma key and portrait segmentation each have their own blur and mosaic calls, so a setting
     * made for one mode does not reach the other through these methods.
     */
    public static native void setChromaKeyBackgroundBlurParam(int level, long zegoEffectsPtr);
    public static native void enableChromaKeyBackgroundBlur(boolean enable, long zegoEffectsPtr);

    public static native void enableChromaKeyBackgroundMosaic(boolean enable, long zegoEffectsPtr);
    /**
     * Mosaic takes level and type, where the blur setters take level alone.
     */
    public static native void setChromaKeyBackgroundMosaicParam(int level, int type, long zegoEffectsPtr);
    public static native void enablePortraitSegmentationBackgroundMosaic(boolean enable, long zegoEffectsPtr);
    public static native void setPortraitSegmentationBackgroundMosaicParam(int level, int type, long zegoEffectsPtr);

    /**
     * Takes a config object and a type string but no handle, so like setModels it is not tied to a
     * particular instance.
     */
    public static native void setAdvancedConfig(ZegoEffectsAdvancedConfig config, String configType);

}
