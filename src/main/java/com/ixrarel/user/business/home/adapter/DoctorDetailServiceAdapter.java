/*
 * Shows a doctor's consultation services as selectable cards and tracks which one is chosen. Each
 * ServiceConfig's type picks a label, icon and description. Open services (isOpen 1) are clickable
 * and highlighted when their position equals selId; closed ones are greyed out with 未开通. A tap
 * stores the position, reports the label and position to OnItemClick and redraws the list. Binding
 * the selected card records its label for getSelName.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;

import java.util.List;

public class DoctorDetailServiceAdapter extends BaseQuickAdapter<AskDoctorInfo.ServiceConfig, BaseViewHolder> {

    private Context context;
    /**
     * Holds the selected position. It starts at 0, so the first card appears selected if it is
     * open.
     */
    private int selId = 0;
    private String selName = "";
    private OnItemClick onItemClick;

    public DoctorDetailServiceAdapter(Context context, List<AskDoctorInfo.ServiceConfig> data) {
        super(R.layout.item_dd_service, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this,view);
        return super.createBaseViewHolder(view);
    }

    public int getSelId() {
        return selId;
    }

    public String getSelName() {
        return selName;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setSelName(String selName) {
        this.selName = selName;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, AskDoctorInfo.ServiceConfig item) {

        String name = "";
        int idIcon = 0;
        String desc = "";

        // Type 3 is video, 9 is voice and 13 is a service package. Any other type leaves an empty
        // label and description and an icon id of 0.
        switch ((int)item.getServiceType()){
            case 3:
                name = "视频咨询";
                // The description is the price followed by 元/次.
                desc = item.getPrice() + "元/次";
                idIcon = item.getIsOpen() == 1 ? R.mipmap.ic_dd_video_sel : R.mipmap.ic_dd_video_nor;
                break;
            case 9:
                name = "语音咨询";
                desc = item.getPrice() + "元/次";
                idIcon = item.getIsOpen() == 1 ? R.mipmap.ic_dd_voice_sel : R.mipmap.ic_dd_voice_nor;
                break;
            case 13:
                name = "私人服务包";
                // A package whose disease name is 家庭医生签约 is shown as a family package, and any
                // other name gives the private package. With no disease name, the private icon is
                // used and the description stays empty.
                if(null!=item.getDiseaseName()) {
                    if (item.getDiseaseName().equals("家庭医生签约")) {
                        name = "家庭服务包";
                        idIcon = item.getIsOpen() == 1 ? R.mipmap.ic_dd_jtfwb_sel : R.mipmap.ic_dd_jtfwb_nor;
                        desc = item.getText();
                    } else {
                        idIcon = item.getIsOpen() == 1 ? R.mipmap.ic_dd_srfwb_sel : R.mipmap.ic_dd_srfwb_nor;
                        desc = item.getText();
                    }
                }else {
                    idIcon = item.getIsOpen() == 1 ? R.mipmap.ic_dd_srfwb_sel : R.mipmap.ic_dd_srfwb_nor;
                }
                break;
        }

        helper.setImageResource(R.id.iv,idIcon);
        helper.setText(R.id.tv_name,name);
        helper.setText(R.id.tv_content,desc);
        if(item.getIsOpen() == 1){
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.tablayout_text_black));
            helper.setTextColor(R.id.tv_content,context.getResources().getColor(R.color.red_3366));
            if(selId == helper.getLayoutPosition()){
                helper.setBackgroundRes(R.id.rl_bg,R.drawable.s_c_dd_service_sel);
                helper.setGone(R.id.iv_sel,true);
                // getSelName returns the label recorded when the selected card was last bound, or
                // any label passed to setSelName since then.
                setSelName(name);
            }else {
                helper.setGone(R.id.iv_sel,false);
                helper.setBackgroundRes(R.id.rl_bg,R.drawable.s_c_dd_service_nor);
            }
            // Copied into an effectively final local so the click listener can capture it.
            String finalName = name;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, and the full
                    // refresh moves the highlight to the newly chosen card.
                    selId = helper.getLayoutPosition();
                    onItemClick.OnItem(finalName,helper.getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        }else {
            helper.setBackgroundRes(R.id.rl_bg,R.drawable.s_c_dd_service_noopen);
            helper.setGone(R.id.iv_sel,false);
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.color_666666));
            helper.setTextColor(R.id.tv_content,context.getResources().getColor(R.color.color_666666));
            helper.setText(R.id.tv_content,"未开通");
            // Clearing the listener stops a recycled view from keeping an open card's click
            // handler.
            helper.itemView.setOnClickListener(null);
        }
    }

    public interface OnItemClick{
        void OnItem(String name,int pos);
    }
}
