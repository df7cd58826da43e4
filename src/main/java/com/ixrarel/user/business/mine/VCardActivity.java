/*
 * Visit-card list for one member, with delete and add. onCreate reads the member id, wires the add
 * button and the adapter's delete callback, then loads the list. loadData refetches the whole list
 * and replaces the adapter's data; a successful delete and a matching add result both call it
 * again. Request code 100 ties the add screen's result back to onActivityResult.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.mine.adapter.VCardAdapter;
import com.norravex.kits.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 就诊卡：成员的就诊卡列表（"memberId"），可删除，可添加（AddVCardActivity 返回 105 后重新加载）
 */
public class VCardActivity extends BaseActivity {

    private long memberId;
    private VCardAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcard);
        // Defaults to 0 when the extra is missing, and that 0 is still sent to the list request
        // and to the add screen.
        memberId = getIntent().getLongExtra("memberId", 0);
        ((TextView) findViewById(R.id.titleName)).setText("就诊卡");
        findViewById(R.id.leftIcon).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_card).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddVCardActivity.class).putExtra("memberId", memberId), 100));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new VCardAdapter(new ArrayList<>());
        // After a successful delete the whole list is fetched again rather than the row being
        // removed locally. A failure shows the error message as a toast and leaves the list as it
        // was.
        adapter.setCallBack(id -> HomeApiHelper.INSTANCE.deleteVisitCard(id).subscribe(o -> loadData(),
                e -> ToastUtil.showMessage(e.getMessage())));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter starts with an empty list, so the screen is blank until this first fetch
        // returns.
        loadData();
    }

    private void loadData() {
        // The result replaces the adapter's data outright; on error the previous rows stay and a
        // toast shows the message.
        HomeApiHelper.INSTANCE.getVisitCardList(0, memberId).subscribe(list -> adapter.setNewData(list),
                e -> ToastUtil.showMessage(e.getMessage()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so returning with any other result, such as a plain back press,
        // leaves the list untouched.
        if (requestCode == 100 && resultCode == 105) {
            loadData();
        }
    }
}
