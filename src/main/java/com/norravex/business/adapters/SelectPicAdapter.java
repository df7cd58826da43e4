/*
 * Backs a picture-picking grid whose items are strings. "add" marks the add tile, entries starting
 * with "http" are remote images, and Glide loads any other entry as a local source. Deleting an
 * entry recounts the pictures, updates the remaining-slot count and puts the add tile back when
 * there is room. Tapping the add tile starts a picker, and its result returns to the hosting
 * activity under the request code given at construction.
 */
package com.norravex.business.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.common.ForwardUtil;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.IntentUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class SelectPicAdapter extends BaseListAdapter<String> {

    private Activity activity;
    private int maxSelectedCount;
    private final int mRequestCode;
    /**
     * Pictures that may still be added; starts at maxSelectedCount and is passed as the limit to
     * the app's own photo picker.
     */
    private int mLeftCount;

    public SelectPicAdapter(Activity activity, Context context, List<String> datas, int layoutId, int maxSelectedCount, int requestCode) {
        super(context, datas, layoutId);
        this.activity = activity;
        this.maxSelectedCount = maxSelectedCount;
        this.mLeftCount = maxSelectedCount;
        this.mRequestCode = requestCode;
    }

    public void updateCount(int count) {
        mLeftCount = count;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(ViewHolder viewHolder, int position, String s) {
        ImageView mUserImg = (ImageView) viewHolder.getView(R.id.image);
        viewHolder.setVisible(R.id.iv_delete, !s.startsWith("add"))
                .setOnClickListener(R.id.iv_delete, view -> {
                    // position is the row captured at the last bind; notifyDataSetChanged at the
                    // end rebinds every row so the captured positions match the list again.
                    // Example with max 3: [a, b, c] minus b gives [a, c], count 2, mLeftCount 1,
                    // and since 2 < 3 "add" is appended to give [a, c, add].
                    mDataList.remove(position);
                    int count = 0;
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (!mDataList.get(i).equals("add")) {
                            count ++;
                        }
                    }
                    updateCount(maxSelectedCount - count);
                    if (mDataList.size() < maxSelectedCount && !mDataList.contains("add")) {
                        mDataList.add("add");
                    }
                    notifyDataSetChanged();
                });
        if (s.startsWith("http")) {
            mUserImg.setOnClickListener(null);
            Glide.with(mContext).load(s).into(mUserImg);
        } else if (s.equals("add")) {
            mUserImg.setImageResource(R.mipmap.icon_add_image);
            mUserImg.setOnClickListener(v -> {
                // In the user app this asks for storage and camera permission, then opens Matisse
                // for one image with camera capture through the file provider named after the app
                // id; a refusal or an error shows the permission dialog. Otherwise the app's own
                // photo picker gets the remaining-slot count.
                if (BaseApp.isUserApp()) {
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    //选择图片
                                    Matisse.from(activity)
                                            .choose(MimeType.ofImage())
                                            .capture(true)
                                            .maxSelectable(1)
                                            .imageEngine(new GlideEngine())
                                            .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                            .forResult(mRequestCode);
                                } else {
                                    IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                                }
                            }, throwable -> IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false));
                } else {
                    ForwardUtil.toPickPhotoActivity((Activity) mContext, mLeftCount, mRequestCode);
                }
            });
        } else {
            Glide.with(mContext).load(s).into(mUserImg);
            mUserImg.setOnClickListener(null);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

}
