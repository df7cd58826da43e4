/*
 * Checks the search box of the prescription title picker. Pressing the keyboard's search key while
 * the box is still empty must leave the full list visible and the second list gone. The stub
 * server is started and reset first.
 */
package com.ixrarel.user.business.home.pres;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectPresDataTitleActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** The keyboard's search key on the still empty search box keeps the full list on screen. */
    @Test
    public void searchKeyOnEmptyBoxKeepsTheFullList() {
        SelectPresDataTitleActivity picker = Robolectric.buildActivity(SelectPresDataTitleActivity.class).setup().get();
        ((EditText) picker.findViewById(R.id.studio_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty search must keep my_recycleView visible and must not bring up my_recycleView1.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.my_recycleView).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.my_recycleView1).getVisibility());
    }
}
