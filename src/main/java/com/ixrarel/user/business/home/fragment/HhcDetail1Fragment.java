/*
 * Renders a physical examination package from either a package bean or an order bean into
 * non-scrolling lists, a supplement text and a price label. Each factory stores an order flag and
 * one of the two beans in the arguments. injectFragment binds the views, builds every adapter
 * through initAdapter, and then fills them through setBeanDetail for a package or setBeanDetail2
 * for an order. Both fill methods split the other-items list by check method into a
 * selectable-items list and a 其他 list, and build the price text from the total, female and male
 * prices. In the package path, selections the selectable-items adapter reports are copied back
 * into the bean and handed to the registered callBack.
 */
package com.ixrarel.user.business.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.adapter.HhcDetail1Adapter;
import com.ixrarel.user.business.home.adapter.HhcDetailApplyPeopleAdapter;
import com.ixrarel.user.business.home.adapter.HhcDetailCharacteristicAdapter;
import com.ixrarel.user.business.home.adapter.HhcDetailSelProjectAdapter;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.mine.bean.HhcOrderDetailBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HhcDetail1Fragment extends BaseFragment {
    RecyclerView rvApplyPeople;
    RecyclerView rvCharacteristic;
    RecyclerView recycler;
    RecyclerView recyclerOther;
    RecyclerView rvSelProject;
    TextView tvSupplementDescribe;
    TextView tvSel;
    TextView tvPrice;
    LinearLayout llSel;
    /**
     * Read from the arguments in injectFragment; it decides which bean injectFragment renders and
     * is passed to the selectable-items adapter through setOrder.
     */
    private boolean isOrder=false;
    Unbinder unbinder;
    HhcDetailApplyPeopleAdapter applyPeopleAdapter;
    HhcDetailCharacteristicAdapter characteristicAdapter;
    public HhcDetailSelProjectAdapter selProjectAdapter;
    private HhcDetail1Adapter adapter;
    private HhcDetail1Adapter adapterOther;
    /**
     * Package bean, set from the arguments and replaced on every setBeanDetail call; beanDetail2
     * below holds the order bean in the same way.
     */
    HhcDetailBean beanDetail;
    HhcOrderDetailBean beanDetail2;
    /**
     * Business type cast to int from whichever bean carries a business dto; it keeps its previous
     * value, initially 0, when none does.
     */
    private int type;

    /**
     * Must run after view binding and before either fill method, since both write into the
     * adapters created here. Each adapter starts with an empty list, and each layout manager
     * overrides canScrollVertically to return false so no list scrolls vertically on its own.
     */
    private void initAdapter() {
        applyPeopleAdapter = new HhcDetailApplyPeopleAdapter(new ArrayList(), getActivity());
        // Three items per row for this grid and the next one; the linear lists below take the same
        // non-scrolling override.
        rvApplyPeople.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvApplyPeople.setAdapter(applyPeopleAdapter);

        characteristicAdapter = new HhcDetailCharacteristicAdapter(new ArrayList(), getActivity());
        rvCharacteristic.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCharacteristic.setAdapter(characteristicAdapter);

        selProjectAdapter = new HhcDetailSelProjectAdapter(new ArrayList());
        rvSelProject.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSelProject.setAdapter(selProjectAdapter);
        // isOrder already holds the argument value here, because injectFragment reads it before
        // calling this method.
        selProjectAdapter.setOrder(isOrder);

        adapter = new HhcDetail1Adapter(new ArrayList());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // Both item lists show prices, and setBeanDetail later gives each of them the same total
        // price.
        adapter.setShowPrice(true);

        adapterOther = new HhcDetail1Adapter(new ArrayList());
        recyclerOther.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerOther.setAdapter(adapterOther);
        adapterOther.setShowPrice(true);
    }

    /**
     * Factory for the package path: the bean is stored under "beanDetail" and logged as JSON,
     * while "beanDetail2" is never stored, so injectFragment reads null for it.
     */
    public static HhcDetail1Fragment newInstance(boolean isOrder, HhcDetailBean beanDetail) {
        HhcDetail1Fragment fragment = new HhcDetail1Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrder", isOrder);
        bundle.putSerializable("beanDetail", beanDetail);
        Log.w("tagtestaaaa", new Gson().toJson(beanDetail));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_hhc_detail1;
    }

    /**
     * Order matters: views are bound first, then the arguments are read, then adapters are built,
     * and only then is data applied.
     */
    @Override
    protected void injectFragment(View view) {
        unbinder = ButterKnife.bind(this, view);
        isOrder = getArguments().getBoolean("isOrder");
        beanDetail = (HhcDetailBean) getArguments().getSerializable("beanDetail");
        // A fragment made by either factory holds only one of the two bean keys, and Bundle
        // returns null for the missing one.
        beanDetail2 = (HhcOrderDetailBean) getArguments().getSerializable("beanDetail2");
        initAdapter();
        // The package path fills without a null check, so the package factory expects a non-null
        // bean; the order path skips filling when its bean is null.
        if (!isOrder) {
            setBeanDetail(beanDetail);
        } else {
            if (beanDetail2 != null) {
                setBeanDetail2(beanDetail2);
                LogUtil.e("订单数据", new Gson().toJson(beanDetail2));
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in injectFragment; the binding class throws if it is unbound a
        // second time.
        unbinder.unbind();
    }

    /**
     * Can be called again once the view exists to replace the package shown; each call installs a
     * fresh notify listener on the selectable-items adapter.
     */
    public void setBeanDetail(HhcDetailBean beanDetail) {
        this.beanDetail = beanDetail;
        adapter.setTotalPrice(beanDetail.getTotalPrice());
        adapterOther.setTotalPrice(beanDetail.getTotalPrice());
        applyPeopleAdapter.setNewData(beanDetail.getApplicableThrongDtos());
        characteristicAdapter.setNewData(beanDetail.getCharacteristicDtos());
        selProjectAdapter.setChooseNum(beanDetail.getChooseNum());
        // The listener uses this call's beanDetail parameter, which shadows the field, and reports
        // through callBack, so setCallBack has to be called before the user can change a
        // selection.
        selProjectAdapter.setOnNotifyListener(new HhcDetailSelProjectAdapter.OnNotifyListener() {
            @Override
            public void onNotify() {
                //刷新当前数据，通过回调同步
                List<HhcDetailBean.ItemList> list = selProjectAdapter.getData();
                // Replaces the item list of the first entry whose check method equals 可选体检项目 with
                // the adapter's current data, then stops searching.
                if (beanDetail.getOtherJsonObject() != null && beanDetail.getOtherJsonObject().size() > 0) {
                    int flag = 0;
                    for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
                        if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                            flag = i;
                            beanDetail.getOtherJsonObject().get(i).setItemList(list);
                            for (int j = 0; j < beanDetail.getOtherJsonObject().get(flag).getItemList().size(); j++) {
                                if (beanDetail.getOtherJsonObject().get(flag).getItemList().get(j).isSel()) {
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                callBack.getDetailbean(beanDetail);
            }
        });
        // Joins the supplement lines with a newline after each one: ["a", "b"] gives "a\nb\n", and
        // an empty list gives empty text.
        List<String> list = beanDetail.getSupplement();
        String tx = "";
        for (int i = 0; i < list.size(); i++) {
            tx += list.get(i) + "\n";
        }
        tvSupplementDescribe.setText(tx);
        adapter.setNewData(beanDetail.getJsonObject());
        if (beanDetail.getPhysicalExaminationBusiness()!=null){
            type= (int) beanDetail.getPhysicalExaminationBusiness().getType();
        }
        boolean isEmpty = false;
        // This loop has no break, so when several entries share a check method, the last one fills
        // the adapter and sets isEmpty.
        if (beanDetail.getOtherJsonObject() != null && beanDetail.getOtherJsonObject().size() > 0) {
            for (int i = 0; i < beanDetail.getOtherJsonObject().size(); i++) {
                if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                    selProjectAdapter.setNewData(beanDetail.getOtherJsonObject().get(i).getItemList());
                    selProjectAdapter.setOrder(isOrder);
                    // isEmpty becomes true only when the selectable list has at least one item; a
                    // missing or empty list keeps the three views below hidden.
                    isEmpty = beanDetail.getOtherJsonObject().get(i).getItemList().size() > 0;
                } else if (beanDetail.getOtherJsonObject().get(i).getCheckMethod().equals("其他")) {
                    // The 其他 entry is wrapped in a one-element list so it can go into the same
                    // adapter type used for the main items.
                    List<HhcDetailBean.JsonObject> jsonObjectList = new ArrayList<>();
                    jsonObjectList.add(beanDetail.getOtherJsonObject().get(i));
                    adapterOther.setNewData(jsonObjectList);
                }
            }
        }
        // llSel, tvSel and recyclerOther all follow the selectable list; the 其他 list has no effect
        // on their visibility.
        llSel.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tvSel.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerOther.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // A positive total wins over the gender prices: applicability 0 adds the (女) suffix, 1
        // adds (男), and any other value shows the same total twice with both suffixes.
        if (beanDetail.getTotalPrice() > 0) {
            if (beanDetail.getApplicability() == 0) {
                tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getTotalPrice()) + "(女)");
            } else if (beanDetail.getApplicability() == 1) {
                tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getTotalPrice()) + "(男)");
            } else {
                tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getTotalPrice()) + "(女)  ¥" + DoubleUtils.toTwoDouble(beanDetail.getTotalPrice()) + "(男)");
            }
        } else {
            // With no total, equal gender prices give one price without a suffix, or empty text
            // when both are 0; for example, man 150 and woman 150 show a single ¥ value from
            // toTwoDouble(150).
            if (beanDetail.getManTotalPrice() == beanDetail.getWomanTotalPrice()) {
                if (beanDetail.getManTotalPrice() == 0) {
                    tvPrice.setText("");
                } else {
                    tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getManTotalPrice()));
                }
            } else {
                // For unequal prices a zero side is dropped: man 0 and woman 120 shows only the
                // woman price with (女), and two non-zero prices show the woman price first and
                // then the man price.
                if (beanDetail.getManTotalPrice() == 0) {
                    tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getWomanTotalPrice()) + "(女)");
                } else {
                    if (beanDetail.getWomanTotalPrice() == 0) {
                        tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getManTotalPrice()) + "(男)");
                    } else {
                        tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail.getWomanTotalPrice()) + "(女)  ¥" + DoubleUtils.toTwoDouble(beanDetail.getManTotalPrice()) + "(男)");
                    }
                }
            }
        }
    }

    /**
     * Order-path counterpart of setBeanDetail that reads from the nested order and examination
     * dtos. It sets no total price on the item adapters and installs no notify listener, and a
     * null order dto leaves every view as it was.
     */
    public void setBeanDetail2(HhcOrderDetailBean beanDetail2) {
        this.beanDetail2 = beanDetail2;
        if (beanDetail2.getPhysicalExaminationOrderDto() != null) {
            if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto()!=null){
                type= (int) beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationBusinessDto().getType();
            }
            if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto() != null) {
                List<String> list = beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getSupplement();
                String tx = "";
                for (int i = 0; i < list.size(); i++) {
                    tx += list.get(i) + "\n";
                }
                tvSupplementDescribe.setText(tx);
                applyPeopleAdapter.setNewData(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getApplicableThrongDtos());
                characteristicAdapter.setNewData(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getCharacteristicDtos());
                adapter.setNewData(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getJsonObject());
                boolean isEmpty = false;
                // Splits entries by check method as setBeanDetail does: the last matching entry
                // wins, and isEmpty alone sets the visibility of the three views.
                if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject() != null && beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().size() > 0) {
                    for (int i = 0; i < beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().size(); i++) {
                        if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().get(i).getCheckMethod().equals("可选体检项目")) {
                            selProjectAdapter.setNewData(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().get(i).getItemList());
                            selProjectAdapter.setOrder(isOrder);
                            isEmpty = beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().get(i).getItemList().size() > 0;
                        } else if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().get(i).getCheckMethod().equals("其他")) {
                            List<HhcDetailBean.JsonObject> jsonObjectList = new ArrayList<>();
                            jsonObjectList.add(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getOtherJsonObject().get(i));
                            adapterOther.setNewData(jsonObjectList);
                        }
                    }
                }

                llSel.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                tvSel.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                recyclerOther.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
            // Without a physical examination dto there is no price to show.
            if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto() == null) {
                return;
            }
            if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getTotalPrice() > 0) {
                if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getApplicability() == 0) {
                    tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getTotalPrice()) + "(女)");
                } else if (beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getApplicability() == 1) {
                    tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getTotalPrice()) + "(男)");
                } else {
                    tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getTotalPrice()) + "(女)  ¥" + DoubleUtils.toTwoDouble(beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getTotalPrice()) + "(男)");
                }
            } else {
                // Without a positive total, the price follows the member's sex: 0 picks the woman
                // price and any other value picks the man price; with no member, tvPrice keeps its
                // current text.
                if (beanDetail2.getMember() != null) {
                    double price = 0;
                    if (beanDetail2.getMember().getSex() == 0) {
                        price = beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getWomanTotalPrice();
                    } else {
                        price = beanDetail2.getPhysicalExaminationOrderDto().getPhysicalExaminationDto().getManTotalPrice();
                    }
                    tvPrice.setText("固定套餐价格：¥" + DoubleUtils.toTwoDouble(price));
                }
            }
        }
    }

    /**
     * Receives the package bean after the selectable-items adapter reports a change, with the
     * current items already copied into it.
     */
    public interface callBack {
        void getDetailbean(HhcDetailBean beanDetail);
    }

    private callBack callBack;

    public void setCallBack(callBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Factory for the order path: only "isOrder" and "beanDetail2" are stored, so injectFragment
     * reads a null package bean and renders the order bean only when isOrder is true.
     */
    public static HhcDetail1Fragment newInstance(boolean isOrder, HhcOrderDetailBean beanDetail2) {
        HhcDetail1Fragment fragment = new HhcDetail1Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrder", isOrder);
        bundle.putSerializable("beanDetail2", beanDetail2);
        fragment.setArguments(bundle);
        return fragment;
    }
}
