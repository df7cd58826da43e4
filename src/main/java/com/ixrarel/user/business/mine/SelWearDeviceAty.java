/*
 * Shows a one-row list of wearable-device choices. Tapping a row opens an in-app web page through
 * the ARouter link route, passing the user's login id, token and the member id from the launching
 * intent. onCreate inflates the layout and lets ButterKnife fill ivBack and recycler. initView
 * then reads memberId and attaches the adapter with the shared click listener. The back icon's
 * binding calls onViewClicked, which closes the screen.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.SelWearDeviceAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.HomeMineItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelWearDeviceAty extends BaseActivity{

    ImageView ivBack;
    RecyclerView recycler;
    private SelWearDeviceAdapter adapter;
    private List<HomeMineItemAdapter.HomeMineItemBean> list = new ArrayList<>();
    private long memberId;

    /**
     * Picks the models query value from the tapped row: position 0 appends models=1 and position 1
     * appends models=2. Both open the same link route with the same title, an empty right value
     * and id 1.
     */
    BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Built on every tap, so it always carries the currently stored login id and token
            // plus the memberId set in initView.
            String cuUrl = RetrofitManager.getH5Url()+"/#/huamiband?loginId="+UserInfoConfig.instance().getId()+"&token="+ UserInfoConfig.instance().getToken()+"&memberId="+memberId;
            String url = "";
            switch (position) {
                case 0:
                    url = cuUrl + "&models=1";
                    ARouter.getInstance().build("/user/home/user/link")
                            .withString("title", "运动健康")
                            .withString("url", url)
                            .withString("right", "")
                            .withInt("id", 1)
                            .navigation();
                    break;
                case 1:
                    url = cuUrl + "&models=2";
                    ARouter.getInstance().build("/user/home/user/link")
                            .withString("title", "运动健康")
                            .withString("url", url)
                            .withString("right", "")
                            .withInt("id", 1)
                            .navigation();
                    break;
            }
        }
    };

    private void initView() {
        // Falls back to 0 when the launcher passed no memberId, and that 0 is then sent in the
        // URL.
        memberId = getIntent().getLongExtra("memberId", 0);
        list.add((new HomeMineItemAdapter.HomeMineItemBean("华为智能穿戴设备",
                R.mipmap.ic_hw,
                "请确认已在华为健康app进行了数据授权")));

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelWearDeviceAdapter(list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_sel_wear_device);
        // Must come after setContentView, because binding looks up iv_back and recycler in the
        // inflated window. It must also come before initView, which uses recycler.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Called by the binding class when the back icon is clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
