/*
 * Shows a PDF whose address and title come from the "url" and "title" intent extras, as sent by
 * the cancellation agreement link. Once the storage check's callback runs, a URL containing "pdf"
 * is downloaded by DownLoadPdfFileAsyncTask to a fixed temp file, and that file is rendered in the
 * PDFView. Any other URL leaves the viewer empty.
 */
package com.ixrarel.user.business.mine.safety;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.utils.DownLoadPdfFileAsyncTask;
import com.ixrarel.user.utils.PermissionsUtils;

import java.io.File;

public class PdfActivity extends BaseActivity {

    PDFView pdfView;
    ImageView imgBack;
    TextView tvTitle;
    private String name;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        pdfView = findViewById(R.id.pdfview);
        imgBack = findViewById(R.id.left_icon);
        tvTitle = findViewById(R.id.titleName);
        name = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitle.setText(name);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loading is started from the storage check's callback because the download writes a file.
        // The trailing return null is what the callback's functional type requires from Java.
        PermissionsUtils.INSTANCE.checkStorage(this, ()->{
            // This is a plain substring test; a URL with no "pdf" anywhere is never loaded and no
            // message is shown.
            if(url.contains("pdf")) {
                loadPdf(url);
            }
            return null;
        });
    }

    private void loadPdf(String url){
        // Every download uses the same file name, "frosty_temp.pdf", so opening another document
        // replaces the previous file.
        new DownLoadPdfFileAsyncTask("frosty_temp.pdf", new DownLoadPdfFileAsyncTask.OnLoadPDFListener() {
            @Override
            public void onCompleteListener(File file) {
                // Renders the file with vertical scrolling from page 0, with double-tap zoom and
                // annotations off and no password. The load and page callbacks are empty.
                pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false).enableDoubletap(false).defaultPage(0).onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {

                    }
                }).onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                }).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
            }

            @Override
            public void onProgressListener(Integer progress, Integer total) {

            }

            @Override
            public void onFailureListener() {
                // A failure only shows a toast; the screen stays open with an empty viewer.
                ToastUtil.showMessage("加载失败");
            }
        }).execute(url);
    }

}
