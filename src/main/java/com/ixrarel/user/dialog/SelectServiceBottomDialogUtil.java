/*
 * Builds and fills a dialog for choosing a service package and then one of its items, and shows
 * that item's name, price, gift coupons and images. show runs initView, which creates the
 * CustomDialog and binds its views and buttons, then initData for the chosen package, then
 * initAdapter, whose package list calls initData again on each tap. initData rebuilds the item
 * list, the gift list and the image preview, and overwrites the shared img_list and couldSelAddr
 * on each selection. The buy button and the gift text report through CallBack, so setCallBack must
 * be called before either is tapped.
 */
package com.ixrarel.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qzc.customdialog.CustomDialog;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.adapter.PackageGiftAdapter;
import com.ixrarel.user.business.home.adapter.SelServicePkgAdapter;
import com.ixrarel.user.business.home.adapter.SelServiceTimeAdapter;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.utils.MyUtil;

import io.rong.callkit.util.CallKitUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceBottomDialogUtil {

    /**
     * Created anew by initView each time show runs; every view field below is looked up from it,
     * so initData and initAdapter need initView to have run first.
     */
    private CustomDialog shopDialog;

    public Context context;

    private ImageView iv_img, iv_song;
    private FrameLayout fl_img;
    private View view_gift;
    private TextView tv_price, tv_content, tv_content_song;
    private SelServicePkgAdapter servicePkgAdapter;
    private SelServiceTimeAdapter serviceTimeAdapter;
    private PackageGiftAdapter giftAdapter;

    /**
     * Image URLs of the item currently shown; getImgList replaces it with a new list, and the
     * image click handler opens whatever list it holds when tapped.
     */
    private List<String> img_list = new ArrayList<>();

    /**
     * Recomputed by initcouldSelAddr from the shown item's coupons and set to false when the item
     * has no coupon list; it drives iv_song's visibility.
     */
    public boolean couldSelAddr = false;
    private NestedScrollView nestedscroll;

    RecyclerView rv_service_type, rv_service_time, rv_gift;

    /**
     * Times of the last accepted buy click and image click, used to ignore repeats within 2000 ms.
     */
    private long clickTime1 = 0;
    private long clickTime2 = 0;
    public SelectServiceBottomDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * Collects image URLs from the coupons of item k: for each coupon, the comma-separated
     * imageUrls come first and then the comma-separated image field, with empty pieces skipped.
     * For example imageUrls "a.jpg,,b.jpg" and image "c.jpg" give [a.jpg, b.jpg, c.jpg]. With no
     * items or no coupons the list stays empty; k must be a valid item index when items exist.
     */
    private void getImgList(MonthUserInfo.ServiceDtosBean serviceDtosBean, int k) {
        img_list = new ArrayList<>();
        ArrayList<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> serviceItemListBeans = serviceDtosBean.serviceItemList;
        if (serviceItemListBeans!=null&&serviceItemListBeans.size()>0){
            if (serviceItemListBeans.get(k).couponList!=null&&serviceItemListBeans.get(k).couponList.size()>0){
                for (int i = 0; i < serviceItemListBeans.get(k).couponList.size(); i++) {
                    String serviceUrls = serviceItemListBeans.get(k).couponList.get(i).getImageUrls();
                    String servicetuijianUrls = serviceItemListBeans.get(k).couponList.get(i).getImage();
                    if (serviceUrls != null && !serviceUrls.equals("")) {
                        String[] split = serviceUrls.split(",");
                        if (split != null && split.length > 0) {
                            for (int m = 0; m < split.length; m++) {
                                if (split[m] != null && !split[m].equals(""))
                                    img_list.add(split[m]);
                            }
                        }
                    }
                    if (servicetuijianUrls != null && !servicetuijianUrls.equals("")) {
                        String[] split = servicetuijianUrls.split(",");
                        if (split != null && split.length > 0) {
                            for (int m = 0; m < split.length; m++) {
                                if (split[m] != null && !split[m].equals(""))
                                    img_list.add(split[m]);
                            }
                        }
                    }
                }
            }
        }


    }


    /**
     * Fills the package list with every package and marks position as selected; tapping package i
     * reloads the item list, gifts and images through initData with that package, while the
     * selection itself is tracked inside SelServicePkgAdapter.
     */
    private void initAdapter(List<MonthUserInfo.ServiceDtosBean> list, int position) {
        servicePkgAdapter = new SelServicePkgAdapter(context, list);
        servicePkgAdapter.setSelId(position);
        // Vertical scrolling is turned off in the layout manager, so the package list never
        // scrolls by itself.
        rv_service_type.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_service_type.setAdapter(servicePkgAdapter);

        servicePkgAdapter.setOnItem(new SelServicePkgAdapter.OnItem() {
            @Override
            public void onItem(int i) {
                initData(list.get(i));
            }
        });
    }

    /**
     * Creates the dialog at full width and wrap-content height, then binds every view field and
     * the close, buy and gift-detail click handlers.
     */
    private void initView() {
        shopDialog = CustomDialog.with((Activity) context).setLayoutId(R.layout.dia_select_service)
                .setCancelStrategy(true, true).setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
        iv_img = shopDialog.findViewById(R.id.iv_img);
        iv_song = shopDialog.findViewById(R.id.iv_song);
        view_gift = shopDialog.findViewById(R.id.view_gift);
        tv_price = shopDialog.findViewById(R.id.tv_price);
        tv_content = shopDialog.findViewById(R.id.tv_content);
        tv_content_song = shopDialog.findViewById(R.id.tv_content_song);
        rv_service_type = shopDialog.findViewById(R.id.rv_service_type);
        rv_service_time = shopDialog.findViewById(R.id.rv_service_time);
        rv_gift = shopDialog.findViewById(R.id.rv_gift);
        nestedscroll = shopDialog.findViewById(R.id.nestedscroll);
        shopDialog.findViewById(R.id.iv_top).setOnClickListener(v -> shopDialog.dismiss());
        // The callback gets getSelId from the package adapter and from the item adapter, in that
        // order. A second tap within 2000 ms skips the callback but still dismisses; with
        // clickTime1 still 0 the first tap always passes.
        shopDialog.findViewById(R.id.btn_buy).setOnClickListener(v ->{
            if (System.currentTimeMillis() - clickTime1 > 2000) {
                callBack.ToBuy(servicePkgAdapter.getSelId(), serviceTimeAdapter.getSelId());
                clickTime1 = System.currentTimeMillis();
            }
            shopDialog.dismiss();
        });
        shopDialog.findViewById(R.id.tv_gift).setOnClickListener(v -> {
            callBack.Detail();
        });
        fl_img = shopDialog.findViewById(R.id.fl_img);
    }

    /**
     * 调整下大小
     */
    private void resize() {
        // Keeps the scrollbar visible and fixes the gift list at 210 dp; the callers use it only
        // when an item has more than two coupons.
        nestedscroll.setScrollbarFadingEnabled(false);
        ViewGroup.LayoutParams layoutParams = rv_gift.getLayoutParams();
        layoutParams.height = CallKitUtils.dp2px(210, context);
        rv_gift.setLayoutParams(layoutParams);
    }


    /**
     * 处理数据
     */
    public void initData(MonthUserInfo.ServiceDtosBean serviceDtosBean) {
        // Loads package serviceDtosBean into the dialog: header text, image preview, gift list and
        // the address flag all start from item 0.
        ArrayList<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> serviceItemListBeans = serviceDtosBean.serviceItemList;
        // Name and price come from the first item of the package.
        if (serviceItemListBeans!=null&&serviceItemListBeans.size()>0&&serviceItemListBeans.get(0)!=null) {
            tv_content.setText(serviceDtosBean.serviceItemList.get(0).name);
            tv_price.setText("￥ " + serviceDtosBean.serviceItemList.get(0).basePrice);
        }
        getImgList(serviceDtosBean,0);
        if (img_list.size()>0){
            GlideUtilsLx.setImgeView(iv_img, img_list.get(0));
            fl_img.setVisibility(View.VISIBLE);
        }else {
            fl_img.setVisibility(View.GONE);
        }
        // A new item adapter is made for each package, so serviceTimeAdapter.getSelId() read by
        // the buy button refers to the current package's items.
        serviceTimeAdapter = new SelServiceTimeAdapter(context, serviceDtosBean.serviceItemList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_service_time.setLayoutManager(manager);
        rv_service_time.setAdapter(serviceTimeAdapter);
        // Tapping item i repeats for that item what initData does for item 0: price, gift list,
        // address flag, name and image preview.
        serviceTimeAdapter.setOnItem(new SelServicePkgAdapter.OnItem() {
            @Override
            public void onItem(int i) {
                // The item's price, name and image are shown even when it has no coupons; an item
                // without coupons has no images.
                tv_price.setText("￥ " + serviceDtosBean.serviceItemList.get(i).basePrice);
                if (serviceDtosBean.serviceItemList.get(i).couponList != null) {
                    rv_gift.setVisibility(View.VISIBLE);
                    view_gift.setVisibility(View.VISIBLE);
                    // giftAdapter is created in initData for every package that has items.
                    giftAdapter.setNewData(serviceDtosBean.serviceItemList.get(i).couponList);
                    //判断是否可选择地址
                    initcouldSelAddr(serviceDtosBean.serviceItemList.get(i).couponList);
                    iv_song.setVisibility(couldSelAddr ? View.VISIBLE : View.GONE);
                    if (serviceDtosBean.serviceItemList.get(i).couponList.size() > 2) {
                        resize();
                    }
                } else {
                    rv_gift.setVisibility(View.GONE);
                    view_gift.setVisibility(View.GONE);
                    couldSelAddr = false;
                    iv_song.setVisibility(View.GONE);
                }
                tv_content.setText(serviceDtosBean.serviceItemList.get(i).name);
                getImgList(serviceDtosBean,i);
                if (img_list.size()>0){
                    GlideUtilsLx.setImgeView(iv_img, img_list.get(0));
                    fl_img.setVisibility(View.VISIBLE);
                }else {
                    fl_img.setVisibility(View.GONE);
                }
            }
        });
        // getImgList resets img_list, so this loads item 0's images again, the same list as above.
        getImgList(serviceDtosBean,0);
        if (img_list.size()>0){
            GlideUtilsLx.setImgeView(iv_img, img_list.get(0));
        }else {
            fl_img.setVisibility(View.GONE);
        }



        // The gift adapter is set up for every package with items. The gift list and the address
        // flag are only shown when the first item has at least one coupon.
        if (serviceItemListBeans!=null&&serviceItemListBeans.size() > 0) {
            // Starts empty; it is filled by setNewData further down or in the item tap handler
            // above.
            giftAdapter = new PackageGiftAdapter(context, new ArrayList<>());
            giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the coupon's url in the in-app link page through ARouter, only when
                    // the url is non-empty and MyUtil.isFastClick() does not report a fast repeat.
                    MonthUserInfo.couponListBean couponListBean = (MonthUserInfo.couponListBean) adapter.getData().get(position);
                    if (couponListBean.getUrl() != null && !couponListBean.getUrl().equals("")) {
                        if (!MyUtil.isFastClick())
                            ARouter.getInstance().build("/user/home/user/link").withString("title", "赠品详情").withString("url", couponListBean.getUrl()).withInt("id", 1).navigation();
                    }
                }
            });
            rv_gift.setLayoutManager(new LinearLayoutManager(context));
            rv_gift.setAdapter(giftAdapter);
        }
        // Requires at least one item and a non-null, non-empty coupon list on item 0; more than
        // two coupons also calls resize.
        if (serviceItemListBeans!=null&&serviceItemListBeans.size() > 0&&serviceDtosBean.serviceItemList.get(0).couponList != null && serviceDtosBean.serviceItemList.get(0).couponList.size() > 0) {
            giftAdapter.setNewData(serviceDtosBean.serviceItemList.get(0).couponList);
            rv_gift.setVisibility(View.VISIBLE);
            view_gift.setVisibility(View.VISIBLE);

            //判断是否可选择地址
            initcouldSelAddr(serviceDtosBean.serviceItemList.get(0).couponList);
            iv_song.setVisibility(couldSelAddr ? View.VISIBLE : View.GONE);
            if (serviceDtosBean.serviceItemList.get(0).couponList.size() > 2) {
                resize();
            }
        } else {
            rv_gift.setVisibility(View.GONE);
            view_gift.setVisibility(View.GONE);
            couldSelAddr = false;
            iv_song.setVisibility(View.GONE);
        }

        // Opens all collected images starting at the first, at most once per 2000 ms; img_list is
        // read at tap time, so the images of the item selected last are shown.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - clickTime2 > 2000) {
                    clickTime2 = System.currentTimeMillis();
                    new PhotoShowDialog(context, img_list, 0).show();
                }
            }
        });
    }

    /**
     * Sets couldSelAddr to true as soon as a coupon's getSource() equals "gift" and stops looking;
     * an empty list gives false. Example: sources ["x", "gift"] give true at the second entry.
     */
    public void initcouldSelAddr(List<MonthUserInfo.couponListBean> couponList) {
        boolean isCouldSelAddr = false;
        for (int i = 0; i < couponList.size(); i++) {
            if (couponList.get(i).getSource().equals("gift")) {
                isCouldSelAddr = true;
                break;
            }
        }
        couldSelAddr = isCouldSelAddr;
    }

    public boolean isCouldSelAddr() {
        return couldSelAddr;
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * ToBuy receives whatever getSelId returns from the package adapter and from the item adapter,
     * in that order.
     */
    public interface CallBack {
        //跳转到购买页
        void ToBuy(int typeId, int selServiceId);
        //跳转到详情
        void Detail();
    }

    /**
     * Order matters: initView binds the views initData writes to, and initAdapter runs last so the
     * package list starts with position selected. Each call builds a new dialog and new adapters.
     */
    public void show(List<MonthUserInfo.ServiceDtosBean> list, int position) {
        initView();
        initData(list.get(position));
        initAdapter(list, position);
    }
}
