/*
 * Puts an UpdateInputConditionAdapter with two options ("无", "有") into a RecyclerView that is
 * measured and laid out by hand. It then taps the first option and, with no layout in between, the
 * second. Only the second may end up checked, which shows a tap still acts on its own row when the
 * list has not been rebound.
 */
package com.ixrarel.user.business.healthmap.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean.Inputs.ConditionOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateInputConditionAdapterTest {

    /** Two quick taps: the second lands before the list is laid out again, and still selects its option. */
    @Test
    public void secondQuickTapSelectsThatOption() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConditionOptions> options = new ArrayList<>();
        for (String name : new String[]{"无", "有"}) {
            ConditionOptions option = new ConditionOptions();
            option.name = name;
            options.add(option);
        }
        UpdateInputConditionAdapter adapter = new UpdateInputConditionAdapter(options);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list is measured and laid out by hand at 1080×1920. Without a layout pass,
        // findViewHolderForAdapterPosition finds no holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;

        // Both row views are captured before either click, so the second click lands on a view
        // bound before the first selection changed.
        first.findViewById(R.id.llType1).performClick();
        second.findViewById(R.id.llType1).performClick();

        // Selection is single: the second tap must clear the first option as well as check its
        // own.
        assertFalse(options.get(0).checked);
        assertTrue(options.get(1).checked);
    }
}
