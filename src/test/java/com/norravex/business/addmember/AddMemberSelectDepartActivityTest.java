/*
 * Exercises the department picker opened with type 1 against a StubServer holding one saved
 * department. Each test saves the department, starts the page and waits with SignIn.await until
 * the list has loaded. One test then taps the first row and checks that the disease page starts
 * with that department's name. The other types a search that first misses and then matches, and
 * checks that the list is visible again and the empty view hidden.
 */
package com.norravex.business.addmember;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddMemberSelectDepartActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // The reset comes after start, so records saved by an earlier test do not show up in this
        // one's list.
        StubServer.reset();
    }

    /** 选择科室 (as the certification page opens it, type 1) lists the departments; a tapped one opens its diseases. */
    @Test
    public void tappedDepartmentOpensItsDiseases() throws Exception {
        StoredRecords.post("department/save", "{\"name\":\"心内科\"}");
        AddMemberSelectDepartActivity page = Robolectric.buildActivity(AddMemberSelectDepartActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView rows = page.findViewById(R.id.my_recycleView);
        // The predicate is polled; each pass measures and lays out the list at 720 by 1280, so
        // loaded data turns into child views that can be clicked.
        SignIn.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 720, 1280);
            return rows.getChildCount() > 0;
        });
        rows.getChildAt(0).performClick();
        Intent diseases = SignIn.started(AddMemSelectDiseaseActivity.class);
        assertEquals("心内科", diseases.getStringExtra("departName"));
    }

    /** A search that matched nothing, then edited to match, shows the matching department again. */
    @Test
    public void searchEditedToMatchShowsTheList() throws Exception {
        StoredRecords.post("department/save", "{\"name\":\"心内科\"}");
        AddMemberSelectDepartActivity page = Robolectric.buildActivity(AddMemberSelectDepartActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView rows = page.findViewById(R.id.my_recycleView);
        // Only the adapter count is awaited here, since this test reads visibility and not rows.
        SignIn.await(() -> rows.getAdapter().getItemCount() > 0);
        EditText search = page.findViewById(R.id.et_search);
        // The first text is taken to match no department and the second to match the saved one;
        // the assertions check the state left after the second.
        search.setText("眼");
        search.setText("心");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_recycle).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_empty).getVisibility());
    }
}
