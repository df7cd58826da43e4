/*
 * Builds a receipt for one blood-pressure reading and checks the byte chunks that
 * PrintOrderDataMaker produces for 58 mm paper. The body is raw printer bytes, so the test finds
 * GBK-encoded lines in it with indexOf. Running on a plain Application keeps the app's own
 * application class out of the test.
 */
package com.norravex.business.health.device.activity.printutil;

import com.norravex.business.health.entity.BluePrintEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrintOrderDataMakerTest {

    /**
     * A plain byte search that returns the first offset where part occurs in data, or -1. For
     * example, data {1, 2, 3} and part {2, 3} give 1. When part is longer than data, the loop
     * never runs and -1 comes back.
     */
    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    @Test
    public void checkRecordReceiptHoldsTheReadingInGbk() {
        BluePrintEntity entity = new BluePrintEntity();
        entity.setTitle("检测报告");
        entity.setPatienInfo("张三 男 45岁");
        entity.setDoctorName("家庭医生:");
        BluePrintEntity.Content reading = new BluePrintEntity.Content();
        reading.setTestName("收缩压");
        reading.setTestValue("128mmHg");
        reading.setResult("正常");
        reading.setCheckTime("2024-05-01 08:30");
        BluePrintEntity.PrintCheckItem item = new BluePrintEntity.PrintCheckItem();
        item.getContents().add(reading);
        entity.getPrintContent().put("血压", item);

        List<byte[]> chunks = new PrintOrderDataMaker(RuntimeEnvironment.getApplication(), 0, 255)
                .getPrintData(58, entity, 0);

        assertEquals(2, chunks.size());
        // the first chunk is only the printer reset the writer starts with
        assertEquals(0x1B, chunks.get(0)[0]);
        assertEquals(0x40, chunks.get(0)[1]);
        byte[] body = chunks.get(1);
        Charset gbk = Charset.forName("GBK");
        // These checks use > 0, not >= 0, so each text must sit somewhere after the start of the
        // body.
        assertTrue(indexOf(body, "收缩压：128mmHg".getBytes(gbk)) > 0);
        assertTrue(indexOf(body, "检测项目：血压".getBytes(gbk)) > 0);
        // the doctor line is skipped when no doctor name follows the label
        assertEquals(-1, indexOf(body, "家庭医生:".getBytes(gbk)));
        // the 58mm separator is a full 32-character line
        assertTrue(indexOf(body, "--------------------------------".getBytes(gbk)) > 0);
    }
}
