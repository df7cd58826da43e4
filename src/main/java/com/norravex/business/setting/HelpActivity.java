/*
 * Feedback screen that sends a text message, a type chosen by radio button, and up to three
 * images. mDataList holds the picked image paths, followed by an "add" entry while fewer than
 * three are picked, and is handed to SelectPicAdapter. onActivityResult merges the picker's
 * results into that list, keeping the placeholder last. On submit a placeholder-free copy is
 * built; with no images the feedback is sent at once, otherwise the images are uploaded first and
 * their returned list is sent. userId and token come from the launching intent.
 */
package com.norravex.business.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.adapters.SelectPicAdapter;
import com.norravex.common.UploadImageUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ContainsEmojiUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 帮助与反馈的页面
 */

@Route(path = "/common/help")
public class HelpActivity extends BaseTitlebarActivity implements View.OnClickListener {

    //反馈类型
    RadioGroup radioGroup;
    //输入框
    EditText etConent;
    //  图片选择
    RecyclerView recyclerview;
    //提交
    Button submit;

    /**
     * Read from intent extras in onCreate and passed unchanged to requestHelp; they are null if
     * the launcher did not supply them.
     */
    String userId;
    String token;
    /**
     * Image paths plus at most one "add" placeholder, which is always the last item when present.
     */
    private List<String> mDataList = new ArrayList<>();

    private SelectPicAdapter mAdapter;
    /**
     * Also passed to the adapter, and used to compute how many slots remain.
     */
    private int maxSelectedCount = 3;
    /**
     * Request code the adapter is given; onActivityResult ignores results carrying any other code.
     */
    private int mRequestCode = 11;

    private void initView() {
        radioGroup = findViewById(R.id.radio_group);
        etConent = findViewById(R.id.et_conent);
        recyclerview = findViewById(R.id.recyclerview);
        submit = findViewById(R.id.submit);
        findViewById(R.id.submit).setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without choosing returns null data, which leaves the list untouched.
        if (data == null) {
            return;
        }
        if (requestCode == mRequestCode) {
            List<String> stringList = Matisse.obtainPathResult(data);
            if (stringList != null) {
                // New paths are appended after the existing "add" entry, so all placeholders are
                // removed and at most one is re-added at the end. Example: ["a","add"] plus picks
                // "b","c" becomes ["a","add","b","c"], then ["a","b","c"]; updateCount(0) and no
                // placeholder, since the size is 3.
                mDataList.addAll(stringList);
                Iterator<String> iterator = mDataList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals("add")) {
                        iterator.remove();
                    }
                }
                mAdapter.updateCount(maxSelectedCount - mDataList.size());
                if (mDataList.size() < maxSelectedCount) {
                    mDataList.add("add");
                }
                recyclerview.getAdapter().notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.submit == i) {
            int type;
            // Any checked button other than radio_one, including none, gives type 2.
            if (radioGroup.getCheckedRadioButtonId() == R.id.radio_one) {
                type = 1;
            } else {
                type = 2;
            }

            String content = etConent.getText().toString();
            // Content containing emoji is rejected before the progress dialog appears, so nothing
            // needs closing.
            if (ContainsEmojiUtils.containsEmoji(content)) {
                ToastUtil.showMessage("内容含有表情符，请重新输入");
                return;
            }
            ProgressDialogUtil.showProgressDialog(this);
            // Placeholder removal works on a copy, so the list shown by the adapter keeps its
            // "add" entry.
            List<String> picList = new ArrayList<>(mDataList);
            Iterator<String> iterator = picList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals("add")) {
                    iterator.remove();
                }
            }

            if (picList.size() == 0) {
                // With no images, the list sent is empty. The 0 argument is passed in both
                // branches.
                CommonApiHelper.requestHelp(userId, token, content, type, 0, new ArrayList<>())
                        .subscribe(helpResponse -> {
                            ProgressDialogUtil.closeProgressDialog();
                            ToastUtil.showMessage(getString(R.string.feed_back_received));
                            finish();
                        }, throwable -> {
                            throwable.printStackTrace();
                            ProgressDialogUtil.closeProgressDialog();
                            ToastUtil.showMessage("提交失败，请重试");
                        });
            } else {
                int finalType = type;
                // Upload happens first; its callback supplies the list given to requestHelp.
                // finalType copies type because the lambda needs an effectively final value.
                UploadImageUtil.upLoadFile(this, picList, "doctorBase", list -> {
                    try {
                        CommonApiHelper.requestHelp(userId, token, content, finalType, 0, list)
                                .subscribe(helpResponse -> {
                                    ProgressDialogUtil.closeProgressDialog();
                                    ToastUtil.showMessage(getString(R.string.feed_back_received));
                                    finish();
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    ProgressDialogUtil.closeProgressDialog();
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_help);
        initView();
        userId = getIntent().getStringExtra("userId");
        token = getIntent().getStringExtra("token");
        // The list starts with only the placeholder, so the adapter first shows just an add slot.
        mDataList.add("add");
        // Submit is enabled only while the content field is non-empty; textChanges emits the
        // initial empty text, so it starts disabled.
        RxTextView.textChanges(etConent)
                .map(charSequence -> !TextUtils.isEmpty(charSequence))
                .subscribe(b -> submit.setEnabled(b));

        //抽取公用的适配器
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SelectPicAdapter(this, mContext, mDataList, R.layout.item_add_pic, maxSelectedCount, mRequestCode);
        recyclerview.setAdapter(mAdapter);
    }
}
