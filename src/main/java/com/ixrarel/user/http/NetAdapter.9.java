package com.ixrarel.user.http;

import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.device.activity.bean.ManualRecordBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.Handler_Http;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.Md5Utils;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.bean.PostFamilyBean;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorDetailBean;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class NetAdapter extends NetConfig{
	public static class DATA extends DATA_URL {
		public static Request visitCardUploadInfo(String imgUrl,String id,String hospitalCode){
			HashMap map =USER.getDefaultMap();
			map.put("loginId", UserInfoConfig.instance().getId());
			map.put("visitCard", imgUrl);
			map.put("memberId", id);
			map.put("hospitalId", hospitalCode);
			Log.e("jsonData",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("visitCard/uploadInfo"), "添加就诊卡",map);
		}
       //保存尿常规解读结果
		public static Request saveUrineRoutine(List<ManualRecordBean> list, String sourceIntelligentResult, String memberId, boolean isVisitCard,int source) {
			HashMap map = USER.getDefaultMap();
			for (int i = 0; i < list.size(); i++) {
				map.put(list.get(i).getKey(), list.get(i).getValue());
			}
			new Gson();
			map.put("sourceIntelligentResult", sourceIntelligentResult);
			map.put("source",source);
			if (!isVisitCard){
				map.put("memberId", memberId);
			}else {
				map.put("visitCardId", memberId);
			}
			map.put("uploadType",1);
			Log.e("jsonData","四高解读结果参数："+map);
			return Handler_Http.getJsonRequest(getUrl("urine/saveInfo"), "解读", map);
		}
		//获取检测解读列表
		public static Request communityListMenber( int  pageIndex, long memberId,int status) {
			HashMap map = USER.getDefaultMap();
			map.put("loginId", UserInfoConfig.instance().getId());
			map.put("pageIndex", pageIndex);
			map.put("pageSize", 10);
			map.put("type", 1);
			map.put("pageStart", 20);
            map.put("status",status);
			if (memberId!=0){
				map.put("memberId", memberId); //家庭成员id
			}
           Log.e("解读参数",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("community/list"), "检测解读列表", map);
		}
		//收藏文章
		public static Request userAttentionList(int pageIndex) {
			HashMap map = USER.getDefaultMap();
			map.put("pageIndex", pageIndex);
			map.put("pageSize", 200);
			Log.e("jsonData",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/userAttentionList"), "获取收藏文章", map);
		}
		public static Request userAttentionListHasAttention(int informaId) {
			HashMap map = USER.getDefaultMap();
			map.put("loginId",UserInfoConfig.instance().getId());
			map.put("advisoryId", informaId);
			Log.e("jsonData",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/userAttentionList"), "获取收藏文章", map);
		}
		//添加家属信息
		public static Request uploadInfo(List<FamilyBean> list) {
			HashMap map =USER.getDefaultMap();
			Gson gson = new Gson();
			map.put("loginId",UserInfoConfig.instance().getId());
			List<PostFamilyBean> list1=new ArrayList<>();
			for (int x=0;x<list.size();x++){
				PostFamilyBean postFamilyBean = gson.fromJson(gson.toJson(list.get(x)), PostFamilyBean.class);
				if (list.get(x).height==0){
					postFamilyBean.setHeight(null);
				}
				if (list.get(x).weight==0){
					postFamilyBean.setWeight(null);
				}
				list1.add(postFamilyBean);
			}
			map.put("jsonData", list1);
			Log.e("jsonData",gson.toJson(map));
			return Handler_Http.getJsonRequest(getUrl("member/uploadInfo"), "添加家庭成员", map);
		}

		public static Request healthNearByHospital(int id ) {
			HashMap map = USER.getDefaultMap();
			map.put("pageSize", 10);
			map.put("id", id);
			return Handler_Http.getJsonRequest(getUrl("hospitalGeo/getNearbyHospitals"), "详情查询（附近网点）", map);
		}

		//获取健康新闻
		public static Request selectPageAll() {
			HashMap map =USER.getDefaultMap();
			map.put("type", 1);
			map.put("pageSize", 1000);
			Log.e("selectPageAll",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("informationType/selectPageAll"), "健康新闻", map);
		}
		//获取在线问诊医生
		public static Request getAllStudioBeanListCity(String searchCondition, int pageIndex, int pageSize,
													   long id, long secondTypes, long aboveLevels, String cityName,int esType, String userCode) {
	        HashMap map =USER.getDefaultMap();
	        if(!TextUtils.isEmpty(searchCondition)){
	            map.put("searchCondition",searchCondition);
            }
	        map.put("userType", 3);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("hospitalId", id);
            map.put("departmentId", secondTypes);
            map.put("diseaseId", aboveLevels);
            map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
            map.put("latitude", UserInfoConfig.instance().getLatLongit().lat);
            map.put("cityName", cityName);

            if (esType != 0 && !TextUtils.isEmpty(userCode)) {
                map.put("esType", esType);
                map.put("userCode", userCode);
            }
			Log.w("httpcon",new Gson().toJson(map));
	        return Handler_Http.getJsonRequest(getUrl("doctor/getAllWdStudio"), "getAllStudioBeanList", map);
        }
		public static Request saveBloodSugar(List<BloodSugarBean> list, String memberId,int source,long time,String deviceSn){
			HashMap map = USER.getDefaultMap();
			map.put("jsonData", list);
			map.put("memberId", memberId);
			map.put("time", time);
			map.put("source", source);
			if (!EmptyUtils.isEmpty(deviceSn)){
				map.put("deviceSn", deviceSn.replace("\n", ""));
			}
			Log.e("jsonData", new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("bsugar/saveInfo"), "保存血糖", map);
		}


		public static Request saveBloodSugar(List<BloodSugarBean> list, String memberId, int source, long time, String deviceSn, int serviceType,
											 Integer uploadType,int testStripFactoryId,String codeId){
			HashMap map = USER.getDefaultMap();
			map.put("jsonData", list);
			map.put("memberId", memberId);
			map.put("time", time);
			map.put("source", source);
			map.put("serviceType",serviceType);
			map.put("type",1);
			if (!EmptyUtils.isEmpty(uploadType)) {
				map.put("uploadType", uploadType);
			}
			if (!EmptyUtils.isEmpty(deviceSn)){
				map.put("deviceSn", deviceSn.replace("\n", ""));
			}
			if (testStripFactoryId != 0){
				map.put("testStripFactoryId",testStripFactoryId);
			}
			if (!TextUtils.isEmpty(codeId)){
				map.put("codeId",codeId);
			}
			if (UserApp.isNew){
				map.put("newGoods",1);
			}else {
				map.put("newGoods",0);
			}
			map.put("sampleName","全血");

			Log.e("血糖参数", new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("bsugar/saveInfo"), "保存血糖", map);
		}

		//保存血糖（带血酮值）
		public static Request saveBloodSugar(List<BloodSugarBean> list, String memberId, int source, long time, String deviceSn, int serviceType,
											 double bloodKetone, Integer uploadType){
			HashMap map = USER.getDefaultMap();
			map.put("jsonData", list);
			map.put("memberId", memberId);
			map.put("time", time);
			map.put("source", source);
			map.put("serviceType",serviceType);
			map.put("bloodKetone",bloodKetone);
			map.put("type",1);
			if (!EmptyUtils.isEmpty(uploadType)) {
				map.put("uploadType", uploadType);
			}
			if (!EmptyUtils.isEmpty(deviceSn)){
				map.put("deviceSn", deviceSn.replace("\n", ""));
			}
			Log.e("血糖参数", new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("bsugar/saveInfo"), "保存血糖", map);
		}

		//线上问诊
		public static Request getSinglePageAPP(String searchCondition, int pageIndex, long hospitalId,
											   long departmentId, long diseaseId, long doctorTitleId, int type, int doctorTitleType) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("departmentId", departmentId);
			map.put("diseaseId", diseaseId);
			map.put("doctorTitleType", doctorTitleType);
			map.put("type", type);
			map.put("doctorTitleId", doctorTitleId);
			new Gson();
			return Handler_Http.getJsonRequest(getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", map);
		}

		public static Request getSinglePageAPP(String searchCondition, int pageIndex, long hospitalId,
											   long departmentId, long diseaseId, long doctorTitleId, int type, int doctorTitleType,
											   int esType, String userCode) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("departmentId", departmentId);
			map.put("diseaseId", diseaseId);
			map.put("doctorTitleType", doctorTitleType);
			map.put("type", type);
			map.put("doctorTitleId", doctorTitleId);
			if (esType != 0 && !TextUtils.isEmpty(userCode)) {
				map.put("esType",esType);
				map.put("userCode",userCode);
			}
			new Gson();
			return Handler_Http.getJsonRequest(getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", map);
		}

		public static Request getSinglePageAPP(String searchCondition, int pageIndex, long hospitalId,
											   long departmentId, long diseaseId, long doctorTitleId, int type, int doctorTitleType,
											   int esType, String userCode, String cityName) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("departmentId", departmentId);
			map.put("diseaseId", diseaseId);
			map.put("doctorTitleType", doctorTitleType);
			map.put("type", type);
			map.put("cityName", cityName);
			map.put("doctorTitleId", doctorTitleId);
			if (esType != 0 && !TextUtils.isEmpty(userCode)) {
				map.put("esType",esType);
				map.put("userCode",userCode);
			}
			Log.e("getDoctor","getDoctorSearchConditions  "+new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("doctor/getSinglePageAPP"), "getSinglePageAPP", map);
		}
		//一分钟回复
		public static Request getOneConsultationList(String searchCondition, int pageIndex,long hospitalId,
													 long doctorCustomizedTypeId, long doctorTitleId,String cityName) {
			//医生查询条件参数
			HashMap map =USER.getDefaultMap();
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("pageSize", 10);
			map.put("pageIndex", pageIndex);
			map.put("searchCondition", searchCondition);
			map.put("hospitalId", hospitalId);
			map.put("doctorTitleId", doctorTitleId);
			map.put("departmentId", doctorCustomizedTypeId);
			map.put("cityName", cityName);
			Log.e("getOneConsultationList",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("doctor/getOneConsultationList"), "getOneConsultationList", map);
		}
		//获取详情
		public static Request getDoctorDetail(long doctorId, String ryUserId){
			HashMap<String, Object> map =new HashMap<>();
			map.put("userId",UserInfoConfig.instance().getId());
			map.put("token",UserInfoConfig.instance().getToken());
			map.put("langType",0);
			map.put("userType",3);
			if (doctorId != 0){
				map.put("doctorId",doctorId);
			}else {
				map.put("ryUserId",ryUserId);
			}
			map.put("isDetailInfo",1);
			return Handler_Http.getJsonRequest(getUrl("doctor/getNewDetail"),"获取医生详情",map);
		}
		//快速问诊提交订单
		public static Request quickConsultationOrder(QdDoctorDetailBean doctor, QdSchedulingBean quickSchedule, FamilyBean familyBean){
			HashMap map =USER.getDefaultMap();
			map.put("client","user");
			map.put("time",System.currentTimeMillis());
			map.put("serviceDoctorId",doctor.getId());
			map.put("doctorSchedulingId",quickSchedule.getId());
			map.put("memberId",familyBean.id);

			map.put("reserveTime", quickSchedule.getReservedTime());
			Log.w("httpcon",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("quickConsultationOrder/uploadInfo"), "新增快诊订单", map);
		}
		public static Request healthNearByHospital(int id,long quickOrderId) {
			HashMap map = USER.getDefaultMap();
			map.put("pageSize", 10);
			map.put("id", id);
			map.put("orderId", quickOrderId);
			return Handler_Http.getJsonRequest(getUrl("hospitalGeo/getNearbyHospitals"), "详情查询（附近网点）", map);
		}
	}

	/**
	 * 登陆模块URL
	 */
	public static class USER extends USER_URL {
		/**
		 * 登录
		 */
		public static Request userLogin(String phone, boolean useCheckCode,String pswOrYzmCode) {

			HashMap<String, Object> map = getDefaultMap();
			map.put("loginName", "+86-"+ phone);
			// 验证码登录
			if (useCheckCode) {
				map.put("checkCode", pswOrYzmCode);
			}
			// 密码登录
			else {
				String passWord = Md5Utils.getMD5String("+86-"+phone,pswOrYzmCode);
				map.put("password", passWord);
			}
			return Handler_Http.getJsonRequest(getUrl("user/login3_V2"), "用户登录", map);
		}
		/**
		 * 获取用户信息
		 */
		public static Request getUserInfo() {
			HashMap<String, Object> map = getDefaultMap();
			Log.e("getUserInfo",new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/getAPP"), "微信登录-检查", map);
		}
		/**
		 * 更新用户信息
		 */
		public static Request updateUserInfo(UserInfoBean userInfoBean) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("id", userInfoBean.id);
			map.put("idCard", userInfoBean.idCard);
			map.put("area", userInfoBean.area);
			map.put("userId", userInfoBean.id);
			map.put("token",userInfoBean.token);
			map.put("langType", userInfoBean.language);
			map.put("loginName", userInfoBean.loginName);
			String nickName = userInfoBean.nickName;
			map.put("nickName", nickName!=null ? nickName.replace(" ","") : "");
			map.put("age", userInfoBean.age);
			map.put("weight", userInfoBean.weight);
			map.put("height", userInfoBean.height);
			map.put("sex", userInfoBean.sex);
			map.put("userType", 3);
			map.put("headImageUrl", userInfoBean.headImageUrl);
			map.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
			if (!TextUtils.isEmpty(userInfoBean.getDepart())){
				map.put("depart", userInfoBean.getDepart());
			}
			if (!TextUtils.isEmpty(userInfoBean.getService())){
				map.put("service", userInfoBean.getService());
			}
			Log.e("gson","gson  "+new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/updateUserInfo"), "更新用户信息", map);
		}

		/**
		 * 更新用户昵称
		 */
		public static Request updateUserInfoName(String Name) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("id", UserInfoConfig.instance().getId());
			map.put("token",UserInfoConfig.instance().getToken());
			map.put("nickName",Name);
			map.put("userType", 3);
			map.put("userId", UserInfoConfig.instance().getId());
			map.put("idCard", UserInfoConfig.instance().getUserInfo().getIdCard());
			map.put("area", UserInfoConfig.instance().getUserInfo().getArea());
			map.put("langType", UserInfoConfig.instance().getUserInfo().getLanguage());
			map.put("loginName", UserInfoConfig.instance().getUserInfo().getLoginName());
			map.put("age", UserInfoConfig.instance().getUserInfo().getAge());
			map.put("weight", UserInfoConfig.instance().getUserInfo().getWeight());
			map.put("height", UserInfoConfig.instance().getUserInfo().getHeight());
			map.put("sex", UserInfoConfig.instance().getUserInfo().getSex());
			map.put("headImageUrl", UserInfoConfig.instance().getUserInfo().getHeadImageUrl());
			Log.e("gson","gson  "+new Gson().toJson(map));
			return Handler_Http.getJsonRequest(getUrl("user/updateUserInfo"), "更新用户信息", map);
		}
		/**
		 * 微信登录-检查
		 */
		public static Request checkBywx(String code) {
			HashMap<String, Object> map =new HashMap<>();
			map.put("code",code);
			map.put("langType",0);
			map.put("userType",3);
			return Handler_Http.getJsonRequest(getUrl("user/checkBywx"), "微信登录-检查", map);
		}


		/**
		 * 查询绑定地址
		 */
		public static Request getAddressList() {
			HashMap<String, Object> map =getDefaultMap();
			map.put("loginId",UserInfoConfig.instance().getId());
			return Handler_Http.getJsonRequest(getUrl("user/getAddressList"), "查询地址", map);
		}

		/**
		 * 绑定微信
		 */
		public static Request bindWechat(String code) {
			HashMap<String, Object> map =getDefaultMap();
			map.put("code",code);

			return Handler_Http.getJsonRequest(getUrl("user/bindWeChat"), "绑定微信", map);
		}

		/**
		 * 解绑微信
		 */
		public static Request unbindWechat() {
			HashMap<String, Object> map =getDefaultMap();
			return Handler_Http.getJsonRequest(getUrl("user/unbindWeChat"), "检测更新", map);
		}
		public static Request updateUserHospitalId(String hospitalInviteCode) {
			HashMap<String, Object> map =getDefaultMap();
			map.put("hospitalInviteCode",hospitalInviteCode);
			map.put("token",UserInfoConfig.instance().getToken());
			map.put("loginId",UserInfoConfig.instance().getId());
			return Handler_Http.getJsonRequest(getUrl("user/updateUserHospitalId"), "修改用户医院信息", map);
		}


		private static HashMap<String, Object> getDefaultMap() {
			HashMap<String, Object> map = new HashMap<>();
			map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
			map.put("latitude", UserInfoConfig.instance().getLatLongit().lat);

			map.put("token", UserInfoConfig.instance().getToken());
			map.put("langType", 0);
			map.put("loginId", UserInfoConfig.instance().getId());
			map.put("userType", 3);
			map.put("client", "user");
			map.put("userId", UserInfoConfig.instance().getId());
			FileUtilsLx.writeFileData(BaseApp.getContextObject(), "loginId", UserInfoConfig.instance().getId()+"");
			FileUtilsLx.writeFileData(BaseApp.getContextObject(), "userId", UserInfoConfig.instance().getId()+"");
			FileUtilsLx.writeFileData(BaseApp.getContextObject(), "token", UserInfoConfig.instance().getToken());

			return map;
		}
	}
}
