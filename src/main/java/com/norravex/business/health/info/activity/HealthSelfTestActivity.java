/*
 * Runs a self-check questionnaire one question at a time and posts all answers at the end. getData
 * fetches the questions for targetId, sorts them by sorNum and shows the first one through
 * setTopic. Each question's answer lives in its own bean. Type 1 and type 2 questions store
 * 1-based option numbers, and type 3 questions store the text typed into edit through the text
 * watcher. onClick copies the list's checks into the current bean before any navigation, and next
 * on the last question hands the whole list to send.
 */
package com.norravex.business.health.info.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.info.adapter.HealthSelfTestAdapter;
import com.norravex.business.health.info.adapter.HealthSelfTestDialog;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.HealthSelfTestBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.StatusBarUtils;
import com.norravex.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/common/health/self_check")
public class HealthSelfTestActivity extends BaseTitlebarActivity implements View.OnClickListener {

    EditText edit;
    ListView list;
    TextView title, no, skip, previous, next;
    EmptyView empty;
    String[] answer;
    /**
     * Set just before setTopic clears edit, so the watcher skips that one change instead of
     * blanking the stored answer. The watcher resets it after every change.
     */
    private boolean setEmpty;//setText是否设置为空的标志
    private HealthSelfTestAdapter adapter;
    private List<HealthSelfTestBean> data;//问题信息
    /**
     * Once setTopic has run, num is the index of the shown question. targetId is the fixed value
     * sent with the question request.
     */
    private int num = 1, targetId = 4;
    /**
     * setTopic reads this field as the question still on screen when it is called, so it can clear
     * that question's checks before loading the new one.
     */
    private HealthSelfTestBean bean;//当前界面的问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.white));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.activity_health_self_test);
        answer = getResources().getStringArray(R.array.health_self_test_answer);
        initView();
        // When the extra is true the next button is hidden, leaving skip, previous and the
        // question picker as the only visible ways to move, and no visible button that calls send.
        if (getIntent().getBooleanExtra("mIsReportAnalyseIn", false)) {
            next.setVisibility(View.GONE);
        } else {
            next.setVisibility(View.VISIBLE);
        }
        adapter = new HealthSelfTestAdapter(this, answer);
        list.setAdapter(adapter);
        getData();
    }

    private void getData() {
        ProgressDialogUtil.showProgressDialog(this);
        Handler_Http.enqueue(HealthHealthNetAdapter.DATA.getSelfTestPageApp(targetId), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    data = response.getList(HealthSelfTestBean.class);
                    // An empty list keeps the empty view and never calls setTopic. Later button
                    // taps are then ignored.
                    if (data.size() > 0) {
                        empty.setVisibility(View.GONE);
                        // Sorting before display makes list index, question number and picker
                        // position all follow sorNum order.
                        data = Stream.of(data).sortBy(t -> t.sorNum).collect(Collectors.toList());
                        if (data != null) {
                            // t2 runs over the same list, so each t at least matches itself. With
                            // unique ids the answers stay as loaded. Where ids repeat, each entry
                            // takes the answer of the last entry with that id.
                            Stream.of(data).forEach(t -> {//遍历列表是否存在id相等的实体类，如果存在，将答案赋值
                                Stream.of(data).forEach(t2 -> {
                                    if (t.id == t2.id) {
                                        t.answer = t2.answer;
                                    }
                                });

                            });
                        }
                        setTopic(0);
                    }
                } else {
                    showToast(response.getInfo());
                }
                // Closed on both the success and the failure path.
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    private void initView() {
        title = findViewById(R.id.m_title);
        list = findViewById(R.id.list);
        edit = findViewById(R.id.edit);
        no = findViewById(R.id.no);
        skip = findViewById(R.id.skip);
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        empty = findViewById(R.id.empty);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Writes the text into the bean at num. num must already point at the new question
                // when setTopic calls setText with its answer, which is why setTopic assigns num
                // first.
                if (!setEmpty && data != null && !data.isEmpty()) {
                    data.get(num).answer = charSequence.toString();
                }
                setEmpty = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        findViewById(R.id.bank).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    private void send() {
        // Every question is sent, including skipped ones whose answers are blank.
        List<HealthSelfTestBean.Answer> listone = Stream.of(data).map(t -> new HealthSelfTestBean.Answer(t)).collect(Collectors.toList());
        ProgressDialogUtil.showProgressDialog(this);
        Handler_Http.enqueue(HealthHealthNetAdapter.DATA.saveSelfTest(listone), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    showToast(R.string.health_self_test_success);
                    HealthSelfTestActivity.this.finish();
                } else {
                    showToast(response.getInfo());
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Previous is disabled on the first question and skip is hidden on the last, which keeps the
     * num - 1 and num + 1 calls from onClick inside the list.
     */
    private void setTopic(int position) {
        // clear the selection of the previously shown question
        if (bean == null) {
            bean = data.get(position);
        }
        // For example, a stored single answer "3" unchecks row 2, and a multiple answer "1,3"
        // unchecks rows 0 and 2.
        if (bean.type == 1) {
            if (CustomTextUtils.isNumeric(bean.answer))
                list.setItemChecked(Integer.parseInt(bean.answer) - 1, false);
        } else if (bean.type == 2) {
            if (!CustomTextUtils.isBlank(bean.answer))
                Stream.of(bean.answer.split(",")).forEach(t -> list.setItemChecked(Integer.parseInt(t) - 1, false));
        } else if (bean.type == 3) {
            setEmpty = true;
            edit.setText("");
        }
        num = position;
        // The counter is 1-based: position 0 of 5 questions passes 1 and 5 to the format string.
        no.setText(getString(R.string.health_self_test_no, position + 1, data.size()));
        previous.setEnabled(position != 0);
        if (position == data.size() - 1) {
            next.setText(R.string.health_self_test_finish);
            skip.setVisibility(View.GONE);
        } else {
            next.setText(R.string.health_self_test_next);
            skip.setVisibility(View.VISIBLE);
        }
        bean = data.get(position);
        title.setText(bean.title);
        if (bean.type == 3) {
            edit.setVisibility(View.VISIBLE);
            // This setText is not guarded by setEmpty, so the watcher writes the same text back
            // into the bean just loaded.
            edit.setText(bean.answer);
        } else {
            edit.setVisibility(View.GONE);
            adapter.setData(bean.answerList);
            // Choice mode is set before the checks are restored, because setItemChecked acts
            // according to the current mode.
            if (bean.type == 1) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (CustomTextUtils.isNumeric(bean.answer))
                    list.setItemChecked(Integer.parseInt(bean.answer) - 1, true);
            } else if (bean.type == 2) {
                list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                if (!CustomTextUtils.isBlank(bean.answer)) {
                    Stream.of(bean.answer.split(",")).forEach(t -> list.setItemChecked(Integer.parseInt(t) - 1, true));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Before the questions load, or when none came back, every button does nothing. This also
        // keeps setTopic away from an empty list.
        if (data == null || data.isEmpty()) {
            return;
        }
        // For choice questions the list's checked rows become the answer before navigation. For
        // example, rows 0 and 2 checked give [1, 3], joined by CustomTextUtils.join, and setTopic
        // later splits stored answers on commas. Text answers need no step here because the
        // watcher keeps them current.
        if (edit.getVisibility() == View.GONE) {
            HealthSelfTestBean bean = data.get(num);
            List<Integer> list2 = new ArrayList<>();
            SparseBooleanArray sparse = list.getCheckedItemPositions();
            for (int i = 0; i < sparse.size(); i++) {
                int k = sparse.keyAt(i);
                // Unchecked rows can remain in the array with a false value, so only true entries
                // are counted.
                if (sparse.valueAt(i))
                    list2.add(k + 1);
            }
            bean.answer = CustomTextUtils.join(list2.toArray(new Integer[list2.size()]));
        }
        int id = view.getId();
        if (id == R.id.bank) {
            // The picker gets the question count and jumps through setTopic directly.
            HealthSelfTestDialog.show(this, data.size(), this::setTopic);
        } else if (id == R.id.skip) {
            setTopic(num + 1);
        } else if (id == R.id.previous) {
            setTopic(num - 1);
        } else if (id == R.id.next) {
            // On the last question the answers are sent without the blank check. Earlier, next
            // refuses to advance past a blank answer, while skip advances regardless.
            if (num == data.size() - 1) {
                send();
            } else if (CustomTextUtils.isBlank(data.get(num).answer)) {
                showToast(R.string.health_self_test_error);
            } else {
                setTopic(num + 1);
            }
        }
    }

}
