/*
 * Shows one shop order in a list with a header, in one of four modes picked by the "status" intent
 * extra. Status 0 builds a new order from cart items passed as JSON, loads the first saved address
 * and lets the user pick another; the submit button then validates the recipient fields and
 * creates the order. Other statuses show an existing order passed as JSON under "info", with
 * different header fields filled. The recipient text views, mapList and pushDoctorId are shared
 * state that createGoodsOrder reads, so each mode must fill them before submit is pressed.
 */
package com.ixrarel.user.business.shop;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.shop.adapter.OrderDetalisAdapter;
import com.ixrarel.user.business.shop.adapter.ToOrderDetalisAdapter;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;
import com.ixrarel.user.business.shop.bean.ShopOrderInfo;
import com.ixrarel.user.view.EmptyData;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetalisActivity extends BaseActivity {

    ImageView callBack;
    RecyclerView orderRecycler;
    TextView price;
    TextView submit;
    RelativeLayout bottomLayout;
    /**
     * Overwritten in onCreate from the intent, whose default is 0, so a caller that passes no
     * "status" gets the new-order mode, not this initial 1.
     */
    private int status = 1;

    private OrderDetalisAdapter adapter;

    private ToOrderDetalisAdapter toAdapter;

    private TextView name;

    private TextView addressContent;

    private TextView phone;

    private TextView l_name;

    private TextView l_addressContent;

    private TextView l_phone;

    private TextView orderNumber;

    private TextView payTime;

    private TextView endTime;

    private View headerView;

    private View toHeaderView;

    /**
     * Last chosen delivery address, set either from the first entry of the address list or from
     * the address picker result.
     */
    private AddressInfo info;

    /**
     * Order lines sent with the new order: one map per item holding "goodsDetailId" and "num",
     * serialized by Gson into a JSON array in createGoodsOrder.
     */
    private List<Map<String, Integer>> mapList = new ArrayList<>();

    /**
     * Running total of price times quantity over the cart items, only computed in status 0.
     */
    private double sumPrice;

    /**
     * Taken from the intent with default 0 and passed unchanged to the order creation call.
     */
    private int pushDoctorId=0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            info = data.getParcelableExtra("info");
            if (info != null) {
                name.setText(info.name);
                phone.setText(info.telePhone);
                addressContent.setText(info.area + info.detail);
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_order_detalis);
        callBack = findViewById( R.id.callBack );
        orderRecycler = findViewById( R.id.orderRecycler );
        price = findViewById( R.id.price );
        submit = findViewById( R.id.submit );
        bottomLayout = findViewById( R.id.bottomLayout );
        bottomLayout = findViewById( R.id.bottomLayout );
        // Status selects the layout below: 0 new order from cart, 2 existing order with the submit
        // bar shown, -1 existing order with end time only, anything else existing order with pay
        // and end times.
        status = getIntent().getIntExtra("status", 0);
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
        if (status == 0) {
            // Starts the address request before the header views are created; its callback checks
            // each view for null, since they are never created when the cart JSON or list is
            // empty.
            getData();
            String jsonData = getIntent().getStringExtra("jsonData");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(jsonData)) {
                // The cart arrives as a JSON array of ShopCarInfo; each item's goodsDetail
                // supplies id and price.
                List<ShopCarInfo> list = gson.fromJson(jsonData, new TypeToken<List<ShopCarInfo>>() {
                }.getType());
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // For example, items priced 12.5 with num 2 and 3.0 with num 1 add up to
                        // 28.0, which is shown as "28.0" because a double is appended to an empty
                        // string.
                        sumPrice += list.get(i).goodsDetail.price * list.get(i).num;
                        Map<String, Integer> map = new HashMap<>();
                        map.put("goodsDetailId", list.get(i).goodsDetail.id);
                        map.put("num", list.get(i).num);
                        mapList.add(map);
                    }
                    headerView = LayoutInflater.from(this).inflate(R.layout.h_order_detalis, null);
                    name = headerView.findViewById(R.id.name);
                    phone = headerView.findViewById(R.id.phone);
                    addressContent = headerView.findViewById(R.id.addressContent);
                    // Tapping the header opens the address picker for a result with request code
                    // 100, which onActivityResult handles.
                    headerView.setOnClickListener(v -> {
                        // Scene transition options exist only from API 21, so older devices start
                        // the picker without them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                            startActivityForResult(new Intent(this, AddressManagerActivity.class), 100, options.toBundle());
                        } else {
                            startActivityForResult(new Intent(this, AddressManagerActivity.class), 100);
                        }
                    });

                    // The adapter is created once with the header attached; a later call would
                    // only swap in the new item list.
                    if (adapter == null) {
                        adapter = new OrderDetalisAdapter(list);
                        orderRecycler.setLayoutManager(new LinearLayoutManager(this));
                        adapter.addHeaderView(headerView);
                        orderRecycler.setAdapter(adapter);
                    } else {
                        adapter.setNewData(list);
                    }
                    price.setText(sumPrice + "");
                }
            }
        } else if (status == 2) {
            bottomLayout.setVisibility( View.VISIBLE );
            // Both headers are inflated, but only toHeaderView is added to the list; the other
            // header stays off screen and exists so name, phone and addressContent hold the
            // order's recipient for createGoodsOrder.
            toHeaderView = LayoutInflater.from(this).inflate(R.layout.to_i_order_detalis_header, null);
            headerView = LayoutInflater.from(this).inflate(R.layout.h_order_detalis, null);
            name = headerView.findViewById(R.id.name);
            phone = headerView.findViewById(R.id.phone);
            addressContent = headerView.findViewById(R.id.addressContent);
            l_name = toHeaderView.findViewById(R.id.l_name);
            l_phone = toHeaderView.findViewById(R.id.l_phone);
            l_addressContent = toHeaderView.findViewById(R.id.l_addressContent);
            orderNumber = toHeaderView.findViewById(R.id.orderNumber);
            payTime = toHeaderView.findViewById(R.id.payTime);
            endTime = toHeaderView.findViewById(R.id.endTime);
            String info = getIntent().getStringExtra("info");
            ShopOrderInfo orderInfo = new Gson().fromJson(info, ShopOrderInfo.class);
            if (toAdapter == null) {
                toAdapter = new ToOrderDetalisAdapter(orderInfo.orderItemList);
                orderRecycler.setLayoutManager(new LinearLayoutManager(this));
                toAdapter.setHeaderView(toHeaderView);
                orderRecycler.setAdapter(toAdapter);
            } else {
                toAdapter.setNewData(orderInfo.orderItemList);
            }
            // Rebuilt from the existing order's items so that submitting sends the same goods and
            // quantities again.
            mapList.clear();
            for (int i = 0; i < orderInfo.orderItemList.size(); i++) {
                Map<String, Integer> map = new HashMap<>();
                map.put("goodsDetailId", orderInfo.orderItemList.get(i).goodsDetail.id);
                map.put("num", orderInfo.orderItemList.get(i).num);
                mapList.add(map);
            }
            l_name.setText(orderInfo.consignee);
            l_phone.setText(orderInfo.phone + "");
            l_addressContent.setText(orderInfo.address);

            // These copies into the hidden header are what submit validates and sends; the visible
            // fields above are for display only.
            name.setText(orderInfo.consignee);
            phone.setText(orderInfo.phone + "");
            addressContent.setText(orderInfo.address);
            orderNumber.setText("订单编号:" + orderInfo.number);
            // Unlike status 0, the total comes from the order itself rather than being summed
            // here.
            price.setText(orderInfo.price+"");
            if (orderInfo == null) {
                toAdapter.setEmptyView(new EmptyData(this));
            }

        }else if (status == -1){
            bottomLayout.setVisibility( View.GONE );
            toHeaderView = LayoutInflater.from(this).inflate(R.layout.to_i_order_detalis_header, null);
            l_name = toHeaderView.findViewById(R.id.l_name);
            l_phone = toHeaderView.findViewById(R.id.l_phone);
            l_addressContent = toHeaderView.findViewById(R.id.l_addressContent);
            orderNumber = toHeaderView.findViewById(R.id.orderNumber);
            payTime = toHeaderView.findViewById(R.id.payTime);
            endTime = toHeaderView.findViewById(R.id.endTime);
            String info = getIntent().getStringExtra("info");
            ShopOrderInfo orderInfo = new Gson().fromJson(info, ShopOrderInfo.class);
            if (toAdapter == null) {
                toAdapter = new ToOrderDetalisAdapter(orderInfo.orderItemList);
                orderRecycler.setLayoutManager(new LinearLayoutManager(this));
                toAdapter.setHeaderView(toHeaderView);
                orderRecycler.setAdapter(toAdapter);
            } else {
                toAdapter.setNewData(orderInfo.orderItemList);
            }

            l_name.setText(orderInfo.consignee);
            l_phone.setText(orderInfo.phone + "");
            l_addressContent.setText(orderInfo.address);
            orderNumber.setText("订单编号:" + orderInfo.number);
            endTime.setText("结束时间:"+ TimeUtil.milliToDateEleven(orderInfo.last_update_time));
            if (orderInfo == null) {
                toAdapter.setEmptyView(new EmptyData(this));
            }

        }else {
            bottomLayout.setVisibility( View.GONE );
            toHeaderView = LayoutInflater.from(this).inflate(R.layout.to_i_order_detalis_header, null);
            l_name = toHeaderView.findViewById(R.id.l_name);
            l_phone = toHeaderView.findViewById(R.id.l_phone);
            l_addressContent = toHeaderView.findViewById(R.id.l_addressContent);
            orderNumber = toHeaderView.findViewById(R.id.orderNumber);
            payTime = toHeaderView.findViewById(R.id.payTime);
            endTime = toHeaderView.findViewById(R.id.endTime);
            String info = getIntent().getStringExtra("info");
            ShopOrderInfo orderInfo = new Gson().fromJson(info, ShopOrderInfo.class);
            if (toAdapter == null) {
                toAdapter = new ToOrderDetalisAdapter(orderInfo.orderItemList);
                orderRecycler.setLayoutManager(new LinearLayoutManager(this));
                toAdapter.setHeaderView(toHeaderView);
                orderRecycler.setAdapter(toAdapter);
            } else {
                toAdapter.setNewData(orderInfo.orderItemList);
            }

            l_name.setText(orderInfo.consignee);
            l_phone.setText(orderInfo.phone + "");
            l_addressContent.setText(orderInfo.address);
            orderNumber.setText("订单编号:" + orderInfo.number);
            payTime.setText("支付时间:"+ TimeUtil.milliToDateEleven(orderInfo.createTime));
            endTime.setText("结束时间:"+TimeUtil.milliToDateEleven(orderInfo.last_update_time));
            if (orderInfo == null) {
                toAdapter.setEmptyView(new EmptyData(this));
            }

        }
        callBack.setOnClickListener(v -> {
            finish();
        });
        // Submit is wired in every mode, but the bar holding it is made visible only for status 2;
        // in status 0 it keeps its layout default.
        submit.setOnClickListener(v->{
            createGoodsOrder();
        });
    }


    /**
     * Fetches saved addresses and uses only the first one; an empty list leaves the recipient
     * fields blank. Null name, phone, area or detail become empty strings so the views never show "null".
     */
    private void getData() {
        HomeApiHelper.INSTANCE.getAddressList().subscribe(list -> {
            if (!list.isEmpty()) {
                info = list.get(0);
                if (info != null) {
                    if (null != name)
                        name.setText(info.name == null ? "" : info.name);
                    if (null !=  phone)
                        phone.setText(info.telePhone == null ? "" : info.telePhone);
                    if (null != addressContent)
                        addressContent.setText((info.area == null ? "" : info.area) + (info.detail == null ? "" : info.detail));

                }
            }

        }, e -> {
            ToastUtil.showMessage(e.getMessage());
        });
    }

    /**
     * Serializes mapList, checks address, phone and name in that order, and stops at the first
     * empty one with a toast. The values sent are read back from the text views, so whatever the
     * user last picked or the order carried is what gets submitted.
     */
    private void createGoodsOrder() {
        String s = new Gson().toJson(mapList);
        String address = addressContent.getText().toString();
        if (TextUtil.isEmpty(address)) {
            ToastUtil.showMessage("请选择地址");
            return;
        }
        String telePhone = phone.getText().toString();
        if (TextUtil.isEmpty(telePhone)) {
            ToastUtil.showMessage("请设置电话号码");
            return;
        }

        String nameString = name.getText().toString();
        if (TextUtil.isEmpty(nameString)) {
            ToastUtil.showMessage("请设置收货人姓名");
            return;
        }

        // Order fields are passed positionally: address, phone and recipient name from the views,
        // then an empty string, the goods JSON, 0L and pushDoctorId.
        HomeApiHelper.INSTANCE.createGoodsOrder(
                address,
                telePhone,
                nameString,
                "",
                s,
                0L,
                pushDoctorId
        ).subscribe(res -> {
            // On a non-null result, the created order is serialized to JSON and passed to the
            // payment screen as "addShopOrder" along with index 2.
            if (res != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                    Intent intent = new Intent(this, ShopPayActivity.class);
                    String string = new Gson().toJson(res);
                    intent.putExtra("addShopOrder", string);
                    intent.putExtra("index", 2);
                    startActivity(intent, options.toBundle());
                } else {
                    Intent intent = new Intent(this, ShopPayActivity.class);
                    String string = new Gson().toJson(res);
                    intent.putExtra("index", 2);
                    intent.putExtra("addShopOrder", string);
                    startActivity(intent);
                }
            }

        }, e -> {
            // Any request error is shown to the user as a toast of its message; no retry is made.
            ToastUtil.showMessage(e.getMessage());
        });
    }
}
