/*
 * Lists the user's shop orders from getGoodsOrderList and drops orders that have no items. Taps
 * lead to the order detail, a logistics lookup, payment, or a cancel confirmation. getData creates
 * the adapter on the first load and registers the item-click and cancel callbacks; the swipe
 * refresh only swaps in new data and relies on those callbacks already being set. A confirmed
 * cancel calls cancelGoodsOrder, which on success runs getData again. Both detail and payment open
 * OrderDetalisActivity with the order as JSON under "info" and a status code.
 */
package com.ixrarel.user.business.shop;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.shop.adapter.ShopOrderInfoAdapter;
import com.ixrarel.user.business.shop.bean.ShopOrderInfo;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends BaseActivity {
    ImageView callBack;
    SwipeRefreshLayout orderSwipe;
    RecyclerView orderRecycler;

    /**
     * Created lazily by the first successful getData and null until then.
     */
    private ShopOrderInfoAdapter orderInfoAdapter;
    private LinearLayoutManager manager;
    /**
     * The most recent cancel-confirmation dialog; each cancel request builds a new one.
     */
    private CustomDialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new LinearLayoutManager(this);
        setContentView(R.layout.activity_shop_order);
        callBack = findViewById(R.id.callBack);
        orderSwipe = findViewById(R.id.orderSwipe);
        orderRecycler = findViewById(R.id.orderRecycler);
        callBack.setOnClickListener(v -> finish());
        getData();
        orderSwipe.setColorSchemeColors(this.getResources().getColor(R.color.actionsheet_green));
        // The refresh applies the same getDatasFlutter filter as the initial load, so orders with
        // no items stay hidden.
        orderSwipe.setOnRefreshListener(() ->{
            if (orderInfoAdapter == null) {
                orderSwipe.setRefreshing(false);
                getData();
                return;
            }
            orderSwipe.setRefreshing(true);
            HomeApiHelper.INSTANCE.getGoodsOrderList().subscribe(shopOrderInfos -> {
                        orderSwipe.setRefreshing(false);
                        orderInfoAdapter.setNewData(getDatasFlutter(shopOrderInfos));
                    }, throwable -> {
                        orderSwipe.setRefreshing(false);
                        ToastUtil.showMessage(throwable.getMessage());
                    }
            );
        });
    }



    private void getData() {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.getGoodsOrderList().subscribe(shopOrderInfos -> {
            ProgressDialogUtil.closeProgressDialog();
                    if (orderInfoAdapter == null) {
                        orderInfoAdapter = new ShopOrderInfoAdapter(getDatasFlutter(shopOrderInfos));
                        orderRecycler.setLayoutManager(manager);
                        orderRecycler.setAdapter(orderInfoAdapter);
                    } else {
                        orderInfoAdapter.setNewData(getDatasFlutter(shopOrderInfos));
                    }
                    // Whether to attach the empty view is decided from the filtered response
                    // list the adapter now holds.
                    if(orderInfoAdapter.getData().isEmpty()){
                        orderInfoAdapter.setEmptyView(new EmptyData(ShopOrderActivity.this));
                    }
                    //获取订单详情
                    orderInfoAdapter.setClick(new ShopOrderInfoAdapter.mOnItemClick() {
                        @Override
                        public void ItemClick(ShopOrderInfo shopOrderInfo) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ActivityOptions transitionActivity = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                                Intent intent = new Intent(ShopOrderActivity.this, OrderDetalisActivity.class);
                                if (shopOrderInfo.orderStatus == 0) {
                                    intent.putExtra("status", 2);
                                }else if(shopOrderInfo.orderStatus == -1) {
                                    intent.putExtra("status", -1);
                                } else {
                                    intent.putExtra("status", 1);
                                }
                                String json = new Gson().toJson(shopOrderInfo);
                                intent.putExtra("info", json);
                                startActivity(intent, transitionActivity.toBundle());
                            } else {
                                Intent intent = new Intent(ShopOrderActivity.this, OrderDetalisActivity.class);
                                if (shopOrderInfo.orderStatus == 0) {
                                    intent.putExtra("status", 2);
                                }else if(shopOrderInfo.orderStatus == -1) {
                                    intent.putExtra("status", -1);
                                } else {
                                    intent.putExtra("status", 1);
                                }
                                String json = new Gson().toJson(shopOrderInfo);
                                intent.putExtra("info", json);
                                startActivity(intent);
                            }
                        }

                @Override
                             public void lookLogistics(String shipCode, long expressCode) {
                               if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                                   ActivityOptions transitionActivity = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                                   Intent intent = new Intent(ShopOrderActivity.this, LogisticsActivity.class);
                                   if(4==expressCode){
                                       intent.putExtra("url","https://www.baidu.com/s?wd=顺丰订单号 "+shipCode);
                                   }else {
                                       intent.putExtra("url","https://www.baidu.com/s?wd=圆通速递订单号 "+shipCode);
                                   }
                                   startActivity(intent,transitionActivity.toBundle());
                               }else{
                                   Intent intent = new Intent(ShopOrderActivity.this, LogisticsActivity.class);
                                   if(4==expressCode){
                                       intent.putExtra("url","https://www.baidu.com/s?wd=顺丰订单号 "+shipCode);
                                   }else {
                                       intent.putExtra("url","https://www.baidu.com/s?wd=圆通速递订单号 "+shipCode);
                                   }
                                   startActivity(intent);
                               }
                            }

                            @Override
                            public void toGoPay(ShopOrderInfo shopOrderInfo) {
                                Intent intent = new Intent(ShopOrderActivity.this, OrderDetalisActivity.class);
                                intent.putExtra("status", 2);
                                String json = new Gson().toJson(shopOrderInfo);
                                intent.putExtra("info", json);
                                startActivity(intent);
                            }
                        });
                    
                      // The int from the adapter's cancel callback is forwarded unchanged to
                      // cancelGoodsOrder as its orderId. tv_sure sends the cancel request and
                      // dismisses the dialog; tv_cancel only dismisses it.
                      orderInfoAdapter.setCallBack(position -> {
                            dialog = CustomDialog.with(getActivity()).setLayoutId(R.layout.dialog_tool).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                            dialog.setText(io.rong.pushperm.R.id.content, "确认取消当前订单!");
                            dialog.setCustomClicks((v, tempView, customDialog) -> {
                                switch (v.getId()) {
                                    case R.id.tv_cancel:
                                        customDialog.dismiss();
                                        break;
                                    case R.id.tv_sure:
                                        cancelGoodsOrder(position);
                                        customDialog.dismiss();
                                        break;
                                }
                            });
                    });

        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }

    /**
     * Keeps, in their original order, the orders whose orderItemList is neither null nor empty.
     * Example: three orders, with a null list, an empty list and two items, return a list of one.
     * Empty input gives an empty list, never null.
     */
    private List<ShopOrderInfo> getDatasFlutter(List<ShopOrderInfo> dataList) {
        List<ShopOrderInfo> newList = new ArrayList<>();
        for(int i=0; i<dataList.size(); i++) {
            if(null != dataList.get(i).orderItemList && dataList.get(i).orderItemList.size()!=0){
                newList.add(dataList.get(i));
            }
        }

        return newList;
    }


    /**
     * 刷新订单列表
     */
    private void onRefresh() {
        // Empties the adapter's current list and redraws before setting the filtered data, so the
        // old rows are gone before the new ones appear.
        HomeApiHelper.INSTANCE.getGoodsOrderList().subscribe(shopOrderInfos -> {
                    orderInfoAdapter.getData().clear();
                    orderInfoAdapter.notifyDataSetChanged();
                    orderInfoAdapter.setNewData(getDatasFlutter(shopOrderInfos));
                }, throwable -> ToastUtil.showMessage(throwable.getMessage())
        );

    }

    /**
     * 取消订单
     * @param orderId 订单号
     *
     */
    public void cancelGoodsOrder(int orderId) {
        // On a successful cancel, getData reloads the list under the progress dialog and registers
        // the callbacks again. A response that reports failure and a request error each show a
        // toast instead.
        HomeApiHelper.INSTANCE.cancelGoodsOrder(orderId).subscribe(baseEntity -> {
            if (baseEntity.isSuccess()) {
                ToastUtil.showMessage("取消成功");
                getData();
            } else {
                ToastUtil.showMessage("取消失败");
            }
        }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }


}
