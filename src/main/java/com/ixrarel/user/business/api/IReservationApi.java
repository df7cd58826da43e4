package com.ixrarel.user.business.api;

import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.business.home.bean.DoctorConditionBean;
import com.ixrarel.user.business.mine.bean.HealthMapDiseaseBean;
import com.ixrarel.user.business.yuyue.bean.AlreadyReservationBean;
import com.ixrarel.user.business.yuyue.bean.AppointmentDiseaseBean;
import com.ixrarel.user.business.yuyue.bean.ChangeAddressBean;
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean;
import com.ixrarel.user.business.yuyue.bean.InStoreBenefitsBean;
import com.ixrarel.user.business.yuyue.bean.ReservationStoreBean;
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean;
import com.ixrarel.user.business.yuyue.bean.ToShopTimeBean;
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.m;

/**
 * Package-private interface, following the same pattern as IHealthMapApi: one RequestBody in, an
 * Observable of BaseEntity or BaseListEntity out. Requests go out only when the Observable is
 * subscribed.
 */
interface IReservationApi {
    /**
     * 主页
     **/
    @m("activityHospitalDate/getActivityHospitalDateForUser")
    Observable<BaseEntity<ToShopTimeBean>> getActivityHospitalDateForUser(@a_2 RequestBody body);

    /**
     * Calls the V2 path but keeps the unversioned method name. Note that getAppointmentList's
     * element type is SignReservationStoreBean.
     */
    @m("user/getAppointmentListV2")
    Observable<BaseListEntity<SignReservationStoreBean>> getAppointmentList(@a_2 RequestBody body);

    @m("user/getAppointmentSiteList")
    Observable<BaseListEntity<HospitalDtoBean>> getAppointmentSiteList(@a_2 RequestBody body);

    @m("activity/getUserInviolableRightList")
    Observable<BaseListEntity<InStoreBenefitsBean>> getUserInviolableRightList(@a_2 RequestBody body);


    @m("user/getSignNotify")
    Observable<BaseEntity<AppointDetailBean>> getSignNotify(@a_2 RequestBody body);

    @m("user/getAppointmentNotify")
    Observable<BaseEntity<Boolean>> getAppointmentNotify(@a_2 RequestBody body);

    /**
     * Name carries a 2 but calls the unversioned path and decodes to ReservationStoreBean.
     */
    @m("user/getBeforeAppointmentList")
    Observable<BaseListEntity<ReservationStoreBean>> getBeforeAppointmentList2(@a_2 RequestBody body);

    /**
     * Name has no suffix but calls the V2 path and decodes to YaoYueStoreBean. Don't swap this
     * method with getBeforeAppointmentList2 by name alone.
     */
    @m("user/getBeforeAppointmentListV2")
    Observable<BaseListEntity<YaoYueStoreBean>> getBeforeAppointmentList(@a_2 RequestBody body);

    /**
     *预约出行
     * */
    @m("user/getBeforeAppointmentSiteList")
    Observable<BaseListEntity<HospitalDtoBean>> getBeforeAppointmentSiteList(@a_2 RequestBody body);

    @m("hospitalBranch/getLongitudeAndLatitude")
    Observable<BaseEntity<ChangeAddressBean>> getLongitudeAndLatitude(@a_2 RequestBody body);


    @m("baseArea/getChildrenArea")
    Observable<BaseListEntity<DoctorConditionBean>> getChildrenArea(@a_2 RequestBody body);

    /**
     * The payload type is Object, so only success or failure of the call is typed. Each
     * subscription sends the appointment request again.
     */
    @m("user/autoAppointment")
    Observable<BaseEntity<Object>> autoAppointment(@a_2 RequestBody body);

    @m("healthMapDisease/getHealthMapDiseaseList")
    Observable<BaseListEntity<HealthMapDiseaseBean>> getHealthMapDiseaseList(@a_2 RequestBody body);

    @m("activityBeforeAppointment/getAppointedPage")
    Observable<BaseListEntity<AlreadyReservationBean>> getAppointedPage(@a_2 RequestBody body);

    @m("activityBeforeAppointment/getAppointmentDiseaseList")
    Observable<BaseListEntity<AppointmentDiseaseBean>> getAppointmentDiseaseList(@a_2 RequestBody body);
}
