/*
 * Connects each view field of the adapter's row holder to its view in an inflated row, and later
 * releases them. The holder's constructor calls ButterKnife.bind, which looks up this class by the
 * holder's name plus _ViewBinding and runs the constructor with the row view as source. unbind may
 * then run once; a second call throws.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.fetalheartrate.view.PlaydemoView;

public class TestAnswerWaitAdpter2$MyViewHolderThis_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private TestAnswerWaitAdpter2.MyViewHolderThis target;

    /**
     * Each lookup searches source by resource id and checks the view's class. A missing id or a
     * wrong type fails at once with an exception whose text names the field, so a layout change
     * shows up when the row is first created rather than later as a null.
     */
    @UiThread
    public TestAnswerWaitAdpter2$MyViewHolderThis_ViewBinding(TestAnswerWaitAdpter2.MyViewHolderThis target, View source) {
        this.target = target;

        target.tvYunTime = Utils
                .findRequiredViewAsType(source, R.id.tv_yun_time, "field 'tvYunTime'", TextView.class);
        target.tvTime = Utils
                .findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rv1View = Utils
                .findRequiredViewAsType(source, R.id.rv1_view, "field 'rv1View'", RelativeLayout.class);
        target.tvline1View = Utils
                .findRequiredViewAsType(source, R.id.tvline1_view, "field 'tvline1View'", TextView.class);
        target.tvJianTime = Utils
                .findRequiredViewAsType(source, R.id.tv_jian_time, "field 'tvJianTime'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RelativeLayout.class);
        target.tvGongsuo = Utils
                .findRequiredViewAsType(source, R.id.tv_gongsuo, "field 'tvGongsuo'", TextView.class);
        target.tvGongsuo2 = Utils
                .findRequiredViewAsType(source, R.id.tv_gongsuo2, "field 'tvGongsuo2'", TextView.class);
        target.tvTaixin = Utils
                .findRequiredViewAsType(source, R.id.tv_taixin, "field 'tvTaixin'", TextView.class);
        target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.reconnectBlueTv = Utils
                .findRequiredViewAsType(source, R.id.reconnectBlueTv, "field 'reconnectBlueTv'", TextView.class);
        // PlaydemoView is the app's own view class, so the layout must declare that exact type
        // under playdemoView.
        target.mPlaydemoView = Utils
                .findRequiredViewAsType(source, R.id.playdemoView, "field 'mPlaydemoView'", PlaydemoView.class);
        target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestAnswerWaitAdpter2.MyViewHolderThis target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second call hits the check above and throws
        // instead of running again.
        this.target = null;

        // Dropping every view reference lets the row's views be collected while the holder object
        // may still be alive.
        target.tvYunTime = null;
        target.tvTime = null;
        target.rv1View = null;
        target.tvline1View = null;
        target.tvJianTime = null;
        target.rv = null;
        target.tvGongsuo = null;
        target.tvGongsuo2 = null;
        target.tvTaixin = null;
        target.tvShou = null;
        target.time = null;
        target.iv = null;
        target.reconnectBlueTv = null;
        target.mPlaydemoView = null;
        target.tvOn = null;
    }
}
