/*
 * Holds a list of PayItem name/price pairs for item_package_detail_list rows through the
 * quick-adapter base class, which inflates one row per item. PayItem implements Parcelable, so
 * instances can be written into an Android Parcel and rebuilt from it.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

public class PayProjectAdapter extends BaseQuickAdapter<PayProjectAdapter.PayItem, BaseViewHolder> {


    public PayProjectAdapter(List<PayItem> data) {
        super(R.layout.item_package_detail_list, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @Override
    public void setNewData(@Nullable List<PayItem> data) {
        super.setNewData(data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, PayItem item) {
    }

    /**
     * Plain holder with name and price, both kept as strings.
     */
    public static class PayItem implements Parcelable {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        @Override
        public int describeContents() {
            // Returns 0 because the item carries only two strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (name, then price) must match the read order in the Parcel
            // constructor; if either side changes, the two fields come back swapped.
            dest.writeString(this.name);
            dest.writeString(this.price);
        }

        /**
         * The no-argument constructor leaves both fields null until the setters are called.
         */
        public PayItem() {
        }

        private PayItem(Parcel in) {
            this.name = in.readString();
            this.price = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to unmarshal PayItem from a Parcel.
         * createFromParcel delegates to the private constructor, and newArray only allocates an
         * empty array of the requested size.
         */
        public static final Creator<PayItem> CREATOR = new Creator<PayItem>() {
            @Override
            public PayItem createFromParcel(Parcel source) {
                return new PayItem(source);
            }

            @Override
            public PayItem[] newArray(int size) {
                return new PayItem[size];
            }
        };
    }
}
