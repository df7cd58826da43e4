/*
 * Drives ControlStrategy.analysis with synthetic RGBA frames and records everything it reports
 * through a stub ImageAnalyzer. A bright frame containing a strip, repeated for STABLE_FRAMES
 * frames, should produce the colours of all 14 blocks. A dark frame should instead produce a
 * single light hint and raise the exposure compensation, with no colours.
 */
package com.alvorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alvorio.core.CvType;
import com.alvorio.core.Mat;
import com.alvorio.core.Rect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlStrategyTest {

    /**
     * hints holds the error argument of each handlerMessage call, and exposures holds each
     * compensation the strategy asks for.
     */
    private final List<Integer> hints = new ArrayList<>();
    private final List<Integer> exposures = new ArrayList<>();
    private List<List<float[]>> colours;
    private Bitmap bitmap;

    private final ControlStrategy.ImageAnalyzer analyzer = new ControlStrategy.ImageAnalyzer() {
        @Override
        public void handlerMessage(int what, int error) {
            hints.add(error);
        }

        @Override
        public void setExposureCompensationCompensation(int compensation) {
            exposures.add(compensation);
        }

        @Override
        public void handlerOVAndhHCG(Bitmap result, Mat points, float[][] hsv, int ovcolor, int thiccolor, int plc) {
        }

        @Override
        public void handler14items(Bitmap result, Mat points, List<List<float[]>> datas, int thiccolor) {
            bitmap = result;
            colours = datas;
        }

        @Override
        public void resultOfBitmapAndJson(Bitmap result, Mat points, JSONObject datas, int thiccolor) {
        }
    };

    /** A 300x60 frame of the given background with a strip of 14 coloured blocks across rows 20..40. */
    private static Mat frame(int background, boolean withStrip) {
        Mat m = new Mat(60, 300, CvType.CV_8UC4);
        for (int r = 0; r < 60; r++) {
            for (int c = 0; c < 300; c++) {
                int o = (r * 300 + c) * 4;
                m.data[o] = m.data[o + 1] = m.data[o + 2] = background;
                m.data[o + 3] = 255;
                // Block k covers columns 10+18k to 19+18k, followed by an 8-column gap; c < 262
                // stops the pattern after block 13 (columns 244 to 253), which gives exactly 14
                // blocks.
                if (withStrip && r >= 20 && r < 40 && c >= 10 && c < 290 && (c - 10) % 18 < 10 && c < 262) {
                    m.data[o] = 200;
                    // Red stays 200 and blue 60, while green steps by 10 per block: 40 for block 0
                    // and 40 + 13*10 = 170 for block 13.
                    m.data[o + 1] = 40 + (c - 10) / 18 * 10;
                    m.data[o + 2] = 60;
                }
            }
        }
        return m;
    }

    @Test
    public void stripFoundInSteadyFramesGivesTheColourOfEachOfFourteenBlocks() {
        ControlStrategy strategy = new ControlStrategy();
        strategy.setImageAnalyzer(analyzer);
        Rect roi = new Rect(0, 0, 300, 60);
        strategy.start(roi);
        Mat rgba = frame(235, true);
        // The same frame is fed repeatedly, so the strip stays put for the number of frames the
        // strategy waits for.
        for (int i = 0; i < ControlStrategy.STABLE_FRAMES; i++) {
            strategy.analysis(rgba, roi, ImageLocation.PaperType.Type_14i, new UrineCheck());
        }

        assertNotNull(colours);
        assertEquals(300, bitmap.getWidth());
        List<float[]> blocks = colours.get(0);
        assertEquals(14, blocks.size());
        // The first two values of a block's colour match the frame's red and green within 0.5, so
        // colours are reported in the frame's channel order.
        assertEquals(200f, blocks.get(0)[0], 0.5f);
        assertEquals(40f, blocks.get(0)[1], 0.5f);
        assertEquals(170f, blocks.get(13)[1], 0.5f);
        assertEquals(0, (int) hints.get(0));
    }

    @Test
    public void darkFrameAsksForLightAndRaisesTheExposure() {
        ControlStrategy strategy = new ControlStrategy();
        strategy.setImageAnalyzer(analyzer);
        // Caps the exposure compensation at 2.
        strategy.setMaxExposureCompensation(2);
        Rect roi = new Rect(0, 0, 300, 60);
        strategy.start(roi);
        for (int i = 0; i < 3; i++) {
            strategy.analysis(frame(30, true), roi, ImageLocation.PaperType.Type_14i, new UrineCheck());
        }

        // Three dark frames give one hint and two exposure steps, the second at the cap of 2, and
        // the strip is never read.
        assertEquals(ImageLocation.ERROR_LIGHT, (int) hints.get(0));
        assertEquals(1, hints.size());
        assertEquals(2, exposures.size());
        assertEquals(2, (int) exposures.get(1));
        assertTrue(colours == null);
    }
}
