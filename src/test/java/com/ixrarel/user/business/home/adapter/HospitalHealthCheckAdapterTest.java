/*
 * Checks that a reused HospitalHealthCheckAdapter row leaves no price behind. The test builds one
 * holder, binds a package with a hospital price of 199 to it, and then binds a package with no
 * hospital data. The name must be the second package's, and the price text must be empty.
 */
package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.Hhc100Bean;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HospitalHealthCheckAdapterTest {

    /** A 100 package without hospital data, bound to the row that showed a priced package, shows no price. */
    @Test
    public void packageWithoutHospitalDataShowsNoEarlierPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the first package gets this hospital object, so only it has a price.
        Hhc100Bean.PhysicalExaminationBusinessHospitalDto hospital = new Hhc100Bean.PhysicalExaminationBusinessHospitalDto();
        hospital.setPrice(199);
        Hhc100Bean priced = new Hhc100Bean();
        priced.setName("百分体检A");
        priced.setPhysicalExaminationBusinessHospitalDto(hospital);
        // This package has no hospital object at all.
        Hhc100Bean unpriced = new Hhc100Bean();
        unpriced.setName("百分体检B");
        HospitalHealthCheckAdapter adapter = new HospitalHealthCheckAdapter(
                new ArrayList<>(Arrays.asList(new HhcAnd100Bean(priced), new HhcAnd100Bean(unpriced))));

        // Only one holder is made, using position 0's view type, and it serves both positions.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Binding the second item into the same holder works the way a recycled row does.
        adapter.bindViewHolder(holder, 1);

        assertEquals("百分体检B", ((TextView) holder.getView(R.id.tv_name)).getText().toString());
        // An empty string, not the 199 left behind by the first bind.
        assertEquals("", ((TextView) holder.getView(R.id.tv_price)).getText().toString());
    }
}
