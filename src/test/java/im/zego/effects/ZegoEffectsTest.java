/*
 * Drives the public calls of ZegoEffects and ZegoEffectsInternalImpl and compares the text
 * NativeCalls.take() returns with expected lines, each ending in the engine's handle from
 * handleOf. The log is shared by all tests, so @Before empties it and every assertCalls empties it
 * again as it reads. Engines made through create() are destroyed in @After, whose log lines the
 * next @Before throws away. Errors reach a handler only once the main looper is idled with
 * shadowOf, while face results arrive inside processTexture, so tests check before and after
 * idling.
 */
package im.zego.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import im.zego.effects.callback.ZegoEffectsEventHandler;
import im.zego.effects.entity.*;
import im.zego.effects.enums.ZegoEffectsMosaicType;
import im.zego.effects.enums.ZegoEffectsScaleMode;
import im.zego.effects.enums.ZegoEffectsVideoFrameFormat;
import im.zego.effects.internal.ZegoEffectsInternalImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.NativeCalls;

/** The library's jobs as an app calls them, read back from the engine's stand-in call log. */
@RunWith(RobolectricTestRunner.class)
public class ZegoEffectsTest {

    /**
     * Error code that processing on these engines reports to onError; the handler tests expect
     * exactly this code.
     */
    private static final int NO_LICENCE = 1000001;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Engines made through create(), for destroyEngines. Tests that check their own destroy line
     * build the engine with ZegoEffectsInternalImpl.create instead, so it is left out of this list
     * and not destroyed twice.
     */
    private final List<ZegoEffects> created = new ArrayList<>();

    /** Records what reaches an app's handler, naming the engine by its handle. */
    private static class Recorder extends ZegoEffectsEventHandler {
        final List<String> events = new ArrayList<>();

        @Override
        public void onError(ZegoEffects effects, int errorCode, String desc) {
            // handleOf throws AssertionError if the engine is no longer in objectMap when the
            // error is delivered.
            events.add("onError " + errorCode + " " + handleOf(effects));
        }

        @Override
        public void onFaceDetectionResult(ZegoEffectsFaceDetectionResult[] results, ZegoEffects effects) {
            // Only the count is kept, as ZegoEffectsFaceDetectionResult has no fields to compare;
            // the tests expect 0.
            events.add("onFaceDetectionResult " + results.length + " " + handleOf(effects));
        }
    }

    @Before
    public void emptyCallLog() {
        // Discards lines left by earlier tests, such as the previous @After's destroy calls, so
        // they never reach this test's assertCalls.
        NativeCalls.take();
    }

    @After
    public void destroyEngines() {
        // These destroy lines come after the test's assertions, so no test checks them.
        for (ZegoEffects effects : created) {
            effects.destroy();
        }
    }

    /**
     * Use when the test does not check its engine's destroy line.
     */
    private ZegoEffects create() {
        ZegoEffects effects = ZegoEffectsInternalImpl.create("licence", context);
        created.add(effects);
        return effects;
    }

    /**
     * Scans every objectMap entry for this exact object and returns its key, the handle that ends
     * each log line. It fails once destroy has unregistered the engine, so tests read the handle
     * first.
     */
    private static long handleOf(ZegoEffects effects) {
        for (Map.Entry<Long, ZegoEffects> entry : ZegoEffectsInternalImpl.objectMap.entrySet()) {
            if (entry.getValue() == effects) {
                return entry.getKey();
            }
        }
        throw new AssertionError("engine not registered");
    }

    /**
     * Expects exactly these lines in order, each followed by a newline, and nothing else since the
     * last take; with no lines it expects a lone newline, not an empty log.
     */
    private static void assertCalls(String... lines) {
        assertEquals(String.join("\n", lines) + "\n", NativeCalls.take());
    }

    /**
     * Builds any param class through its no-argument constructor and sets its public field
     * intensity; a missing constructor or field becomes AssertionError, while a field that cannot
     * take an int makes setInt throw IllegalArgumentException unwrapped.
     */
    private static <T> T intensity(Class<T> type, int intensity) {
        try {
            T param = type.getDeclaredConstructor().newInstance();
            type.getField("intensity").setInt(param, intensity);
            return param;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ZegoEffectsVideoFrameParam frame(ZegoEffectsVideoFrameFormat format, int width, int height) {
        ZegoEffectsVideoFrameParam param = new ZegoEffectsVideoFrameParam();
        param.setFormat(format);
        param.setWidth(width);
        param.setHeight(height);
        return param;
    }

    /**
     * rect(10, 20, 100, 50) is expected in the log as 10 110 20 70.
     */
    private static ZegoEffectsRect rect(int x, int y, int width, int height) {
        ZegoEffectsRect rect = new ZegoEffectsRect();
        rect.x = x;
        rect.y = y;
        rect.width = width;
        rect.height = height;
        return rect;
    }

    private static ZegoEffectsMosaicParam mosaic(int intensity, ZegoEffectsMosaicType type) {
        ZegoEffectsMosaicParam param = new ZegoEffectsMosaicParam();
        param.intensity = intensity;
        param.type = type;
        return param;
    }

    @Test
    public void lifecycleRegistersEngineUntilDestroy() {
        // Built directly so destroy is logged within this test; no register lines appear because
        // setEventHandler is never called.
        ZegoEffects effects = ZegoEffectsInternalImpl.create("licence", context);
        long h = handleOf(effects);
        assertSame(effects, ZegoEffectsInternalImpl.getZegoEffects(h));
        effects.initEnv(1280, 720);
        effects.uninitEnv();
        effects.destroy();
        assertNull(ZegoEffectsInternalImpl.getZegoEffects(h));
        assertCalls("initEnv 1280 720 " + h, "uninitEnv " + h, "destroy " + h);
    }

    @Test
    public void versionAndAuthInfoComeFromEngine() {
        // Neither static call needs an engine; the log is not checked here, and the next @Before
        // drops whatever they wrote.
        assertEquals("stand-in-1.0", ZegoEffectsInternalImpl.getVersion());
        assertEquals("header", ZegoEffectsInternalImpl.getAuthInfo("header", context));
    }

    @Test
    public void resourcesAndModelsGoWithTheirSizes() {
        // The count is sent as given beside the paths joined by commas; both calls pass counts
        // equal to the list sizes.
        ZegoEffectsInternalImpl.setResources(new ArrayList<>(Arrays.asList("/a", "/b")), 2);
        ZegoEffectsInternalImpl.setModels(new ArrayList<>(Arrays.asList("/m")), 1);
        assertCalls("setResources /a,/b 2", "setModels /m 1");
    }

    @Test
    public void advancedConfigFlattensMapAndTreatsNullAsEmpty() {
        // A single entry keeps the text independent of HashMap order: a=1 becomes a=1; while a
        // null config sends an empty string, seen as the trailing space.
        ZegoEffectsAdvancedConfig config = new ZegoEffectsAdvancedConfig();
        config.advancedConfig.put("a", "1");
        ZegoEffectsInternalImpl.setAdvancedConfig(config);
        ZegoEffectsInternalImpl.setAdvancedConfig(null);
        assertCalls("setAdvancedConfig a=1;", "setAdvancedConfig ");
    }

    @Test
    public void errorsReachHandlerOnMainLooper() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        Recorder recorder = new Recorder();
        effects.setEventHandler(recorder);
        effects.processTexture(7, frame(ZegoEffectsVideoFrameFormat.RGBA32, 4, 2));
        // Nothing reaches the handler while processTexture runs; the error arrives only when
        // idle() runs the queued main looper work.
        assertEquals(List.of(), recorder.events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onError " + NO_LICENCE + " " + h), recorder.events);
    }

    @Test
    public void faceDetectionResultsReachHandlerDirectly() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        Recorder recorder = new Recorder();
        effects.setEventHandler(recorder);
        // Face results arrive inside processTexture, so the first check needs no idle; the frame's
        // error follows only after idle, giving face result then error.
        effects.enableFaceDetection(true).enableSmooth(true);
        assertEquals(7, effects.processTexture(7, frame(ZegoEffectsVideoFrameFormat.RGBA32, 4, 2)));
        assertEquals(List.of("onFaceDetectionResult 0 " + h), recorder.events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onFaceDetectionResult 0 " + h, "onError " + NO_LICENCE + " " + h), recorder.events);
        // setEventHandler logs the error callback registration, then the face one; processImage2
        // carries id 7, width 4, height 2 and RGBA32 as 5.
        assertCalls("registerOnErrorCallback " + h, "registerOnFaceDetectionResultCallback " + h,
                "enableFaceDetection 1 " + h, "enableSmooth 1 " + h, "processImage2 7 4 2 5 " + h);
    }

    @Test
    public void skinEffectsReachEngine() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        // Each call returns the engine, so calls chain and each logs one line in call order; true
        // and false go as 1 and 0, and a param is still sent for a disabled effect, as with
        // whiten.
        effects.enableSmooth(true).setSmoothParam(intensity(ZegoEffectsSmoothParam.class, 1))
                .enableWhiten(false).setWhitenParam(intensity(ZegoEffectsWhitenParam.class, 2))
                .enableRosy(true).setRosyParam(intensity(ZegoEffectsRosyParam.class, 3))
                .enableSharpen(true).setSharpenParam(intensity(ZegoEffectsSharpenParam.class, 4))
                .enableWrinklesRemoving(true).setWrinklesRemovingParam(intensity(ZegoEffectsWrinklesRemovingParam.class, 5))
                .enableDarkCirclesRemoving(true).setDarkCirclesRemovingParam(intensity(ZegoEffectsDarkCirclesRemovingParam.class, 6))
                .enableTeethWhitening(true).setTeethWhiteningParam(intensity(ZegoEffectsTeethWhiteningParam.class, 7))
                .enableEyesBrightening(true).setEyesBrighteningParam(intensity(ZegoEffectsEyesBrighteningParam.class, 8));
        assertCalls("enableSmooth 1 " + h, "setSmoothParam 1 " + h,
                "enableWhiten 0 " + h, "setWhitenParam 2 " + h,
                "enableRosy 1 " + h, "setRosyParam 3 " + h,
                "enableSharpen 1 " + h, "setSharpenParam 4 " + h,
                "enableWrinklesRemoving 1 " + h, "setWrinklesRemovingParam 5 " + h,
                "enableDarkCirclesRemoving 1 " + h, "setDarkCirclesRemovingParam 6 " + h,
                "enableTeethWhitening 1 " + h, "setTeethWhiteningParam 7 " + h,
                "enableEyesBrightening 1 " + h, "setEyesBrighteningParam 8 " + h);
    }

    @Test
    public void faceShapeEffectsReachEngine() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        // Same pattern for face shape; enableFaceShortening(false) covers the 0 case.
        effects.enableBigEyes(true).setBigEyesParam(intensity(ZegoEffectsBigEyesParam.class, 1))
                .enableFaceLifting(true).setFaceLiftingParam(intensity(ZegoEffectsFaceLiftingParam.class, 2))
                .enableSmallMouth(true).setSmallMouthParam(intensity(ZegoEffectsSmallMouthParam.class, 3))
                .enableLongChin(true).setLongChinParam(intensity(ZegoEffectsLongChinParam.class, 4))
                .enableNoseNarrowing(true).setNoseNarrowingParam(intensity(ZegoEffectsNoseNarrowingParam.class, 5))
                .enableNoseLengthening(true).setNoseLengtheningParam(intensity(ZegoEffectsNoseLengtheningParam.class, 6))
                .enableForeheadShortening(true).setForeheadShorteningParam(intensity(ZegoEffectsForeheadShorteningParam.class, 7))
                .enableMandibleSlimming(true).setMandibleSlimmingParam(intensity(ZegoEffectsMandibleSlimmingParam.class, 8))
                .enableCheekboneSlimming(true).setCheekboneSlimmingParam(intensity(ZegoEffectsCheekboneSlimmingParam.class, 9))
                .enableFaceShortening(false).setFaceShorteningParam(intensity(ZegoEffectsFaceShorteningParam.class, 10));
        assertCalls("enableBigEyes 1 " + h, "setBigEyesParam 1 " + h,
                "enableFaceLifting 1 " + h, "setFaceLiftingParam 2 " + h,
                "enableSmallMouth 1 " + h, "setSmallMouthParam 3 " + h,
                "enableLongChin 1 " + h, "setLongChinParam 4 " + h,
                "enableNoseNarrowing 1 " + h, "setNoseNarrowingParam 5 " + h,
                "enableNoseLengthening 1 " + h, "setNoseLengtheningParam 6 " + h,
                "enableForeheadShortening 1 " + h, "setForeheadShorteningParam 7 " + h,
                "enableMandibleSlimming 1 " + h, "setMandibleSlimmingParam 8 " + h,
                "enableCheekboneSlimming 1 " + h, "setCheekboneSlimmingParam 9 " + h,
                "enableFaceShortening 0 " + h, "setFaceShorteningParam 10 " + h);
    }

    @Test
    public void makeupFilterAndPendantReachEngine() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        // Each item sends its path unchanged, then its intensity; setPendant has no param.
        effects.setFilter("/filter").setFilterParam(intensity(ZegoEffectsFilterParam.class, 1))
                .setLipstick("/lipstick").setLipstickParam(intensity(ZegoEffectsLipstickParam.class, 2))
                .setBlusher("/blusher").setBlusherParam(intensity(ZegoEffectsBlusherParam.class, 3))
                .setEyeliner("/eyeliner").setEyelinerParam(intensity(ZegoEffectsEyelinerParam.class, 4))
                .setEyeshadow("/eyeshadow").setEyeshadowParam(intensity(ZegoEffectsEyeshadowParam.class, 5))
                .setEyelashes("/eyelashes").setEyelashesParam(intensity(ZegoEffectsEyelashesParam.class, 6))
                .setColoredcontacts("/contacts").setColoredcontactsParam(intensity(ZegoEffectsColoredcontactsParam.class, 7))
                .setMakeup("/makeup").setMakeupParam(intensity(ZegoEffectsMakeupParam.class, 8))
                .setPendant("/pendant");
        assertCalls("setFilter /filter " + h, "setFilterParam 1 " + h,
                "setLipstick /lipstick " + h, "setLipstickParam 2 " + h,
                "setBlusher /blusher " + h, "setBlusherParam 3 " + h,
                "setEyeliner /eyeliner " + h, "setEyelinerParam 4 " + h,
                "setEyeshadow /eyeshadow " + h, "setEyeshadowParam 5 " + h,
                "setEyelashes /eyelashes " + h, "setEyelashesParam 6 " + h,
                "setColoredcontacts /contacts " + h, "setColoredcontactsParam 7 " + h,
                "setMakeup /makeup " + h, "setMakeupParam 8 " + h,
                "setPendant /pendant " + h);
    }

    @Test
    public void portraitSegmentationReachesEngine() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        // Logged as format 3, width 4, height 2.
        ZegoEffectsVideoFrameParam frame = frame(ZegoEffectsVideoFrameFormat.NV21, 4, 2);
        effects.enablePortraitSegmentation(true).enablePortraitSegmentationBackground(true)
                .setPortraitSegmentationBackgroundPath("/bg.png", ZegoEffectsScaleMode.ASPECT_FIT)
                .setPortraitSegmentationBackgroundBuffer(new byte[12], 12, frame, ZegoEffectsScaleMode.FILL)
                .setPortraitSegmentationBackgroundTexture(9, frame, ZegoEffectsScaleMode.ASPECT_FILL)
                .setPortraitSegmentationForegroundPosition(rect(10, 20, 100, 50))
                .enablePortraitSegmentationBackgroundBlur(true)
                .setPortraitSegmentationBackgroundBlurParam(intensity(ZegoEffectsBlurParam.class, 30))
                .enablePortraitSegmentationBackgroundMosaic(true)
                .setPortraitSegmentationBackgroundMosaicParam(mosaic(40, ZegoEffectsMosaicType.HEXAGON));
        // Path lines put the mode before the path (ASPECT_FIT as 1); buffer lines give the two 12s
        // from the array and length argument, then format, size and mode (FILL as 2); texture
        // lines give id 9, format, size and ASPECT_FILL as 0; HEXAGON goes as 2.
        assertCalls("enablePortraitSegmentation 1 " + h, "enablePortraitSegmentationBackground 1 " + h,
                "setPortraitSegmentationBackgroundPath 1 /bg.png " + h,
                "setPortraitSegmentationBackgroundBuffer 12 12 3 4 2 2 " + h,
                "setPortraitSegmentationBackgroundTexture 9 3 4 2 0 " + h,
                "setPortraitSegmentationForegroundPosition 10 110 20 70 " + h,
                "enablePortraitSegmentationBackgroundBlur 1 " + h, "setPortraitSegmentationBackgroundBlurParam 30 " + h,
                "enablePortraitSegmentationBackgroundMosaic 1 " + h, "setPortraitSegmentationBackgroundMosaicParam 40 2 " + h);
    }

    @Test
    public void chromaKeyReachesEngineWithColourAndEdges() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        ZegoEffectsChromaKeyParam key = new ZegoEffectsChromaKeyParam();
        // As an ARGB colour this is red 0, green 255, blue 0, which the log shows after 0.5 and
        // 0.25; the alpha byte does not appear.
        key.keyColor = 0xFF00FF00;
        key.similarity = 0.5f;
        key.smoothness = 0.25f;
        // BGRA32 is 4; 32 bytes is 4x2 pixels at 4 bytes each.
        ZegoEffectsVideoFrameParam frame = frame(ZegoEffectsVideoFrameFormat.BGRA32, 4, 2);
        effects.enableChromaKey(true).setChromaKeyParam(key).enableChromaKeyBackground(true)
                .setChromaKeyBackgroundPath("/bg.png", ZegoEffectsScaleMode.FILL)
                .setChromaKeyBackgroundBuffer(new byte[32], 32, frame, ZegoEffectsScaleMode.ASPECT_FIT)
                .setChromaKeyBackgroundTexture(9, frame, ZegoEffectsScaleMode.ASPECT_FILL)
                .setChromaKeyForegroundPosition(rect(10, 20, 100, 50))
                .enableChromaKeyBackgroundBlur(true).setChromaKeyBackgroundBlurParam(intensity(ZegoEffectsBlurParam.class, 30))
                .enableChromaKeyBackgroundMosaic(true).setChromaKeyBackgroundMosaicParam(mosaic(40, ZegoEffectsMosaicType.TRIANGLE));
        // Same layout as the portrait lines: FILL as 2 before the path, ASPECT_FIT as 1 ending the
        // buffer line, TRIANGLE as 1.
        assertCalls("enableChromaKey 1 " + h, "setChromaKeyParam 0.5 0.25 0 255 0 " + h, "enableChromaKeyBackground 1 " + h,
                "setChromaKeyBackgroundPath 2 /bg.png " + h,
                "setChromaKeyBackgroundBuffer 32 32 4 4 2 1 " + h,
                "setChromaKeyBackgroundTexture 9 4 4 2 0 " + h,
                "setChromaKeyForegroundPosition 10 110 20 70 " + h,
                "enableChromaKeyBackgroundBlur 1 " + h, "setChromaKeyBackgroundBlurParam 30 " + h,
                "enableChromaKeyBackgroundMosaic 1 " + h, "setChromaKeyBackgroundMosaicParam 40 1 " + h);
    }

    @Test
    public void framesReachEngineWithSizeAndFormat() {
        ZegoEffects effects = create();
        long h = handleOf(effects);
        // An RGBA32 4x2 buffer is 32 bytes; logged as buffer and length, size and format 5.
        effects.processImageBufferRGB(new byte[32], 32, frame(ZegoEffectsVideoFrameFormat.RGBA32, 4, 2));
        ByteBuffer[] planes = {ByteBuffer.allocate(8), ByteBuffer.allocate(4)};
        // NV12 4x2 has 8 bytes of Y and 4 of interleaved UV; the log gives the plane count, the
        // ints 8 and 4, the size and NV12 as 2.
        effects.processImageBufferYUV(planes, new int[] {8, 4}, frame(ZegoEffectsVideoFrameFormat.NV12, 4, 2));
        // I420 goes as 1, and the id given comes back.
        assertEquals(7, effects.processTexture(7, frame(ZegoEffectsVideoFrameFormat.I420, 4, 2)));
        assertCalls("processImage 32 32 4 2 5 " + h, "processImageYUV 2 8,4 4 2 2 " + h, "processImage2 7 4 2 1 " + h);
    }

    @Test
    public void eventHandlerBindsFirstNonNullUntilDestroy() {
        // Built directly so its destroy is logged within this test.
        ZegoEffects first = ZegoEffectsInternalImpl.create("licence", context);
        long h = handleOf(first);
        Recorder bound = new Recorder();
        Recorder ignored = new Recorder();
        // A null handler registers nothing, the first non-null one registers both callbacks, and
        // the later one is refused: no second register pair appears and ignored gets no events.
        first.setEventHandler(null);
        first.setEventHandler(bound);
        first.setEventHandler(ignored);
        first.processTexture(7, frame(ZegoEffectsVideoFrameFormat.RGBA32, 4, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onError " + NO_LICENCE + " " + h), bound.events);
        assertEquals(List.of(), ignored.events);
        first.destroy();

        ZegoEffects second = create();
        long h2 = handleOf(second);
        // A new engine registers callbacks for the Recorder the first engine refused, so the
        // refusal belongs to that engine, not to the handler.
        second.setEventHandler(ignored);
        assertCalls("registerOnErrorCallback " + h, "registerOnFaceDetectionResultCallback " + h,
                "processImage2 7 4 2 5 " + h, "destroy " + h,
                "registerOnErrorCallback " + h2, "registerOnFaceDetectionResultCallback " + h2);
    }

    @Test
    public void twoEnginesCarryTheirOwnHandles() {
        ZegoEffects one = create();
        ZegoEffects two = create();
        // Each line carries its own engine's handle, and lines from both engines stay in call
        // order in the one log.
        one.enableSmooth(true);
        two.enableSmooth(false);
        assertCalls("enableSmooth 1 " + handleOf(one), "enableSmooth 0 " + handleOf(two));
    }
}
