/*
 * Declares Retrofit endpoints for appointments, booking sites, in-store benefits, areas and health
 * map diseases. Each method posts a caller-built RequestBody and parses the reply into BaseEntity
 * or BaseListEntity.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private and stateless: Retrofit builds the implementation, and each call returns an
 * Observable that posts only when it is subscribed.
 */
interface IReservationApi {
    /**
     * 主页
     **/
    @POST("activityHospitalDate/getActivityHospitalDateForUser")
    Observable<BaseEntity<ToShopTimeBean>> getActivityHospitalDateForUser(@Body RequestBody body);

    /**
     * Named without V2 but bound to the V2 path, so the method name does not show which server
     * version answers.
     */
    @POST("user/getAppointmentListV2")
    Observable<BaseListEntity<SignReservationStoreBean>> getAppointmentList(@Body RequestBody body);

    /**
     * Shares HospitalDtoBean with getBeforeAppointmentSiteList, so one site model serves both
     * lists.
     */
    @POST("user/getAppointmentSiteList")
    Observable<BaseListEntity<HospitalDtoBean>> getAppointmentSiteList(@Body RequestBody body);

    @POST("activity/getUserInviolableRightList")
    Observable<BaseListEntity<InStoreBenefitsBean>> getUserInviolableRightList(@Body RequestBody body);


    @POST("user/getSignNotify")
    Observable<BaseEntity<AppointDetailBean>> getSignNotify(@Body RequestBody body);

    @POST("user/getAppointmentNotify")
    Observable<BaseEntity<Boolean>> getAppointmentNotify(@Body RequestBody body);

    /**
     * Bound to the path without V2, while getBeforeAppointmentList below is bound to the V2 path.
     * The method-name suffix and the path do not line up, and the two methods return different
     * beans.
     */
    @POST("user/getBeforeAppointmentList")
    Observable<BaseListEntity<ReservationStoreBean>> getBeforeAppointmentList2(@Body RequestBody body);

    @POST("user/getBeforeAppointmentListV2")
    Observable<BaseListEntity<YaoYueStoreBean>> getBeforeAppointmentList(@Body RequestBody body);

    /**
     *预约出行
     * */
    @POST("user/getBeforeAppointmentSiteList")
    Observable<BaseListEntity<HospitalDtoBean>> getBeforeAppointmentSiteList(@Body RequestBody body);

    /**
     * Returns one ChangeAddressBean; the location to look up can only travel in the body.
     */
    @POST("hospitalBranch/getLongitudeAndLatitude")
    Observable<BaseEntity<ChangeAddressBean>> getLongitudeAndLatitude(@Body RequestBody body);


    @POST("baseArea/getChildrenArea")
    Observable<BaseListEntity<DoctorConditionBean>> getChildrenArea(@Body RequestBody body);

    /**
     * Untyped Object result; each subscription sends another auto-appointment request.
     */
    @POST("user/autoAppointment")
    Observable<BaseEntity<Object>> autoAppointment(@Body RequestBody body);

    @POST("healthMapDisease/getHealthMapDiseaseList")
    Observable<BaseListEntity<HealthMapDiseaseBean>> getHealthMapDiseaseList(@Body RequestBody body);

    @POST("activityBeforeAppointment/getAppointedPage")
    Observable<BaseListEntity<AlreadyReservationBean>> getAppointedPage(@Body RequestBody body);

    @POST("activityBeforeAppointment/getAppointmentDiseaseList")
    Observable<BaseListEntity<AppointmentDiseaseBean>> getAppointmentDiseaseList(@Body RequestBody body);
}
