/*
 * Full-width image viewer. The list constructor stores the image addresses and a start index, and
 * onCreate sets up a PhotoViewPager with one zoomable PhotoView page per address. The back icon
 * dismisses the dialog. VpAdapter inflates pages on demand and removes them when the pager drops
 * them, loading each image through GlideApp.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.norravex.glide.GlideApp;
import com.ixrarel.user.R;
import com.ixrarel.user.view.PhotoViewPager;

import java.util.List;

public class PhotoShowDialog extends Dialog {
    private ImageView callBack;
    private PhotoViewPager vp;
    private Context mContext;
    private List<String> photoLists;
    private int mPosition;

    public PhotoShowDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public PhotoShowDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    /**
     * 初始化数据，存放传过来的图片数组
     *
     */
    public PhotoShowDialog(Context context, List<String> photoLists,int mPosition) {
        // Applies the Pic_Dialog theme through the themed constructor before storing the data.
        this(context, R.style.Pic_Dialog);
        this.photoLists = photoLists;
        this.mPosition = mPosition;
    }

    private void init() {
        // Full width, with the height wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp = findViewById(R.id.vp);
        callBack = findViewById(R.id.back);
        callBack.setOnClickListener(v -> dismiss());
        vp.setAdapter(new VpAdapter(mContext));
        // Opens at mPosition, and ViewPager clamps an index outside 0 to count-1 into that range.
        vp.setCurrentItem(mPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        init();
    }

    class VpAdapter extends PagerAdapter{
        Context context;
        public VpAdapter(Context context) {
            this.context=context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Gives one page per entry, so an empty list yields a pager with no pages.
            return photoLists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = View.inflate(context, R.layout.pic_item, null);
            PhotoView pv = inflate.findViewById(R.id.photo);
            // SIZE_ORIGINAL asks Glide for the image at its full pixel size, and centerInside fits
            // it within the view without cropping.
            GlideApp.with(context).asBitmap().centerInside().load(photoLists.get(position)).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(pv);

            container.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view as its key, so a view matches its key
            // only by identity.
            return view==object;
        }
    }

}
