/*
 * Creates or edits one examination image record (a VideoBean): a name picked from a string array,
 * a date from a picker capped at today, report text from AddWordCheckActivity, and up to three
 * images in a horizontal list. mDataList is shared by reference with SelectPicAdapter and holds an
 * "add" placeholder entry while fewer than three images are present. The title-bar action
 * validates the fields, strips the placeholder and uploads local files first. The joined URL list
 * is then either saved to the server through upload or handed straight back to the caller when
 * isDataUpload is false. Server saves and deletions return a "type" extra: 0 new, 2 edited, 1
 * deleted, with the caller's position.
 */
package com.norravex.business.health.info.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.adapters.SelectPicAdapter;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.info.adapter.VideoAddImageAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UploadImageUtil;
import com.norravex.entity.MemberBean;
import com.norravex.entity.VideoBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ContainsEmojiUtils;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.MyDatePickerDialog;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Route(path = "/common/health/add_check_item")
public class AddCheckPaperActivity extends BaseTitlebarActivity implements VideoAddImageAdapter.onChangeListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Request code for the text editor; onActivityResult treats any OK result not under
     * PHONE_RESULT as the report text.
     */
    private static final int NAME_REQUEST = 10;
    /**
     * Request code handed to SelectPicAdapter for image picking; onActivityResult reads Matisse
     * paths only under this code.
     */
    private static final int PHONE_RESULT = 20;

    RecyclerView mRecyclerView;
    TextView name, time, info, delete;
    LinearLayout mDeleteWrapper;
    /**
     * The record being edited: taken from the "data" extra, or created empty for a new record, and
     * mutated by the name dialog, the date picker and the save flow.
     */
    VideoBean bean;
    String[] names;
    /**
     * Defaults to true; when false nothing is saved here, and the URLs and record go back to the
     * caller instead.
     */
    boolean mIsDataUpload;
    MemberBean mMemberBean;
    /**
     * Cap on images; the "add" placeholder is appended only while the list holds fewer than this.
     */
    private int maxSelectedCount = 3;
    /**
     * Same list instance the adapter displays, so changes here followed by notifyDataSetChanged
     * redraw the grid.
     */
    List<String> mDataList = new ArrayList();
    private MyDatePickerDialog dialog;
    /**
     * Row index in the caller's list; set only in edit mode (-1 if the extra is absent) and echoed
     * back so the caller can update or remove that row.
     */
    private int position;
    private SelectPicAdapter mAdapter;

    /**
     * Deletes the record on the server by bean.id; reachable only from the delete row, which is
     * visible in edit mode.
     */
    private void deleteInfo() {
        ProgressDialogUtil.showProgressDialog(this);
        Handler_Http.enqueue(HealthHealthNetAdapter.DATA.deleteVideo(bean.id), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(response.getInfo());
                }
            }
        });
    }

    private void initView() {
        names = getResources().getStringArray(R.array.video_name);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        info = (TextView) findViewById(R.id.info);
        mRecyclerView = (RecyclerView) findViewById(R.id.grid_view);
        delete = (TextView) findViewById(R.id.delete);
        mDeleteWrapper = (LinearLayout) findViewById(R.id.delete_wrapper);
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.info_layout).setOnClickListener(this);
        findViewById(R.id.time_layout).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    /**
     * 校验必填项
     */
    private boolean requiredFieldValidator() {
        // Checks run in order and stop at the first failure, showing a toast for that field only.
        if (CustomTextUtils.isBlank(name)) {
            showToast("请选择" + getString(R.string.video_add_name_title));
            return false;
        }
        if (CustomTextUtils.isBlank(time)) {
            showToast("请选择" + getString(R.string.video_add_time_title));
            return false;
        }
        // Counts the adapter's list, which includes the "add" placeholder while fewer than three
        // images are chosen, so a list holding only the placeholder counts as empty.
        if (mAdapter.getDataList().size() == 0
                || (mAdapter.getDataList().size() == 1 && "add".equals(mAdapter.getDataList().get(0)))) {
            showToast("请选择" + getString(R.string.video_add_image_title));
            return false;
        }

        //检查是否含有非法emoji表情符
        if (ContainsEmojiUtils.containsEmoji(info.getText().toString())) {
            ToastUtil.showMessage("内容含有表情符，请重新输入");
            return false;
        }

        return true;
    }

    /**
     * Saves bean with the member id and the joined image string; callers have already removed the
     * placeholder and local paths, so mDataList holds only remote URLs here.
     */
    final void upload(String images) {
        Handler_Http.enqueue(HealthHealthNetAdapter.DATA.saveVideo("" + mMemberBean.getId(), bean, images), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    // Copies the saved URL list into the record returned to the caller.
                    bean.urls = new ArrayList<>(mDataList);
                    intent.putExtra("data", bean);
                    // A nonzero id means an existing record, so for example id 5 returns type 2
                    // and a new record (id 0) returns type 0.
                    if (bean.id != 0) {
                        intent.putExtra("type", 2);
                        intent.putExtra("position", position);
                    } else {
                        intent.putExtra("type", 0);
                    }

                    ToastUtil.showMessage(mContext, "添加成功");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(response.getInfo());
                    ProgressDialogUtil.closeProgressDialog();
                    // Re-enables the save button that was disabled when the save started, so the
                    // user can retry.
                    mNavigationBar.setRightButtonEnable(true);
                }
            }
        });
    }

    @Override
    public void delete(int position) {
        // Adapter callback when an image's remove control is tapped.
        mAdapter.remove(position);
    }

    @Override
    public void change() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; a cancelled picker or editor leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHONE_RESULT) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                // New paths are appended after the old placeholder, so every "add" entry is
                // stripped and one re-added at the end; for example [a, add] plus b becomes [a,
                // add, b], then [a, b], then [a, b, add], and updateCount gets 1.
                mDataList.addAll(mSelected);
                Iterator<String> iterator = mDataList.iterator();
                while (iterator.hasNext()) {
                    String item = iterator.next();
                    if (item.equals("add")) {
                        iterator.remove();
                    }
                }
                mAdapter.updateCount(maxSelectedCount - mDataList.size());
                if (mDataList.size() < maxSelectedCount) {
                    mDataList.add("add");
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // The other OK result comes from AddWordCheckActivity, whose "data" extra holds
                // the edited report text.
                info.setText(data.getStringExtra("data"));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.name_layout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择影像名称");
            // The picked entry goes both into the visible label and into bean.name, which is what
            // gets saved.
            builder.setItems(names, (dialog, which) -> {
                name.setText(names[which]);
                bean.name = names[which];
            });
            builder.show();
        } else if (id == R.id.info_layout) {
            Bundle b = new Bundle();
            b.putCharSequence("data", info.getText());
            // Opens the editor prefilled with the current text; the result returns under
            // NAME_REQUEST.
            ActivityUtils.showActivity(this, AddWordCheckActivity.class, b, NAME_REQUEST);
        } else if (id == R.id.time_layout) {
            // The picker is built in onCreate and preset to today or to the record's saved date.
            dialog.show();
        } else if (id == R.id.delete) {
            // Asks for confirmation before the server delete.
            DialogUtil.showChooseDialog(this, getString(R.string.video_dialog_del), v12 -> deleteInfo());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_add);
        initView();
        mMemberBean = getIntent().getParcelableExtra("member");
        mIsDataUpload = getIntent().getBooleanExtra("isDataUpload", true);
        // A missing "data" extra means a new record; the branch near the end of onCreate relies on
        // this null check.
        bean = getIntent().getParcelableExtra("data");
        mNavigationBar.setRightText(R.string.video_text_action);
        mNavigationBar.setRightButtonOnClickListener(v -> {
            if (requiredFieldValidator()) {
                // Disabled to block a second submit while uploads run; only the failure paths turn
                // it back on.
                mNavigationBar.setRightButtonEnable(false);
                bean.reportContent = info.getText().toString();
                // Removes the "add" placeholder so it is never uploaded or saved as an image.
                Iterator<String> iterator = mDataList.iterator();
                while (iterator.hasNext()) {
                    String str = iterator.next();
                    if (str != null && str.equals("add")) {
                        iterator.remove();
                    }
                }

                // Entries not starting with "http" are local files; they move into paths, leaving
                // only remote URLs in mDataList, e.g. [remote u1, local p1] gives paths [p1] and
                // mDataList [u1].
                List<String> paths = new ArrayList<>();
                Iterator<String> i = mDataList.iterator();
                while (i.hasNext()) {
                    String str = i.next();
                    if (!str.startsWith("http")) {
                        paths.add(str);
                        i.remove();
                    }
                }
                // With no local files there is nothing to upload, so the remote URLs are used as
                // they are.
                if (paths.isEmpty()) {
                    if (mIsDataUpload) {
                        upload(CustomTextUtils.join(mDataList.toArray()));
                    } else {
                        Intent intent = new Intent();
                        // The caller receives the joined URLs under "urls" and the record under
                        // "report".
                        intent.putExtra("urls", CustomTextUtils.join(mDataList.toArray()));
                        intent.putExtra("report", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Uploads the local files under the "imageReport" tag; the callback receives
                    // their remote URLs.
                    UploadImageUtil.upLoadFile(this, paths, "imageReport", new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            // A null upload result puts the local images back in the list and
                            // nothing is saved.
                            if (strings == null) {
                                mDataList.addAll(paths);
                                if (mDataList.size() < maxSelectedCount) {
                                    mDataList.add("add");
                                }
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                                ProgressDialogUtil.closeProgressDialog();
                                showToast("图片上传失败，请重试");
                                mNavigationBar.setRightButtonEnable(true);
                                return;
                            }
                            // Newly uploaded URLs follow the already-remote ones, so the saved
                            // order is old images first, then new ones.
                            mDataList.addAll(strings);
                            if (mIsDataUpload) {
                                upload(CustomTextUtils.join(mDataList.toArray()));
                            } else {
                                Intent intent = new Intent();
                                // After an upload, the joined URLs go back under "images" together
                                // with the record under "report".
                                intent.putExtra("images", CustomTextUtils.join(mDataList.toArray()));
                                intent.putExtra("report", bean);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        });
        // New record: add-mode title, fresh bean, delete row hidden, picker starting on today.
        if (bean == null) {
            setTitle(R.string.video_add_title);
            bean = new VideoBean();
            mDeleteWrapper.setVisibility(View.GONE);
            CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance();
            dialog = new MyDatePickerDialog(this, this,
                    customTimeUtils.getYear(), customTimeUtils.getMonth() - 1, customTimeUtils.getDay());
            // Dates after today cannot be picked.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
        } else {
            setTitle(R.string.video_update_title);
            position = getIntent().getIntExtra("position", -1);
            mDeleteWrapper.setVisibility(View.VISIBLE);
            name.setText(bean.name);
            time.setText(bean.examTime);
            info.setText(bean.reportContent);
            CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance(bean.getTime());
            dialog = new MyDatePickerDialog(this, this,
                    customTimeUtils.getYear(), customTimeUtils.getMonth() - 1, customTimeUtils.getDay());
            dialog.getDatePicker().setMaxDate(new Date().getTime());
        }

        // Existing record URLs seed the list before the placeholder is added, e.g. two URLs give
        // [u1, u2, add], and three give no placeholder.
        List<String> mSelected = bean.urls;
        if (mSelected != null) {
            mDataList.addAll(mSelected);
        }

        if (mDataList.size() < maxSelectedCount) {
            mDataList.add("add");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter shares mDataList and gets the cap and PHONE_RESULT, so picks come back
        // through onActivityResult.
        mAdapter = new SelectPicAdapter(this, this, mDataList, R.layout.item_add_pic, maxSelectedCount, PHONE_RESULT);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance(year, month + 1, dayOfMonth);
        time.setText(customTimeUtils.getYYYYMMDD());
        bean.setTime(customTimeUtils.getTimeInMillis());
    }
}
