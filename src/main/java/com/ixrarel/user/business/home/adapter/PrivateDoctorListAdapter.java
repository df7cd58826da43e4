/*
 * Renders doctor-team studio cards. Each StudioBean fills the name, title, hospital, avatar,
 * introduction, a label chosen by type, up to six member avatars and an expandable list of
 * sub-studios. Taps go out through OnItem: a tap on the whole card calls OnItemClick(item, true,
 * layout position), a tap on a sub-studio calls OnItemClick(item, false, index in
 * getStudioBeans()), and the toggle calls loadMore(item, position). The adapter never flips the
 * expanded state itself: the caller updates the bean's isLoarMore flag and rebinds the row, which
 * changes the arrow, the text and the list.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.DoctorStudioBean;
import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivateDoctorListAdapter extends BaseQuickAdapter<StudioBean, BaseViewHolder> {

    private List<StudioBean> list;
    private Context context;
    private OnItem onItem;

    /**
     * Chooses what tv_ks shows: 1 gives the department name and 2 the disease name. Any other
     * value leaves tv_ks with whatever it held before.
     */
    private int type = 1;//1科室，2疾病

    public PrivateDoctorListAdapter(Context context, List<StudioBean> list) {
        super(R.layout.item_private_doctor, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }


    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public void setType(int type) {
        this.type = type;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, StudioBean item) {
        ImageView iv = helper.getView(R.id.iv_head);
        // setGone with true makes tv_sj visible, so the badge shows only when getIsExpert() is 1.
        helper.setGone(R.id.tv_sj, item.getIsExpert() == 1 ? true : false);
        helper.setText(R.id.tv_service_name, item.getDiseaseName());
        helper.setText(R.id.tv_name, item.getDoctorName());
        helper.setText(R.id.tv_title, item.getDoctorTitle());
        String hospital = item.getHospitalName();
        // Names over 14 characters are cut to their first 12 plus "...", so a 20-character name
        // becomes 15 characters; names of 13 or 14 characters stay whole.
        if (hospital.length() > 14) {
            helper.setText(R.id.tv_hospital, String.format("%s...", hospital.substring(0, 12)));
        } else {
            helper.setText(R.id.tv_hospital, item.getHospitalName());
        }
        GlideUtilsLx.setDoctorHeadImage(iv, item.getImageUrl());
        helper.setText(R.id.tv_js, "团队介绍:" + item.getIntroduce());
        if (type == 1) {
            helper.setText(R.id.tv_ks, item.getDepartmentName());
        } else if (type == 2) {
            helper.setText(R.id.tv_ks, item.getDiseaseName());
        }
        // Slot i shows member i's head image while i is below the member count, and the rest are
        // hidden. With 4 members, slots 0 to 3 show and slots 4 and 5 are hidden; members beyond
        // the sixth are never drawn.
        List<ImageView> ivlist = new ArrayList<>();
        ivlist.add((ImageView) helper.getView(R.id.iv_head1));
        ivlist.add((ImageView) helper.getView(R.id.iv_head2));
        ivlist.add((ImageView) helper.getView(R.id.iv_head3));
        ivlist.add((ImageView) helper.getView(R.id.iv_head4));
        ivlist.add((ImageView) helper.getView(R.id.iv_head5));
        ivlist.add((ImageView) helper.getView(R.id.iv_head6));
        if (item.getDoctorList() != null && item.getDoctorList().size() != 0) {
            for (int i = 0; i < ivlist.size(); i++) {
                if (i <= item.getDoctorList().size() - 1) {
                    ivlist.get(i).setVisibility(View.VISIBLE);
                    GlideUtilsLx.setDoctorHeadImage(ivlist.get(i), item.getDoctorList().get(i).getHeadImageUrl());
                } else {
                    ivlist.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            // With a null or empty member list every slot is hidden, so a recycled row shows none
            // of the previous card's avatars.
            for (int i = 0; i < ivlist.size(); i++) {
                ivlist.get(i).setVisibility(View.GONE);
            }
        }

        TextView loadMore = helper.getView(R.id.loadMore);
        LinearLayout studioList = helper.getView(R.id.studioList);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row binds, so it stays
                // current after items move.
                onItem.OnItemClick(item, true, helper.getLayoutPosition());
            }
        });

        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem.loadMore(item, helper.getLayoutPosition());
            }
        });

        // Child views are cleared first because the row may be recycled from another card;
        // otherwise sub-studio entries would pile up with each bind.
        studioList.removeAllViews();
        // getStudioNum() decides whether the toggle and list appear, while the entries themselves
        // come from getStudioBeans(). A count of 1 or less hides both.
        if (item.getStudioNum() > 1) {
            helper.setGone(R.id.loadMore, true);
            helper.setGone(R.id.studioList, true);
            if (!MyUtil.isEmpty(item.getStudioBeans())) {
                for (int i = 0; i < item.getStudioBeans().size(); i++) {
                    View v1 = LayoutInflater.from(studioList.getContext()).inflate(R.layout.item_studio_list, null);
                    TextView studioName = v1.findViewById(R.id.studioName);
                    String temp = item.getStudioBeans().get(i).getStudioName();
                    // Only the text after the first hyphen is shown, so "Cardiology-Team A" shows
                    // "Team A"; a name without a hyphen shows whole.
                    if (temp.contains("-")) {
                        studioName.setText(temp.substring(temp.indexOf("-") + 1));
                    } else {
                        studioName.setText(temp);
                    }
                    // The index is copied into an effectively final local so the anonymous
                    // listener can capture this entry's own index.
                    int finalI = i;
                    studioName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItem.OnItemClick(item, false, finalI);
                        }
                    });
                    studioList.addView(v1);
                }
            }
        } else {
            helper.setGone(R.id.loadMore, false);
            helper.setGone(R.id.studioList, false);
        }

        // This block runs after the studio-count block and sets the list's final visibility from
        // isLoarMore. Collapsed shows a down arrow with "查看更多" (see more) and hides the list;
        // expanded shows an up arrow with "收起" (collapse) and shows it.
        if (!item.isLoarMore()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_bottom);
            // setCompoundDrawables uses the bounds the drawable already has, so the drawable is
            // sized to its minimum width and height before it is placed to the right of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            loadMore.setCompoundDrawables(null, null, drawable, null);
            loadMore.setText("查看更多");
            helper.setGone(R.id.studioList, false);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_top);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            loadMore.setCompoundDrawables(null, null, drawable, null);
            loadMore.setText("收起");
            helper.setGone(R.id.studioList, true);
        }
    }


    public interface OnItem {
        void OnItemClick(StudioBean listitem, boolean type, int position);

        void loadMore(StudioBean item, int position);
    }
}
