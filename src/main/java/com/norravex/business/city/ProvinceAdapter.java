/*
 * Binds each entry, including the hot-city entry, to a one-layout row that shows its name.
 */
package com.norravex.business.city;

import android.content.Context;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.city.model.City;

public class ProvinceAdapter extends BbAdapter<City> {

    public ProvinceAdapter(Context context) {
        super(context, new int[]{R.layout.list_item_province});
    }

    @Override
    public void convert(ViewHolder holder, City item) {
        holder.setText(R.id.name, item.name);
    }
}
