/*
 * Title bar built in code as a RelativeLayout: a back icon pinned left, a single-line title
 * centered in the whole bar, and a right frame holding a text and an icon. The right frame and
 * both its children start hidden; setRightText and setRightIcon show the frame together with the
 * child they fill, while setRightGone and setRightVisible toggle only the frame. Each child gets a
 * fixed id so other views and code can refer to it.
 */
package com.norravex.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.R;

/**
 * 标题栏：左侧返回图标，中间标题，右侧文字和图标（默认隐藏）
 */
public class NavigationBar extends RelativeLayout {

    private final ImageView mLeftIcon;
    private final TextView mTitle;
    private final FrameLayout mRightButton;
    private final TextView mRightText;
    private final ImageView mRightIcon;
    /**
     * Tracks the resource last put on the left icon, because an ImageView cannot report which
     * resource id it shows; getLeftIcon returns this.
     */
    private int mLeftIconRes = R.drawable.l1_ic_navigation_back;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.l1_navigation_bar_background));
        // 12dp of padding shared by the left icon and the sides of the right frame.
        int padding = dp(12);

        mLeftIcon = new ImageView(context);
        mLeftIcon.setId(R.id.l1_navigation_left);
        mLeftIcon.setPadding(padding, padding, padding, padding);
        mLeftIcon.setImageResource(mLeftIconRes);
        // 48dp wide and full height, so with 12dp padding on each side the drawable gets 24dp.
        LayoutParams leftParams = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftIcon, leftParams);

        mTitle = new TextView(context);
        mTitle.setId(R.id.l1_navigation_title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.l1_navigation_bar_title));
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered on the whole bar rather than between the side views, so a long title can run
        // under them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        // a frame: screens set the right text's FrameLayout.LayoutParams (margins) themselves
        mRightButton = new FrameLayout(context);
        mRightButton.setId(R.id.l1_navigation_right);
        // Horizontal padding only; the children are centered vertically by their gravity inside
        // the full-height frame.
        mRightButton.setPadding(padding, 0, padding, 0);
        mRightText = new TextView(context);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextColor(ContextCompat.getColor(context, R.color.l1_navigation_bar_title));
        mRightText.setVisibility(GONE);
        mRightButton.addView(mRightText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        mRightButton.addView(mRightIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // The frame is hidden too, so an unused right side takes no space and takes no taps.
        mRightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightButton, rightParams);
    }

    /**
     * Converts dp to whole pixels by truncation; on a 3x screen 12 becomes 36.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * @param colorRes 颜色资源
     */
    public void setTitleColor(int colorRes) {
        // The argument goes through ContextCompat.getColor, so it must be a color resource id like
        // R.color.x, not an ARGB value.
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftIcon(int drawableRes) {
        // The id is stored before it is applied so getLeftIcon stays in step with what is shown.
        mLeftIconRes = drawableRes;
        mLeftIcon.setImageResource(drawableRes);
    }

    public int getLeftIcon() {
        return mLeftIconRes;
    }

    public void setLeftGone() {
        // The title stays centered after this, because it is positioned against the parent, not
        // against this icon.
        mLeftIcon.setVisibility(GONE);
    }

    public void setLeftButtonOnClickListener(OnClickListener listener) {
        // The listener goes on the icon itself, so its 48dp area is the touch target; no back
        // action is attached by default.
        mLeftIcon.setOnClickListener(listener);
    }

    /**
     * 设置右侧文字并显示
     */
    public void setRightText(CharSequence text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightButton.setVisibility(VISIBLE);
    }

    public void setRightText(int textRes) {
        // getText keeps any styling in the string resource.
        setRightText(getContext().getText(textRes));
    }

    public TextView getRightText() {
        return mRightText;
    }

    public void setRightTextColor(int colorRes) {
        mRightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightTextLeftDrawable(int drawableRes) {
        // The drawable is drawn at its own size to the left of the text, with a 4dp gap.
        mRightText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        mRightText.setCompoundDrawablePadding(dp(4));
    }

    /**
     * 设置右侧图标并显示
     */
    public void setRightIcon(int drawableRes) {
        mRightIcon.setImageResource(drawableRes);
        mRightIcon.setVisibility(VISIBLE);
        mRightButton.setVisibility(VISIBLE);
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public void setRightGone() {
        // Hides only the frame while the text and icon keep their own visibility, so
        // setRightVisible brings back whichever of them were shown before.
        mRightButton.setVisibility(GONE);
    }

    public void setRightVisible() {
        mRightButton.setVisibility(VISIBLE);
    }

    public void setRightButtonEnable(boolean enable) {
        // Enabled state goes on the frame and both children so state-dependent colors and
        // drawables change together; the frame carries the click listener, and a disabled frame
        // delivers no clicks.
        mRightButton.setEnabled(enable);
        mRightText.setEnabled(enable);
        mRightIcon.setEnabled(enable);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        // The frame is the click target, so taps on its padding count as well.
        mRightButton.setOnClickListener(listener);
    }
}
