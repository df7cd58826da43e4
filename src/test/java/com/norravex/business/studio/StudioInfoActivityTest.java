/*
 * Exercises the studio page reached by scanning a studio code as a patient. Each test stores a
 * studio on the stub server and feeds its apply URL to QrCodeHandler. It then builds
 * StudioInfoActivity from the intent that call started and waits until the page's items list is
 * filled. From there the tests read the items, follow the sign button into
 * SelectMothUsersActivity, or bind a doctor row to see which page it opens. One test scans an id
 * the server does not hold.
 */
package com.norravex.business.studio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.business.home.buy.SelectMothUsersActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.common.QrCodeHandler;
import com.norravex.constant.BaseType;
import com.norravex.entity.DoctorEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudioInfoActivityTest {

    /**
     * Runs before every test: the stub server is started and reset, so studios stored by one test
     * do not show up in another, and a user with id 7 is saved through UserInfoConfig.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** A patient scans a studio's code: the studio page shows the studio's name, its head count and its doctors. */
    @Test
    public void scannedStudioIsShownWithItsDoctors() throws Exception {
        // The studio is stored through the stub server's API. Its new id is read back from the
        // "object" field of the reply so that the scanned URL can name it.
        String reply = StoredRecords.post("wdStudio/add", "{\"name\":\"糖尿病管理工作室\","
                + "\"doctorDto\":{\"id\":5,\"nickName\":\"李明\"},\"doctorDtos\":[{\"id\":5,\"nickName\":\"李明\"},{\"id\":6,\"nickName\":\"王芳\"}]}");
        long studioId = new JSONObject(reply).getJSONObject("object").getLong("id");

        // A bare Activity hosts the scan. QrCodeHandler starts the studio page from it, and the
        // application shadow's next started activity is that intent.
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodeHandler.handlerQrCode(scanner, "https://app.example.com/studio/apply?studioId=" + studioId, BaseType.PATIENT, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<StudioInfoActivity> controller = Robolectric.buildActivity(StudioInfoActivity.class, started).setup();
        StudioInfoActivity studio = controller.get();
        TextView name = studio.findViewById(R.id.tv_studio_name);
        // The wait ends once the list has four items. With two doctors stored, index 1 holds the
        // count text and index 3 the second doctor, which the asserts below rely on.
        SignIn.await(() -> studio.items.size() == 4);

        assertEquals("糖尿病管理工作室", name.getText().toString());
        assertEquals("(2人)", studio.items.get(1));
        assertEquals("王芳", ((DoctorEntity) studio.items.get(3)).getNickName());
        // The controller takes the activity through pause, stop and destroy before the method
        // returns.
        controller.pause().stop().destroy();
    }

    /** Opens the page of the studio a patient scanned, once its doctors are shown. */
    private static StudioInfoActivity scanned(long studioId) throws InterruptedException {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodeHandler.handlerQrCode(scanner, "https://app.example.com/studio/apply?studioId=" + studioId, BaseType.PATIENT, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike the first test, no controller is kept, so the page is not destroyed here.
        StudioInfoActivity studio = Robolectric.buildActivity(StudioInfoActivity.class, started).setup().get();
        SignIn.await(() -> studio.items.size() == 4);
        return studio;
    }

    /** 签约服务 on the scanned studio's page opens the signing page with the studio's own packages. */
    @Test
    public void scannedStudioIsSignedForItsPackages() throws Exception {
        String reply = StoredRecords.post("wdStudio/add", "{\"name\":\"糖尿病管理工作室\","
                + "\"doctorDto\":{\"id\":5,\"nickName\":\"李明\"},\"doctorDtos\":[{\"id\":5,\"nickName\":\"李明\"},{\"id\":6,\"nickName\":\"王芳\"}]}");
        long studioId = new JSONObject(reply).getJSONObject("object").getLong("id");
        // A service package is stored under the studio id so the signing page has one package to
        // list; its name is what the final assert looks for.
        StoredRecords.post("doctor/saveDoctorsAndServp", "{\"studioId\":" + studioId + ",\"name\":\"糖尿病管理工作室\","
                + "\"serviceDtos\":[{\"name\":\"糖尿病签约服务包\",\"serviceItemList\":[],\"doctorDtos\":[]}]}");
        StudioInfoActivity studio = scanned(studioId);

        studio.findViewById(R.id.studio_service_sign).performClick();
        // The intent the sign button started is built into the signing page. The wait treats the
        // recycler gaining an adapter as the sign that its package list was set.
        Intent sign = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectMothUsersActivity page = Robolectric.buildActivity(SelectMothUsersActivity.class, sign).setup().get();
        RecyclerView packages = page.findViewById(R.id.selectRecycler);
        SignIn.await(() -> packages.getAdapter() != null);

        // The adapter is cast to BaseQuickAdapter to read its backing data list directly, rather
        // than inspecting rendered rows.
        List<?> shown = ((BaseQuickAdapter<?, ?>) packages.getAdapter()).getData();
        assertEquals("糖尿病签约服务包", ((MonthUserInfo.ServiceDtosBean) shown.get(0)).name);
    }

    /** A doctor's row on the scanned studio's page opens that doctor's page. */
    @Test
    public void doctorOfTheScannedStudioIsOpened() throws Exception {
        String reply = StoredRecords.post("wdStudio/add", "{\"name\":\"糖尿病管理工作室\","
                + "\"doctorDto\":{\"id\":5,\"nickName\":\"李明\"},\"doctorDtos\":[{\"id\":5,\"nickName\":\"李明\"},{\"id\":6,\"nickName\":\"王芳\"}]}");
        StudioInfoActivity studio = scanned(new JSONObject(reply).getJSONObject("object").getLong("id"));
        RecyclerView list = studio.findViewById(R.id.list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        // Position 2 is the first doctor, 李明 with id 5, following the item order the first test
        // checks. Creating and binding a holder by hand gives a clickable row without depending on
        // layout.
        RecyclerView.ViewHolder doctorRow = rows.createViewHolder(list, rows.getItemViewType(2));
        rows.bindViewHolder(doctorRow, 2);

        doctorRow.itemView.performClick();
        Intent doctor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorDetailAty.class.getName(), doctor.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is absent or not a long, so reading 5
        // confirms that doctorId travels as a long.
        assertEquals(5, doctor.getLongExtra("doctorId", 0));
    }

    /** A code naming a studio the server does not have shows the server's message and no doctors. */
    @Test
    public void unknownStudioShowsTheServersMessage() throws Exception {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 999 was never stored after reset. The wait ends on any toast; its text and an empty
        // items list are then checked.
        QrCodeHandler.handlerQrCode(scanner, "https://app.example.com/studio/apply?studioId=999", BaseType.PATIENT, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<StudioInfoActivity> controller = Robolectric.buildActivity(StudioInfoActivity.class, started).setup();
        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, controller.get().items.size());
        controller.pause().stop().destroy();
    }
}
