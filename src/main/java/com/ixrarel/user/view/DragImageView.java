/*
 * ImageView that the user drags around inside a RelativeLayout parent and that reports afterwards
 * whether the gesture was a drag or a tap. onMeasure caches its own size and the screen bounds.
 * onTouchEvent records the start on ACTION_DOWN, and on ACTION_MOVE moves the view by each finger
 * delta, clamped to those bounds, by rewriting its layout margins. On ACTION_UP it sets isDrag
 * from the total travel. Optional image resources are swapped in on press and release.
 */
package com.ixrarel.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮图标
 */
@SuppressLint("AppCompatCustomView")
public class DragImageView extends ImageView {
    /**
     * 是否处于拖动状态
     */
    private boolean isDrag = false;
    private int width;// view的宽
    private int height;// view的高

    /**
     * x and y hold the raw position at ACTION_DOWN, used for the total travel. downX and downY
     * hold the last raw position and advance on every move, so each move applies only its own
     * delta.
     */
    private float x;
    private float y;
    private float downX;
    private float downY;
    public OnclickListener mOnclicklistener;
    /**
     * These are drawable resource ids shown on press and release; 0 means no swap.
     */
    int img_DOWN;
    int img_Up;

    // 屏幕宽度
    private int maxWidth ;

    // 屏幕高度(不含状态栏)
    private int maxHeight ;

    private Context context;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 获取当前手机屏幕的高度(px)
     *
     * @param context 上下文对象
     * @return 高度(px)
     */
    public static int getMaxHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 获取当前手机屏幕的宽度(px)
     *
     * @param context 上下文对象
     * @return 宽度(px)
     */
    public static int getMaxWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;

    }


    /**
     * Pins the view to all four parent edges and sets the margins to its target box. In a 1080 px
     * wide parent, left 980 and right 1080 give margins 980 and 0 for a width of 100.
     */
    private void setRelativeViewLocation(View view, final int left, final int top,
                                         final int right, final int bottom) {
        // 初始化一个RelativeLayout的布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                right - left, bottom - top);

        // 布局规则
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // 根据控件的左、上、右、下位置更新View
        View parent = (View) view.getParent();
        layoutParams.setMargins(left, top,
                parent.getWidth() - right,
                parent.getHeight() - bottom);
        view.setLayoutParams(layoutParams);
    }


    /**
     * 获取系统导航栏高度
     */
    public int getNavigationBarHeight() {
        int result = 0;
        // Tests only that the framework bool resource exists, not its value, before reading
        // navigation_bar_height; otherwise it returns 0.
        if (getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            //获取NavigationBar的高度
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 返回是否滑动
     */
    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();// 获取ImageView的宽度
        height = this.getMeasuredHeight();// 获取ImageView的高度
        maxWidth   = getMaxWidth(context);
        // Screen size is re-read on every measure pass, so the clamping bounds are refreshed
        // whenever the view is measured. The status bar height is taken off the usable height.
        maxHeight = getMaxHeight(context) - getStatusBarHeight();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The parent handler runs first so pressed state and click handling still work. Returning
        // true while enabled keeps the rest of the gesture coming to this view, and a disabled
        // view returns false.
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:// 移动布局（拖动）
                    int scrollX = (int) (event.getRawX() - downX);
                    int scrollY = (int) (event.getRawY() - downY);
                    int left = getLeft() + scrollX;
                    int right = getRight() + scrollX;
                    int top = getTop() + scrollY;
                    int bottom = getBottom() + scrollY;
                  int btm = 0,tp = 0,lef= 0,r = 0;
                    // Clamping keeps the measured width. With width 100 and maxWidth 1080, left
                    // -15 becomes 0..100 and right 1100 becomes 980..1080.
                    if (left < 0) {
                        lef = 0;
                        r = width + lef;
                    } else if (right > maxWidth) {
                        r = maxWidth;
                        lef = r - width;
                    } else {
                        r = right;
                        lef = left;
                    }
                    // The vertical axis is clamped the same way against 0 and maxHeight, keeping
                    // the measured height.
                    if (top < 0) {
                        tp = 0;
                        btm = tp + height;
                    } else if (bottom > maxHeight) {
                        btm = maxHeight ;
                        tp = btm - height;
                    } else {
                        tp = top;
                        btm = bottom;

                    }
                    // 父布局须为RelativeLayout
                    setRelativeViewLocation(this, lef,tp,r,btm);
                    // Resetting the reference after each move makes the next delta relative to
                    // this position instead of the gesture start.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:// 取消事件，将布局设为正常状态
                    this.setPressed(false);
                    break;

                case MotionEvent.ACTION_DOWN:// 按下事件
                    // isDrag is cleared at the start of each gesture, so between DOWN and UP it
                    // reports false.
                    this.isDrag = false;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    x = event.getRawX();
                    y = event.getRawY();
                    // 在最上层
                    this.bringToFront();
                    if(img_DOWN!=0){
                        this.setImageResource(img_DOWN);
                    }

                    break;
                case MotionEvent.ACTION_UP:// 抬起事件
                    // Total travel is measured from the DOWN position. Moving from (100, 200) to
                    // (104, 215) gives 4 and 15, which counts as a drag.
                    int x_now = (int) (event.getRawX() - x);
                    int y_now = (int) (event.getRawY() - y);
                    // Counts as a drag when either axis moved at least 10 px, so a purely
                    // horizontal or vertical drag is also reported as dragged.
                    if (Math.abs(x_now) >= 10 || Math.abs(y_now) >= 10) {
                        this.isDrag = true;

                    } else {
                        this.isDrag = false;

                    }
                    if(img_Up!=0){
                        this.setImageResource(img_Up);
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 暴露自定义监听接口
     */
    public interface OnclickListener {
        void onMove();
    }

    public void setCustomOnClickListener(OnclickListener onclicklistener) {
        this.mOnclicklistener = onclicklistener;
    }

    public void setImg_DOWN(int img_DOWN) {
        this.img_DOWN = img_DOWN;
    }

    public void setImg_Up(int img_Up) {
        this.img_Up = img_Up;
    }

}
