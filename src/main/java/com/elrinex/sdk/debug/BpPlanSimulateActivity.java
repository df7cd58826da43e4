/*
 * A debug screen that drives BpPlanSimulate through buttons: create a plan from the time shown in
 * a text view, fill the list with 41 random results, save them to the database or to the local
 * file, or load them back from that file. mResults backs the list adapter, so every change to it
 * is followed by notifyDataSetChanged. Tapping a row opens a dialog that edits that BpResult
 * object in place. The user id comes from the launching intent and is passed to every plan and
 * result; it stays null when the intent has no "userId" extra.
 */
package com.elrinex.sdk.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrinex.sdk.Others.Utils.TimeUtils;
import com.elrinex.sdk.R;
import com.elrinex.sdk.model.bp.BpResult;

import java.util.ArrayList;
import java.util.List;

public class BpPlanSimulateActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView mListView ;
    private String mUserId ;
    private BpPlanSimulate mBpPlanSimulate = new BpPlanSimulate() ;
    /**
     * The adapter reads this list on every call, so its contents change only in onClick and in the
     * edit dialog.
     */
    private List<BpResult> mResults = new ArrayList<>();
    private Button mCreateBpPlan ;
    private Button mGenerateBpResults ;
    private Button mSaveResultsButton ;
    private Button mReadResultsLocalButton ;

    private Button mSaveResultsLocalButton ;
    private TextView mBpPlanCreateTimeView ;


    private void initUserId(){
        Intent intent = getIntent() ;
        if(intent!=null&&intent.hasExtra("userId")){
            mUserId = intent.getStringExtra("userId") ;
        }
    }
    /**
     * Fills the dialog fields from the result and, on save, writes the edited values back into the
     * same object; the save listener is attached after show(), which still takes effect before any
     * tap.
     */
    private void showResultDialog(final BpResult bpResult){
        final Dialog dialog = new Dialog(this);
            LayoutInflater inflater = getLayoutInflater() ;
            View view = inflater.inflate(R.layout.bp_result_alter,null) ;
            final TextView selectTime = (TextView) view.findViewById(R.id.bp_start_time) ;
            final EditText sbpEdit = (EditText) view.findViewById(R.id.input_ssy) ;
            final EditText dbpEdit = (EditText) view.findViewById(R.id.input_szy) ;
            final EditText hrEdit = (EditText) view.findViewById(R.id.input_hr) ;
            final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.measure_type);
            sbpEdit.setText(String.valueOf(bpResult.getSbp()));
            dbpEdit.setText(String.valueOf(bpResult.getDbp()));
            hrEdit.setText(String.valueOf(bpResult.getPulseRate()));
            // A type of -1 selects the first radio button, and every other type selects the
            // second.
            RadioButton toggleButton = (RadioButton) radioGroup.getChildAt(bpResult.getType()==-1?0:1);
            toggleButton.setChecked(true);
            dialog.setContentView(view);
            dialog.show();
        view.findViewById(R.id.save_bp_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // selectTime is not filled in by this method, so the parsed time depends on
               // whatever text the layout holds.
               long time = TimeUtils.getTimeByStr(selectTime.getText().toString(),"yyyy-MM-dd HH:mm:ss");
               // Integer.parseInt throws NumberFormatException on empty or non-numeric input, so a
               // blank field stops the save before any value is written.
               int sbp, dbp, hr;
               try {
                   sbp =  Integer.parseInt(sbpEdit.getText().toString()) ;
                   dbp = Integer.parseInt(dbpEdit.getText().toString()) ;
                   hr = Integer.parseInt(hrEdit.getText().toString()) ;
               } catch (NumberFormatException e) {
                   return;
               }
               // Saving maps the first button to -1 and the second to 2, except that a result
               // whose type was already other than -1 keeps that type.
               long type = ((RadioButton)radioGroup.getChildAt(0)).isChecked()?-1:(bpResult.getType()==-1?2:bpResult.getType()) ;
               bpResult.setDbp(dbp);
               bpResult.setSbp(sbp);
               // The edited time goes into the measure start time, not the measure time that
               // createBpResults sets.
               bpResult.setMeasureStartTime(time);
               bpResult.setPulseRate(hr);
               bpResult.setType(type);
               dialog.dismiss();
               // Refreshes the rows so that the edited result's toString is shown.
               mAdapter.notifyDataSetChanged();
            }
        });

    }

    private BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mResults.size();
        }

        @Override
        public Object getItem(int position) {
            return mResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to onItemClick carries no information.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view can be cast to TextView because getView only ever creates TextViews.
            TextView textView = null ;
            if(convertView==null){
                textView = new TextView(BpPlanSimulateActivity.this);
            }else{
                textView = (TextView) convertView;
            }
            textView.setText(((BpResult)getItem(position)).toString());
            return textView;
        }
    };

    @Override
    public void onClick(View v) {
            // Dispatches on the identity of the button fields assigned in onCreate.
            if(v.equals(mCreateBpPlan)){
                long time = TimeUtils.getTimeByStr(mBpPlanCreateTimeView.getText().toString(), "yyyy-MM-dd HH:mm:ss");
                // Uses fixed day and night intervals of 1800 and 3600 and the time parsed from the
                // text view.
                mBpPlanSimulate.createBpPlan(time, 1800, 3600, mUserId);
                Toast.makeText(this, "创建计划成功", Toast.LENGTH_LONG).show();
            }else if(v.equals(mGenerateBpResults)){
                // Generation needs a plan because createBpResults reads mBpPlan's fields.
                if(mBpPlanSimulate.mBpPlan==null){
                    Toast.makeText(this,"请先创建测量计划",Toast.LENGTH_LONG).show();
                    return ;
                }
                mResults.clear();
                // Asks for 41 results, so the plan's space-time array needs at least 41 entries.
                mResults.addAll(mBpPlanSimulate.createBpResults(41, mUserId));
                mAdapter.notifyDataSetChanged();
            } else if(v.equals(mSaveResultsButton)){
                mBpPlanSimulate.saveBpResults(mResults);
                Toast.makeText(this,"存储数据成功",Toast.LENGTH_LONG).show();
            }else if(v.equals(mSaveResultsLocalButton)){
                if(mBpPlanSimulate.saveBpResultsToLocal(mResults)){
                    Toast.makeText(this,"存储数据到本地成功",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(this,"存储数据到本地失败",Toast.LENGTH_LONG).show();
                }
            }else if (v.equals(mReadResultsLocalButton)){
                List<BpResult> results = mBpPlanSimulate.readBpResults();
                // A null result means the file is missing or unreadable, and in that case the
                // shown list is left unchanged.
                if(results==null){
                    Toast.makeText(this,"读取数据到失败",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(this,"读取数据到成功",Toast.LENGTH_LONG).show();
                    mResults.clear();
                    mResults.addAll(results);
                    mAdapter.notifyDataSetChanged();

                }

            }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUserId();
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.bo_plan_simulate);
        mBpPlanCreateTimeView = (TextView) findViewById(R.id.select_start_time_button);
        mCreateBpPlan = (Button) findViewById(R.id.create_plan) ;
        mGenerateBpResults = (Button) findViewById(R.id.random_generate_bp) ;
        mSaveResultsButton = (Button) findViewById(R.id.save_bps);
        mSaveResultsLocalButton = (Button) findViewById(R.id.save_bps_to_local);
        mReadResultsLocalButton = (Button) findViewById(R.id.read_bps_to_local);
        mCreateBpPlan.setOnClickListener(this);
        mGenerateBpResults.setOnClickListener(this);
        mSaveResultsButton.setOnClickListener(this);
        mReadResultsLocalButton.setOnClickListener(this);
        mSaveResultsLocalButton.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.bp_list) ;
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns the object held in mResults, so the dialog edits the list entry
        // directly.
        BpResult bpResult = (BpResult) mAdapter.getItem(position);
        showResultDialog(bpResult);
    }
}
