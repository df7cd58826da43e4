/*
 * Checks that the appeal details page shows an appeal passed in as its "memberInsuranceState"
 * extra: the appeal text in one view and one photo row per image URL. No server is involved; the
 * page is built straight from an intent holding a MemberInsuranceStateData.
 */
package com.ixrarel.user.business.insurance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.insurance.bean.MemberInsuranceStateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
// The app's UserApp is not in the build yet
@Config(application = android.app.Application.class)
public class AppealInsureCheckActivityTest {

    /**
     * The appeal text must appear unchanged, and two image URLs must give an adapter of exactly
     * two items.
     */
    @Test
    public void appealShowsItsTextAndOnePhotoRowPerImage() {
        MemberInsuranceStateData appeal = new MemberInsuranceStateData();
        appeal.setContent("体检报告已补交");
        appeal.setImageUrlList(Arrays.asList("https://img.example/a.png", "https://img.example/b.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppealInsureCheckActivity.class)
                .putExtra("memberInsuranceState", appeal);

        AppealInsureCheckActivity activity = Robolectric.buildActivity(AppealInsureCheckActivity.class, intent)
                .setup().get();

        assertEquals("体检报告已补交", ((TextView) activity.findViewById(R.id.tvAppealContent)).getText().toString());
        RecyclerView photos = activity.findViewById(R.id.mRecyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
    }
}
