/*
 * Shows one goods item loaded by the "id" extra: an image banner, name, current and original
 * price, and a bottom bar for chat, cart, add-to-cart and buy. Add-to-cart and buy open the same
 * bottom dialog, which holds a single-choice spec list, a quantity stepper and a submit button.
 * That dialog, its adapter and the selection state (detailListBeans, pirce, goodsDetailId,
 * countSum) are created once and shared by both buttons. Submit from add-to-cart posts to the cart
 * through addToCar; submit from buy serialises the selection to JSON for OrderDetalisActivity. The
 * detail request must succeed before the dialog or share are used, because imageUrls and detailLis
 * are set only in its success handler.
 */
package com.ixrarel.user.business.shop;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.CustomerServuceConfig;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.shop.adapter.GoodsDetalisAdapter;
import com.ixrarel.user.business.shop.bean.GoodsDetalisInfo;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetalisActivity extends BaseActivity {


    ImageView detalisBack;
    Banner shopBanner;
    TextView goodsName;
    TextView newPrice;
    TextView oldPrice;
    ImageView wetchar;
    ImageView shop_car;
    TextView addShopCar;
    TextView quit;
    RelativeLayout bottomLayout;
    /**
     * Goods id from the "id" extra, 0 when missing.
     */
    private int id;
    /**
     * imageUrl split on commas; element 0 is used for the share image and the dialog thumbnail.
     */
    String[] imageUrls;
    private TextView count;
    /**
     * Stays null until the detail response arrives; the share button does nothing while it is
     * null.
     */
    GoodsDetalisInfo info;
    /**
     * Quantity for the dialog; starts at 1 and is reread from the count text on each minus or plus
     * tap.
     */
    private int countSum =1;
    private LinearLayout jian;
    private LinearLayout plus;
    private GoodsDetalisAdapter goodsDetalisAdapter;
    /**
     * Spec list from the detail response; the dialog adapter is built on it and entry 0 is
     * preselected.
     */
    private List<GoodsDetalisInfo.DetailListBean> detailLis;
    private CustomDialog dialog;
    private ImageView shopImage;
    private TextView popPrice;
    private RecyclerView popRecycler;
    private TextView popSubmit;
    /**
     * Current spec selection. The click handler clears it before adding, so it holds at most one
     * entry; buy-submit loops over it.
     */
    private List<GoodsDetalisInfo.DetailListBean> detailListBeans =new ArrayList<>();
    /**
     * Price of the selected spec, shown in the dialog.
     */
    private double pirce;
    /**
     * Id of the selected spec, which addToCar sends.
     */
    private int goodsDetailId;
    ImageView image_shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_goods_detalis);
        initView();
        id = getIntent().getIntExtra("id",0);
        detalisBack.setOnClickListener((v)->{
            finish();
        });
        image_shared.setOnClickListener(view -> {
            if (info!=null){
                TestReportShareDialog.showDialog(GoodsDetalisActivity.this,type->{
                    // Sharing waits until Glide has decoded the first image as a bitmap; the
                    // chosen dialog type is passed on as the boolean type==1.
                    Glide.with(GoodsDetalisActivity.this).asBitmap().load(imageUrls[0]).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // With price 99.0 and original price 129.0, the share text is
                            // "￥99.0原价￥129.0".
                            WeiXinHelp.shareReport(info.name, imageUrls[0], bitmap, type==1,
                                    "￥"+info.price+"原价￥"+info.originalPrice);
                        }
                    });
                });
            }
        });
        addShopCar.setOnClickListener(view ->{
            if (imageUrls == null){
                return;
            }
            // The first tap builds the dialog and binds its child views into fields; later taps
            // only call show on the existing dialog.
            if (dialog == null){
                dialog = CustomDialog.with(this)
                        .setLayoutId(R.layout.pop_add_shop_car).setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                shopImage = (ImageView) dialog.getView(R.id.shopImage);
                GlideUtils.shoImage(getActivity(),shopImage,imageUrls[0]);
                popPrice = (TextView) dialog.getView(R.id.popPrice);
                popRecycler = (RecyclerView) dialog.getView(R.id.popRecycler);
                popRecycler.setNestedScrollingEnabled(false);
                popSubmit = (TextView) dialog.getView(R.id.popSubmit);
                // The header price is copied first, then overwritten with the spec price when the
                // adapter is first created.
                popPrice.setText(newPrice.getText());
                jian = (LinearLayout) dialog.getView(R.id.jian);
                count = (TextView) dialog.getView(R.id.count);
                plus = (LinearLayout) dialog.getView(R.id.plus);
            }else {
                dialog.show();
            }
            // The adapter is created only once. Spec 0 is marked with status 1, its price is
            // shown, and it becomes the selection. Later opens reset the adapter data to detailLis
            // but keep the earlier status flags and selection.
            if (goodsDetalisAdapter == null){
                goodsDetalisAdapter = new GoodsDetalisAdapter(detailLis);
                pirce = detailLis.get(0).price;
                popPrice.setText("￥ " + pirce);
                detailLis.get(0).status=1;
                popRecycler.setLayoutManager(new LinearLayoutManager(this));
                detailListBeans.add(detailLis.get(0));
                popRecycler.setAdapter(goodsDetalisAdapter);
            }else {
                goodsDetalisAdapter.setNewData(detailLis);
            }
            // Taken from the current selection, so reopening the dialog keeps the last chosen
            // spec's id.
            goodsDetailId = detailListBeans.get(0).id;
            // Single choice: every row's status is cleared, the tapped row gets status 1 and
            // becomes the only selection, and price and id follow it. For example, tapping
            // position 2 gives data[2].status=1, all others 0, and detailListBeans=[data[2]]. All
            // rows are then redrawn.
            goodsDetalisAdapter.setOnItemClickListener((adapter, view1, position) -> {
                detailListBeans.clear();
                List<GoodsDetalisInfo.DetailListBean> data = goodsDetalisAdapter.getData();
                for (GoodsDetalisInfo.DetailListBean datum : data) {
                    datum.status = 0;
                }
                pirce = data.get(position).price;
                popPrice.setText("￥ " + pirce);
                data.get(position).status = 1;
                detailListBeans.add(data.get(position));
                goodsDetailId = detailListBeans.get(0).id;
                goodsDetalisAdapter.notifyDataSetChanged();
            });
            // Quantity is reread from the text. At 1 or below it shows a toast and pins the value
            // to 1; otherwise it drops by one, so "3" becomes 2.
            jian.setOnClickListener(view1 ->{
                countSum = Integer.parseInt(count.getText().toString());
                if (countSum <=1){
                    ToastUtil.showMessage("不能点击了");
                    count.setText("1");
                }else {
                    countSum--;
                    count.setText(""+countSum);
                }
            });
            // Plus has no upper limit.
            plus.setOnClickListener(view1 ->{
                countSum = Integer.parseInt(count.getText().toString());
                count.setText(""+(++countSum));
            });
            popSubmit.setOnClickListener(view1 ->{
                // Both the id card and the nickname must be non-empty; otherwise the user is
                // routed to "/user/certify" and the dialog stays open.
                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) ||
                        TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())){
                    ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                }else {
                    double price = pirce;
                    int i = countSum;
                    dialog.dismiss();
                    // The dialog closes before the request; the selected spec id and quantity are
                    // posted.
                    addToCar(goodsDetailId,countSum);
                }
            });
        });
        // Same certification check as submit, then opens ShopCarActivity, with a scene transition
        // on API 21 and above.
        shop_car.setOnClickListener(view ->{
            if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) ||
                    TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())){
                ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                    Intent intent1 =new Intent(this,ShopCarActivity.class);
                    startActivity(intent1,options.toBundle());
                }else {
                    Intent intent =new Intent(this,ShopCarActivity.class);
                    startActivity(intent);
                }
            }
        });
        // On success, info and detailLis are stored, the header is filled and the banner is built.
        // A null response is ignored. An error only shows a toast, leaving info null, so share
        // stays inert.
        HomeApiHelper.INSTANCE.getGoodsDetail(id)
                .subscribe(goodsDetalisInfo -> {
                    if (goodsDetalisInfo != null){
                        info = goodsDetalisInfo;
                        detailLis = goodsDetalisInfo.detailList;
                        goodsName.setText(goodsDetalisInfo.name);
                        newPrice.setText("￥"+goodsDetalisInfo.price);
                        oldPrice.setText("原价￥"+goodsDetalisInfo.originalPrice);
                        String imageUrlStr = goodsDetalisInfo.imageUrl;
                        // For example, "a.jpg,b.jpg" gives two banner pages.
                        imageUrls = imageUrlStr.split(",");
                        initBannerData(Arrays.asList(imageUrls));
                    }
                }, error -> {
                    ToastUtil.showMessage(error.getMessage());
                });
        wetchar.setOnClickListener(view -> {
            // Chat first requires login (otherwise it routes to "/user/login"), then
            // certification, then opens the chat through CustomerServuceConfig.
            if (UserInfoConfig.instance().isLogin()) {

            if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) ||
                    TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())){
                ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
            }else {
                CustomerServuceConfig.startChatActivity(getActivity());
                }
            } else {
                ARouter.getInstance().build("/user/login").navigation();
            }
        });
        // Buy checks certification before opening the dialog as well as again on submit.
        quit.setOnClickListener(view -> {
            if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) ||
                    TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())){
                ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
            }else {
                if (imageUrls == null){
                    return;
                }
                // Same dialog setup as add-to-cart; whichever button is tapped first creates it,
                // and both then share its views and selection.
                if (dialog == null){
                    dialog = CustomDialog.with(this)
                            .setLayoutId(R.layout.pop_add_shop_car).setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
                    shopImage = (ImageView) dialog.getView(R.id.shopImage);
                    GlideUtils.shoImage(getActivity(),shopImage,imageUrls[0]);
                    popPrice = (TextView) dialog.getView(R.id.popPrice);
                    popRecycler = (RecyclerView) dialog.getView(R.id.popRecycler);
                    popRecycler.setNestedScrollingEnabled(false);
                    popSubmit = (TextView) dialog.getView(R.id.popSubmit);
                    popPrice.setText(newPrice.getText());
                    jian = (LinearLayout) dialog.getView(R.id.jian);
                    count = (TextView) dialog.getView(R.id.count);
                    plus = (LinearLayout) dialog.getView(R.id.plus);
                }else {
                    dialog.show();
                }
                if (goodsDetalisAdapter == null){
                    goodsDetalisAdapter = new GoodsDetalisAdapter(detailLis);
                    pirce = detailLis.get(0).price;
                    popPrice.setText("￥ " + pirce);
                    detailLis.get(0).status =1;
                    popRecycler.setLayoutManager(new LinearLayoutManager(this));
                    detailListBeans.add(detailLis.get(0));
                    popRecycler.setAdapter(goodsDetalisAdapter);
                }else {
                    goodsDetalisAdapter.setNewData(detailLis);
                }
                // Same single-choice handler as add-to-cart. This path does not reread
                // goodsDetailId on open, but its submit uses only detailListBeans.
                goodsDetalisAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    detailListBeans.clear();
                    List<GoodsDetalisInfo.DetailListBean> data = goodsDetalisAdapter.getData();
                    for (GoodsDetalisInfo.DetailListBean datum : data) {
                        datum.status = 0;
                    }
                    pirce = data.get(position).price;
                    popPrice.setText("￥ " + pirce);
                    data.get(position).status = 1;
                    detailListBeans.add(data.get(position));
                    goodsDetailId = detailListBeans.get(0).id;
                    goodsDetalisAdapter.notifyDataSetChanged();
                });
                jian.setOnClickListener(view12 ->{
                    countSum = Integer.parseInt(count.getText().toString());
                    if (countSum <=1){
                        ToastUtil.showMessage("不能点击了");
                        count.setText("1");
                    }else {
                        countSum--;
                        count.setText(""+countSum);
                    }
                });
                plus.setOnClickListener(view13 ->{
                    countSum = Integer.parseInt(count.getText().toString());
                    count.setText(""+(++countSum));
                });
                // Submit builds one ShopCarInfo per selected spec, with quantity countSum and the
                // spec's ids, price, name and image. It nests a GoodsDetailBean and an inner
                // GoodsBean, whose imageUrl is the spec's detailImageUrl. Nothing is posted to the
                // cart; the list is only handed to OrderDetalisActivity.
                popSubmit.setOnClickListener(view14 ->{
                    if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) ||
                            TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())){
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                        ToastUtil.showMessage("为了医生能更好的给您提供医疗健康服务，请先实名认证！");
                    }else {
                        Intent intent = new Intent(GoodsDetalisActivity.this, OrderDetalisActivity.class);
                        intent.putExtra("status", 0);
                        Gson gson = new Gson();
                        List<ShopCarInfo> list = new ArrayList<>();
                        for (int i = 0; i < detailListBeans.size(); i++) {
                            ShopCarInfo shopCarInfo = new ShopCarInfo();
                            shopCarInfo.num = countSum;
                            shopCarInfo.goodsDetailId = detailListBeans.get(i).id;
                            shopCarInfo.goodsId = detailListBeans.get(i).goodsId;
                            ShopCarInfo.GoodsDetailBean goodsDetailBean = new ShopCarInfo.GoodsDetailBean();
                            ShopCarInfo.GoodsDetailBean.GoodsBean goodsDetailBean1 = new ShopCarInfo.GoodsDetailBean.GoodsBean();
                            goodsDetailBean1.imageUrl = detailListBeans.get(i).detailImageUrl;
                            goodsDetailBean.goods = goodsDetailBean1;
                            goodsDetailBean.id = detailListBeans.get(i).id;
                            goodsDetailBean.price = detailListBeans.get(i).price;
                            goodsDetailBean.detailImageUrl = detailListBeans.get(i).detailImageUrl;
                            goodsDetailBean.detailName = detailListBeans.get(i).detailName;
                            goodsDetailBean.originalPrice = detailListBeans.get(i).originalPrice;
                            shopCarInfo.goodsDetail = goodsDetailBean;
                            list.add(shopCarInfo);
                        }
                        // The list goes as a Gson JSON string under "jsonData", with "status" 0
                        // also passed to OrderDetalisActivity.
                        intent.putExtra("jsonData", gson.toJson(list));

                        dialog.dismiss();
                        startActivity(intent);
                    }
                });
            }
        });

    }

    /**
     * Posts the spec id and quantity. If isSuccess holds, it shows a success toast and opens
     * ShopCarActivity; otherwise it shows a failure toast. A request error shows its message.
     */
    private void addToCar(int goodsDetailId, int num) {

        HomeApiHelper.INSTANCE.addToGoodsCar(goodsDetailId, num).subscribe((baseEntity)->{
            if (baseEntity.isSuccess()){
                ToastUtil.showMessage("添加成功");
                Intent intent = new Intent(GoodsDetalisActivity.this, ShopCarActivity.class);
                startActivity(intent);
            }else {
                ToastUtil.showMessage("添加失败");
            }
        },(err)->{
            ToastUtil.showMessage(err.getMessage());
        });
    }

    /**
     * Circle indicators on the right, Glide image loading, 5000 ms between pages and a depth-page
     * transition; start is called last, after every setting is applied.
     */
    private void initBannerData(List<String> lists){
        shopBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);    //设置banner样式
        shopBanner.setIndicatorGravity(BannerConfig.RIGHT);
        shopBanner.setImageLoader(new GlideImageLoader());  //设置图片加载器
        shopBanner.setImages(lists);        //设置图片集合
        shopBanner.setDelayTime(5000);
        shopBanner.setBannerAnimation(Transformer.DepthPage);
        shopBanner.start();
    }

    /**
     * Must run before onCreate attaches listeners, since every listener dereferences these view
     * fields.
     */
    private void initView(){
        detalisBack = (ImageView) findViewById(R.id.detalisBack);
        shopBanner = (Banner) findViewById(R.id.detalisBanner);
        image_shared = (ImageView) findViewById(R.id.image_shared);
        goodsName = (TextView) findViewById(R.id.goodsName);
        newPrice = (TextView) findViewById(R.id.newPrice);
        oldPrice = (TextView) findViewById(R.id.oldPrice);
        wetchar = (ImageView) findViewById(R.id.wetchar);
        shop_car = (ImageView) findViewById(R.id.shop_car);
        addShopCar = (TextView) findViewById(R.id.addShopCar);
        quit = (TextView) findViewById(R.id.quit);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
    }
}
