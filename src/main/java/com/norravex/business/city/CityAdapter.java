/*
 * Fills the city list and reports choices through OnCityClickListener. A row with id 0 at position
 * 0 shows CityHelp's shared location state; on click it either retries location or reports the
 * located city. Every other row shows a city name and reports that name on click.
 */
package com.norravex.business.city;

import android.content.Context;
import android.view.View;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.city.model.City;
import com.norravex.business.city.model.LocateState;

public class CityAdapter extends BbAdapter<City> {

    private OnCityClickListener listener;

    public CityAdapter(Context context, OnCityClickListener listener) {
        super(context, new int[]{R.layout.list_item_city, R.layout.list_item_city_location});
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 with id 0 qualifies, which matches the empty City() that getAllCities(0)
        // puts first. Every other row is type 0.
        if (getItem(position).id == 0 && position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void convert(ViewHolder holder, City item) {
        int type = getItemViewType(holder.getPosition());
        switch (type) {
            case 0:
                holder.setText(R.id.city, item.name);
                holder.getConvertView().setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCityClick(item.name);
                    }
                });
                break;
            case 1:
                // The label is read from static state when the row is bound. It changes only when
                // the list is redrawn, as CityActivity.updateLocateState does.
                switch (CityHelp.getLocateState()) {
                    case LOCATING:
                        holder.setText(R.id.city, R.string.city_locating);
                        holder.setVisibility(R.id.hint, View.GONE);
                        break;
                    case FAILED:
                        holder.setText(R.id.city, R.string.city_located_failed);
                        holder.setVisibility(R.id.hint, View.GONE);
                        break;
                    case SUCCESS:
                        holder.setText(R.id.city, CityHelp.getCity());
                        holder.setVisibility(R.id.hint, View.VISIBLE);
                        break;
                }
                // Clicks while LOCATING do nothing. FAILED starts a new attempt, and SUCCESS
                // returns the stored city name as CityActivity saved it.
                holder.getConvertView().setOnClickListener(v -> {
                    if (CityHelp.getLocateState() == LocateState.FAILED) {
                        if (listener != null) {
                            listener.onLocateClick();
                        }
                    } else if (CityHelp.getLocateState() == LocateState.SUCCESS) {
                        if (listener != null) {
                            listener.onCityClick(CityHelp.getCity());
                        }
                    }
                });
                break;
        }
    }

    public interface OnCityClickListener {
        void onCityClick(String city);

        void onLocateClick();
    }
}
