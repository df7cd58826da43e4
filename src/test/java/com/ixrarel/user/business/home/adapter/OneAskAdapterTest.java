/*
 * Checks that a reused OneAskAdapter row hides the video and voice icons and prices left by an
 * earlier doctor. Two doctors are bound in turn into one holder: the first has both services open
 * with prices, the second has no video or voice object. After the second bind each of the four
 * views must be GONE.
 */
package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OneAskAdapterTest {

    /** A doctor without video or voice service, bound to the row of one who offered both, shows neither price. */
    @Test
    public void doctorWithoutVideoOrVoiceShowsNoEarlierPrices() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AskDoctorInfos.DoctorListBean first = new AskDoctorInfos.DoctorListBean();
        first.nickName = "王医生";
        first.hospitalName = "市人民医院";
        // Video is open (isOpen 1) at a price of "50".
        first.video = new AskDoctorInfos.DoctorListBean.VideoBean();
        first.video.isOpen = 1;
        first.video.price = "50";
        // Voice is open at a price of "30".
        first.voice = new AskDoctorInfos.DoctorListBean.VoiceBean();
        first.voice.isOpen = 1;
        first.voice.price = "30";
        // The second doctor's video and voice fields are never set.
        AskDoctorInfos.DoctorListBean second = new AskDoctorInfos.DoctorListBean();
        second.nickName = "李医生";
        second.hospitalName = "市中医院";
        OneAskAdapter adapter = new OneAskAdapter(activity, new ArrayList<>(Arrays.asList(first, second)));

        // One holder with position 0's view type is reused for position 1.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);

        assertEquals("李医生", ((TextView) holder.getView(R.id.tv_name)).getText().toString());
        // Each of the four views has to be GONE, not just left with the first doctor's content.
        assertEquals(View.GONE, holder.getView(R.id.iv_video).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.tv_video).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.iv_voice).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.tv_voice).getVisibility());
    }
}
