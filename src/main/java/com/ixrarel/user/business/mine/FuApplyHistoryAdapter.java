/*
 * Binds each appointment-request history entry into a list row. convert first calls initTypeView,
 * which turns the entry's type (1, 2 or 7) into a label and sets which rows show for its status;
 * convert then fills the texts, click handlers and up to three offered time slots. A slot still in
 * the future gets a FeedbackTimeClickListener built from this adapter, the row holder, the label,
 * the slot list and the index. showConfirmDialog asks for confirmation of a chosen slot and
 * reports it through the shared OnItemListener, which also receives request-again clicks.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean.DateTimeBean;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.YesNoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are inflated from item_fu_apply_history, and the list passed to the constructor becomes the
 * adapter's data.
 */
public class FuApplyHistoryAdapter extends BaseQuickAdapter<ApplyHistoryBean, BaseViewHolder> {

    /**
     * Receives request-again and slot-confirm events. It is null until setOnItemListener is
     * called, and showConfirmDialog shows nothing while it is null.
     */
    OnItemListener onItemListener;
    public FuApplyHistoryAdapter(List<ApplyHistoryBean> data) {
        super(R.layout.item_fu_apply_history, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }
    /**
     * Runs for every bound row, including recycled ones. That is why each text, visibility and
     * listener that depends on the item is set again here rather than left from an earlier bind.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, ApplyHistoryBean item) {
        Log.w("tagtestwww", new Gson().toJson(item));
        // Types 1 and 2 name the doctor from getHospitalPackageOrderName, and type 7 uses a fixed
        // prompt. For any other type tv_content is not set here.
        if (item.getType() == 1){
            helper.setText(R.id.tv_content,"您的健康管家已和"+item.getHospitalPackageOrderName()+"医生沟通，请结合您的时间，选择一个合适的当面咨询时间：");

        }else if (item.getType() == 2){
            helper.setText(R.id.tv_content,"您的健康管家已和"+item.getHospitalPackageOrderName()+"医生沟通，请结合您的时间，选择一个合适的网络随访时间：");
        } else if (item.getType() == 7){
            helper.setText(R.id.tv_content,"请结合您的时间，选择一个合适的检查时间");
        }

        DateTimeBean confirmDate = item.getConfirmDate();
        // initTypeView runs first because the labels below are built from the type name it
        // returns. The confirmDate and applyDate checks that follow also call setGone, so they
        // decide the final visibility of tv_qrsj and tv_sq_time over what initTypeView set.
        String type = initTypeView(helper,item);

        // In this adapter setGone(id, true) makes the view visible and setGone(id, false) makes it
        // GONE.
        if (confirmDate != null){
            String qrTime = type+"时间："+confirmDate.getDate()+"       "+confirmDate.getTime();
            helper.setText(R.id.tv_qrsj, type+"时间："+confirmDate.getDate()+"       "+confirmDate.getTime());
            // Offset 5 is the label length for each two-character type name. For example, "面询"
            // plus "时间：" is 2 + 3 = 5 characters, so the span runs from the date to the end of the
            // text.
            helper.setText(R.id.tv_qrsj, MyUtil.getSpannableString(qrTime, 5, qrTime.length(), 0xffff3366));
            helper.setGone(R.id.tv_qrsj,true);
        }else{
            helper.setGone(R.id.tv_qrsj,false);
        }
        helper.setText(R.id.tv_jcyy,"检查医院："+ item.getHospitalName());
        // A null address shows as an empty value, and a null material list shows as "无".
        helper.setText(R.id.tv_sqdd,type+"地点："+ (item.getAddress()==null?"":item.getAddress()));
        helper.setText(R.id.tv_xdzl,"携带资料："+ (item.getMaterial()==null?"无":item.getMaterial()));
        DateTimeBean applyDate = item.getApplyDate();
        if(applyDate != null){
            String sqTime = "申请"+type+"时间："+applyDate.getDate()+"       "+applyDate.getTime();
            if(item.getStatus() == 1){
                // The offset is the label length: "申请" (2) + type (2) + "时间：" (3) = 7 =
                // type.length() + 5. Only status 1 gets the highlighted date.
                helper.setText(R.id.tv_sq_time, MyUtil.getSpannableString(sqTime, type.length()+5, sqTime.length(), 0xffff3366));
            }else {
                helper.setText(R.id.tv_sq_time,sqTime);
            }
            helper.setGone(R.id.tv_sq_time,true);
        }else{
            helper.setGone(R.id.tv_sq_time,false);
        }
        // The creation timestamp is formatted as date and time separated by spaces, matching the
        // other time rows.
        helper.setText(R.id.tv_tjsq_time,"提交申请时间："+ DateUtil.dateLong2Str(item.getCreateTime(),"yyyy-MM-dd       HH:mm:ss"));

        // Null and empty names both hide tv_pzq. Otherwise the row shows "已使用" followed by the
        // name.
        if (item.getAppreciationName() == null || item.getAppreciationName().equals("")){
            helper.setGone(R.id.tv_pzq,false);
        }else{
            helper.setGone(R.id.tv_pzq,true);
            String pzqName = "已使用"+ item.getAppreciationName();
            helper.setText(R.id.tv_pzq, pzqName);
        }
        helper.setText(R.id.tv_check_content, "检查内容："+item.getCheckContent());
        // Opens the request screen that matches the entry's type, in change mode, passing the
        // entry and its id. For any other type no screen is started.
        helper.getView(R.id.tv_change_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if(item.getType() == 1){
                    intent = new Intent(helper.itemView.getContext(), FaceAskRequestAty.class);
                }else if(item.getType() == 2){
                    intent = new Intent(helper.itemView.getContext(), NetAskRequestAty.class);
                }else if(item.getType() == 7){
                    intent = new Intent(helper.itemView.getContext(), AppiontCheckRequestAty.class);
                }
                if(intent != null){
                    intent.putExtra("isChange",true);
                    intent.putExtra("historyBean",item);
                    intent.putExtra("id",item.getId());
                    helper.itemView.getContext().startActivity(intent);
                }
            }
        });

        // Delegates to the registered listener with this row's entry.
        helper.getView(R.id.tv_request_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.OnRequestAgain(item);
            }
        });

        List<DateTimeBean> dateTimeList = item.getFeedbackDate();
        // When there are no feedback slots, all three slot rows are hidden.
        if(dateTimeList != null && dateTimeList.size() > 0){

            // The three fixed slot rows are collected in index order, so feedback entry i maps to
            // row i. Entries beyond the third are not shown.
            List<RelativeLayout> rlTimeList = new ArrayList<>();
            List<TextView> tvTimeList = new ArrayList<>();
            List<TextView> tvSetTimeList = new ArrayList<>();
            rlTimeList.add((RelativeLayout) helper.getView(R.id.rl_time1));
            rlTimeList.add((RelativeLayout) helper.getView(R.id.rl_time2));
            rlTimeList.add((RelativeLayout) helper.getView(R.id.rl_time3));

            tvTimeList.add((TextView) helper.getView(R.id.tv_time1));
            tvTimeList.add((TextView) helper.getView(R.id.tv_time2));
            tvTimeList.add((TextView) helper.getView(R.id.tv_time3));

            tvSetTimeList.add((TextView) helper.getView(R.id.tv_set_time1));
            tvSetTimeList.add((TextView) helper.getView(R.id.tv_set_time2));
            tvSetTimeList.add((TextView) helper.getView(R.id.tv_set_time3));

            // Up to three offered time slots; slots that have not started yet can be chosen
            for (int i = 0; i < rlTimeList.size(); i++) {
                // Rows without a matching entry are set to GONE. A recycled row may still be
                // visible from an earlier item.
                if (i <= dateTimeList.size() - 1){
                    rlTimeList.get(i).setVisibility(View.VISIBLE);
                    tvTimeList.get(i).setText(dateTimeList.get(i).getDate()+" "+dateTimeList.get(i).getTime());
                    // A time such as "09:00-10:00" splits into two parts. The start "09:00" gets
                    // ":00" appended and is parsed together with the date in the yyyy-MM-dd
                    // HH:mm:ss pattern.
                    String[] ret = dateTimeList.get(i).getTime().split("-");
                    if (ret  != null && ret.length == 2){
                        long dataTime = DateUtil.dateStr2Long(dateTimeList.get(i).getDate()+" "+ret[0]+":00","yyyy-MM-dd HH:mm:ss");
                        // This code treats -1 from dateStr2Long as a parse failure. The button
                        // shows "错误数据" with the grey background and no click listener.
                        if (dataTime == -1){
                            tvSetTimeList.get(i).setOnClickListener(null);
                            tvSetTimeList.get(i).setText("错误数据");
                            tvSetTimeList.get(i).setBackgroundResource(R.drawable.s_c_d9d9d9_100);
                        }else{
                            // Only a slot whose start time is still ahead of the device clock
                            // stays selectable. A passed slot shows "超时", and its listener is
                            // cleared so a recycled button stops reacting.
                            if (System.currentTimeMillis() < dataTime){
                                tvSetTimeList.get(i).setText("设为"+type+"时间");
                                tvSetTimeList.get(i).setBackgroundResource(R.drawable.s_c_14af9c_100);
                                // Here this is the adapter, because the call sits directly in
                                // convert and not inside an anonymous class.
                                tvSetTimeList.get(i).setOnClickListener(new FeedbackTimeClickListener(this, helper, type, dateTimeList, i, item));
                            }else {
                                tvSetTimeList.get(i).setOnClickListener(null);
                                tvSetTimeList.get(i).setText("超时");
                                tvSetTimeList.get(i).setBackgroundResource(R.drawable.s_c_d9d9d9_100);
                            }
                        }

                    }else{
                        // Reached when the time does not split into exactly two parts. For
                        // example, "09:00" alone gives one part.
                        tvSetTimeList.get(i).setOnClickListener(null);
                        tvSetTimeList.get(i).setText("错误数据");
                        tvSetTimeList.get(i).setBackgroundResource(R.drawable.s_c_d9d9d9_100);
                    }

                } else{
                    rlTimeList.get(i).setVisibility(View.GONE);
                }
            }

        }else{
            helper.setGone(R.id.rl_time1, false);
            helper.setGone(R.id.rl_time2, false);
            helper.setGone(R.id.rl_time3, false);
        }


    }

    /**
     * Returns "面询", "随访" or "检查" for types 1, 2 and 7, and "" for anything else. Each status
     * branch sets the state text, the buttons and the detail rows, and the type inside that branch
     * picks which detail rows show.
     */
    private String initTypeView(BaseViewHolder helper, ApplyHistoryBean item){
        String type = "";
        if(item.getType() == 1){
            type = "面询";
        }else if(item.getType() == 2){
            type = "随访";
        }else if(item.getType() == 7){
            type = "检查";
        }
        Log.w("tagtestsss",new Gson().toJson(item));
        // Status 1 shows the "管家待处理" state and the change-time button, and hides the slot area.
        if(item.getStatus() == 1){
            helper.setText(R.id.tv_state, "管家待处理");
            helper.setGone(R.id.tv_change_time,true);
            helper.setGone(R.id.ll_couldyy,false);
            helper.setTextColor(R.id.tv_state, 0xfff79335);
            helper.setGone(R.id.tv_state, true);
            helper.setGone(R.id.tv_request_again, false);
            helper.setGone(R.id.tv_out_time,false);
            if (item.getType() == 1){
                helper.setGone(R.id.tv_qrsj, true);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, false);
                helper.setGone(R.id.tv_xdzl, false);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);

            }else if (item.getType() == 2){
                helper.setGone(R.id.tv_qrsj, true);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, false);
                helper.setGone(R.id.tv_xdzl, false);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            } else if (item.getType() == 7){
                helper.setGone(R.id.tv_qrsj, true);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, false);
                helper.setGone(R.id.tv_xdzl, false);
                helper.setGone(R.id.tv_jcyy, true);
                helper.setGone(R.id.tv_check_content, true);
            }
        }else if(item.getStatus() == 2){
            // Status 2 shows the offered-slot area and hides the state text and the change-time
            // button.
            helper.setGone(R.id.ll_couldyy,true);
            helper.setGone(R.id.tv_change_time,false);
            helper.setGone(R.id.tv_state,false);
            helper.setGone(R.id.tv_request_again,false);
            helper.setGone(R.id.tv_out_time,false);
            List<DateTimeBean> dateTimeList = item.getFeedbackDate();
            Log.w("tagtestttt",new Gson().toJson(dateTimeList));
            // "Request again" is offered only when no offered slot is still in the future
            boolean isTimeout = true;
            if(dateTimeList != null && dateTimeList.size() > 0){
                for (int i = 0; i < dateTimeList.size(); i++) {
                    // A time that does not split into two parts is skipped. A -1 parse result is
                    // never later than the current time, so an unparsable slot counts as passed. A
                    // null or empty list leaves isTimeout true.
                    String[] ret = dateTimeList.get(i).getTime().split("-");
                    if (ret  != null && ret.length == 2){
                        long dataTime = DateUtil.dateStr2Long(dateTimeList.get(i).getDate()+" "+ret[0]+":00","yyyy-MM-dd HH:mm:ss");
                        Log.w("tagtestttt",System.currentTimeMillis()+":::"+dataTime);
                        if (System.currentTimeMillis() < dataTime){
                            isTimeout = false;
                            break;
                        }
                    }
                }


            }
            // The request-again button is shown only when isTimeout is still true, meaning no
            // offered slot was found in the future.
            helper.setGone(R.id.tv_request_again, isTimeout);
            if (item.getType() == 1){
                helper.setGone(R.id.tv_qrsj, false);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, true);
                helper.setGone(R.id.tv_xdzl, true);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            }else if (item.getType() == 2){
                helper.setGone(R.id.tv_qrsj, false);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, false);
                helper.setGone(R.id.tv_xdzl, false);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            } else if (item.getType() == 7){
                helper.setGone(R.id.tv_qrsj, false);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, true);
                helper.setGone(R.id.tv_xdzl, true);
                helper.setGone(R.id.tv_jcyy, true);
                helper.setGone(R.id.tv_check_content, true);
            }

        }else if(item.getStatus()== 3 ||item.getStatus() == 4 || item.getStatus() == 6
                || item.getStatus() == 7){
            // Statuses 3, 4, 6 and 7 share one layout: the "已确认" state text with the confirmed
            // time row and the slot area hidden.
            helper.setGone(R.id.ll_couldyy,false);
            helper.setTextColor(R.id.tv_state, 0xff14af9c);
            helper.setText(R.id.tv_state, "已确认"+type+"时间");
            helper.setGone(R.id.tv_change_time,false);
            helper.setGone(R.id.tv_state,true);
            helper.setGone(R.id.tv_request_again,false);
            helper.setGone(R.id.tv_out_time,false);
            if (item.getType() == 1){
                helper.setGone(R.id.tv_qrsj, true);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, true);
                helper.setGone(R.id.tv_xdzl, true);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            }else if (item.getType() == 2){
                helper.setGone(R.id.tv_qrsj, true);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, false);
                helper.setGone(R.id.tv_xdzl, false);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            } else if (item.getType() == 7){
                helper.setGone(R.id.tv_qrsj, true);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, true);
                helper.setGone(R.id.tv_xdzl, true);
                helper.setGone(R.id.tv_jcyy, true);
                helper.setGone(R.id.tv_check_content, true);
            }

        }else if(item.getStatus() == 5){
            // Status 5 shows the slot area together with tv_out_time, and hides the state text and
            // both action buttons.
            helper.setGone(R.id.ll_couldyy,true);
            helper.setGone(R.id.tv_change_time,false);
            helper.setGone(R.id.tv_state,false);
            helper.setGone(R.id.tv_request_again,false);
            helper.setGone(R.id.tv_out_time,true);
            if (item.getType() == 1){
                helper.setGone(R.id.tv_qrsj, false);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, true);
                helper.setGone(R.id.tv_xdzl, true);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            }else if (item.getType() == 2){
                helper.setGone(R.id.tv_qrsj, false);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, false);
                helper.setGone(R.id.tv_xdzl, false);
                helper.setGone(R.id.tv_jcyy, false);
                helper.setGone(R.id.tv_check_content, false);
            } else if (item.getType() == 7){
                helper.setGone(R.id.tv_qrsj, false);
                helper.setGone(R.id.tv_sq_time, true);
                helper.setGone(R.id.tv_sqdd, true);
                helper.setGone(R.id.tv_xdzl, true);
                helper.setGone(R.id.tv_jcyy, true);
                helper.setGone(R.id.tv_check_content, true);
            }

        }
        // Any status other than 1 to 7 leaves these views unchanged, but the type name is still
        // returned.
        return type;
    }
    /**
     * Shows a submit/cancel dialog naming the chosen slot's date and time, but only when a
     * listener is registered. The parameter i indexes dateTimeList and must be within its range.
     */
    public void showConfirmDialog(BaseViewHolder helper,String type, List<DateTimeBean> dateTimeList, int i, ApplyHistoryBean item, View v){
        if(onItemListener != null)
            new YesNoDialog(helper.itemView.getContext()).show("", "您已选择"+type+"时间：" +dateTimeList.get(i).getDate()+" "+dateTimeList.get(i).getTime() ,"提交","取消",new YesNoDialog.OnDialogListener() {
            @Override
            public void Sure() {
                // Submitting passes the entry and the chosen slot to the listener. Cancelling does
                // nothing.
                onItemListener.onConfirmDate(item, dateTimeList.get(i));
            }

            @Override
            public void cancel() {

            }
        });
    }


    /**
     * OnRequestAgain fires from the request-again button, and onConfirmDate fires when a chosen
     * slot is submitted in showConfirmDialog.
     */
    public interface OnItemListener{
        void OnRequestAgain(ApplyHistoryBean applyHistoryBean);
        void onConfirmDate(ApplyHistoryBean applyHistoryBean, DateTimeBean dateTimeBean);
    }
}
