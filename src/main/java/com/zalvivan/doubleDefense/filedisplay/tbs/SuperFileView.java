/*
 * Shows a local file inside this layout, chosen by its lower-cased extension: PDF pages in a list,
 * images and text in a vertical scroll, anything else as a notice. show asks the listener for the
 * file, and the listener is expected to call displayFile once it has one. A PDF keeps its file
 * descriptor and PdfRenderer open in fields while shown; onStopDisplay closes both, and
 * displayFile calls it before every new display so only one file is open at a time.
 */
package com.zalvivan.doubleDefense.filedisplay.tbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.filedisplay.event.DownFileEmptyEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件预览：pdf 按页显示，图片、文本直接显示，其余类型提示无法预览
 */
public class SuperFileView extends FrameLayout {

    private OnGetFilePathListener mOnGetFilePathListener;
    /**
     * Open only while a PDF is shown; pages are rendered on demand from these.
     */
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mPdfRenderer;

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener onGetFilePathListener) {
        this.mOnGetFilePathListener = onGetFilePathListener;
    }

    /**
     * 向调用方要文件：调用方下载后再调用 displayFile
     */
    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    /**
     * 可在任意线程调用，在主线程显示
     */
    public void displayFile(File file) {
        // A missing or empty file only posts the event; the current content stays as it is.
        if (file == null || file.length() <= 0) {
            EventBusUtils.post(new DownFileEmptyEvent(true));
            return;
        }
        // The view work is posted so it runs on the main thread whatever thread called.
        post(() -> {
            onStopDisplay();
            removeAllViews();
            LinearLayout pages = new LinearLayout(getContext());
            pages.setOrientation(LinearLayout.VERTICAL);
            String name = file.getName().toLowerCase();
            try {
                if (name.endsWith(".pdf")) {
                    mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    mPdfRenderer = new PdfRenderer(mFileDescriptor);
                    // 列表只渲染滑到的页，不一次把所有页都画成位图
                    ListView list = new ListView(getContext());
                    list.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return mPdfRenderer.getPageCount();
                        }

                        @Override
                        public Object getItem(int position) {
                            return position;
                        }

                        @Override
                        public long getItemId(int position) {
                            return position;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                            imageView.setAdjustViewBounds(true);
                            PdfRenderer.Page page = mPdfRenderer.openPage(position);
                            int width = getResources().getDisplayMetrics().widthPixels;
                            // Each page is scaled to the screen width with its aspect ratio kept:
                            // a 600 by 800 page on a 1080 px screen becomes 1080 by 1440.
                            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                            // Rendering does not fill the background, so it is painted white
                            // first.
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            // PdfRenderer allows only one open page at a time, so the page must be
                            // closed before another row renders.
                            page.close();
                            imageView.setImageBitmap(bitmap);
                            return imageView;
                        }
                    });
                    addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The list scrolls by itself, so it skips the ScrollView wrapping below.
                    return;
                } else if (name.matches(".*\\.(jpg|jpeg|png|bmp|gif|webp)$")) {
                    addImage(pages, BitmapFactory.decodeFile(file.getPath()));
                } else if (name.endsWith(".txt")) {
                    // The whole file is read into memory as UTF-8.
                    addText(pages, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } else {
                    addText(pages, "暂不支持预览此类文件");
                }
            } catch (IOException | RuntimeException e) {
                Log.e("tag", "文件打开失败 = " + e);
                // Drops any views added before the failure so only the message shows.
                pages.removeAllViews();
                addText(pages, "文件打开失败，无法预览");
            }
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(pages);
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    private void addImage(LinearLayout pages, Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        pages.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addText(LinearLayout pages, String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        // Padding is in pixels, not dp.
        textView.setPadding(30, 30, 30, 30);
        textView.setText(text);
        pages.addView(textView);
    }

    /**
     * 关闭打开的文件
     */
    public void onStopDisplay() {
        // Each close has its own try so a failure in the first still closes the second; nulling
        // the fields makes repeated calls harmless.
        try {
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
            }
        } catch (RuntimeException e) {
            Log.e("tag", "关闭文件失败 = " + e);
        }
        try {
            if (mFileDescriptor != null) {
                mFileDescriptor.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e("tag", "关闭文件失败 = " + e);
        }
        mPdfRenderer = null;
        mFileDescriptor = null;
    }

    public interface OnGetFilePathListener {
        /**
         * Receives this view so the caller can call displayFile on it once the file is ready.
         */
        void onGetFilePath(SuperFileView fileView);
    }
}
