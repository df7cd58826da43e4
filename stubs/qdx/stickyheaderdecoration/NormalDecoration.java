// Stand-in for StickyHeaderDecoration (qdx.stickyheaderdecoration): NormalDecoration, a RecyclerView item decoration
// for a vertical list that puts a header above each row whose getHeaderName differs from the row before (null
// means no header), keeps the current group's header stuck at the top while scrolling, draws each header from the
// view OnDecorationHeadDraw gives (or as plain text) and reports taps on headers.
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    public interface OnDecorationHeadDraw {
        View getHeaderView(int position);
    }

    public interface OnHeaderClickListener {
        void headerClick(int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final SparseArray<View> headerViews = new SparseArray<>();
    private final Map<Integer, Rect> headerRects = new HashMap<>();
    private OnDecorationHeadDraw headDraw;
    private OnHeaderClickListener headerClickListener;
    private RecyclerView attachedTo;
    private int defaultHeaderHeight = -1;

    public NormalDecoration() {
        textPaint.setColor(Color.DKGRAY);
        backgroundPaint.setColor(0xFFF5F5F5);
    }

    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw onDecorationHeadDraw) {
        this.headDraw = onDecorationHeadDraw;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.headerClickListener = onHeaderClickListener;
    }

    private boolean startsGroup(int position) {
        String name = getHeaderName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(getHeaderName(position - 1));
    }

    /** The header view for position, measured and laid out to the list's width; null when drawn as text. */
    private View headerView(RecyclerView parent, int position) {
        if (headDraw == null) {
            return null;
        }
        View view = headerViews.get(position);
        if (view == null) {
            view = headDraw.getHeaderView(position);
            if (view == null) {
                return null;
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headerViews.put(position, view);
        }
        return view;
    }

    private int headerHeight(RecyclerView parent, int position) {
        View view = headerView(parent, position);
        if (view != null) {
            return view.getMeasuredHeight();
        }
        if (defaultHeaderHeight < 0) {
            float density = parent.getResources().getDisplayMetrics().density;
            defaultHeaderHeight = (int) (36 * density);
            textPaint.setTextSize(14 * density);
        }
        return defaultHeaderHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.set(0, headerHeight(parent, position), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        headerRects.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int stuckBottomLimit = Integer.MAX_VALUE;
        // Headers of the groups that start on screen, above their first row.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !startsGroup(position)) {
                continue;
            }
            int height = headerHeight(parent, position);
            int bottom = child.getTop();
            if (bottom > parent.getPaddingTop()) {
                stuckBottomLimit = Math.min(stuckBottomLimit, bottom - height);
            }
            drawHeader(c, parent, position, left, bottom - height, right, bottom);
        }
        // The header of the group the first visible row belongs to, stuck at the top and pushed up by the next one.
        if (parent.getChildCount() > 0) {
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            if (first != RecyclerView.NO_POSITION && getHeaderName(first) != null) {
                int groupStart = first;
                while (groupStart > 0 && getHeaderName(first).equals(getHeaderName(groupStart - 1))) {
                    groupStart--;
                }
                int height = headerHeight(parent, groupStart);
                int top = parent.getPaddingTop();
                if (stuckBottomLimit < top + height) {
                    top = stuckBottomLimit - height;
                }
                drawHeader(c, parent, groupStart, left, top, right, top + height);
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int position, int left, int top, int right, int bottom) {
        View view = headerView(parent, position);
        c.save();
        c.clipRect(left, Math.max(top, parent.getPaddingTop()), right, bottom);
        if (view != null) {
            c.translate(left, top);
            view.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, backgroundPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = top + (bottom - top - metrics.bottom - metrics.top) / 2;
            c.drawText(getHeaderName(position), left + (bottom - top) / 3f, baseline, textPaint);
        }
        c.restore();
        headerRects.put(position, new Rect(left, top, right, bottom));
    }

    private void attach(final RecyclerView parent) {
        if (attachedTo == parent) {
            return;
        }
        attachedTo = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        for (Map.Entry<Integer, Rect> entry : headerRects.entrySet()) {
                            if (entry.getValue().contains((int) e.getX(), (int) e.getY())) {
                                if (headerClickListener != null) {
                                    headerClickListener.headerClick(entry.getKey());
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }
}
