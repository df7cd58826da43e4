/*
 * Binds purchased package orders into list rows with name, status, days, team, remaining days,
 * amount and purchase time, with the remaining days and amount tinted through StyledText. Tapping
 * a row opens the order detail route with the order as "data". A finished order with exactly three
 * order items and a non-zero studio id also shows a button. That button posts a purchase request
 * built from those three doctors, then opens the content-selection route with the returned studio.
 */
package com.ixrarel.user.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.StudioBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.http.NetAdapter;

public class OrderPackageAdapter extends BaseListAdapter<FollowUpBean> {
    public OrderPackageAdapter(Context context) {
        super(context, R.layout.item_order_package);
    }

    @Override
    public void convert(ViewHolder holder, int position, FollowUpBean item) {
            // The button's visibility test matches what its handler needs: status 8, a studio id,
            // and exactly three items, since the handler reads items 0, 1 and 2.
            new ViewHelper(holder.itemView)
                    .setText(R.id.tv_name, item.getRemark())
                    .setVisibility(R.id.view_top, position == 0)
                    .setVisibility(R.id.button, item.getOrderStatus() == 8 && item.getOrderItems().size() == 3 && item.getStudioId() != 0)
                    .setText(R.id.tv_status, item.getOrderStatus() == 8 ? "已完成" : "未完成")
                    .setTextColor(R.id.tv_status, getContext().getResources().getColor(item.getOrderStatus() == 8 ? R.color.gray_btn : R.color.color_fb6767))
                    .setText(R.id.tv_all_time, "套餐：" + item.getTotalDay() + "天")
                    .setText(R.id.tv_studio_name, "服务团队：" + item.getStudioName())
                    .performViewGetter(R.id.tv_effect, (TextView view, ViewHelper helper) -> {
                        // The remaining days and the amount are split so that only the number gets
                        // the highlight colour between plain prefix and suffix text.
                        StyledText text = new StyledText();
                        text.append("服务剩余:  ")
                                .appendForeground(item.getEffective_day() + "", Color.parseColor("#efa73b"))
                                .append("天");
                        view.setText(text);
                    })
                    .performViewGetter(R.id.tv_money, (TextView view, ViewHelper helper) -> {
                        StyledText text = new StyledText();
                        text.append("金额：")
                                .appendForeground(item.getMoney(), Color.parseColor("#efa73b"))
                                .append("元");
                        view.setText(text);
                    })
                    .setText(R.id.tv_time, "购买时间：" + item.getFormatTime())
                    .setOnClickListener(R.id.button, (v)->{
                        // Showing the dialog and building and sending the request sit in one try.
                        // An exception there, including a failed cast of the context to Activity,
                        // shows a toast and closes the dialog instead of propagating. The
                        // adapter's context must be an Activity for the request to go out.
                        try {
                            ProgressDialogUtil.showProgressDialog((Activity) mContext);
                            // The studio, hospital and disease ids are sent as strings, followed
                            // by the doctor of each of the three order items in order.
                            HttpConnection.getInstance().Post((Activity) mContext, NetAdapter.DATA.buyInDoctorHome(item.getStudioId() + "",
                                    item.getHospitalDto().getId() + "",
                                    item.getDiseaseId() + "",
                                    item.getOrderItems().get(0).getDoctorDto()
                                    , item.getOrderItems().get(1).getDoctorDto(),
                                    item.getOrderItems().get(2).getDoctorDto()), new HttpConnection.NetWorkCall() {
                                @Override
                                public void Faill(String msg, String code) {
                                    // On failure the dialog is only closed; no message is shown
                                    // and nothing navigates.
                                    ProgressDialogUtil.closeProgressDialog();
                                }

                                @Override
                                public void OnResponse(BaseHttpBean response, String code) {
                                    // The response is parsed as a StudioBean, and the dialog
                                    // closes before the route opens with it under "data".
                                    StudioBean studioBean = response.getModel(StudioBean.class);
                                    ProgressDialogUtil.closeProgressDialog();
                                    ARouter.getInstance().build("/user/home/select_content")
                                            .withParcelable("data", studioBean)
                                            .navigation();
                                }
                            });
                        } catch (Exception e) {
                            ToastUtil.showMessage("数据异常，请稍后再试");
                            e.printStackTrace();
                            ProgressDialogUtil.closeProgressDialog();
                        }

                    }).setRootOnClickListener(view -> {
                        // Row taps work for every status, unlike the button.
                        ARouter.getInstance().build("/user/service/service_ask_detail")
                                .withParcelable("data", item)
                                .navigation();
                    })
                    .setText(R.id.tv_number, "订单号：" + item.getOrderNumber());

    }
}
