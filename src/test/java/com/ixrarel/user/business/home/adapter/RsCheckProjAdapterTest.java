/*
 * Checks where RsCheckProjAdapter draws its cell dividers in a three-column grid. Four project
 * names are laid out in a 900 by 1600 RecyclerView. The test then reads the horizontal and
 * vertical divider views of the cell in row 0, column 1 and the cell in row 1, column 0.
 */
package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RsCheckProjAdapterTest {

    /** The screening projects fill a 3-column grid: the first row has no top divider, the first column no left one. */
    @Test
    public void projectGridDrawsDividersBetweenCellsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        // The grid has 3 columns, the same 3 the adapter is given next.
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RsCheckProjAdapter(new ArrayList<>(Arrays.asList("血常规", "尿常规", "肝功能", "血脂")), 3));
        activity.setContentView(grid);
        // Exact specs of 900 by 1600 make the grid split the width into three 300-pixel columns,
        // and the height holds both rows, so all four cells are bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);

        // Position 1 lands in row 0 (1 / 3 = 0) and column 1 (1 % 3 = 1).
        BaseViewHolder second = (BaseViewHolder) grid.findViewHolderForAdapterPosition(1);
        // Position 3 lands in row 1 (3 / 3 = 1) and column 0 (3 % 3 = 0).
        BaseViewHolder fourth = (BaseViewHolder) grid.findViewHolderForAdapterPosition(3);
        assertEquals("尿常规", ((TextView) second.getView(R.id.tv_name)).getText().toString());
        // This cell is in the first row, so its top divider is hidden.
        assertEquals(View.GONE, second.getView(R.id.view_horizontal).getVisibility());
        // This cell is not in the first column, so its left divider shows.
        assertEquals(View.VISIBLE, second.getView(R.id.view_vertical).getVisibility());
        assertEquals(View.VISIBLE, fourth.getView(R.id.view_horizontal).getVisibility());
        // This cell is in column 0, so its left divider is hidden even though its top one shows.
        assertEquals(View.GONE, fourth.getView(R.id.view_vertical).getVisibility());
    }
}
