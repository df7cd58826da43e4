/*
 * Binds industry-news items in a MultiType RecyclerView list. It shows the title, source,
 * formatted read count and cover image. A tap either records a read and opens an in-app web page,
 * or routes straight to an ARouter path. The nested HealthNews model is Parcelable and carries a
 * nested type DTO, so the item can also be passed between screens.
 */
package com.norravex.common;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.norravex.R;
import com.norravex.kits.utils.NumUtil;
import com.norravex.net.CommonApiHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * class HealthNewsViewBinder 对应itme <br>
 *     对应的item实体为 {@link HealthNews}
 */
public class HealthNewsViewBinder extends ItemViewBinder<HealthNewsViewBinder.HealthNews, HealthNewsViewBinder.ViewHolder> {

    /**
     * The Disposable from the read-count subscription is dropped, so the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HealthNews item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvFrom.setText(item.getSourceName());
        // The raw read count is turned into display text by NumUtil and then placed into the
        // read_count string resource.
        holder.tvReadCount.setText(holder.tvReadCount.getResources().getString(R.string.read_count, NumUtil.toNumString(item.getReadTimes())));
        // Glide ties the image request to the cover view's context, and loading into the view
        // replaces any earlier request when the holder is recycled.
        Glide.with(holder.ivCover.getContext()).load(item.getImageUrl()).into(holder.ivCover);
        holder.itemView.setOnClickListener(v -> {
            // A linkUrl that starts with "http" (this includes https) opens the generic link page.
            // Any other value is treated as an ARouter route path.
            if (item.getLinkUrl().startsWith("http")){
                // The read increment runs without waiting for its result. Navigation goes ahead
                // whether or not it succeeds, and failures are only printed.
                CommonApiHelper.addRead(item.getId()).subscribe(integer -> {
                }, Throwable::printStackTrace);
                // Passes the fields the link page needs as extras. Its title is fixed to the
                // industry-news label and state is always 0.
                ARouter.getInstance().build("/user/home/user/link")
                        .withString("title","行业资讯")
                        .withString("contentName",item.title)
                        .withString("url",item.linkUrl)
                        .withString("sourceName",item.sourceName)
                        .withString("imageUrl",item.imageUrl)
                        .withInt("state",0)
                        .withInt("id",item.id)
                        .navigation();
            }else {
                // An unknown or malformed route can throw during navigation. It is caught here so
                // that a bad linkUrl does not crash the list tap.
                try {
                    // greenChannel skips ARouter interceptors for this route.
                    ARouter.getInstance().build(item.getLinkUrl()).greenChannel().navigation();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(inflater.inflate(R.layout.app2_item_health_news, parent, false));
    }

    /**
     * Looks up the four views once per holder, so binding does not call findViewById again on each
     * scroll.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;

        TextView tvTitle;
        TextView tvFrom;
        TextView tvReadCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvReadCount = itemView.findViewById(R.id.tv_read_count);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
    /**
     * News item model filled by setters or restored from a parcel. Its writeToParcel and Parcel
     * constructor share a 17-field order that must stay in step.
     */
    public static class HealthNews implements Parcelable {
        public int id;
        /**
         * sourceName starts with a default label, so an item built with the no-arg constructor
         * shows a source even if none is set. A parcel overwrites it with the written value, which
         * may be null.
         */
        private String title, sourceName = "示例平台";
        private String linkUrl, imageUrl;
        private int readTimes;
        public int isTop;
        public String content;
        public int type;
        public long contentType ;
        public String author;
        public String  summary;
        public long informationTypeId;
        public long isModify;
        public long lastUpdateTime;
        public long createTime;
        public informationTypeDto informationTypeDto;

        /**
         * Nested Parcelable for the information type. It writes two longs and then the name, and
         * reads them back in that same order.
         */
        public static class informationTypeDto implements Parcelable {

            public long totalNum;
            public long id;
            public String informationTypeName;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.totalNum);
                dest.writeLong(this.id);
                dest.writeString(this.informationTypeName);
            }

            protected informationTypeDto(Parcel in) {
                this.totalNum = in.readLong();
                this.id = in.readLong();
                this.informationTypeName = in.readString();
            }

            public static final Parcelable.Creator<informationTypeDto> CREATOR = new Parcelable.Creator<informationTypeDto>() {
                @Override
                public informationTypeDto createFromParcel(Parcel source) {
                    return new informationTypeDto(source);
                }

                @Override
                public informationTypeDto[] newArray(int size) {
                    return new informationTypeDto[size];
                }
            };
        }

        /**
         * Empty constructor so an item can be created and then filled by its setters.
         */
        public HealthNews() {

        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getReadTimes() {
            return readTimes;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setReadTimes(int readTimes) {
            this.readTimes = readTimes;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.sourceName);
            dest.writeString(this.linkUrl);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.readTimes);

            dest.writeInt(this.isTop);
            dest.writeString(this.content);
            dest.writeInt(this.type);
            dest.writeLong(this.contentType);
            dest.writeString(this.author);
            dest.writeString(this.summary);
            dest.writeLong(this.informationTypeId);
            dest.writeLong(this.isModify);
            dest.writeLong(this.lastUpdateTime);
            dest.writeLong(this.createTime);
            // writeParcelable also records the DTO's class name, which is why the reader needs a
            // class loader. A null DTO is written as null.
            dest.writeParcelable(this.informationTypeDto, flags);
        }

        protected HealthNews(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.sourceName = in.readString();
            this.linkUrl = in.readString();
            this.imageUrl = in.readString();
            this.readTimes = in.readInt();
            this.isTop = in.readInt();
            this.content = in.readString();
            this.type = in.readInt();
            this.contentType = in.readLong();
            this.author = in.readString();
            this.summary = in.readString();
            this.informationTypeId = in.readLong();
            this.isModify = in.readLong();
            this.lastUpdateTime = in.readLong();
            this.createTime = in.readLong();
            // The class loader of the nested class is supplied so the parcel can find its CREATOR
            // when the item is unparcelled in another component.
            this.informationTypeDto = in.readParcelable(informationTypeDto.class.getClassLoader());
        }

        public static final Parcelable.Creator<HealthNews> CREATOR = new Parcelable.Creator<HealthNews>() {
            @Override
            public HealthNews createFromParcel(Parcel source) {
                return new HealthNews(source);
            }

            @Override
            public HealthNews[] newArray(int size) {
                return new HealthNews[size];
            }
        };
    }
}
