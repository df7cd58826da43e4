/*
 * Renders each ServerTimeBean as one text line. The line is a weekday prefix taken from
 * getWorkTime(), followed by the service hours, or by a suspended-service notice when the day is
 * not open.
 */
package com.ixrarel.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.ServerTimeBean;

import java.util.List;

public class ServertimeAdapter extends BaseQuickAdapter<ServerTimeBean, BaseViewHolder> {
    public ServertimeAdapter(int layoutResId,@Nullable List<ServerTimeBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerTimeBean item) {
        // Values 1 to 7 map to Monday through Sunday. Any other value leaves the prefix empty, so
        // only the hours or the notice is shown.
        String day = "";
        switch (item.getWorkTime()) {
            case 1:
                day = "周一：";
                break;
            case 2:
                day = "周二：";
                break;
            case 3:
                day = "周三：";
                break;
            case 4:
                day = "周四：";
                break;
            case 5:
                day = "周五：";
                break;
            case 6:
                day = "周六：";
                break;
            case 7:
                day = "周日：";
                break;
        }
        // Only an isOR of 1 counts as open. For example, workTime 3 with isOR 0 gives the
        // Wednesday prefix followed by the suspended-service text.
        if (item.getIsOR() ==1) {
            helper.setText(R.id.tv_time,day+item.getServTimes());
        }else {
            helper.setText(R.id.tv_time,day+"暂停服务");
        }

    }
}
