/*
 * Address list screen reachable through the ARouter path "/user/mine/my_address" and marked
 * deprecated. The recycler gets a BaseListAdapter of AddressBean. That adapter's convert leaves
 * each row's views untouched, and no address data is loaded here. The add-address button forwards
 * to onViewClicked, whose body is empty, so tapping it has no effect.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.AddressBean;
import com.ixrarel.user.R;

@Route(path = "/user/mine/my_address")
@Deprecated
public class MyAddressActivity extends BaseTitlebarActivity {
    RecyclerView recyclerViewAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_my_address);
        recyclerViewAddress = (RecyclerView) findViewById(R.id.recycler_view_address);
        findViewById(R.id.fl_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        
        recyclerViewAddress.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built inline with only the context and row layout; its convert has an
        // empty body, so any row bound here keeps its layout defaults.
        recyclerViewAddress.setAdapter(new BaseListAdapter<AddressBean>(mContext, R.layout.app2_item_my_address) {
            @Override
            public void convert(ViewHolder holder, int position, AddressBean item) {

            }
        });
    }

    public void onViewClicked() {
    }
}
