/*
 * Shows a list of FSingleChooseBean items in a RecyclerView through FSingleSelectAdapter and
 * reports the adapter's selected bean when the sure button is pressed. The constructors fill
 * chooseSorceList and hand that same list to the adapter, and refreshData refills it in place, so
 * the adapter reads the current contents. onCreate binds the list and buttons: sure passes
 * getSelectedBean() to the OnConfirmCallBack, if set, then dismisses, while the close icon
 * dismisses with no callback.
 */
package com.beltavel.commonlib.baseui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beltavel.commonlib.R;
import com.beltavel.commonlib.baseui.adapter.FSingleSelectAdapter;
import com.beltavel.commonlib.baseui.commonbean.FSingleChooseBean;
import com.beltavel.commonlib.utils.FDrawableUtils;

import java.util.ArrayList;

public class FSingleChooseDialog
    extends Dialog
{
    private RecyclerView recyclerView_choose;
    private FSingleSelectAdapter singleSelectAdapter;
    /**
     * Shared by reference with the adapter; it must be changed in place, because assigning a new
     * list would leave the adapter reading the old one.
     */
    ArrayList<FSingleChooseBean> chooseSorceList = new ArrayList<>();
    private Context mContext;
    private OnConfirmCallBack onConfirmCallBack;

    public OnConfirmCallBack getOnConfirmCallBack()
    {
        return onConfirmCallBack;
    }

    public interface OnConfirmCallBack
    {
        void onSingleItemSelected(FSingleChooseBean selectedBean);
    }

    public FSingleChooseDialog(Context context)
    {
        super(context, R.style.DialogStyle);
        // Must run before setContentView in onCreate, since Android rejects feature requests once
        // content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        singleSelectAdapter = new FSingleSelectAdapter(context, chooseSorceList);
    }

    public FSingleChooseDialog(Context context, ArrayList<FSingleChooseBean> sources)
    {
        super(context, R.style.DialogStyle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Copies the caller's items, so later changes to sources are not seen until refreshData; a
        // null sources throws NullPointerException.
        this.chooseSorceList.addAll(sources);
        singleSelectAdapter = new FSingleSelectAdapter(context, chooseSorceList);
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_dialog_single_select);
        // Not cancelable, so back and outside touches are ignored; only the close icon or sure
        // dismisses.
        setCancelable(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        recyclerView_choose = (RecyclerView)findViewById(R.id.recyclerView_choose);
        recyclerView_choose.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_choose.setAdapter(singleSelectAdapter);

        findViewById(R.id.sure).setBackgroundDrawable(
            FDrawableUtils.makeCornerPressedSelector(
                getContext().getResources().getColor(R.color.color_common_lib_white),
                getContext().getResources().getColor(R.color.trans_11),
                20,
                FDrawableUtils.CornerPosition.BOTTOM));
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The callback is read at click time, so setOnConfirmCallBack works whether called
                // before or after show(); the dialog dismisses even when no callback is set.
                if (onConfirmCallBack != null)
                {
                    onConfirmCallBack.onSingleItemSelected(singleSelectAdapter.getSelectedBean());
                }
                dismiss();
            }
        });
    }

    public void refreshData(ArrayList<FSingleChooseBean> sourceList)
    {
        // The list is cleared before addAll, so a null sourceList throws after the old items are
        // gone and leaves the list empty.
        chooseSorceList.clear();
        chooseSorceList.addAll(sourceList);
        singleSelectAdapter.notifyDataSetChanged();
    }

    public void setOnConfirmCallBack(OnConfirmCallBack onConfirmCallBack)
    {
        this.onConfirmCallBack = onConfirmCallBack;
    }

    public FSingleChooseDialog showCustomWidth(float percent){
        // mContext must be an Activity, otherwise this cast throws ClassCastException.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Out-of-range percents fall back to 0.6: 0.5 on a 720-pixel display gives 360, while 0.95
        // gives 432.
        double ratio = percent > 0.9 || percent < 0.2 ? 0.6 : percent;
        p.width = (int) (display.getWidth() * ratio);    //宽度按屏幕宽度的比例设置，超出范围时取60%
        getWindow().setAttributes(p);     //设置生效

        return this;
    }
}
