/*
 * Connects OneyuanAskDetailAty's view fields to the views in its layout and routes clicks back to
 * it. The constructor looks up each view by id and assigns it to the matching field. The six
 * clickable views also get a DebouncingOnClickListener that calls onViewClicked, and each is kept in
 * its own field so unbind can detach it later. unbind clears the activity's fields and these
 * listeners, and it may run only once.
 */
package com.ixrarel.user.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

public class OneyuanAskDetailAty_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private OneyuanAskDetailAty target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View ivScView;
    private View ivSclyView;
    private View ivGrjjView;
    private View btnBuyView;
    private View ivShareView;

    @UiThread
    public OneyuanAskDetailAty_ViewBinding(OneyuanAskDetailAty target){
        // Searches the activity window's whole decor view, so setContentView must already have
        // run, as it does in onCreate.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public OneyuanAskDetailAty_ViewBinding(OneyuanAskDetailAty target, View source){
        this.target=target;
        // Reused for each clickable view: the looked-up view is stored in its field, remembered
        // for unbind and given its listener.
        View view;
        // findRequiredView fails with this description when the id is not in the layout.
        view=Utils.findRequiredView(source,R.id.iv_back,"field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view,R.id.iv_back,"field 'ivBack'",ImageView.class);
        ivBackView=view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view =Utils.findRequiredView(source,R.id.iv_sc,"field 'ivSc' and method 'onViewClicked'");
        target.ivSc=Utils.castView(view,R.id.iv_sc,"field 'ivSc'",ImageView.class);
        ivScView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These views have no click handler, so no extra reference is kept for them.
        target.ivHead = Utils.findRequiredViewAsType(source,R.id.iv_head,"field 'ivHead'",CircleImageView.class);
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scly, "field 'ivScly' and method 'onViewClicked'");
        target.ivScly = Utils.castView(view, R.id.iv_scly, "field 'ivScly'", ImageView.class);
        ivSclyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvScly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tvScly'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_grjj, "field 'ivGrjj' and method 'onViewClicked'");
        target.ivGrjj = Utils.castView(view, R.id.iv_grjj, "field 'ivGrjj'", ImageView.class);
        ivGrjjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvGrjj = Utils.findRequiredViewAsType(source, R.id.tv_grjj, "field 'tvGrjj'", TextView.class);
        target.tvZwjj = Utils.findRequiredViewAsType(source, R.id.tv_zwjj, "field 'tvZwjj'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
        target.llZwjj = Utils.findRequiredViewAsType(source, R.id.ll_zwjj, "field 'llZwjj'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        // Throws if already cleared. Otherwise it nulls target first, then every bound field, then
        // detaches and drops the six listeners.
        OneyuanAskDetailAty aty=this.target;
        if(aty==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        aty.ivBack=null;
        aty.ivSc=null;
        aty.ivHead=null;
        aty.ivSj=null;
        aty.tvName=null;
        aty.tvZc=null;
        aty.tvHospital=null;
        aty.tvSj=null;
        aty.ivScly=null;
        aty.tvScly=null;
        aty.ivGrjj=null;
        aty.tvGrjj=null;
        aty.tvZwjj=null;
        aty.rvImg=null;
        aty.ivImg=null;
        aty.ivPlay=null;
        aty.rlImg=null;
        aty.llZwjj=null;
        aty.tvPrice=null;
        aty.rvTime=null;
        aty.btnBuy=null;
        aty.ivShare=null;

        // Each listener captures target, so removing it stops the views from holding the activity.
        ivBackView.setOnClickListener(null);
        ivBackView=null;

        ivScView.setOnClickListener(null);
        ivScView=null;
        ivSclyView.setOnClickListener(null);
        ivSclyView=null;
        ivGrjjView.setOnClickListener(null);
        ivGrjjView=null;
        btnBuyView.setOnClickListener(null);
        btnBuyView=null;
        ivShareView.setOnClickListener(null);
        ivShareView=null;
    }
}
