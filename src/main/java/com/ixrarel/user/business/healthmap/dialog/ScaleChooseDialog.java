/*
 * Lets the user pick one scale from a list and hands it to a callback. initView finds the views,
 * preselects the first bean, builds the adapter, caps the list height and then wires the buttons
 * through initData. Confirm either passes the adapter's selection to OnOkListener and dismisses,
 * or shows a toast when nothing is chosen. Cancel only dismisses.
 */
package com.ixrarel.user.business.healthmap.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog;
import com.ixrarel.user.business.healthmap.bean.ScalesBean;

import java.util.List;

/**
 * 量表选择弹窗
 */
public class ScaleChooseDialog extends BaseNewDialog {

    private RecyclerView recyclerView;
    private TextView tvSure;
    /**
     * This must not be null, since initView calls isEmpty on it. initView and the adapter change
     * the beans' selected flags in place.
     */
    private List<ScalesBean> mInviteActivityBeans;
    private ScaleChooseAdapter mAdapter;
    private Context mContext;
    private OnOkListener onOkListener;
    private TextView tvCancel;

    /**
     * Receives the chosen bean. If no listener was given, confirming only dismisses the dialog.
     */
    public interface OnOkListener {
        void onClick(ScalesBean bean);
    }

    public ScaleChooseDialog(Context context, List<ScalesBean> inviteActivityBeans, OnOkListener listener) {
        super(context);
        this.mContext = context;
        this.mInviteActivityBeans = inviteActivityBeans;
        this.onOkListener = listener;
    }

    private void initData() {
        tvSure.setOnClickListener(v -> {
            // The toast asks the user to pick a scale, and the dialog stays open.
            if(mAdapter.getSelectedData()==null){
                ToastUtil.showMessage("请选择一个量表");
            }else {
                if(onOkListener!=null)
                    onOkListener.onClick(mAdapter.getSelectedData());
                dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    @Override
    public void initView() {
        recyclerView = findViewById(2131298631);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The flag is set before the adapter is built, so the first bind already caches position 0
        // and confirm works without a tap. An empty list leaves nothing selected, so confirm only
        // shows the toast.
        if(!mInviteActivityBeans.isEmpty()){
            mInviteActivityBeans.get(0).setSelected(true);
        }

        mAdapter = new ScaleChooseAdapter(0, mInviteActivityBeans);
        recyclerView.setAdapter(mAdapter);
        // With more than 8 rows, the list gets a fixed height of 400dp and scrolls. The cast
        // assumes the RecyclerView sits in a LinearLayout.
        if(mAdapter.getData().size() > 8) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = ScreenUtils.dpToPx(mContext,400);
            recyclerView.setLayoutParams(params);
        }
        // This runs last because the click handlers use tvSure, tvCancel and mAdapter, which are
        // assigned above.
        initData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_scale_choose;
    }
}
