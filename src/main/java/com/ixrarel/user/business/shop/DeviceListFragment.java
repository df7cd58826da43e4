/*
 * Shows a searchable, pull-to-refresh, paged list of goods for one category taken from the
 * "classifyId" intent extra. getData loads the first page and either builds the GoodsAdapter or
 * refills it, then wires load-more paging and item taps that open GoodsDetalisActivity. Swipe
 * refresh and the keyboard search action both reset page to 0 before fetching. The adapter, page
 * and searchStr are shared by all three fetch paths, and loadMoreData needs the adapter to exist,
 * so it is only called from getData's success handler.
 */
package com.ixrarel.user.business.shop;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.shop.adapter.GoodsAdapter;
import com.ixrarel.user.business.shop.bean.GoodsInfos;
import com.ixrarel.user.view.EmptyData;

public class DeviceListFragment extends BaseActivity {

    ImageView left_icon;
    EditText fl_search;
    RecyclerView deviceRecycler;
    SwipeRefreshLayout deviceSwipe;
    TextView titleName;
    private int classifyId = 0;
    /**
     * Page index sent to getGoodsList; 0 is the first page, and load-more advances it after each
     * successful fetch.
     */
    private int page ;
    /**
     * Query used by getData and load-more; only the keyboard search action sets it, so the first
     * load passes null.
     */
    private String searchStr;
    private GoodsAdapter adapter;
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_device_list);
        manager = new LinearLayoutManager(this);
        hideInput();
        left_icon = findViewById(R.id.left_icon);
        fl_search = (EditText) findViewById(R.id.fl_search);
        deviceRecycler = (RecyclerView) findViewById(R.id.deviceRecycler);
        deviceSwipe = (SwipeRefreshLayout) findViewById(R.id.deviceSwipe);
        titleName = findViewById(R.id.titleName);
        // Defaults to 0 when the extra is absent; 2 gets the device title, and every other value,
        // 0 included, gets the consumables title.
        classifyId = getIntent().getIntExtra("classifyId",0);
        if (classifyId == 2){
            titleName.setText("设备列表");
        }else {
            titleName.setText("试纸耗材");
        }
        left_icon.setOnClickListener(view1 -> {
            finish();
        });
        getData(searchStr);
        deviceSwipe.setColorSchemeColors(getResources().getColor(R.color.actionsheet_green));
        // Refresh reads the search box text directly and does not store it in searchStr, so later
        // load-more pages still use the last submitted search.
        deviceSwipe.setOnRefreshListener(() -> {
            deviceSwipe.setRefreshing(true);
            page=0;
            if (adapter == null){
                deviceSwipe.setRefreshing(false);
                getData(fl_search.getText().toString());
                return;
            }
            HomeApiHelper.INSTANCE.getGoodsList(fl_search.getText().toString(),  classifyId,0, page)
                    .subscribe(goodsInfos -> {
                        deviceSwipe.setRefreshing(false);
                        adapter.setNewData(goodsInfos);
                    }, e->{
                        deviceSwipe.setRefreshing(false);
                        ToastUtil.showMessage(e.getMessage());
                    });
        });
        //根据不同的类型查找不同的目录下的商品
        fl_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                searchStr = v.getText().toString();
                page = 0;
                getData(searchStr);
            }
            // Returning false leaves the editor's default action handling in place.
            return false;
        });
    }


    private void getData(String str) {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.getGoodsList(str,  classifyId ,0, page)
                .subscribe(goodsInfos -> {
                    ProgressDialogUtil.closeProgressDialog();
                    // Only the first successful response creates the adapter and attaches the
                    // layout manager; later responses replace its data.
                    if (adapter == null){
                        adapter = new GoodsAdapter(goodsInfos);
                        deviceRecycler.setLayoutManager(manager);
                        deviceRecycler.setAdapter(adapter);
                    }else {
                        adapter.setNewData(goodsInfos);
                    }
                    if (goodsInfos.isEmpty()){
                        adapter.setEmptyView(new EmptyData(getApplicationContext()));
                        }
                    // Both the load-more and item-click listeners are registered again on every
                    // successful fetch, each replacing the one set before.
                    loadMoreData();
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // The tapped row's id is passed as the "id" extra, which
                        // GoodsDetalisActivity reads to load its detail.
                        int goodsId = ((GoodsInfos.GoodsInfo) adapter1.getData().get(position)).id;
                        // Scene-transition options need API 21 or higher; older devices start the
                        // same intent without them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                            Intent intent = new Intent(DeviceListFragment.this, GoodsDetalisActivity.class);
                            intent.putExtra("id",goodsId);
                            startActivity(intent,activityOptions.toBundle());
                        } else {
                            Intent intent = new Intent(DeviceListFragment.this, GoodsDetalisActivity.class);
                            intent.putExtra("id",goodsId);
                            startActivity(intent);
                        }
                    });

                }, error ->{
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(error.getMessage());
                });
    }

    /**
     * Fetches page `page` using searchStr. When page is still 0, the rows are not appended; page
     * only becomes 1 and loading is marked complete. For example, after the initial load the first
     * scroll to the end moves page 0→1 and adds nothing, and the next scroll appends page 1 and
     * sets page to 2. An empty non-zero page calls loadMoreEnd, and an error calls loadMoreFail
     * and shows the message.
     */
    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> {
            HomeApiHelper.INSTANCE.getGoodsList(searchStr,  classifyId ,0, page)
                    .subscribe(goodsInfos -> {
                        if (page != 0){
                            if (!goodsInfos.isEmpty()) {
                                adapter.addData(goodsInfos);
                                page++;
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }else {
                            page++;
                            adapter.loadMoreComplete();
                        }
                    }, err->{
                        adapter.loadMoreFail();
                        ToastUtil.showMessage(err.getMessage());
                    });

        }, deviceRecycler);
    }
}
