/*
 * Builds a titled card whose body text starts capped at two lines and grows or shrinks with a
 * height animation when the title is tapped. The constructor reads title, icon, content and title
 * size from XML attributes, inflates the card layout and wires it in init. After layout, update
 * records the two-line height and the full text height, and the arrow shows only when they differ.
 * A tap is dropped while isAnimating is set; otherwise collapse picks the animation from the
 * current state and flips mIsCollapsed.
 */
package com.norravex.business.studio.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.kits.utils.DimenUtil;
import com.norravex.kits.utils.animate.AnimateUtils;

public class StudioCollapseTextCard extends LinearLayout {

    private LayoutInflater mInflater;
    /** 最多显示多少行 */
    private int mMaxShowLines = 2;
    /** 是否被折叠 true折叠， false展开 */
    private boolean mIsCollapsed = true;
    /** true正在执行动画，false没有执行动画 */
    private boolean isAnimating;

    ImageView ivTitleIcon;
    TextView tvTitle;
    TextView tvContent;
    ImageView ivArrow;

    private String title;
    private Drawable titleIcon;
    private String content;
    private float mTitleSize;

    /** 初始高度，maxlines 为 2时的高度 */
    private int mStartHeight = 0;
    /** 完全展开的高度 */
    private int mEndHeight;

    public StudioCollapseTextCard(@NonNull Context context) {
        this(context, null);
    }

    public StudioCollapseTextCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudioCollapseTextCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StudioCollapseTextCard);
        title = ta.getString(R.styleable.StudioCollapseTextCard_textCardTitle);
        titleIcon = ta.getDrawable(R.styleable.StudioCollapseTextCard_titleIcon);
        content = ta.getString(R.styleable.StudioCollapseTextCard_content);
        // The 14sp fallback is converted to pixels here, and init applies the size with
        // COMPLEX_UNIT_PX so it is not scaled a second time.
        mTitleSize = ta.getDimensionPixelSize(R.styleable.StudioCollapseTextCard_titleSize, DimenUtil.sp2px(14f));
        // The TypedArray must be recycled once every attribute has been read.
        ta.recycle();

        mInflater = LayoutInflater.from(context);
        // Inflating without a parent ignores the root's own layout attributes; addView then gives
        // it default LinearLayout params.
        View root = mInflater.inflate(R.layout.layout_studio_collapse_text_card, null);
        init(root);

        addView(root);
    }

    /**
     * 折叠还是展开发动画
     * @param isCollapse true折叠，false展开
     */
    private void collapse(boolean isCollapse) {
        if (isCollapse) {
            collapseWithAnimate();
        } else {
            expandWithAnimate();
        }

        // The flag flips after the animation starts, so callers pass the target state: a tap while
        // collapsed (true) calls collapse(false), which expands and leaves mIsCollapsed false.
        mIsCollapsed = !mIsCollapsed;
    }

    private void collapseWithAnimate() {
        tvContent.setMaxLines(mMaxShowLines);
        ValueAnimator anim = AnimateUtils.createAnimator(tvContent, mEndHeight, mStartHeight);
        anim.addUpdateListener(valueAnimator -> {
            isAnimating = false;
            ivArrow.setImageResource(R.mipmap.icon_arrow_down);
        });
        anim.start();
    }

    private void expandWithAnimate() {
        // Raising the cap to 10 lines before animating lets the text lay out its extra lines while
        // the height grows from mStartHeight to mEndHeight.
        tvContent.setMaxLines(10);
        ValueAnimator anim = AnimateUtils.createAnimator(tvContent, mStartHeight, mEndHeight);
        anim.addUpdateListener(valueAnimator -> {
            isAnimating = false;
            ivArrow.setImageResource(R.mipmap.icon_arrow_up);
        });
        anim.start();
    }

    private int getTextViewHeight(TextView textView) {
        if (textView != null && textView.getLayout() != null) {
            Layout layout = textView.getLayout();
            // getLineTop at index lineCount is the bottom of the last line; for example three 40px
            // lines give 120, and 10px top and bottom padding make it 140.
            return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop()
                    + textView.getCompoundPaddingBottom();
        }
        return 0;
    }

    private void init(View root) {
        ivTitleIcon = root.findViewById(R.id.studio_collapse_text_card_icon);
        tvTitle = root.findViewById(R.id.studio_collapse_text_card_title);
        tvContent = root.findViewById(R.id.studio_collapse_text_card_content);
        ivArrow = root.findViewById(R.id.studio_collapse_text_card_arrow);

        ivTitleIcon.setVisibility(titleIcon == null ? GONE : VISIBLE);
        ivTitleIcon.setImageDrawable(titleIcon);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        tvContent.setText(content);
        tvContent.setMaxLines(mMaxShowLines);

        // Posted so the heights are read after the first layout; before it the measured height is
        // 0 and getLayout is null, which would give 0 for both.
        tvContent.post(() -> update());

        tvTitle.setOnClickListener(v -> {
            // While isAnimating is true the tap is dropped; the animators' update listeners clear
            // the flag again.
            if (isAnimating) {
                return;
            }
            isAnimating = true;

            collapse(!mIsCollapsed);
        });
    }

    private void update() {
        mStartHeight = tvContent.getMeasuredHeight();
        mEndHeight = getTextViewHeight(tvContent);

        // Example: two capped lines measure 80px while the full text needs 200px, so the arrow
        // shows; text that fits in two lines gives equal heights and hides it.
        if (mStartHeight >= mEndHeight) {
            ivArrow.setVisibility(GONE);
        } else {
            ivArrow.setVisibility(VISIBLE);
        }
    }

    public void setContent(String content) {
        this.content = content;
        tvContent.setText(content);
        // New text changes both heights, so they and the arrow are recomputed after the next
        // layout.
        tvContent.post(() -> update());
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setTitleIcon(Drawable titleIcon) {
        // The icon view and its visibility follow the new drawable.
        this.titleIcon = titleIcon;
        ivTitleIcon.setVisibility(titleIcon == null ? GONE : VISIBLE);
        ivTitleIcon.setImageDrawable(titleIcon);
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getTitleIcon() {
        return titleIcon;
    }
}
