/*
 * Dialog that offers a grid of the numbers 1 to count. It reports the tapped cell to a listener
 * and then closes. Callers use the static show method, because the constructor is private.
 * onCreate builds the number list and the adapter when the dialog is first shown, and either a
 * cell tap or the cancel button dismisses it.
 */
package com.norravex.business.health.info.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.norravex.R;
import com.norravex.base.activity.BaseActivity;

import java.util.List;

public class HealthSelfTestDialog extends Dialog {
    private int count;
    private OnSelectListener listener;
    GridView gridView;
    private HealthSelfTestDialog(BaseActivity activity, int count, OnSelectListener listener) {
        super(activity, R.style.DialogStyle);
        this.count = count;
        this.listener = listener;

    }
    public static void show(BaseActivity activity, int count, OnSelectListener listener){
        HealthSelfTestDialog dialog = new HealthSelfTestDialog(activity,count,listener);
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_health_self_test);
        gridView = findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the zero-based grid position, which is one less than the
                // number shown; tapping "3" reports 2.
                listener.selected(position);
                cancel();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(v -> cancel());
        // Produces the strings "1" through count; with count 0 the grid is empty.
        List<String> data = Stream.iterate(1, x -> x + 1)
                .limit(count)
                .map(String::valueOf)
                .collect(Collectors.toList());
        HealthSelfTestSelAdapter adapter = new HealthSelfTestSelAdapter(getContext(),data);
        gridView.setAdapter(adapter);
    }
    public interface OnSelectListener{
        void selected(int index);
    }
}
