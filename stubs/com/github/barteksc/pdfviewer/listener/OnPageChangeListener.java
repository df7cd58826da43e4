// Stand-in for AndroidPdfViewer 2.x (com.github.barteksc.pdfviewer): listener.OnPageChangeListener, told the page
// (from 0) the reader has moved to.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
