/*
 * Supplies one zoomable PhotoView page for each image path or URL in the big-photo pager.
 * instantiateItem creates a page on demand, starts a Glide load with an error drawable, and adds
 * the page to the container. destroyItem removes it again. isViewFromObject works because the page
 * view itself is the key object returned from instantiateItem.
 */
package com.zalvivan.doubleDefense.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dortevio.mobile.common.glide.GlideApp;
import com.dortevio.mobile.component.photoview.PhotoView;
import com.zalvivan.doubleDefense.R;

import java.util.List;

/**
 * 大图展示
 */
public class BigPhotoPagerAdapter extends PagerAdapter {
    private List<String> imgList;
    private Context context;

    public BigPhotoPagerAdapter(Context context, List<String> imgList) {
        this.imgList = imgList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager creates no pages to load.
        return imgList != null ? imgList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideApp.with(context)
                .load(imgList.get(position))
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
