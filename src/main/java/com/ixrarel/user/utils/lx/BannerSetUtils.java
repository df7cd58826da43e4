/*
 * Loads advertising banners from the server and shows or hides a Banner view. setBannerData maps a
 * category name to a board id, and setBanner posts the request through HttpConnection. On success
 * it fills the shared mBannerList with image URLs and wires clicks to goBannerClickNext, which
 * routes a link to an in-app screen or a web page. Every failure path hides the banner and the
 * optional parent layout: an error callback, a non-200 code, an empty object or an empty list.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.ixrarel.user.business.home.H5BannerActivity;
import com.ixrarel.user.business.home.bean.AdvertisingSpaceBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.MemberUtilsKt;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerSetUtils {

    private static BannerSetUtils bannerSetUtils;

    /**
     * Lazily creates a single instance, so mBannerList is shared by every banner this class fills.
     */
    public static BannerSetUtils getInstance(){
        if ( bannerSetUtils == null){
            bannerSetUtils = new BannerSetUtils();
        }
        return bannerSetUtils;
    }

    //需要查询的广告页数据集合
    public List<String> mBannerList = new ArrayList<>();

    // 设置banner
    public void setBanner(Context context,Banner banner,int channel,int boardId,String title){
        setBanner(context,banner,null,channel,boardId,title);
    }

    /**
     * Only exact category names choose a board id; a null, empty or unknown name hides the banner
     * without sending a request. categoryId is passed on as the request's title argument.
     */
    public void setBannerData(Context context,Banner banner,int channel,String categoryId,String categoryName){
       if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("心脑血管") ){
            setBanner(context, banner, channel,27,categoryId);
        }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("糖尿病") ){
            setBanner(context, banner, channel,28,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("糖尿病") ){
           setBanner(context, banner, channel,28,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("四高病症") ){
           setBanner(context, banner, channel,29,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("肿瘤") ){
           setBanner(context, banner, channel,30,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("健康风险初筛与监测") ){
           setBanner(context, banner, channel,15,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("远程监测") ){
           setBanner(context, banner, channel,18,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("私人医生服务包") ){
           setBanner(context, banner, channel,26,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("家庭医生服务包") ){
           setBanner(context, banner, channel,25,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("健康快乐百分包") ){
           setBanner(context, banner, channel,19,categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("个人主动健康") ) {
           setBanner(context, banner, channel, 20, categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("家庭主动健康") ) {
           setBanner(context, banner, channel, 21, categoryId);
       }else if ( !EmptyUtils.isEmpty(categoryName) && categoryName.equals("门诊快诊") ) {
           setBanner(context, banner, channel, 22, categoryId);
       }else{
           banner.setVisibility(View.GONE);
       }

    }

    List<AdvertisingSpaceBean.ObjectBean> objectBeanList = new ArrayList<>();
    // 设置banner
    public void setBanner(Context context, Banner banner, View parentLayout,int channel, int boardId, String title){
        // The context is cast to Activity, so callers must pass an Activity.
        HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.getADVERTISINGSPACE(channel,boardId,title),new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String tag) {
                LogUtil.e("广告页数据A", new Gson().toJson(response));

                // The response is serialized to JSON and parsed again as AdvertisingSpaceBean.
                // Before parsing, an empty object field, detected by the literal text "object":{},
                // is treated as no data.
                if (!new Gson().toJson(response).contains("\"object\":{}")){
                    AdvertisingSpaceBean bannerBean = new Gson().fromJson(new Gson().toJson(response),AdvertisingSpaceBean.class);

                    // code is compared as a string, so only "200" shows the banner.
                    if ( bannerBean.getCode().equals("200") ){

                        List<AdvertisingSpaceBean.ObjectBean> beanList = bannerBean.getObject();

                        // Cleared before refilling because the list lives on the singleton;
                        // without this, each response would append to the previous URLs.
                        mBannerList.clear();
                        if ( beanList.size() > 0){
                            // 总容器
                            if (parentLayout != null){
                                parentLayout.setVisibility(View.VISIBLE);
                            }
                            banner.setVisibility(View.VISIBLE);
                            for (int i = 0;i < beanList.size(); i++){
                                mBannerList.add(beanList.get(i).getUrl());
                            }
                            // Images are added in the order the server returned them, so a click
                            // position maps directly onto beanList.
                            banner.setImages(mBannerList).setImageLoader(new GlideImageLoader()).start();

                            // With several items, the Banner's own listener reports which page was
                            // tapped. A single item gets a plain view click listener that always
                            // uses the first entry.
                            if (beanList.size() > 1){
                                Log.e("设置监听","设置监听");
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        Log.e("点击11",String.valueOf(beanList.get(position).getLink()));
                                        // Empty links are ignored, so tapping a banner without a
                                        // target does nothing.
                                        if( !EmptyUtils.isEmpty(beanList.get(position).getLink()) ){
                                            goBannerClickNext(context,beanList.get(position).getLink());
                                        }
                                    }
                                });
                            }else{
                                Log.e("设置监听22","设置监听22");
                                banner.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("点击22",String.valueOf(beanList.get(0).getLink()));
                                        if( !EmptyUtils.isEmpty(beanList.get(0).getLink()) ){
                                            goBannerClickNext(context,beanList.get(0).getLink());
                                        }
                                    }
                                });
                            }

                        }else{
                            banner.setVisibility(View.GONE);
                            if (parentLayout != null){
                                parentLayout.setVisibility(View.GONE);
                            }
                        }

                    }else{
                        banner.setVisibility(View.GONE);
                        if (parentLayout != null){
                            parentLayout.setVisibility(View.GONE);
                        }
                    }

                }else{
                    banner.setVisibility(View.GONE);
                    if (parentLayout != null){
                        parentLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void Faill(String code, String msg) {
                // On request failure the views are hidden and the code and message are only
                // logged.
                banner.setVisibility(View.GONE);
                if (parentLayout != null){
                    parentLayout.setVisibility(View.GONE);
                }
                Log.e("广告页错误A",code+msg);
            }
        });
    }

    /**
     * banner跳转
     */
    public static void goBannerClickNext(Context mContext,String code){

        if (TextUtils.isEmpty(code)) {
            return;
        }else{
            if(code.contains("#/referAFriend")){
                MemberUtilsKt.startReferAFriend(mContext);
            }else if(code.contains("http")){
                IntentUtils.startSingleActivity(mContext,H5BannerActivity.class,"url",code);
            }else{
                IntentUtils.startSingleActivity(mContext,H5BannerActivity.class,"url","https://"+code);
            }
        }

    }


}
