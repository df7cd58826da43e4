/*
 * Binds each service package as a card holding its name, a three-column grid of its doctors, and a
 * selection look driven by status. Each bind creates a fresh MothUserItemAdapter for the nested
 * grid, and a doctor tap in that grid opens the doctor detail route with the doctor's id. Taps on
 * the card body go to CallBack and taps on the more area go to mCallMoreBack. Touches on the
 * nested grid are handed to the card view.
 */
package com.ixrarel.user.business.home.adapter;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.MothUserItemAdapter;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

public class MothUserAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean, BaseViewHolder> {
    /**
     * Holds only the nested adapter made by the latest convert call. Each card's grid keeps its
     * own instance.
     */
    private MothUserItemAdapter adapter;
    private CallBack callBack;
    private mCallMoreBack callMoreBack;
    private Context context;
    private String studioName;

    public MothUserAdapter(Context context, String studioName, List<MonthUserInfo.ServiceDtosBean> data) {
        super(R.layout.i_moth_user, data);
        this.context = context;
        this.studioName = studioName;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCallMoreBack(mCallMoreBack callMoreBack) {
        this.callMoreBack = callMoreBack;
    }


    @RequiresApi(api = 21)
    @Override
    protected void convert(BaseViewHolder helper, MonthUserInfo.ServiceDtosBean item) {
        helper.setText(R.id.studioName, item.name);
        // A new adapter per bind means a recycled card never shows the previous package's doctors.
        adapter = new MothUserItemAdapter(item.doctorDtos);
        //判断是否被选中
        ImageView imageView = (ImageView) helper.getView(R.id.selectImage);
        RecyclerView recyclerView =  helper.getView(R.id.item_recycler);

        // A new three-span GridLayoutManager is set on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        // Status 1 uses month_select_bg and shows the check image. Any other status hides the
        // image and uses moth_selected.
        if (item.status == 1) {

            helper.getView(R.id.bg_layout).setBackground(ContextCompat.getDrawable(context, R.drawable.month_select_bg));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            helper.getView(R.id.bg_layout).setBackground(ContextCompat.getDrawable(context, R.drawable.moth_selected));
        }
        helper.getView(R.id.moreLayout).setOnClickListener(v -> {
            if (callMoreBack != null) {
                callMoreBack.clickMore();
            }
        });
        // Forwards each touch on the grid to the card's itemView and returns its result, so
        // touches over the doctor grid reach the card's own handling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
        // Tapping a doctor in the grid opens "/user/home/doctor_detail" with that doctor's id as
        // the long extra doctorId.
        adapter.setmInCallBack(doctorId -> ARouter.getInstance().build("/user/home/doctor_detail").
                withLong("doctorId",doctorId)
                .navigation());

        helper.getView(R.id.bg_layout).setOnClickListener(v -> {
            if (callBack != null) {
                // The reported index is one less than the layout position. For example, the card
                // at layout position 3 reports 2.
                callBack.onItemClick(item, helper.getLayoutPosition() - 1);

            }
        });

    }

    /**
     * Receives the tapped package and its shifted position.
     */
    public interface CallBack {
        void onItemClick(MonthUserInfo.ServiceDtosBean info, int postion);

    }

    public interface mCallMoreBack{
        /**
         * 更多箭头
         */
        void  clickMore();


    }
}
