/*
 * Binds each DictionaryEntity to a row with a name and a checkbox; a check value of 1 shows as
 * checked, and any other value as unchecked.
 */
package com.norravex.business.addmember;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.entity.DictionaryEntity;

import java.util.List;

public class SelectDieaseAdapter extends MyBaseAdapter<DictionaryEntity> {

    public SelectDieaseAdapter(Context context, List<DictionaryEntity> res, int... layoutIds) {
        super(context, res, layoutIds);
    }

    @Override
    public void bindData(ViewHolder holder, DictionaryEntity dictionaryEntity, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
        // Both branches set the checkbox because recycled row views keep their previous state.
        if (dictionaryEntity.check == 1){
            cbCheck.setChecked(true);
        }else {
            cbCheck.setChecked(false);
        }
        // A null or empty name writes "" so a recycled row never keeps an earlier name.
        if (!TextUtils.isEmpty(dictionaryEntity.name)){
            tvName.setText(dictionaryEntity.name);
        }else {
            tvName.setText("");
        }
    }
}
