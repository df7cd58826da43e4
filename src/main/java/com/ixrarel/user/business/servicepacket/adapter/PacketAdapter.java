/*
 * Renders one card per studio with its disease, doctor name, title, hospital, department label,
 * photo, expert badge and up to three tags. Cards whose studio count exceeds one also get an
 * expand toggle and a list of studio rows rebuilt on every bind, and the bean's isLoarMore flag
 * decides whether that list is open. All taps go out through OnClickedListener: the card reports
 * its position with isItem true, a studio row reports its index with isItem false, and the toggle
 * calls loadMore so the owner can change the flag and refresh.
 */
package com.ixrarel.user.business.servicepacket.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class PacketAdapter extends RecyclerView.Adapter<PacketAdapter.ViewHolder> {

    private Context context;
    private List<StudioBean> data;
    /**
     * Receives every tap; click handlers call it directly, so it has to be non-null.
     */
    private OnClickedListener clickedListener;
    private boolean mIsExpertTeamServerPackge;

    public interface OnClickedListener {

        /**
         * isItem separates a card tap (true, stuidoIndex 0) from a studio-row tap (false,
         * stuidoIndex is the row's index in getStudioBeans).
         */
        void onClicked(int position, boolean isItem, int stuidoIndex);

        /**
         * Called when the expand toggle is tapped; the adapter never changes isLoarMore itself.
         */
        void loadMore(int position);
    }

    public PacketAdapter(Context context, List<StudioBean> data, boolean mIsExpertTeamServerPackge, OnClickedListener clickedListener) {
        this.context = context;
        this.data = data;
        this.mIsExpertTeamServerPackge = mIsExpertTeamServerPackge;
        this.clickedListener = clickedListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_service_name.setText(data.get(position).getDiseaseName());
        holder.tv_name_one.setText(data.get(position).getDoctorName());
        holder.tv_title_one.setText(data.get(position).getDoctorTitle());
        // Names longer than 14 characters are cut to their first 12 plus an ellipsis, so a
        // 16-character name shows 12 characters and "..."; names of 14 or fewer show whole.
        holder.tv_hospital_name_one.setText(data.get(position).getHospitalName().length() > 14? String.format("%s...", data.get(position).getHospitalName().substring(0, 12)) : data.get(position).getHospitalName());
        // Disease id 22 gets the department name followed by the DTFD centre suffix; any other id
        // gets the iDT centre suffix.
        holder.tv_section_name_one.setText(data.get(position).getDiseaseId()==22? String.format("%sDTFD中心", data.get(position).getDepartmentName()):String.format("%siDT中心", data.get(position).getDepartmentName()));
        GlideUtilsLx.setDoctorHeadImage(holder.iv_head_one, data.get(position).getImageUrl());
        //专家圈相关信息
        if (data.get(position).getIsExpert()==1){
            holder.iv_expert_one.setVisibility(View.VISIBLE);
            holder.iv_expert_one.setImageResource(R.mipmap.ic_follow_up_expert);
        }else if (data.get(position).getIsExpert()==2){
            holder.iv_expert_one.setVisibility(View.VISIBLE);
            holder.iv_expert_one.setImageResource(R.mipmap.ic_follow_up_expert_less);
        }else {
            holder.iv_expert_one.setVisibility(View.GONE);
        }
        //标签显示
        int count = data.get(position).getStudioLables().size() > 3 ? 3 : data.get(position).getStudioLables().size();
        if (count > 0) {
            holder.ll_tags.setVisibility(View.VISIBLE);
        } else {
            holder.ll_tags.setVisibility(View.GONE);
        }
        for (int i = 0; i < count; i++) {
            holder.ll_tags.getChildAt(i).setVisibility(View.VISIBLE);
            ((TextView) holder.ll_tags.getChildAt(i)).setText((CharSequence) data.get(position).getStudioLables().get(i));
        }
        for (int i = count; i < holder.ll_tags.getChildCount(); i++) {
            holder.ll_tags.getChildAt(i).setVisibility(View.GONE);
        }

        //治疗团队相关
        if (data.get(position).getStudioNum()>1){
            holder.loadMore.setVisibility(View.VISIBLE);
            holder.studioList.setVisibility(View.VISIBLE);
            // Bound views are recycled, so old rows are removed first or a previous card's studios
            // would remain.
            holder.studioList.removeAllViews();
            if (!MyUtil.isEmpty(data.get(position).getStudioBeans())) {
                for (int i = 0; i < data.get(position).getStudioBeans().size(); i++) {
                    View v = LayoutInflater.from(holder.studioList.getContext()).inflate(R.layout.layout_studio_list, null);
                    TextView tv = v.findViewById(R.id.studioName);
                    String name = data.get(position).getStudioBeans().get(i).getStudioName();
                    // Text up to and including the first hyphen is dropped, so "A-B" shows "B" and
                    // "A-B-C" shows "B-C".
                    if (name.contains("-")) {
                        tv.setText(name.substring(name.indexOf("-")+1));
                    }else {
                        tv.setText(name);
                    }
                    // A final copy of the loop index is captured so each row reports its own
                    // index.
                    int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickedListener.onClicked(position, false, finalI);
                        }
                    });
                    holder.studioList.addView(v);
                }
            }
        }else {
            holder.loadMore.setVisibility(View.GONE);
            holder.studioList.setVisibility(View.GONE);
        }
        // Runs after the studio-count block and sets the toggle's arrow, label ("See more" or
        // "Collapse") and the studio list's visibility from isLoarMore; setBounds is needed
        // because setCompoundDrawables draws nothing without bounds.
        if (!data.get(position).isLoarMore()){
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_bottom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.loadMore.setCompoundDrawables(null,null,drawable,null);
            holder.loadMore.setText("查看更多");
            holder.studioList.setVisibility(View.GONE);
        }else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_arrow_top);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.loadMore.setCompoundDrawables(null,null,drawable,null);
            holder.loadMore.setText("收起");
            holder.studioList.setVisibility(View.VISIBLE);
        }
        holder.loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedListener.loadMore(position);
            }
        });
        holder.item_view.setOnClickListener(view -> clickedListener.onClicked(position, true, 0));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches item views itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app2_item_followup_view,parent,false));
    }

    /**
     * Looks up the card's views once per inflated item; ll_tags has to hold at least as many
     * TextView children as tags shown, up to three.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_view, ll_tags;
        LinearLayout studioList;
        TextView tv_service_name, tv_name_one, tv_title_one, tv_hospital_name_one, tv_section_name_one;
        TextView loadMore;
        CircleImageView iv_head_one;
        ImageView iv_expert_one;

        public ViewHolder(View itemView) {
            super(itemView);
            item_view = itemView.findViewById(R.id.item_view);
            ll_tags = itemView.findViewById(R.id.ll_tags);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            tv_name_one = itemView.findViewById(R.id.tv_name_one);
            tv_title_one = itemView.findViewById(R.id.tv_title_one);
            tv_hospital_name_one = itemView.findViewById(R.id.tv_hospital_name_one);
            tv_section_name_one = itemView.findViewById(R.id.tv_section_name_one);
            iv_head_one = itemView.findViewById(R.id.iv_head_one);
            iv_expert_one = itemView.findViewById(R.id.iv_expert_one);
            loadMore = itemView.findViewById(R.id.loadMore);
            studioList = itemView.findViewById(R.id.studioList);
        }


    }
}
