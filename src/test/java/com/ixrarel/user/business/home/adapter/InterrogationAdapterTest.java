/*
 * Checks that a reused InterrogationAdapter row clears the doctor title and department left by an
 * earlier doctor. Two InterrBean items are bound in turn into one holder: the first has both, the
 * second has neither. The test then reads the name, title and department views.
 */
package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.interr.bean.InterrBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterrogationAdapterTest {

    /** A doctor without title or department, bound to the row of one who had both, shows neither of the earlier. */
    @Test
    public void doctorWithoutTitleOrDepartmentShowsNoEarlierOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterrBean first = new InterrBean();
        first.nickName = "王医生";
        // Both doctors get a servConfig, so only the title and department differ between them.
        first.servConfig = new InterrBean.servConfig();
        first.doctorTitleDto = new InterrBean.doctorTitleDto();
        first.doctorTitleDto.name = "主任医师";
        first.departmentDto = new InterrBean.departmentDto();
        first.departmentDto.name = "心内科";
        InterrBean second = new InterrBean();
        second.nickName = "李医生";
        // The second doctor has no title object and no department object.
        second.servConfig = new InterrBean.servConfig();
        InterrogationAdapter adapter = new InterrogationAdapter(new ArrayList<>(Arrays.asList(first, second)));

        // A single holder is made with position 0's view type and reused for position 1.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);

        assertEquals("李医生", ((TextView) holder.getView(R.id.doctorName)).getText().toString());
        // The ape view held the first doctor's title and must now be empty.
        assertEquals("", ((TextView) holder.getView(R.id.ape)).getText().toString());
        // The studioName view held the first department and must now be empty.
        assertEquals("", ((TextView) holder.getView(R.id.studioName)).getText().toString());
    }
}
