/*
 * Shows each health question row with its title and the user's answer, and puts in a fixed
 * not-yet-tested label when the answer is empty.
 */
package com.ixrarel.user.business.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.HealthyBean;

import java.util.List;

public class HealthyAdapter extends BaseQuickAdapter<HealthyBean, BaseViewHolder> {

    public HealthyAdapter(List<HealthyBean> data) {
        super(R.layout.i_healthy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthyBean item) {
        helper.setText(R.id.questionName,item.getTitle());
        TextView text = helper.getView(R.id.testStatus);
        // TextUtils.isEmpty treats both a null answer and a zero-length answer as missing, so
        // either one shows the placeholder.
        if (TextUtils.isEmpty(item.getAnswer())) {
            text.setText("用戶尚未测试");
        }else {
            text.setText(item.getAnswer());
        }
    }
}
