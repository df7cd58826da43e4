/*
 * Follows the "my insurance" page through its two tabs, not insured and insured, against a
 * StubServer holding policies posted with offer. setUp saves a user and member, both with id 21,
 * and offers one policy with isUse 0 for that member. Each tab's list is found by the tag
 * FragmentPagerAdapter gives its fragments, and rows are bound by measuring and laying out the
 * RecyclerView by hand. The first test applies for oneself from the not insured tab; the second
 * appeals an insured policy, then opens a fresh page to see the appeal in its row.
 */
package com.ixrarel.user.business.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.insurance.bean.InsuredBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InsuranceActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // The member and user ids are both 21, matching the memberId string the offered policies
        // carry.
        MemberBean member = new MemberBean();
        member.setId(21);
        UserInfoBean user = new UserInfoBean();
        user.setId(21);
        user.setMemberDto(member);
        UserInfoConfig.instance().saveUser(user);
        // the insurance the server offers this member, not yet applied for
        offer("{\"name\":\"门诊医疗险\",\"desc\":\"门诊住院均可报销\",\"memberId\":\"21\",\"isUse\":0}");
    }

    /**
     * Posts one policy as JSON through StoredRecords. In these tests, isUse 0 lists it under not
     * insured and isUse 1 lists it under insured.
     */
    private static void offer(String json) throws Exception {
        StoredRecords.post("memberInsurance/save", json);
    }

    /** "My insurance" from the Me tab: the offer is listed under "not insured" only, and applying for oneself opens the form for it. */
    @Test
    public void offerIsListedAndApplyingForOneselfOpensTheForm() throws Exception {
        // mCurrentItem 0 opens the page on the not insured tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceActivity.class).putExtra("mCurrentItem", 0);
        InsuranceActivity page = Robolectric.buildActivity(InsuranceActivity.class, intent).setup().get();
        // Both tabs' lists are read from the same page, so both fragments must exist right after
        // setup.
        RecyclerView notInsured = list(page, 0);
        RecyclerView insured = list(page, 1);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) notInsured.getAdapter()).getData().size() == 1);
        // The isUse 0 offer must not also appear under insured.
        assertTrue(((BaseQuickAdapter<?, ?>) insured.getAdapter()).getData().isEmpty());

        // RecyclerView adds its row views only during layout, so an exact 1080 by 1920 measure and
        // layout is done before getChildAt(0) is read.
        notInsured.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        notInsured.layout(0, 0, 1080, 1920);
        View row = notInsured.getChildAt(0);
        assertEquals("门诊医疗险", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("未投保", ((TextView) row.findViewById(R.id.tvIsUse)).getText().toString());
        // The apply button opens a dialog, and its tvGoMe choice is pressed to apply for oneself.
        row.findViewById(R.id.tvGoInsurance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGoMe).performClick();

        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(InsuredMySelfActivity.class.getName(), form.getComponent().getClassName());
        // The offer's id is read from the adapter's data, so the check does not depend on which id
        // the stub assigns.
        InsuredBean offer = (InsuredBean) ((BaseQuickAdapter<?, ?>) notInsured.getAdapter()).getData().get(0);
        assertEquals(offer.getId(), form.getIntExtra("insuranceId", -1));
    }

    /** Under "insured", a policy without an appeal offers to appeal; once appealed, its row only shows the appeal. */
    @Test
    public void insuredPolicyIsAppealedThenShowsIt() throws Exception {
        // This second policy, with isUse 1, becomes the only one under insured, while the setUp
        // offer stays under not insured.
        offer("{\"name\":\"住院险\",\"memberId\":\"21\",\"isUse\":1}");
        TextView button = insuredButton();
        assertEquals("申诉", button.getText().toString());
        button.performClick();
        // The appeal page start is read from the application's shadow, not from a page's.
        Intent appeal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppealInsureActivity.class.getName(), appeal.getComponent().getClassName());

        // The appeal form is built from the captured intent so it keeps the policy's extras. All
        // three fields are filled so the submit gets past the input checks.
        AppealInsureActivity form = Robolectric.buildActivity(AppealInsureActivity.class, appeal).setup().get();
        ((EditText) form.findViewById(R.id.et_appeal_conent)).setText("住院费用未理赔");
        ((EditText) form.findViewById(R.id.et_appeal_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_appeal_phone)).setText("13800000021");
        form.findViewById(R.id.btnSubmit).performClick();
        // The test waits for the form to finish before the insured tab is loaded again.
        SignIn.await(form::isFinishing);

        // insuredButton builds a new page that lists the policy again after the appeal, so the
        // button text changes from 申诉 to 查看申诉.
        TextView appealed = insuredButton();
        assertEquals("查看申诉", appealed.getText().toString());
        appealed.performClick();
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppealInsureCheckActivity.class.getName(), check.getComponent().getClassName());
    }

    /** The button of the only policy under "insured", once listed. */
    private static TextView insuredButton() throws InterruptedException {
        // Each call opens a fresh InsuranceActivity on the insured tab, so the row reflects what
        // the server holds at that moment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceActivity.class).putExtra("mCurrentItem", 1);
        InsuranceActivity page = Robolectric.buildActivity(InsuranceActivity.class, intent).setup().get();
        RecyclerView insured = list(page, 1);
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) insured.getAdapter()).getData().size() == 1);
        insured.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        insured.layout(0, 0, 1080, 1920);
        // Returns the tvGoInsurance view of the first row, which is the button checked on both
        // tabs.
        return insured.getChildAt(0).findViewById(R.id.tvGoInsurance);
    }

    /**
     * Finds a tab's fragment by the "android:switcher:<pager id>:<position>" tag that
     * FragmentPagerAdapter gives its pages, then returns the fragment's recyclerView.
     */
    private static RecyclerView list(InsuranceActivity page, int tab) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }
}
