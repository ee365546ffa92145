/*
 * Wraps a native effects engine behind the ZegoEffects API. create gets a native handle from
 * ZegoEffectsJniAPI.create, builds an instance around it and records it in a static
 * handle-to-instance map. The instance methods then forward their arguments, together with that
 * handle, to matching JNI calls. Parameter objects are first flattened into primitives: a rect
 * becomes edge coordinates, a colour becomes red, green and blue, and enums become their value()
 * integers. The event handler, the main-thread Handler, the advanced config and the instance map
 * are static, so all instances share them. The handle stays registered from construction until
 * destroy removes it and tears down the native object.
 */
package im.zego.effects.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import im.zego.effects.ZegoEffects;
import im.zego.effects.callback.ZegoEffectsEventHandler;
import im.zego.effects.entity.ZegoEffectsAdvancedConfig;
import im.zego.effects.entity.ZegoEffectsBigEyesParam;
import im.zego.effects.entity.ZegoEffectsBlurParam;
import im.zego.effects.entity.ZegoEffectsBlusherParam;
import im.zego.effects.entity.ZegoEffectsCheekboneSlimmingParam;
import im.zego.effects.entity.ZegoEffectsChromaKeyParam;
import im.zego.effects.entity.ZegoEffectsColoredcontactsParam;
import im.zego.effects.entity.ZegoEffectsDarkCirclesRemovingParam;
import im.zego.effects.entity.ZegoEffectsEyelashesParam;
import im.zego.effects.entity.ZegoEffectsEyelinerParam;
import im.zego.effects.entity.ZegoEffectsEyesBrighteningParam;
import im.zego.effects.entity.ZegoEffectsEyeshadowParam;
import im.zego.effects.entity.ZegoEffectsFaceLiftingParam;
import im.zego.effects.entity.ZegoEffectsFaceShorteningParam;
import im.zego.effects.entity.ZegoEffectsFilterParam;
import im.zego.effects.entity.ZegoEffectsForeheadShorteningParam;
import im.zego.effects.entity.ZegoEffectsLipstickParam;
import im.zego.effects.entity.ZegoEffectsLongChinParam;
import im.zego.effects.entity.ZegoEffectsMakeupParam;
import im.zego.effects.entity.ZegoEffectsMandibleSlimmingParam;
import im.zego.effects.entity.ZegoEffectsMosaicParam;
import im.zego.effects.entity.ZegoEffectsNoseLengtheningParam;
import im.zego.effects.entity.ZegoEffectsNoseNarrowingParam;
import im.zego.effects.entity.ZegoEffectsRect;
import im.zego.effects.entity.ZegoEffectsRosyParam;
import im.zego.effects.entity.ZegoEffectsSharpenParam;
import im.zego.effects.entity.ZegoEffectsSmallMouthParam;
import im.zego.effects.entity.ZegoEffectsSmoothParam;
import im.zego.effects.entity.ZegoEffectsTeethWhiteningParam;
import im.zego.effects.entity.ZegoEffectsVideoFrameParam;
import im.zego.effects.entity.ZegoEffectsWhitenParam;
import im.zego.effects.entity.ZegoEffectsWrinklesRemovingParam;
import im.zego.effects.enums.ZegoEffectsScaleMode;
import im.zego.effects.internal.util.ZegoEffectsLogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ZegoEffectsInternalImpl extends ZegoEffects {

    /**
     * native库是否加载成功
     * */
    private static volatile boolean hasSoLoaded = false;
    /**
     * 美颜SDK句柄
     * */
    private long handleAdd = -1;
    /**
     * 美颜事件处理回调函数
     * */
    public static ZegoEffectsEventHandler eventHandler;
    /**
     * 内部使用的SDK上下文
     * */
    public Context mContext = null;

    /**
     * This is static, so each constructor call replaces it with a new Handler on the main looper,
     * and every instance sees the one made last.
     */
    public static Handler mUIHandler;
    /**
     * 日志尺寸大小
     * */
    private int logSize = 20 * 1024 * 1024;

    /**
     * 高级配置
     * */
    private static ZegoEffectsAdvancedConfig mEngineConfig;

    static {
        // Runs once, when the class is initialised. A missing or incompatible library is caught as
        // UnsatisfiedLinkError so that class loading itself does not fail. In that case
        // hasSoLoaded stays false and the error is logged under the "ZEGO" tag.
        try {
            System.loadLibrary("ZegoEffects");
            hasSoLoaded = true;
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            hasSoLoaded = false;
            Log.e("ZEGO", "load ZegoEffects native library failed", unsatisfiedLinkError);
        }
    }

    /**
     * 私有化构造方法，由create调用
     * @param  handleAdd，native层对象地址
     * @param  context，SDK上下文
     * */
    private ZegoEffectsInternalImpl(long handleAdd, Context context) {
        // The handle comes straight from ZegoEffectsJniAPI.create and is not checked here.
        // Whatever value the native side returned becomes the argument of every later JNI call on
        // this instance and the key in objectMap.
        this.handleAdd = handleAdd;
        // 主线程Handler
        mUIHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        // Registering in the shared map makes this instance reachable through getZegoEffects by
        // its handle until destroy removes it. A later instance built with an equal handle would
        // overwrite this entry.
        objectMap.put(handleAdd, this);
    }

    /**
     * 设置高级配置
     * @param engineConfig：高级配置属性
     * */
    public static void setAdvancedConfig(ZegoEffectsAdvancedConfig engineConfig) {
        // A null argument resets the stored config to a default ZegoEffectsAdvancedConfig rather
        // than keeping the previous one. As a result, mEngineConfig is never null after this
        // method returns, which the loop below relies on.
        if (engineConfig != null) {
            mEngineConfig = engineConfig;
        } else {
            mEngineConfig = new ZegoEffectsAdvancedConfig();
        }
        // Flattens the advancedConfig map into key=value pairs, each ending in a semicolon. For
        // example, entries a→1 and b→2 give "a=1;b=2;", with pairs in the map's key iteration
        // order. A null or empty map leaves the string empty, and string concatenation turns a
        // null value into the text "null".
        String advanceConfig = "";
        if (mEngineConfig.advancedConfig != null) {
            for (String key : mEngineConfig.advancedConfig.keySet()) {
                advanceConfig += key + "=" + mEngineConfig.advancedConfig.get(key) + ";";
            }
        }

        // The native side gets both the config object and the flattened string. This is a static
        // call with no engine handle, so it can run before any instance exists.
        ZegoEffectsJniAPI.setAdvancedConfig(mEngineConfig, advanceConfig);
    }

    /**
     * 获取版本号
     * */
    public static String getVersion() {
        // Static and handle-free, so the version can be read without calling create first.
        return ZegoEffectsJniAPI.getVersionJni();
    }

    public static String getAuthInfo(String appSign, Context context) {
        // The log utility gets the context before the native auth query, the same first step
        // create takes, so it is set even when no engine has been created yet.
        ZegoEffectsLogUtil.setContext(context);
        return ZegoEffectsJniAPI.getAuthInfoJni(appSign);
    }

    /**
     * 创建美颜SDK对象
     * @param  license，鉴权码
     * @param  context SDK运行的上下文
     * */
    public static ZegoEffects create(String license, Context context) {
        // The context is handed to the log utility before the native engine is created, so it is
        // already in place during ZegoEffectsJniAPI.create.
        ZegoEffectsLogUtil.setContext(context);
        // 创建美颜SDK对象
        long handleAdd = ZegoEffectsJniAPI.create(license);
        // The license is passed through unchecked. Whatever handle the native create returns is
        // wrapped, and the constructor registers it.
        return new ZegoEffectsInternalImpl(handleAdd, context);
    }

    /**
     * Keyed by native handle. ConcurrentHashMap lets the put in the constructor, the remove in
     * destroy and lookups run on different threads without extra locking.
     */
    public static ConcurrentMap<Long, ZegoEffects> objectMap = new ConcurrentHashMap<Long, ZegoEffects>();

    public static ZegoEffects getZegoEffects(long handleAdd) {
        // Returns null for a handle that was never registered or has already been destroyed,
        // because ConcurrentHashMap.get yields null for absent keys.
        return objectMap.get(handleAdd);
    }

    /**
     * 销毁美颜SDK对象
     * */
    @Override
    public void destroy() {
        // The mapping is removed before the native object is destroyed, so getZegoEffects already
        // returns null for this handle while the native teardown runs.
        objectMap.remove(handleAdd);
        ZegoEffectsJniAPI.destroy( handleAdd);
        // eventHandler is static, so this clears the handler for every instance, not just this
        // one. Afterwards the next non-null setEventHandler call on any instance can bind again
        // and re-register the native callbacks.
        eventHandler = null;
    }

    /**
     * 初始化OpenGL环境
     * @param  width 和 height，视频宽和高
     * */
    @Override
    public void initEnv(int width, int height) {
        // Width and height go to native together with this instance's handle. uninitEnv is the
        // counterpart that releases this setup for the same handle.
        ZegoEffectsJniAPI.initEnv(width, height, handleAdd);
    }

    /**
     * 释放OpenGl环境
     */
    @Override
    public void uninitEnv() {
        ZegoEffectsJniAPI.uninitEnv(handleAdd);
    }

    /**
     * 设置回调事件
     * @param  handler 事件回调
     * */
    @Override
    public void setEventHandler(ZegoEffectsEventHandler handler) {
        // 只绑定第一次设置的非空handler
        if (eventHandler == null && handler != null) {
            // The guard reads a static field, so the binding is shared across instances. For
            // example, if instance A sets h1 and then instance B sets h2, h2 is dropped silently
            // and both callbacks stay registered only on A's handle. A null argument never clears
            // an existing handler; only destroy does.
            eventHandler = handler;
            ZegoEffectsJniAPI.registerOnErrorCallback(handleAdd);
            ZegoEffectsJniAPI.registerOnFaceDetectionResultCallback(handleAdd);
        }
    }

    /**
     * 使能磨皮
     * @param  enable，true使能，false关闭
     * */
    @Override
    public ZegoEffects enableSmooth(boolean enable) {
        // Like every enable and set method on this class, it forwards to native and returns this,
        // so calls can be chained, as in enableSmooth(true).setSmoothParam(p). The enable call and
        // the param call are separate native calls, and neither reads the other's state on the
        // Java side.
        ZegoEffectsJniAPI.enableSmooth(enable, handleAdd);
        return this;
    }

    /**
     * 设置高级磨皮参数
     * @param  param 磨皮参数，具体详情见ZegoEffectsSmoothParam
     * */
    @Override
    public ZegoEffects setSmoothParam(ZegoEffectsSmoothParam param) {
        // Only intensity is read from the param object. A null param throws NullPointerException
        // here, before native code is reached, and every setter below that takes a param object
        // dereferences it the same way.
        ZegoEffectsJniAPI.setSmoothParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能大眼
     * @param  enable，true使能，false关闭
     * */
    @Override
    public ZegoEffects enableBigEyes(boolean enable){
        ZegoEffectsJniAPI.enableBigEyes(enable, handleAdd);
        return this;
    }

    /**
     * 设置大眼参数
     * @param param,参数类型见ZegoEffectsBigEyesParam
     * */
    @Override
    public ZegoEffects setBigEyesParam(ZegoEffectsBigEyesParam param){
        // As with smoothing, the strength goes through its own call, separate from the
        // enableBigEyes toggle above.
        ZegoEffectsJniAPI.setBigEyesParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能美白
     * @param  enable，true使能，false关闭
     * */
    @Override
    public ZegoEffects enableWhiten(boolean enable) {
        ZegoEffectsJniAPI.enableWhiten(enable, handleAdd);
        return this;
    }

    /**
     * 使能人像部分分割功能
     * @param  enable，true 使能，false 关闭
     * */
    @Override
    public ZegoEffects enablePortraitSegmentation(boolean enable) {
        // Portrait segmentation and chroma key are separate switches. Each has its own background,
        // blur, mosaic and foreground-position setters below, taking the same argument shapes.
        ZegoEffectsJniAPI.enablePortraitSegmentation(enable, handleAdd);
        return this;
    }

    /**
     * 使能色度抠图
     * @param  enable true 使能，false 关闭
     * */
    @Override
    public ZegoEffects enableChromaKey(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKey(enable, handleAdd);
        return this;
    }

    /**
     * 使能色度抠图背景
     * */
    @Override
    public ZegoEffects enableChromaKeyBackground(boolean enable){
        // Toggles the chroma key background independently of the blur and mosaic switches for the
        // same pipeline.
        ZegoEffectsJniAPI.enableChromaKeyBackground(enable, handleAdd);
        return this;
    }

    /**
     * 使能色度抠图背景马赛克
     * @param  enable，true使能，false关闭
     * */
    @Override
    public ZegoEffects enableChromaKeyBackgroundMosaic(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKeyBackgroundMosaic(enable, handleAdd);
        return this;
    }

    /**
     * 设置色度抠图背景马赛克参数
     * @param param 马赛克参数
     * */
    @Override
    public ZegoEffects setChromaKeyBackgroundMosaicParam(ZegoEffectsMosaicParam param) {
        // The mosaic type enum is sent as its value() integer after the intensity. A null type
        // throws NullPointerException before the native call.
        ZegoEffectsJniAPI.setChromaKeyBackgroundMosaicParam(param.intensity, param.type.value(), handleAdd);
        return this;
    }

    /**
     * 使能背景图像分割背景马赛克
     * @param  enable true使能，false关闭
     * */
    @Override
    public ZegoEffects enablePortraitSegmentationBackgroundMosaic(boolean enable) {
        ZegoEffectsJniAPI.enablePortraitSegmentationBackgroundMosaic(enable, handleAdd);
        return this;
    }

    /**
     * 设置背景图像分割背景马赛克参数
     * @param param 马赛克参数
     * */
    @Override
    public ZegoEffects setPortraitSegmentationBackgroundMosaicParam(ZegoEffectsMosaicParam param) {
        // Sends the same two values as the chroma key mosaic setter, but to the segmentation
        // pipeline.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundMosaicParam(param.intensity, param.type.value(), handleAdd);
        return this;
    }

    /**
     * 设置色度抠图混合前景区域
     * @param rect 具体参考：ZegoEffectsRect
     * */
    @Override
    public ZegoEffects setChromaKeyForegroundPosition(ZegoEffectsRect rect) {
        // The engine takes the rect's edges in the order left, right, top, bottom.
        ZegoEffectsJniAPI.setChromaKeyForegroundPosition(rect.x, rect.x + rect.width, rect.y, rect.y + rect.height, handleAdd);
        return this;
    }

    /**
     * 设置人像分割混合前景区域
     * @param rect 具体参考 ZegoEffectsRect
     * */
    @Override
    public ZegoEffects setPortraitSegmentationForegroundPosition(ZegoEffectsRect rect) {
        // Converts x, y, width and height into edges exactly as the chroma key variant above does.
        // For example, x=10, y=20, width=100, height=50 gives left 10, right 110, top 20, bottom
        // 70. The sums are plain int additions, so an x+width beyond Integer.MAX_VALUE wraps to a
        // negative value rather than being clamped.
        ZegoEffectsJniAPI.setPortraitSegmentationForegroundPosition(rect.x, rect.x + rect.width, rect.y, rect.y + rect.height, handleAdd);
        return this;
    }

    /**
     * 是否使能分割人像背景，能够有一个单独的背景
     * */
    @Override
    public ZegoEffects enablePortraitSegmentationBackground(boolean enable) {
        // Switches on the separate background for segmented output; the buffer, path and texture
        // setters below supply what that background contains.
        ZegoEffectsJniAPI.enablePortraitSegmentationBackground(enable, handleAdd);
        return this;
    }

    /**
     * 设置色背景图像分割背景数据
     * @param buffer 背景数据
     * @param bufferLength 数据长度
     * @param param 视频帧属性，具体参考：ZegoEffectsVideoFrameParam
     * @param mode 视频缩放模式，具体参考：ZegoEffectsScaleMode
     * */
    @Override
    public ZegoEffects setPortraitSegmentationBackgroundBuffer(byte[] buffer,
                          int bufferLength,
                          ZegoEffectsVideoFrameParam param,
                          ZegoEffectsScaleMode mode) {
        // bufferLength is passed alongside the array rather than taken from buffer.length, so the
        // two can differ. The pixel format's value(), width and height come from param, and the
        // scale mode is sent as its value().
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundBuffer(buffer, bufferLength, param.getFormat().value(),
                param.getWidth(), param.getHeight(), mode.value(), handleAdd);
        return this;
    }

    /**
     * 设置人像分割背景图模糊参数
     * @param param 模糊参数
     * */
    @Override
    public ZegoEffects setPortraitSegmentationBackgroundBlurParam(ZegoEffectsBlurParam param) {
        // The blur intensity is the only field read from the param object.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundBlurParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否使能人像分割背景模糊
     * @param enable true使能，false关闭
     * */
    @Override
    public ZegoEffects enablePortraitSegmentationBackgroundBlur(boolean enable) {
        ZegoEffectsJniAPI.enablePortraitSegmentationBackgroundBlur(enable, handleAdd);
        return this;
    }

    /**
     * 设置色度抠图背景模糊参数
     * @param param 模糊参数
     * */
    @Override
    public ZegoEffects setChromaKeyBackgroundBlurParam(ZegoEffectsBlurParam param) {
        ZegoEffectsJniAPI.setChromaKeyBackgroundBlurParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否使能色度抠图背景模糊
     * @param  enable true使能，false关闭
     * */
    @Override
    public ZegoEffects enableChromaKeyBackgroundBlur(boolean enable) {
        ZegoEffectsJniAPI.enableChromaKeyBackgroundBlur(enable, handleAdd);
        return this;
    }

    /**
     * 设置人像部分合并背景图，背景图是背景路径
     * @param imagePath 背景图路径
     * @param mode 视频缩放模式，具体参考：ZegoEffectsScaleMode
     * */
    @Override
    public ZegoEffects setPortraitSegmentationBackgroundPath(String imagePath, ZegoEffectsScaleMode mode){
        // Unlike the buffer and texture variants, this call sends the scale mode's value before
        // the image path. The path string is forwarded unchanged, with no existence check here.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundPath(mode.value(), imagePath, handleAdd);
        return this;
    }

    /**
     * 设置人像部分合并背景图，背景图是纹理
     * @param textureID  纹理ID
     * @param param 视频帧属性，具体参考：ZegoEffectsVideoFrameParam
     * @param mode 视频缩放模式，具体参考：ZegoEffectsScaleMode
     *
     * */
    @Override
    public ZegoEffects setPortraitSegmentationBackgroundTexture(int textureID,
                                           ZegoEffectsVideoFrameParam param,
                                           ZegoEffectsScaleMode mode){
        // Passes the same arguments as the chroma key texture variant: only the pixel format.
        ZegoEffectsJniAPI.setPortraitSegmentationBackgroundTexture(textureID, param.getFormat().value(),
                param.getWidth(), param.getHeight(), mode.value(), handleAdd);
        return this;
    }

    /**
     * 设置色度抠图合并背景图，背景图是背景数据
     * @param buffer 背景数据
     * @param bufferLength 数据长度
     * @param param 视频帧属性，具体参考：ZegoEffectsVideoFrameParam
     * @param mode 视频缩放模式，具体参考：ZegoEffectsScaleMode
     * */
    @Override
    public ZegoEffects setChromaKeyBackgroundBuffer(byte[] buffer, int bufferLength, ZegoEffectsVideoFrameParam param, ZegoEffectsScaleMode mode){
        // Mirrors setPortraitSegmentationBackgroundBuffer argument for argument, but routes to the
        // chroma key native call.
        ZegoEffectsJniAPI.setChromaKeyBackgroundBuffer(buffer, bufferLength, param.getFormat().value(),
                param.getWidth(), param.getHeight(), mode.value(), handleAdd);
        return this;
    }

    /**
     * 设置色度抠图合并背景图，背景图是背景路径
     * @param imagePath 背景图路径
     * @param mode 视频缩放模式，具体参考：ZegoEffectsScaleMode
     * */
    @Override
    public ZegoEffects setChromaKeyBackgroundPath(String imagePath, ZegoEffectsScaleMode mode){
        // Sends the mode and then the path, the same order as the segmentation path setter.
        ZegoEffectsJniAPI.setChromaKeyBackgroundPath(mode.value(), imagePath, handleAdd);
        return this;
    }

    /**
     * 设置色度抠图合并背景图，背景图是纹理
     * @param textureID  纹理ID
     * @param param 视频帧属性，具体参考：ZegoEffectsVideoFrameParam
     * @param mode 视频缩放模式，具体参考：ZegoEffectsScaleMode
     * */
    @Override
    public ZegoEffects setChromaKeyBackgroundTexture(int textureID, ZegoEffectsVideoFrameParam param,ZegoEffectsScaleMode mode){
        // The texture id is forwarded as a plain int with the frame's format value, width and
        // height. Unlike the buffer setters, no length is needed.
        ZegoEffectsJniAPI.setChromaKeyBackgroundTexture(textureID, param.getFormat().value(),
                param.getWidth(), param.getHeight(), mode.value(), handleAdd);
        return this;
    }

    /**
     * 设置色度抠图高级参数
     * @param  param 色度参数，具体参考：ZegoEffectsChromaKeyParam
     * */
    @Override
    public ZegoEffects setChromaKeyParam(ZegoEffectsChromaKeyParam param) {
        // The key colour goes to the engine as its red, green and blue after the two tolerances.
        ZegoEffectsJniAPI.setChromaKeyParam(param.similarity, param.smoothness,
                Color.red(param.keyColor), Color.green(param.keyColor), Color.blue(param.keyColor), handleAdd);
        // Color.red, Color.green and Color.blue each extract one 8-bit channel from the ARGB int,
        // so alpha is dropped. For example, keyColor 0xFF00FF00 arrives at the engine as 0, 255, 0
        // after similarity and smoothness.
        return this;
    }

    /**
     * 设置高级美白参数
     * @param  param 美白参数，具体参考：ZegoEffectsWhitenParam
     * */
    @Override
    public ZegoEffects setWhitenParam(ZegoEffectsWhitenParam param) {
        ZegoEffectsJniAPI.setWhitenParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能人脸检测
     * @param enable 是否使能人脸检测，true使能，false关闭
     * */
    @Override
    public ZegoEffects enableFaceDetection(boolean enable){
        // Turns face detection on or off for this handle only; it is independent of the
        // face-detection callback registration done in setEventHandler.
        ZegoEffectsJniAPI.enableFaceDetection(enable, handleAdd);
        return this;
    }

    /**
     * 是否开启嘴巴缩小功能
     * */
    @Override
    public ZegoEffects enableSmallMouth(boolean enable){
        // Each face-shape and skin feature from here on is a pair made of an enable call and an
        // intensity setter, forwarded with this handle.
        ZegoEffectsJniAPI.enableSmallMouth(enable, handleAdd);
        return this;
    }

    /**
     * 设置嘴巴缩小参数
     * @param param 具体参考：ZegoEffectsSmallMouthParam
     * */
    @Override
    public ZegoEffects setSmallMouthParam(ZegoEffectsSmallMouthParam param){
        ZegoEffectsJniAPI.setSmallMouthParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否开启长下巴功能
     * @param enable，是否开启
     * */
    @Override
    public ZegoEffects enableLongChin(boolean enable){
        ZegoEffectsJniAPI.enableLongChin(enable, handleAdd);
        return this;
    }

    /**
     * 设置长下巴参数
     * @param param 具体参考：ZegoEffectsLongChinParam
     * */
    @Override
    public ZegoEffects setLongChinParam(ZegoEffectsLongChinParam param){
        ZegoEffectsJniAPI.setLongChinParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否开启鼻子瘦鼻功能
     * @param enable 是否开启
     * */
    @Override
    public ZegoEffects enableNoseNarrowing(boolean enable){
        ZegoEffectsJniAPI.enableNoseNarrowing(enable, handleAdd);
        return this;
    }

    /**
     * 设置瘦鼻参数
     * @param param 具体参考：ZegoEffectsNoseNarrowingParam
     * */
    @Override
    public ZegoEffects setNoseNarrowingParam(ZegoEffectsNoseNarrowingParam param){
        ZegoEffectsJniAPI.setNoseNarrowingParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否开启牙齿美白功能
     * */
    @Override
    public ZegoEffects enableTeethWhitening(boolean enable){
        ZegoEffectsJniAPI.enableTeethWhitening(enable, handleAdd);
        return this;
    }

    /**
     * 设置牙齿美白参数
     * @param param 具体参考：ZegoEffectsTeethWhiteningParam
     * */
    @Override
    public ZegoEffects setTeethWhiteningParam(ZegoEffectsTeethWhiteningParam param){
        ZegoEffectsJniAPI.setTeethWhiteningParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否开启眼睛增亮功能
     * @param enable 是否开启
     * */
    @Override
    public ZegoEffects enableEyesBrightening(boolean enable){
        ZegoEffectsJniAPI.enableEyesBrightening(enable, handleAdd);
        return this;
    }

    /**
     * 设置亮眼参数
     * @param param 具体参考：ZegoEffectsEyesBrighteningParam
     * */
    @Override
    public ZegoEffects setEyesBrighteningParam(ZegoEffectsEyesBrighteningParam param){
        ZegoEffectsJniAPI.setEyesBrighteningParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否开启锐化功能
     * */
    @Override
    public ZegoEffects enableSharpen(boolean enable){
        // The enable call and setSharpenParam are independent native calls, so the Java side
        // imposes no order between them.
        ZegoEffectsJniAPI.enableSharpen(enable, handleAdd);
        return this;
    }

    /**
     * 设置锐化参数
     * @param param 具体参考：ZegoEffectsSharpenParam
     * */
    @Override
    public ZegoEffects setSharpenParam(ZegoEffectsSharpenParam param){
        ZegoEffectsJniAPI.setSharpenParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否开启红润功能
     * */
    @Override
    public ZegoEffects enableRosy(boolean enable){
        ZegoEffectsJniAPI.enableRosy(enable, handleAdd);
        return this;
    }

    /**
     * 设置红润参数
     * @param param 具体参考：ZegoEffectsRosyParam
     * */
    @Override
    public ZegoEffects setRosyParam(ZegoEffectsRosyParam param){
        ZegoEffectsJniAPI.setRosyParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否使能去除皱纹
     * */
    @Override
    public ZegoEffects enableWrinklesRemoving(boolean enable){
        ZegoEffectsJniAPI.enableWrinklesRemoving(enable, handleAdd);
        return this;
    }

    /**
     * 设置去除皱纹参数
     * @param param 具体参考：ZegoEffectsWrinklesRemovingParam
     * */
    @Override
    public ZegoEffects setWrinklesRemovingParam(ZegoEffectsWrinklesRemovingParam param){
        ZegoEffectsJniAPI.setWrinklesRemovingParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否使能额头缩短
     * */
    @Override
    public ZegoEffects enableForeheadShortening(boolean enable){
        // Follows the same enable-plus-intensity pattern as the other face-shape features.
        ZegoEffectsJniAPI.enableForeheadShortening(enable, handleAdd);
        return this;
    }

    /**
     * 设置额头缩短参数
     * @param param 具体参考：ZegoEffectsForeheadShorteningParam
     * */
    @Override
    public ZegoEffects setForeheadShorteningParam(ZegoEffectsForeheadShorteningParam param){
        ZegoEffectsJniAPI.setForeheadShorteningParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 是否使能去除黑眼圈
     * */
    @Override
    public ZegoEffects enableDarkCirclesRemoving(boolean enable){
        ZegoEffectsJniAPI.enableDarkCirclesRemoving(enable, handleAdd);
        return this;
    }

    /**
     * 设置去除黑眼圈参数
     * @param param 具体参考：ZegoEffectsDarkCirclesRemovingParam
     * */
    @Override
    public ZegoEffects setDarkCirclesRemovingParam(ZegoEffectsDarkCirclesRemovingParam param){
        ZegoEffectsJniAPI.setDarkCirclesRemovingParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能下颚变形
     * */
    @Override
    public ZegoEffects enableMandibleSlimming(boolean enable){
        // Forwards the toggle; the strength is set separately through setMandibleSlimmingParam.
        ZegoEffectsJniAPI.enableMandibleSlimming(enable, handleAdd);
        return this;
    }

    /**
     * 设置下颚变形参数
     * @param param 具体参考：ZegoEffectsMandibleSlimmingParam
     * */
    @Override
    public ZegoEffects setMandibleSlimmingParam(ZegoEffectsMandibleSlimmingParam param){
        ZegoEffectsJniAPI.setMandibleSlimmingParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能瘦颧骨
     * */
    @Override
    public ZegoEffects enableCheekboneSlimming(boolean enable){
        ZegoEffectsJniAPI.enableCheekboneSlimming(enable, handleAdd);
        return this;
    }

    /**
     * 设置瘦颧骨参数
     * @param param 具体参考：ZegoEffectsCheekboneSlimmingParam
     * */
    @Override
    public ZegoEffects setCheekboneSlimmingParam(ZegoEffectsCheekboneSlimmingParam param){
        ZegoEffectsJniAPI.setCheekboneSlimmingParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能鼻子加长
     * */
    @Override
    public ZegoEffects enableNoseLengthening(boolean enable){
        ZegoEffectsJniAPI.enableNoseLengthening(enable, handleAdd);
        return this;
    }

    /**
     * 设置鼻子加长参数
     * @param param 具体参考：ZegoEffectsNoseLengtheningParam
     * */
    @Override
    public ZegoEffects setNoseLengtheningParam(ZegoEffectsNoseLengtheningParam param){
        ZegoEffectsJniAPI.setNoseLengtheningParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能短脸
     * */
    @Override
    public ZegoEffects enableFaceShortening(boolean enable){
        ZegoEffectsJniAPI.enableFaceShortening(enable, handleAdd);
        return this;
    }

    /**
     * 设置短脸参数
     * @param param 具体参考：ZegoEffectsFaceShorteningParam
     * */
    @Override
    public ZegoEffects setFaceShorteningParam(ZegoEffectsFaceShorteningParam param){
        ZegoEffectsJniAPI.setFaceShorteningParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 添加装饰品
     * */
    @Override
    public ZegoEffects setPendant(String path) {
        // The pendant path is forwarded as given; a null path reaches the native call as null.
        ZegoEffectsJniAPI.setPendant(path, handleAdd);
        return this;
    }

    /**
     * 设置资源文件
     * @param resourceInfoList 资源文件路径
     * @param resourceInfoListSize 资源文件路径长度
     * */
    public static void setResources(ArrayList<String> resourceInfoList, int resourceInfoListSize) {
        // Static, with no engine handle passed. The list and a separate count go to native without
        // checking that the count equals resourceInfoList.size().
        ZegoEffectsJniAPI.setResources(resourceInfoList, resourceInfoListSize);
    }

    /**
     * 设置模型资源文件
     * @param modelInfoList 模型资源文件
     * @param modelInfoListSize 模型资源长度
     */
    public static void setModels(ArrayList<String> modelInfoList, int modelInfoListSize) {
        // Same shape as setResources, but for model files. The count is again supplied by the
        // caller rather than derived from the list.
        ZegoEffectsJniAPI.setModels(modelInfoList, modelInfoListSize);
    }

    /**
     * 处理RGB数据
     * @param  data 图片数据
     * @param  dataLength 图片数据长度
     * @param  param 其他参数
     * */
    @Override
    public void processImageBufferRGB(byte[] data, int dataLength, ZegoEffectsVideoFrameParam param){
        // The byte array and the caller-given length go to native with width, height and format
        // value. Nothing is returned, unlike processTexture, which hands back a texture id.
        ZegoEffectsJniAPI.processImage(data, dataLength, param.getWidth(),
                param.getHeight(), param.getFormat().value(),
                handleAdd);
    }

    /**
     * 处理YUV数据
     * @param data YUV数据
     * @param dataLength YUV数据长度
     * @param param 数据其他数据
     * */
    @Override
    public void processImageBufferYUV(ByteBuffer[] data, int[] dataLength, ZegoEffectsVideoFrameParam param) {
        // The ByteBuffer array and the int length array are forwarded unchanged, alongside the
        // same width, height and format values as the RGB path.
        ZegoEffectsJniAPI.processImageYUV(data, dataLength, param.getWidth(),
                param.getHeight(), param.getFormat().value(),
                handleAdd);
    }

    /**
     * 处理纹理
     * @param textureID  输入的纹理ID
     * @param param 纹理其他参数
     * */
    @Override
    public int processTexture(int textureID, ZegoEffectsVideoFrameParam param){
        // 输入纹理，返回美颜渲染后的纹理
        return ZegoEffectsJniAPI.processImage2(textureID,
               param.getWidth(), param.getHeight(), param.getFormat().value(),
               handleAdd);
    }

    /**
     * 设置瘦脸参数
     * @param param 瘦脸的参数
     * */
    @Override
    public ZegoEffects setFaceLiftingParam(ZegoEffectsFaceLiftingParam param){
        // Works like the other intensity setters even though it sits after the processing methods;
        // the matching toggle is enableFaceLifting.
        ZegoEffectsJniAPI.setFaceLiftingParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 使能瘦脸
     * @param  enable true 使能，false 关闭
     * */
    @Override
    public ZegoEffects enableFaceLifting(boolean enable){
        ZegoEffectsJniAPI.enableFaceLifting(enable, handleAdd);
        return this;
    }

    /**
     * 滤镜文件夹
     * @param path 滤镜文件夹路径
     * */
    @Override
    public ZegoEffects setFilter(String path) {
        // The filter is chosen by folder path here, while setFilterParam only adjusts its
        // intensity.
        ZegoEffectsJniAPI.setFilter(path, handleAdd);
        return this;
    }

    /**
     * 设置滤镜参数
     * @param param 滤镜参数，具体：ZegoEffectsFilterParam
     * */
    @Override
    public ZegoEffects setFilterParam(ZegoEffectsFilterParam param){
        ZegoEffectsJniAPI.setFilterParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 设置口红
     * @param path 口红文件夹路径
     * */
    @Override
    public ZegoEffects setLipstick(String path){
        // Lipstick, blusher, eyeliner, eyeshadow, eyelashes, coloured contacts and whole makeup
        // each come as a path setter plus an intensity setter. The path is forwarded unchanged,
        // and only the param's intensity is read.
        ZegoEffectsJniAPI.setLipstick(path, handleAdd);
        return this;
    }

    /**
     * 设置口红参数
     * @param param 口红参数
     * */
    @Override
    public ZegoEffects setLipstickParam(ZegoEffectsLipstickParam param){
        ZegoEffectsJniAPI.setLipstickParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 腮红
     * @param path 腮红文件夹路径
     * */
    @Override
    public ZegoEffects setBlusher(String path){
        ZegoEffectsJniAPI.setBlusher(path, handleAdd);
        return this;
    }

    /**
     * 设置腮红参数文件
     * @param param 具体参考：ZegoEffectsBlusherParam
     * */
    @Override
    public ZegoEffects setBlusherParam(ZegoEffectsBlusherParam param){
        ZegoEffectsJniAPI.setBlusherParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 设置眼线
     * @param path 眼线文件夹路径
     * */
    @Override
    public ZegoEffects setEyeliner(String path){
        // Eyeliner uses its own native calls, separate from the other makeup parts, so each part
        // can be set or changed on its own.
        ZegoEffectsJniAPI.setEyeliner(path, handleAdd);
        return this;
    }

    /**
     * 设置眼线参数文件
     * @param param 具体参考：ZegoEffectsEyelinerParam
     * */
    @Override
    public ZegoEffects setEyelinerParam(ZegoEffectsEyelinerParam param){
        ZegoEffectsJniAPI.setEyelinerParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 设置眼影
     * @param path 眼影文件夹路径
     * */
    @Override
    public ZegoEffects setEyeshadow(String path){
        ZegoEffectsJniAPI.setEyeshadow(path, handleAdd);
        return this;
    }

    /**
     * 设置眼影参数文件
     * @param param 具体参考：ZegoEffectsEyeshadowParam
     * */
    @Override
    public ZegoEffects setEyeshadowParam(ZegoEffectsEyeshadowParam param){
        ZegoEffectsJniAPI.setEyeshadowParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 设置睫毛
     * @param path 睫毛文件夹路径
     * */
    @Override
    public ZegoEffects setEyelashes(String path){
        ZegoEffectsJniAPI.setEyelashes(path, handleAdd);
        return this;
    }

    /**
     * 设置睫毛参数文件
     * @param param 具体参考：ZegoEffectsEyelashesParam
     * */
    @Override
    public ZegoEffects setEyelashesParam(ZegoEffectsEyelashesParam param){
        ZegoEffectsJniAPI.setEyelashesParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 设置美瞳
     * @param path 美瞳文件夹路径
     * */
    @Override
    public ZegoEffects setColoredcontacts(String path){
        // The coloured contacts path goes through its own native call, like the other makeup
        // parts.
        ZegoEffectsJniAPI.setColoredcontacts(path, handleAdd);
        return this;
    }

    /**
     * 设置美瞳参数文件
     * @param param 具体参考：ZegoEffectsColoredcontactsParam
     * */
    @Override
    public ZegoEffects setColoredcontactsParam(ZegoEffectsColoredcontactsParam param){
        ZegoEffectsJniAPI.setColoredcontactsParam(param.intensity, handleAdd);
        return this;
    }

    /**
     * 设置整体妆容
     * @param path 妆容文件夹路径
     * */
    @Override
    public ZegoEffects setMakeup(String path){
        // Takes a folder path for the whole look through a separate native call from the
        // single-part setters above.
        ZegoEffectsJniAPI.setMakeup(path, handleAdd);
        return this;
    }

    /**
     * 设置妆容参数文件
     * @param param 具体参考：ZegoEffectsMakeupParam
     * */
    @Override
    public ZegoEffects setMakeupParam(ZegoEffectsMakeupParam param){
        // Sets the intensity for the whole-look makeup only; the per-part intensities above are
        // set through their own calls.
        ZegoEffectsJniAPI.setMakeupParam(param.intensity, handleAdd);
        return this;
    }
}
