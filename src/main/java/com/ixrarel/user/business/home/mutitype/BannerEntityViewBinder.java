/*
 * Draws the home list's top row, which holds an image carousel and a search box. onBindViewHolder
 * feeds the row's banners to the carousel, loads each image by its URL, and routes taps to an
 * in-app link page or to the search page. The holder sizes the carousel to the screen width once,
 * when it is created.
 */
package com.ixrarel.user.business.home.mutitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.HomeBanner;
import com.norravex.glide.GlideApp;
import com.norravex.kits.utils.ScreenUtils;
import com.norravex.widget.banner.Banner;
import com.norravex.widget.banner.loader.ImageLoader;
import com.ixrarel.user.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds BannerEntity rows; HomeAdapter registers this binder for that class.
 */
public class BannerEntityViewBinder extends ItemViewBinder<BannerEntityViewBinder.BannerEntity, BannerEntityViewBinder.ViewHolder> {

    /**
     * Sets up and starts the carousel again on every bind, with listeners that capture this
     * entity's banner list.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerEntity entity) {
        holder.banner.setImages(entity.getBanners())
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The cast holds because the carousel images are the HomeBanner objects
                        // from getBanners.
                        HomeBanner homeBanner = (HomeBanner) path;
                        GlideApp.with(context)
                                .load(homeBanner.imageUrl)
                                .into(imageView);
                    }
                })
                .setOnBannerClickListener(position -> {
                    // Only links starting with "http" open the in-app page; any other link makes a
                    // tap do nothing. A null linkUrl also makes a tap do nothing.
                    if (entity.getBanners().get(position).linkUrl != null
                            && entity.getBanners().get(position).linkUrl.startsWith("http")){
                        ARouter.getInstance().build("/user/home/user/link")
                                .withString("title", entity.getBanners().get(position).title)
                                .withString("url", entity.getBanners().get(position).linkUrl)
                                .withInt("id", 1)
                                .navigation();
                    }
                }).start();

        // A tap on the search box opens the search page with no arguments.
        holder.fl_searchs.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/user/home/search")
                    .navigation();
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.app2_item_banner_entity, parent, false);
        return new ViewHolder(root);
    }


    /**
     * Looks up the carousel and search box in the inflated row and sets the carousel height.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        FrameLayout fl_searchs;
        ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            fl_searchs = itemView.findViewById(R.id.fl_searchs);
            ViewGroup.LayoutParams params = banner.getLayoutParams();

            // Banner height follows the screen width at a 240:749 ratio
            params.height = (ScreenUtils.getScreenWidth(banner.getContext()) * 240) / 749;
            // Logs the computed height and the screen width at error level each time a holder is
            // created.
            Log.e("height", "height " + params.height + "  width " + ScreenUtils.getScreenWidth(banner.getContext()));
            // With a 1080-pixel-wide screen the height is 1080 * 240 / 749 = 259200 / 749 = 346,
            // since integer division drops the fraction.
            banner.setLayoutParams(params);
        }
    }

    /**
     * Holds the list of banners that one carousel row shows.
     */
    public static class BannerEntity {
        private List<HomeBanner> banners;

        /**
         * Never returns null: a missing list is replaced by a new empty one and kept, so the
         * carousel then gets no images.
         */
        public List<HomeBanner> getBanners() {
            if (banners == null) {
                banners = new ArrayList<>();
            }
            return banners;
        }

        /**
         * Stores the caller's list as is; a null list is turned into an empty one the next time
         * getBanners is called.
         */
        public void setBanners(List<HomeBanner> banners) {
            this.banners = banners;
        }
    }
}
