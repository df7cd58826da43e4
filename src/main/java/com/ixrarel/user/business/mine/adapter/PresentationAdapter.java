/*
 * Binds examination reports (RePortBean) into swipeable i_presentation rows showing name,
 * inputter, exam time, conclusion and up to three report images. Rows whose user or doctor id
 * equals the logged-in user's id keep swiping enabled and open UpLoadPresActivity on a root tap.
 * Other rows have swiping turned off. Taps are forwarded through three setter-installed callbacks:
 * image taps to ImageCall with the url list and index, row taps to onItemClick with the urls, and
 * the delete button to deletCall with the report id. memberId is read when the tap happens, so
 * setMemberId only has to be called before a user taps a row.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.UpLoadPresActivity;
import com.ixrarel.user.business.mine.bean.RePortBean;
import com.ixrarel.user.view.SwipeMenuLayout;

import java.util.List;

public class PresentationAdapter extends BaseQuickAdapter<RePortBean, BaseViewHolder> {
    private onItemClick click;
    private Context context;
    private long memberId;
    private deletCall mDetele;

    public void setClick(onItemClick click) {
        this.click = click;
    }

    private ImageCall imageCall;

    public void setImageCall(ImageCall imageCall) {
        this.imageCall = imageCall;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setmDetele(deletCall detele) {
        this.mDetele = detele;
    }

    public PresentationAdapter(Context context, @Nullable List<RePortBean> data) {
        super(R.layout.i_presentation, data);
        this.context = context;
    }

    /**
     * Receives the report id when the swipe menu's delete button is tapped.
     */
    public interface deletCall {
        void mDetele(int id);
    }


    /**
     * Receives the full image url list when a whole row is tapped.
     */
    public interface onItemClick {
        void click(List<String> url);
    }


    /**
     * Receives the full url list and the tapped image's index (0 to 2).
     */
    public interface ImageCall {
        void image1(List<String> url, int pos);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView only reuses a holder for the
        // same position.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RePortBean item) {

        // A null item leaves the row exactly as it was.
        if (item == null) {
            return;
        }
        SwipeMenuLayout view = helper.getView(R.id.swipeMenuLayout);
        helper.setText(R.id.presentatName, item.getName() == null ? "" : item.getName());//检查名称
        // The inputter name comes from the user DTO when present, otherwise from the doctor DTO
        // when a doctor id exists; with neither, the Inputer text is not set here.
        if (item.getUserDto() != null) {
            helper.setText(R.id.Inputer, "录入者:" + item.getUserDto().getNickName());//录入者姓名
        } else if (item.getDoctorId() != null) {
            helper.setText(R.id.Inputer, "录入者:" + item.getDoctorDto().getNickName());//录入者
        }

        // Swiping starts enabled and stays enabled when no logged-in user info is available.
        view.setSwipeEnable(true);
         //筛选本人的检查纪录
        if (UserInfoConfig.instance() != null && UserInfoConfig.instance().getUserInfo() != null){
        long userID = UserInfoConfig.instance().getUserInfo().getId();
        // Ids arrive as strings, are parsed as doubles (empty becomes 0) and are compared to the
        // long user id by widening, e.g. "42" gives 42.0, which equals 42; a non-numeric string
        // makes parseDouble throw NumberFormatException.
        double userId = TextUtils.isEmpty(item.getUserId()) ? 0: Double.parseDouble(item.getUserId());
        double doctorId = TextUtils.isEmpty(item.getDoctorId()) ? 0: Double.parseDouble(item.getDoctorId());

    if (userID == userId || userID == doctorId) {
        view.setSwipeEnable(true);
        helper.getView(com.norravex.R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpLoadPresActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("data", item);
                context.startActivity(intent);
            }
        });
        }else {
        // When neither id matches, the row cannot be swiped and no root click listener is attached
        // here.
        view.setSwipeEnable(false);
    }
    }
        helper.setText(R.id.pre_Time, item.getExamTime());//检查时间
        helper.setText(R.id.TextPresentation, item.getReportContent());//检查结论

        //检查报告图片
        List<String> urls = item.getUrls();
        ImageView one = helper.getView(R.id.iv_one);
        ImageView two = helper.getView(R.id.iv_two);
        ImageView three = helper.getView(R.id.iv_three);
        // Only 1, 2 or 3 urls load images and attach listeners; 0 or more than 3 urls leave the
        // three image views untouched. Each listener passes the whole list plus its own index.
        if (urls.size() == 1) {
            GlideUtilsLx.setImgeView(one, urls.get(0));
            one.setOnClickListener(v -> {
                if (imageCall != null)
                    imageCall.image1(urls, 0);
            });
        } else if (urls.size() == 2) {
            GlideUtilsLx.setImgeView(one, urls.get(0));
            GlideUtilsLx.setImgeView(two, urls.get(1));
            one.setOnClickListener(v -> {
                if (imageCall != null)
                    imageCall.image1(urls, 0);
            });
            two.setOnClickListener(v -> {
                if (imageCall != null)
                    imageCall.image1(urls, 1);
            });
        } else if (urls.size() == 3) {
            GlideUtilsLx.setImgeView(one, urls.get(0));
            GlideUtilsLx.setImgeView(two, urls.get(1));
            GlideUtilsLx.setImgeView(three, urls.get(2));
            one.setOnClickListener(v -> {
                if (imageCall != null)
                    imageCall.image1(urls, 0);
            });
            two.setOnClickListener(v -> {
                if (imageCall != null)
                    imageCall.image1(urls, 1);
            });
            three.setOnClickListener(v -> {
                if (imageCall != null)
                    imageCall.image1(urls, 2);
            });
        }

        // A whole-row tap hands item.getUrls() to the click callback, if one was set.
        helper.itemView.setOnClickListener(v -> {
            if (click != null) {
                click.click(item.getUrls());
            }
        });
        helper.getView(R.id.item_delete).setOnClickListener(v -> {
            if (mDetele != null) {
                mDetele.mDetele(item.getId());
            }
        });
    }
}
