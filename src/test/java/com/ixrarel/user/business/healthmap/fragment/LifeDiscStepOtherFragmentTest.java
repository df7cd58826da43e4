/*
 * Opens LifeDiscStepOtherFragment in a bare FragmentActivity with a scale parsed from JSON that
 * has two subjects, the first offering two options. The fragment shows the first subject's name
 * without its "1、" prefix. After a hand layout of the answer list, the second answer row shows
 * "16-30分钟", and tapping it marks that option selected in the adapter's data.
 */
package com.ixrarel.user.business.healthmap.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean;
import com.norravex.kits.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifeDiscStepOtherFragmentTest {

    /** A scale step of the life disc shows the question with its answers; the answer tapped is the one picked. */
    @Test
    public void answersShowAndTheTappedOneIsPicked() {
        // Parsed with the app's own Gson, so field names must match the bean's: scaleInfo,
        // subjects, subjectName, options and optionName.
        LifeDiscHomeBean.Scale scale = BaseApp.mGson.fromJson("{\"scaleInfo\":{\"scaleName\":\"睡眠质量量表\",\"subjects\":["
                + "{\"subjectName\":\"1、近一个月您入睡通常需要多久？\",\"options\":[{\"optionName\":\"15分钟以内\"},{\"optionName\":\"16-30分钟\"}]},"
                + "{\"subjectName\":\"2、夜间醒来几次？\",\"options\":[{\"optionName\":\"不醒\"}]}]}}", LifeDiscHomeBean.Scale.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LifeDiscStepOtherFragment.Companion.newInstance(scale, 0, "7")).commitNow();
        assertEquals("近一个月您入睡通常需要多久？", ((TextView) host.findViewById(R.id.tvQuestionName)).getText().toString());

        RecyclerView answers = host.findViewById(R.id.recyclerview);
        // The height uses AT_MOST so the list can size itself up to 1280; the layout that follows
        // creates the holders that findViewHolderForAdapterPosition needs.
        answers.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        answers.layout(0, 0, 720, 1280);
        View second = answers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("16-30分钟", ((TextView) second.findViewById(R.id.content)).getText().toString());
        second.performClick();
        // The selected flag is read from the adapter's own data list, position 1, which is the
        // option that was tapped.
        assertTrue(((LifeDiscHomeBean.Scale.ScaleInfo.Subjects.Options)
                ((BaseQuickAdapter<?, ?>) answers.getAdapter()).getData().get(1)).selected);
    }
}
