/*
 * Builds a 65 s single-lead recording on disk and opens the ECG chart page on it to check the
 * total-time label. recording() writes a description file through the library, then .ecg, .dat and
 * .sport files under the same base path, and points a transformed result at that path. The page
 * gets the result as its "data" extra, so the files must exist before setup() runs.
 */
package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elrinex.ecgfile.DescriptionFile;
import com.elrinex.ecgfile.DescriptionFileUtils;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.network.response.GetECGGroupResponse;
import com.norravex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceTkEcgChartActivityTest {

    /** A single-lead recording of 65 s as the meter leaves it: description, samples, no beats, no motion. */
    private static ECGResult recording() throws Exception {
        // All four files share this base path inside the app's files directory, and setPath below
        // hands the page only the base.
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "2020_09_13_20_26_40").getPath();
        DescriptionFile ini = DescriptionFileUtils.createFile(path);
        ini.setChan(1);
        ini.setSampling(250);
        ini.setDatDataBlockSize(32);
        ini.setHaveTwice(false);
        ini.setSportCompress("none");
        ini.generateFile();
        // The length is 100 + 65 × 250 × 2 = 32 600 bytes, sized from the 65 s length and the
        // sampling of 250 set above. Every byte stays zero except two.
        byte[] ecg = new byte[100 + 65 * 250 * 2];
        ecg[10] = 1;
        ecg[12] = (byte) 250;
        try (FileOutputStream out = new FileOutputStream(path + ".ecg")) {
            out.write(ecg);
        }
        // The .dat and .sport files are created empty, matching the recording's lack of beats and
        // motion.
        new FileOutputStream(path + ".dat").close();
        new FileOutputStream(path + ".sport").close();

        GetECGGroupResponse measured = new GetECGGroupResponse();
        measured.line = 1;
        measured.measuringBegin = 1_600_000_000_000L;
        // A span of 65 000 ms between begin and end matches the 65 s of samples written above.
        measured.measuringEnd = measured.measuringBegin + 65_000;
        ECGResult result = new ECGResult().transform(measured);
        result.setPath(path);
        return result;
    }

    /** The chart shows the recording's length in its label, e.g. 测量时长：00:01:05. */
    @Test
    public void chartShowsTheRecordingLength() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTkEcgChartActivity.class);
        intent.putExtra("data", recording());
        DeviceTkEcgChartActivity chart = Robolectric.buildActivity(DeviceTkEcgChartActivity.class, intent).setup().get();

        assertEquals("测量时长：00:01:05", ((TextView) chart.findViewById(R.id.time_total)).getText().toString());
    }
}
