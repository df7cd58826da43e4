package com.alvorio;

import com.alvorio.classifiers.UdoctorClassifier14items;
import com.alvorio.classifiers.UdoctorClassifiers;
import com.alvorio.core.Mat;
import com.alvorio.core.Point;
import com.alvorio.core.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a located strip with the classifiers: the urine items with UdoctorClassifier14items,
 * ovulation, pregnancy and microalbumin strips with UdoctorClassifiers.
 */
public class UrineCheck {

    public final UdoctorClassifier14items itemsClassifier = new UdoctorClassifier14items();
    public final UdoctorClassifiers lineClassifier = new UdoctorClassifiers();

    /**
     * Result index of each item (14 entries). The points are the block centres followed by the
     * white reference, at index 15 as the classifier reads it.
     */
    public int[] checkItems(Mat rgba, ImageLocation location) {
        ArrayList<Point> points = new ArrayList<>(location.blockCenters);
        while (points.size() < 15) {
            points.add(location.whitePoint);
        }
        points.add(location.whitePoint);
        int[] values = new int[14];
        itemsClassifier.getResultOf14items(rgba, points, location.blockSize * 2, values);
        return values;
    }

    /** Result index of a two-line strip: test line, control line and white reference. */
    public int checkLines(Mat rgba, ImageLocation location, ImageLocation.PaperType paperType) {
        return lineClassifier.getIndexOfOvulationClassifier(block(rgba, location.blockCenters.get(0), location.blockSize),
                block(rgba, location.blockCenters.get(1), location.blockSize),
                block(rgba, location.whitePoint, location.blockSize), paperType);
    }

    /** Mean R, G, B of each block. */
    public List<List<float[]>> blockColours(Mat rgba, ImageLocation location) {
        List<List<float[]>> datas = new ArrayList<>();
        List<float[]> row = new ArrayList<>();
        for (Point p : location.blockCenters) {
            Mat m = block(rgba, p, location.blockSize);
            float[] rgb = new float[3];
            int n = m.rows * m.cols;
            for (int i = 0; i < n; i++) {
                for (int k = 0; k < 3; k++) {
                    rgb[k] += m.data[i * m.channels + k] / n;
                }
            }
            row.add(rgb);
        }
        datas.add(row);
        return datas;
    }

    /** The square of side size (at least 2) around the point. */
    static Mat block(Mat rgba, Point center, int size) {
        int side = Math.max(2, size);
        return rgba.submat(new Rect((int) center.x - side / 2, (int) center.y - side / 2, side, side));
    }
}
