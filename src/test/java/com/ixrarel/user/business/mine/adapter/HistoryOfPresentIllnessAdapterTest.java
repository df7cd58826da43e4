/*
 * Checks HistoryOfPresentIllnessAdapter.getSelectedList. It should return the selected diseases in
 * list order, and it retypes those beans in place as a side effect.
 */
package com.ixrarel.user.business.mine.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryOfPresentIllnessAdapterTest {

    /**
     * Sets only the disease id, type and selected flag; every other field keeps its default.
     */
    private static MemberDiseaseDtosBean disease(int id, int type, boolean selected) {
        MemberDiseaseDtosBean bean = new MemberDiseaseDtosBean();
        bean.setHealthMapDiseaseId(id);
        bean.setType(type);
        bean.setSelected(selected);
        return bean;
    }

    @Test
    public void selectedListMarksNewlyChosenDiseasesAsAdded() {
        MemberDiseaseDtosBean newlyChosen = disease(1, 0, true);
        MemberDiseaseDtosBean managed = disease(2, 2, true);
        MemberDiseaseDtosBean notChosen = disease(3, 0, false);
        HistoryOfPresentIllnessAdapter adapter =
                new HistoryOfPresentIllnessAdapter(new ArrayList<>(Arrays.asList(newlyChosen, managed, notChosen)));

        List<MemberDiseaseDtosBean> selected = adapter.getSelectedList();

        // Ids 1 and 2 are selected, so two beans come back, and id 1 comes first as it does in the
        // input list.
        assertEquals(2, selected.size());
        assertSame(newlyChosen, selected.get(0));
        // The selected type-0 bean becomes type 3, the selected type-2 bean keeps 2, and the
        // unselected bean stays 0.
        assertEquals(3, newlyChosen.getType());
        assertEquals(2, managed.getType());
        assertEquals(0, notChosen.getType());
    }
}
