/*
 * Binds each view field of the adapter's row holder to its view in an inflated row by resource id,
 * and clears those fields again on unbind, so the holder no longer keeps the row's views.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;

public class TestAnswerWaitAdpter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind and null afterwards; the null is how a second unbind call is detected.
     */
    private TestAnswerWaitAdpter.ViewHolder target;

    @UiThread
    public TestAnswerWaitAdpter$ViewHolder_ViewBinding(TestAnswerWaitAdpter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing from source or the view has another type,
        // ButterKnife's Utils throws, and the quoted text names the field in the message.
        target.tvYunTime = Utils.findRequiredViewAsType(source, R.id.tv_yun_time, "field 'tvYunTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvJianTime = Utils.findRequiredViewAsType(source, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
        target.tvGongsuo = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo, "field 'tvGongsuo'", TextView.class);
        target.tvGongsuo2 = Utils.findRequiredViewAsType(source, R.id.tv_gongsuo2, "field 'tvGongsuo2'", TextView.class);
        target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
        target.mPlaydemoView = Utils.findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", PlaydemoView.class);
        target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
        target.tvTaixin = Utils.findRequiredViewAsType(source, R.id.tv_taixin, "field 'tvTaixin'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestAnswerWaitAdpter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call fails at the
        // null check instead of clearing twice.
        this.target = null;

        // Nulling each field releases the row's views from the holder.
        target.tvYunTime = null;
        target.tvTime = null;
        target.tvJianTime = null;
        target.tvGongsuo = null;
        target.tvGongsuo2 = null;
        target.tvShou = null;
        target.mPlaydemoView = null;
        target.tvOn = null;
        target.tvTaixin = null;
        target.time = null;
    }
}
