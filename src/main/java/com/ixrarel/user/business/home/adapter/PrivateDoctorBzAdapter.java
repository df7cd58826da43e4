/*
 * Binds a list of named picture tiles to the item_pd_bz row layout and passes a tapped tile's bean
 * to the registered OnItemClick callback. The HomeMineItemBean list given to the constructor is
 * the list the base adapter displays. setOnItemClick has to be called before any row is tapped,
 * because each row's click listener calls the callback directly.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.GlideUtils;

import java.io.Serializable;
import java.util.List;

public class PrivateDoctorBzAdapter extends BaseQuickAdapter<PrivateDoctorBzAdapter.HomeMineItemBean, BaseViewHolder> {
    private OnItemClick onItemClick;
    private List<HomeMineItemBean> list;
    private Context context;
    public PrivateDoctorBzAdapter(Context context,List<HomeMineItemBean> list) {
        super(R.layout.item_pd_bz, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // ButterKnife binds this adapter's annotated members against each new row view before the
        // base class wraps the view in its holder.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HomeMineItemBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView iv  = helper.getView(R.id.iv);
        // imageUrl is typed Object and goes unchanged to GlideUtils.displayImage, together with
        // the context given to the constructor.
        GlideUtils.displayImage(context,item.getImageUrl(),iv);
        // The listener is replaced on every bind, so a recycled row reports the bean it currently
        // shows rather than an earlier one.
        helper.itemView.setOnClickListener(v -> {
            onItemClick.OnItem(item);
        });
    }

    public interface OnItemClick {
        void OnItem(HomeMineItemBean item);
    }


    /**
     * Being Serializable lets a tapped bean be put into an Intent or Bundle. totalNum is not set
     * by the constructor and stays 0 until setTotalNum is called.
     */
    public static class HomeMineItemBean implements Serializable {
        private long id;
        private Object imageUrl;
        private String name;
        private long totalNum;

        public HomeMineItemBean(long id,  String name,Object imageUrl) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
        }

        public long getId() {
            return id;
        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }
}
