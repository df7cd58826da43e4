/*
 * Shows the shopping cart as a paged list from HomeApiHelper.getGoodsCarList. It tracks which
 * items the user has ticked, keeps a running total in the price view, and passes the ticked items
 * to OrderDetalisActivity as JSON. getData builds the adapter on the first load and then attaches
 * the per-item callbacks for ticking, quantity changes and deletes, so these callbacks exist only
 * after a successful load. Quantity changes and deletes go to the server through modifyGoodsCar
 * before the local list and total change; a delete sends quantity 0 and then reloads page 0.
 * Selection is held both in each item's status field (1 ticked, 0 not) and in mShopCarInfos.
 */
package com.ixrarel.user.business.shop;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.shop.adapter.ShopCarAdapter;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;
import com.ixrarel.user.view.EmptyData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity {
    ImageView callBack;
    RecyclerView shopCarRecycler;
    SwipeRefreshLayout shopCarSwipe;

    TextView price;
    TextView submit;
    RelativeLayout bottomLayout;
    ImageView check;
    TextView selectCount;
    LinearLayout sumLayout;

    ShopCarAdapter shopCarAdapter;
    private LinearLayoutManager manager;
    /**
     * Page number passed to getGoodsCarList. It starts at 0 and the swipe refresh and onRefresh set
     * it back to 0. Only the load-more callback advances it.
     */
    private int pageIndex; //页数
    /**
     * Items the user has ticked; this is the list serialized on submit. It holds the same objects
     * as the adapter's data, so a status set through either one is seen by both.
     */
    private ArrayList<ShopCarInfo> mShopCarInfos= new ArrayList<>();
    /**
     * State of the select-all toggle, 0 for off and 1 for on; each press of check flips it.
     */
    private int checkStatus=0;
    /**
     * Total added up by the select-all branch only, from num times goodsDetail.price for every
     * loaded item.
     */
    private double sumPrice; //订单加起来的总价格
    /**
     * Running total changed by single ticks, select-all and quantity changes. It is rounded to two places
     * with HALF_UP before being shown.
     */
    double sum=0;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new LinearLayoutManager(this);
        setContentView(R.layout.a_shop_car);
        // Must run before any listener is set, because the view fields stay null until initView
        // assigns them.
        initView();
        callBack.setOnClickListener(v -> finish());

        shopCarSwipe.setColorSchemeColors(this.getResources().getColor(R.color.actionsheet_green));
        // Swipe refresh resets paging, empties the ticked list and restores the unticked
        // select-all icon, then loads page 0 straight into the existing adapter, or runs getData
        // when no adapter exists yet. The callbacks registered in getData stay in place.
        shopCarSwipe.setOnRefreshListener(() -> {
            if(shopCarAdapter==null){
                shopCarSwipe.setRefreshing(false);
                getData();
                return;
            }
            pageIndex = 0;
            mShopCarInfos.clear();
            sum=0;
            sumPrice=0;
            checkStatus=0;
            price.setText("0.00");
            check.setImageResource(R.mipmap.wxz);
            shopCarSwipe.setRefreshing(true);
            HomeApiHelper.INSTANCE.getGoodsCarList(0).subscribe(shopCarInfos -> {
                shopCarAdapter.setNewData(shopCarInfos);
                shopCarSwipe.setRefreshing(false);
            }, throwable -> {
                ToastUtil.showMessage(throwable.getMessage());
                shopCarSwipe.setRefreshing(false);
            });
        });
        getData();
        // Select-all toggle. When off, it ticks every loaded item, copies all of them into
        // mShopCarInfos and adds their line totals to sumPrice. When on, it unticks everything and
        // zeroes both totals.
        check.setOnClickListener(v -> {
            if(checkStatus==0){
                List<ShopCarInfo> shopCarInfos;
                if(shopCarAdapter!=null){
                    shopCarInfos = shopCarAdapter.getData();
                    mShopCarInfos.clear();
                    // Example, with sumPrice at 0: items (num 2, price 10.5) and (num 1, price 3)
                    // add 21 and then 3, so sumPrice becomes 24.0 and the price view shows "24.0".
                    for (int i = 0; i < shopCarInfos.size(); i++) {
                        shopCarInfos.get(i).status=1;
                        sumPrice=sumPrice+shopCarInfos.get(i).num*shopCarInfos.get(i).goodsDetail.price;
                        mShopCarInfos.add(shopCarInfos.get(i));
                    }
                    sum=sumPrice;
                    price.setText(""+sumPrice);
                    check.setImageResource(R.mipmap.xuanze);
                    shopCarAdapter.notifyDataSetChanged();
                }
                checkStatus=1;
            }else {
                // Both totals are zeroed here, because single ticks build on sum and select-all
                // builds on sumPrice.
                sumPrice=0;
                sum=0;
                mShopCarInfos.clear();
                List<ShopCarInfo> shopCarInfos;
                if(shopCarAdapter!=null){
                    shopCarInfos = shopCarAdapter.getData();
                    for (int i = 0; i < shopCarInfos.size(); i++) {
                        shopCarInfos.get(i).status=0;
                    }
                    price.setText("0.00");
                    check.setImageResource(R.mipmap.wxz);
                    shopCarAdapter.notifyDataSetChanged();
                }
                checkStatus=0;
            }
        });
        // Submit needs at least one ticked item. Otherwise the ticked list is sent as Gson JSON
        // under "jsonData", with status 0, to OrderDetalisActivity.
        submit.setOnClickListener(v -> {
              if(mShopCarInfos.isEmpty()){
                  ToastUtil.showMessage("请添加商品");
              }else {
                  String json = new Gson().toJson(mShopCarInfos);
                  // The scene transition animation is used only from Lollipop on; older devices
                  // start the same intent without it.
                  if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                      ActivityOptions transitionActivity = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                      Intent intent = new Intent(ShopCarActivity.this, OrderDetalisActivity.class);
                      intent.putExtra("jsonData",json);
                      intent.putExtra("status",0);
                      startActivity(intent,transitionActivity.toBundle());
                  }else {
                      Intent intent = new Intent(ShopCarActivity.this, OrderDetalisActivity.class);
                      intent.putExtra("jsonData",json);
                      intent.putExtra("status",0);
                      startActivity(intent);
                  }
              }

        });

    }

    /**
     * Takes a snapshot of pageIndex for the request. A progress dialog covers the load and is
     * closed on both success and error.
     */
    private void getData() {
        int page=pageIndex;
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.getGoodsCarList(page).subscribe(shopCarInfos -> {
            ProgressDialogUtil.closeProgressDialog();
            // The first response creates the adapter and attaches the layout manager; later calls
            // only replace the data.
            if(shopCarAdapter==null){
                shopCarAdapter = new ShopCarAdapter(shopCarInfos);
                shopCarRecycler.setLayoutManager(manager);
                shopCarRecycler.setAdapter(shopCarAdapter);
            }else {
                shopCarAdapter.setNewData(shopCarInfos);
            }
            // An empty cart shows the EmptyData view and hides the bottom and sum bars. Nothing in
            // this method makes them visible again.
            if(shopCarInfos.isEmpty()){
                shopCarAdapter.setEmptyView(new EmptyData(ShopCarActivity.this));
                bottomLayout.setVisibility(View.GONE);
                sumLayout.setVisibility(View.GONE);
            }

            // The count reflects only the items returned by this request.
            selectCount.setText("共有"+shopCarInfos.size()+"件商品");
            // Registers the load-more listener again on every successful load.
            loadMoreData();

            // Emptied because setNewData has replaced the list the ticked entries came from.
            mShopCarInfos.clear();
            // Tick callback; position indexes the adapter's data. The local list shadows the
            // field, so the field is reached through ShopCarActivity.this. Example tick: sum 0
            // plus num 3 times price 1.1 gives 3.3000000000000003, which rounds to 3.3.
            shopCarAdapter.setCheckCall((shopCarInfo, position) -> {
                List<ShopCarInfo> mShopCarInfos = shopCarAdapter.getData();
                if(mShopCarInfos.get(position).status==0){
                    mShopCarInfos.get(position).status=1;
                    ShopCarActivity.this.mShopCarInfos.add(mShopCarInfos.get(position));
                    sum += mShopCarInfos.get(position).num * mShopCarInfos.get(position).goodsDetail.price;
                    BigDecimal b = new BigDecimal(sum);
                    double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    price.setText(""+f1);
                }else {
                    mShopCarInfos.get(position).status=0;
                    ShopCarActivity.this.mShopCarInfos.remove(mShopCarInfos.get(position));
                    // An untick starts from the number shown in the price view, not from sum, and
                    // then clamps below zero to 0. Example: a view showing 3.3 minus num 1 times
                    // price 1.1 gives about 2.2.
                    double vol = Double.parseDouble(price.getText().toString());
                    sum= vol-(mShopCarInfos.get(position).num*mShopCarInfos.get(position).goodsDetail.price);
                    BigDecimal b = new BigDecimal(sum);
                    double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (f1<0){
                        f1=0;
                    }
                    price.setText(""+f1);
                }
                shopCarAdapter.notifyDataSetChanged();
            });

            shopCarAdapter.setNumCallBack(new ShopCarAdapter.mNumCallBack() {
                @Override
                public void minusShopCount(int cartItemId, int position) {
                    List<ShopCarInfo> data = shopCarAdapter.getData();
                    if(!data.isEmpty()){
                        int count = data.get(position).num;
                        int i = count-1;
                        if(i>0){
                            int status = data.get(position).status;
                            modifyGoodsCar(cartItemId,i,position,status,1);
                        }else {
                           deleteShop(cartItemId,position);
                        }

                    }

                }

                @Override
                public void plusShopCount(int cartItemId, int position) {
                    List<ShopCarInfo> data = shopCarAdapter.getData();
                    int count = data.get(position).num;
                    int status = data.get(position).status;
                    int i = count+1;
                    modifyGoodsCar(cartItemId,i,position,status,2);
                }
            });
            // The delete button on a row goes through the same deleteShop path as decrementing to
            // zero.
            shopCarAdapter.setMdeleteCall((shopCarId, position) -> {
                deleteShop(shopCarId,position);
            });
        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }


    private void initView() {
        callBack = findViewById(R.id.callBack);
        shopCarRecycler = findViewById(R.id.shopCarRecycler);
        shopCarSwipe = findViewById(R.id.shopCarSwipe);
        price = findViewById(R.id.price);
        submit = findViewById(R.id.submit);
        bottomLayout = findViewById(R.id.bottomLayout);
        check = findViewById(R.id.check);
        selectCount = findViewById(R.id.selectCount);
        sumLayout = findViewById(R.id.sumLayout);
    }

    /**
     * 点击滑动的时候加载更多
     */
    private void loadMoreData() {
        // Load-more flow. On the first trigger pageIndex is 0, so the response is discarded and
        // pageIndex becomes 1. Later triggers fetch pageIndex, append non-empty pages and advance
        // the page. An empty page ends loading, and an error marks the load as failed.
        shopCarAdapter.setOnLoadMoreListener(() -> {
            int page = pageIndex;
            HomeApiHelper.INSTANCE.getGoodsCarList(page).subscribe(shopCarInfos -> {
                if(pageIndex!=0) {
                    if (shopCarInfos.isEmpty()) {
                        shopCarAdapter.loadMoreEnd();
                    } else {
                        pageIndex++;
                        shopCarAdapter.addData(shopCarInfos);
                        shopCarAdapter.loadMoreComplete();
                    }
                }else {
                    pageIndex++;
                    shopCarAdapter.loadMoreComplete();
                }
            }, throwable -> {
                ToastUtil.showMessage(throwable.getMessage());
                shopCarAdapter.loadMoreFail();
            });
        },shopCarRecycler);
    }
    /**
     * 更新商品到购物车
     *
     */
    final void modifyGoodsCar(int itemId, int num,int position ,int status,int count) {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.modifyGoodsCar(itemId, num).subscribe(info -> {
            ProgressDialogUtil.closeProgressDialog();
            List<ShopCarInfo> shopCarInfos = shopCarAdapter.getData();
            // The local quantity is updated only after the server accepts it, and only that row is
            // redrawn.
            shopCarInfos.get(position).num = num;
            shopCarAdapter.notifyItemChanged(position);
            if(status==1){
                if (count==2){
                    sum=sum +shopCarInfos.get(position).goodsDetail.price;
                }else {
                    sum=sum -shopCarInfos.get(position).goodsDetail.price;
                }
                BigDecimal b = new BigDecimal(sum);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                price.setText(""+f1);
            }
        }, throwable -> {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage(throwable.getMessage());
        });
    }

    /**
     * 删除
     */
    final void deleteShop(int id, int position) {
        // A delete is sent as a quantity of 0. On success the shown total is reset to 0 and page 0
        // is reloaded through onRefresh.
        HomeApiHelper.INSTANCE.modifyGoodsCar(id, 0).subscribe(shopCarInfo -> {
            ToastUtil.showMessage("删除成功");
            sum=0;
            price.setText(""+sum);
            onRefresh();
        }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }

    /**
     * 刷新购物车列表
     */
    private void onRefresh() {
        // Reloads page 0 into the adapter and resets the item count and the price text; it also
        // resets pageIndex and empties mShopCarInfos.
        HomeApiHelper.INSTANCE.getGoodsCarList(0).subscribe(shopCarInfos -> {
            pageIndex = 0;
            mShopCarInfos.clear();
            shopCarAdapter.setNewData(shopCarInfos);
            selectCount.setText("共有"+shopCarInfos.size()+"件商品");
            price.setText("0.0");
        }, throwable -> ToastUtil.showMessage(throwable.getMessage()));
    }


}
