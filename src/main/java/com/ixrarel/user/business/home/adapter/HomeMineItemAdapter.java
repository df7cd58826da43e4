/*
 * Binds name-and-icon entries into menu cells. Each cell shows a red dot only when its point count
 * is non-zero. Taps report the entry's name and id through OnItemClick, which must be set with
 * setOnItemClick before any cell is tapped. Entries are built from the nested serializable bean.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.io.Serializable;
import java.util.List;

public class HomeMineItemAdapter extends BaseQuickAdapter<HomeMineItemAdapter.HomeMineItemBean, BaseViewHolder> {
    private List<HomeMineItemBean> list;
    private Context context;

    private OnItemClick onItemClick;

    public HomeMineItemAdapter(Context context, List<HomeMineItemBean> list) {
        super(R.layout.item_home_mine, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HomeMineItemBean item) {
        helper.setText(R.id.item_name, item.getName());
        helper.setImageResource(R.id.iv, item.getImgId());
        helper.itemView.setOnClickListener(view -> {
            // The id is 0 for beans built without the int id constructor or setId.
            onItemClick.OnItem(item.getName(), item.getId());
        });
        // Any non-zero count, including a negative one, shows iv_point. The dot's visibility is
        // set on every bind, so recycled cells never keep a stale dot.
        if (item.getPointNum() == 0) {//隐藏小红点数据
            helper.setGone(R.id.iv_point, false);
        } else {
            helper.setGone(R.id.iv_point, true);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(String name, int id);
    }

    /**
     * Holds one cell's label, drawable resource id, optional id, optional content and a point
     * count that starts at 0.
     */
    public static class HomeMineItemBean implements Serializable {
        String name;
        int imgId;
        int id;
        String content;
        int pointNum = 0;

        /**
         * Fields not passed in keep their defaults: id 0 here, content null in the constructors
         * without it.
         */
        public HomeMineItemBean(String name, int imgId, String content) {
            this.name = name;
            this.imgId = imgId;
            this.content = content;
        }

        public HomeMineItemBean(String name, int imgId) {
            this.name = name;
            this.imgId = imgId;
        }

        public HomeMineItemBean(String name, int imgId, int id) {
            this.name = name;
            this.imgId = imgId;
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getImgId() {
            return imgId;
        }

        public String getName() {
            return name;
        }

        public int getPointNum() {
            return pointNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPointNum(int pointNum) {
            this.pointNum = pointNum;
        }
    }
}
