/*
 * A screen listing debug rows under a date selector and a clear button. onCreate wires the
 * toolbar, the date label and the list adapter, builds a date picker preset to today, and calls
 * setData with the current time. Tapping the date opens the picker; tapping clear opens a
 * confirmation dialog. Choosing a date rejects days after today with a toast and otherwise
 * rewrites the label as yyyy-MM-dd.
 */
package com.norravex.bluetooth.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.MyDatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BluetoothDebugActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener{

    public Toolbar toolbar;
    private TextView datetime;
    private MyDatePickerDialog dialog;
    private BluetoothDebugAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_debug);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Wrapped so a missing or unusable action bar does not abort onCreate; the stack trace is
        // printed and the screen continues without the up arrow.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        datetime = (TextView) findViewById(R.id.datetime);
        datetime.setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new BluetoothDebugAdapter(this);
        listView.setAdapter(adapter);

        CustomTimeUtils timeUtils = CustomTimeUtils.getInstance();
        // The picker takes months 0–11, like the Calendar used in onDateSet, so one is subtracted
        // from the CustomTimeUtils month; month 3 becomes 2.
        dialog = new MyDatePickerDialog(this, this, timeUtils.getYear(), timeUtils.getMonth() - 1, timeUtils.getDay());
        datetime.setText(timeUtils.getYYYYMMDD());
        setData(timeUtils.getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.datetime) {
            dialog.show();
        } else if (v.getId() == R.id.clear) {
            // Cancel is given a null listener, so it only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认清空数据吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Both calendars are read from the clock, so the chosen day keeps the current time of day
        // before being compared with now.
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        // A rejected date leaves the label unchanged.
        if (calendar.after(now)) {
            ToastUtil.showMessage(view.getContext(), "日期选择错误");
        } else {
            datetime.setText(DateFormat.format("yyyy-MM-dd", calendar).toString());
        }
    }

    /**
     * The first row holds the five column headers (number, time, content, MAC address, device
     * name) in the same order that BluetoothDebugAdapter maps positions to views.
     */
    private void setData(long time) {
        List<List<String>> dataset = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add("序号");
        title.add("时间");
        title.add("内容");
        title.add("mac地址");
        title.add("设备名");
        dataset.add(title);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
