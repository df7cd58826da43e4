/*
 * Builds LookHistoryReportAdapter2 over two readings inside a plain Robolectric activity, then
 * inflates the row at position 1 to see which value it shows.
 */
package com.ixrarel.user.business.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.BaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LookHistoryReportAdapter2Test {

    /**
     * Uses the same text for test item and test name, with a values list holding just the given
     * value.
     */
    private static BaseData reading(String testItem, String value) {
        BaseData item = new BaseData();
        item.setTestItem(testItem);
        item.setTestName(testItem);
        item.setValues(Collections.singletonList(value));
        return item;
    }

    /** The second group's first row shows its own single value (its values list has one entry). */
    @Test
    public void secondGroupShowsItsOwnValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseData> data = new ArrayList<>();
        data.add(reading("血糖", "5.6"));
        data.add(reading("血尿酸", "320"));
        LookHistoryReportAdapter2 adapter = new LookHistoryReportAdapter2(0, activity, activity, data);

        // Position 1 is the second reading, blood uric acid with 320. A bare FrameLayout serves as
        // the parent for inflation.
        View row = adapter.getView(1, null, new FrameLayout(activity));

        assertEquals("320", ((TextView) row.findViewById(R.id.result_value)).getText().toString());
    }
}
