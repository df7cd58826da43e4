// Stand-in for AndroidPdfViewer 2.x (com.github.barteksc.pdfviewer): PDFView, which shows the pages of a PDF file one
// after another in a scrolling list, drawn at the view's width with Android's PdfRenderer. It is set up through the
// Configurator that fromFile returns and reports the page count and the current page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library's PDFView, which decodes pages with Pdfium and lets the reader pinch-zoom,
 * this stub draws each page once with Android's PdfRenderer and offers no zoom at all.
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    private int currentPage = -1;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private boolean antialiasing = true;
        private int spacing = 0;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Double-tap zoom is not offered; the pages always fill the width. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** PdfRenderer draws the content annotations never; forms are not drawn either way. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** PdfRenderer opens only documents without a password, so only null can be used. */
        public Configurator password(String password) {
            if (password != null) {
                throw new UnsupportedOperationException("Password-protected PDF files cannot be opened");
            }
            return this;
        }

        /** No scroll handle is drawn; only null is taken. */
        public Configurator scrollHandle(View scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** Gap between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * The library opens the document in a background task and calls the load listener later;
         * here, when the view already has a width, every page is rendered and loadComplete runs
         * before load() returns.
         */
        public void load() {
            if (getWidth() == 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        show(Configurator.this);
                    }
                });
            } else {
                show(this);
            }
        }
    }

    private void show(final Configurator config) {
        removeAllViews();
        currentPage = -1;
        final LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(config.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int gap = (int) (config.spacing * getResources().getDisplayMetrics().density);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int pageCount;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            pageCount = renderer.getPageCount();
            // Every page becomes a full-width bitmap up front, where the library renders only the
            // visible parts of pages on demand.
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawable.setFilterBitmap(config.antialiasing);
                    drawable.setAntiAlias(config.antialiasing);
                    image.setImageDrawable(drawable);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    if (i > 0) {
                        if (config.swipeHorizontal) {
                            lp.leftMargin = gap;
                        } else {
                            lp.topMargin = gap;
                        }
                    }
                    pages.addView(image, lp);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open " + config.file, e);
            return;
        }
        final ViewGroup scroller = config.swipeHorizontal ? new HorizontalScrollView(getContext())
                : new ScrollView(getContext());
        scroller.addView(pages);
        if (!config.enableSwipe) {
            // Scrolling off: the scroller swallows the touches.
            scroller.setOnTouchListener((v, event) -> true);
        }
        final int count = pageCount;
        scroller.getViewTreeObserver().addOnScrollChangedListener(() -> pageChanged(config, scroller, pages, count));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (config.defaultPage > 0 && config.defaultPage < pageCount) {
            scroller.post(() -> {
                View page = pages.getChildAt(config.defaultPage);
                scroller.scrollTo(page.getLeft(), page.getTop());
            });
        }
        pageChanged(config, scroller, pages, pageCount);
    }

    private void pageChanged(Configurator config, ViewGroup scroller, LinearLayout pages, int pageCount) {
        int position = config.swipeHorizontal ? scroller.getScrollX() : scroller.getScrollY();
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            int start = config.swipeHorizontal ? child.getLeft() : child.getTop();
            if (start <= position) {
                page = i;
            }
        }
        if (page != currentPage) {
            currentPage = page;
            if (config.onPageChangeListener != null) {
                config.onPageChangeListener.onPageChanged(page, pageCount);
            }
        }
    }
}
