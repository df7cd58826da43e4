/*
 * Shows the detail of one order whose id comes from the "orderId" extra, which defaults to 0. It
 * fetches the order with getGoodsOrderDetail and lists its items beneath a header holding the
 * consignee, phone, address, order number and two timestamps. The header is inflated and its text
 * views bound in onCreate, before the request starts, so the response callback can fill them
 * directly.
 */
package com.ixrarel.user.business.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.shop.adapter.ToOrderDetalisAdapter;

public class ShopOrderDetalisActivity extends BaseActivity {
    RecyclerView shopDetalisRecycler;

    private int orderId;
    private TextView l_name;
    private TextView l_phone;
    private TextView l_addressContent;
    private TextView orderNumber;
    private TextView payTime;
    private TextView endTime;
    private ToOrderDetalisAdapter toAdapter;
    private View mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_detalis);
        shopDetalisRecycler = findViewById(R.id.shopDetalisRecycler);
        // Inflated with no parent, because it is attached later through the adapter's
        // setHeaderView.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.to_i_order_detalis_header, null);
        orderId = getIntent().getIntExtra("orderId", 0);
        l_name = mHeaderView.findViewById(R.id.l_name);
        l_phone = mHeaderView.findViewById(R.id.l_phone);
        l_addressContent = mHeaderView.findViewById(R.id.l_addressContent);
        orderNumber = mHeaderView.findViewById(R.id.orderNumber);
        payTime = mHeaderView.findViewById(R.id.payTime);
        endTime = mHeaderView.findViewById(R.id.endTime);
        getGoodsOrderDetail(orderId);
    }

    private void getGoodsOrderDetail(int orderId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HomeApiHelper.INSTANCE.getGoodsOrderDetail(orderId).subscribe(shopOrderInfo -> {
            ProgressDialogUtil.closeProgressDialog();
            // The header is attached only when the adapter is first created; later responses just
            // replace the item list under the same header.
            if (toAdapter == null) {
                toAdapter = new ToOrderDetalisAdapter(shopOrderInfo.orderItemList);
                shopDetalisRecycler.setLayoutManager(new LinearLayoutManager(this));
                toAdapter.setHeaderView(mHeaderView);
                shopDetalisRecycler.setAdapter(toAdapter);
            } else {
                toAdapter.setNewData(shopOrderInfo.orderItemList);
            }
            l_name.setText(shopOrderInfo.consignee);
            l_phone.setText(shopOrderInfo.phone);
            l_addressContent.setText(shopOrderInfo.address);
            orderNumber.setText("订单编号:" + shopOrderInfo.number);
            // createTime and last_update_time are read as milliseconds and formatted with
            // TimeUtil.milliToDateEleven.
            payTime.setText("支付时间:" + TimeUtil.milliToDateEleven(shopOrderInfo.createTime));
            endTime.setText("结束时间:" + TimeUtil.milliToDateEleven(shopOrderInfo.last_update_time));
        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }
}
