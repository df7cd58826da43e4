/*
 * Renders a custom chat message that carries a patient's name, condition, optional report fields
 * and up to three comma-separated image URLs. newView inflates the item and caches its child views
 * in a ViewHolder stored as the view's tag. bindView reads that tag back, fills the texts, sizes
 * and loads the thumbnails, and wires the clicks. A thumbnail tap posts the whole URL array with
 * the tapped index on the event bus, and a tap on the container opens the member's record screen;
 * both choose user-app or doctor-app targets through BaseApp.isUserApp(). getImage turns a local
 * image file into a full-size JPEG and a thumbnail JPEG for an image message.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.setting.AppUpgradeHelper;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.DimenUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.MeasureView;
import com.ixrarel.user.R;
import com.yuki.library.timeselector.utils.TextUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The ProviderTag binds this provider to PatientDetailMessage content, so the chat list uses it to
 * draw those messages.
 */
@ProviderTag(messageContent = PatientDetailMessage.class)
public class PatientMsgProvider extends IContainerItemProvider.MessageProvider<PatientDetailMessage> {

    public void PatientMsgProvider() {

    }

    @Override
    public Spannable getContentSummary(PatientDetailMessage patientDetailMessage) {
        // No summary text is returned for this message type.
        return null;
    }


    /**
     * Taps on the item as a whole do nothing here; clicks are handled by the listeners that
     * bindView attaches to the thumbnails and the container.
     */
    @Override
    public void onItemClick(View view, int i, PatientDetailMessage patientDetailMessage, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patient_message, null);
        ViewHolder holder = new ViewHolder();
        holder.view = view.findViewById(R.id.view);
        holder.tvName = view.findViewById(R.id.tv_name);
        holder.tvDieaseDetail = view.findViewById(R.id.tv_diease_detail);
        holder.tvReportType = view.findViewById(R.id.tv_report_type);
        holder.tvReportDetail = view.findViewById(R.id.tv_report_detail);
        holder.imgFirst = view.findViewById(R.id.img_first);
        holder.imgSecond = view.findViewById(R.id.img_second);
        holder.imgThird = view.findViewById(R.id.img_third);
        holder.rlContainer = view.findViewById(R.id.rl_container);
        holder.llImgContainer = view.findViewById(R.id.ll_img_container);
        // Storing the holder as the tag lets bindView reuse these lookups instead of calling
        // findViewById on every bind.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, PatientDetailMessage content, UIMessage message) {
        // The cast relies on the view having come from newView, which set this tag.
        ViewHolder holder = (ViewHolder) view.getTag();

        // An empty list hides the whole image row. The split below still runs and yields one empty
        // entry, which leaves every slot blank.
        if (TextUtil.isEmpty(content.getImgLists())){
            holder.llImgContainer.setVisibility(View.GONE);
        }else {
            holder.llImgContainer.setVisibility(View.VISIBLE);
        }
        // Example: "a.jpg,b.jpg" gives length 2, so the first two slots are filled, imgThird stays
        // empty and its view is hidden further down.
        String []imgs = content.getImgLists().split(",");
        int length = imgs.length;

        String imgFirst = "";
        if (length >= 1){
            imgFirst = imgs[0];
        }
        String imgSecond = "";
        if (length >= 2){
            imgSecond = imgs[1];
        }
        String imgThird = "";
        // Three or more URLs fill the third slot. Entries beyond the third are not shown as
        // thumbnails.
        if (length >= 3){
            imgThird = imgs[2];
        }

        // This divisor is 2 or 3: one or two images get 540 px each, and three or more get 360 px.
        int imgLength = 2;
        if (length > 2){
            imgLength = 3;
        }

        // Sent messages use the right-hand bubble and received ones the left. The background is
        // set on every bind because a reused view may have shown the other direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        // The report type and detail rows collapse with GONE when empty, so they take no space in
        // the bubble.
        if (TextUtil.isEmpty(content.getReportType())){
            holder.tvReportType.setVisibility(View.GONE);
        }else {
            holder.tvReportType.setVisibility(View.VISIBLE);
        }
        if (TextUtil.isEmpty(content.getReportDetail())){
            holder.tvReportDetail.setVisibility(View.GONE);
        }else {
            holder.tvReportDetail.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(content.getName());
        holder.tvDieaseDetail.setText(content.getDieaseDetail());
        holder.tvReportType.setText(content.getReportType());
        holder.tvReportDetail.setText(content.getReportDetail());
        MeasureView.getViewWidth(holder.view);
        DimenUtil.dip2px(50.0);
        int width = 1080/imgLength;

        //图片处理
        if (TextUtils.isEmpty(imgFirst)) {
            holder.imgFirst.setVisibility(View.GONE);
        } else {
            holder.imgFirst.setVisibility(View.VISIBLE);
            // Width and height both get the computed size, which makes each thumbnail square.
            // Visibility is set in both branches because a reused view may carry the other state.
            ViewGroup.LayoutParams params = holder.imgFirst.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.imgFirst.setLayoutParams(params);
            GlideUtilsLx.setImgeView(holder.imgFirst, imgFirst);
        }
        if (TextUtils.isEmpty(imgSecond)) {
            holder.imgSecond.setVisibility(View.GONE);
        } else {
            holder.imgSecond.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.imgSecond.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.imgSecond.setLayoutParams(params);
            GlideUtilsLx.setImgeView(holder.imgSecond, imgSecond);
        }
        if (TextUtils.isEmpty(imgThird)) {
            holder.imgThird.setVisibility(View.GONE);
        } else {
            holder.imgThird.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.imgThird.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.imgThird.setLayoutParams(params);
            GlideUtilsLx.setImgeView(holder.imgThird, imgThird);
        }

        // One entity per bind is shared by all three listeners. It carries the full URL array,
        // including entries past the third, and each listener sets its own index right before
        // posting.
        MsgEventEntity entity = new MsgEventEntity();
        entity.setImgs(imgs);
        holder.imgFirst.setOnClickListener(view1 -> {
            entity.setPosition(0);
            // When BaseApp.isUserApp() is true the event goes out as
            // UserInfoEvent.SEND_CUSTOMER_MSG, otherwise as DoctorInfoEvent.SEND_CUSTOMER_MSG,
            // both with the same entity.
            if (BaseApp.isUserApp()){
                EventBusUtils.post(UserInfoEvent.SEND_CUSTOMER_MSG.setData(entity));
            }else {
                EventBusUtils.post(DoctorInfoEvent.SEND_CUSTOMER_MSG.setData(entity));
            }
        });
        holder.imgSecond.setOnClickListener(view1 -> {
            entity.setPosition(1);
            if (BaseApp.isUserApp()){
                EventBusUtils.post(UserInfoEvent.SEND_CUSTOMER_MSG.setData(entity));
            }else {
                EventBusUtils.post(DoctorInfoEvent.SEND_CUSTOMER_MSG.setData(entity));
            }
        });
        holder.imgThird.setOnClickListener(view1 -> {
            entity.setPosition(2);
            if (BaseApp.isUserApp()){
                EventBusUtils.post(UserInfoEvent.SEND_CUSTOMER_MSG.setData(entity));
            }else {
                EventBusUtils.post(DoctorInfoEvent.SEND_CUSTOMER_MSG.setData(entity));
            }
        });

        // Tapping the container routes by app type to a member info list or a patient info list,
        // passing the message's memberId as a long extra.
        holder.rlContainer.setOnClickListener(view1 -> {
            if (BaseApp.isUserApp()){
                ARouter.getInstance().build("/common/health/member_info_list")
                        .withLong("memberId",content.getMemberId())
                        .navigation();
            }else {
                ARouter.getInstance().build("/doctor/practice/patient_info_list")
                        .withLong("memberId",content.getMemberId())
                        .navigation();
            }
        });

    }

    /**
     * Caches the child views found in newView; view is the bubble whose background bindView
     * switches by message direction.
     */
    private static class ViewHolder {
        LinearLayout view;
        TextView tvName;
        TextView tvDieaseDetail;
        TextView tvReportType;
        TextView tvReportDetail;
        ImageView imgFirst;
        ImageView imgSecond;
        ImageView imgThird;
        LinearLayout rlContainer;
        LinearLayout llImgContainer;
    }

    /**
     * Copies a local image into the cache directory as two JPEGs and wraps them in an ImageMessage
     * holding the thumbnail and source URIs. A missing file shows a toast and returns null.
     */
    private static ImageMessage getImage(String url) {

        File file = new File(url);
        if (!file.exists()) {
            ToastUtil.showMessage("图片不存在");
            return null;
        }
        // Both outputs have fixed names, so each call overwrites the files written by the previous
        // one.
        File cacheDir = new File(AppUpgradeHelper.PATH_IMAGE_CACHE);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        File sourceFile = new File(cacheDir, "source.jpg");
        File thumbFile = new File(cacheDir, "thumb.jpg");
        Bitmap mBitmap;
        FileOutputStream fos;
        try {
            mBitmap = BitmapFactory.decodeStream(new FileInputStream(file));
            sourceFile.createNewFile();
            fos = new FileOutputStream(sourceFile);
            // The source copy is re-encoded at quality 100; the thumbnail below uses 60.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            Matrix matrix = new Matrix();
            // Scales into a 160x160 box and keeps the aspect ratio. For example, an 800x400 image
            // scales by min(160/800, 160/400) = 0.2 and becomes 160x80.
            matrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap
                            .getHeight()), new RectF(0, 0, 160, 160),
                    Matrix.ScaleToFit.CENTER);
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap
                    .getHeight(), matrix, true);
            thumbFile.createNewFile();
            fos = new FileOutputStream(thumbFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

        } catch (IOException e) {
            // On an I/O error the trace is printed and the message is still built from the two
            // file URIs.
            e.printStackTrace();
        }
        return ImageMessage.obtain(Uri.fromFile(thumbFile), Uri.fromFile(sourceFile));

    }
}
