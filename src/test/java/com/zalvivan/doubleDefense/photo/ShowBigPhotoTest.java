package com.zalvivan.doubleDefense.photo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The photo viewer opens at the photo tapped and pages through the others, counting them. */
public class ShowBigPhotoTest extends AppTestBase {

    @Test
    public void pagesThroughThePhotos() {
        initApp();
        Bundle b = new Bundle();
        b.putInt(ShowBigPhotoFragment.PHOTO_INDEX, 1);
        b.putSerializable(ShowBigPhotoFragment.PHOTO_LIST, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:30000/cos/b/1.jpg", "http://127.0.0.1:30000/cos/b/2.jpg", "http://127.0.0.1:30000/cos/b/3.jpg")));
        b.putString(ShowBigPhotoFragment.TITLE, "图片");
        b.putString(ShowBigPhotoFragment.DESC2, "现场照片");
        Activity a = startActivity(ShowBigPhotoActivity.class, b);
        ViewPager pager = a.findViewById(R.id.viewpager);
        TextView index = a.findViewById(R.id.tv_photo_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("(2/3) ", index.getText().toString());
        assertEquals("现场照片", ((TextView) a.findViewById(R.id.tv_desc)).getText().toString());

        pager.setCurrentItem(2);
        assertEquals("(3/3) ", index.getText().toString());
        tap(a.findViewById(R.id.iv_close));
        assertEquals(true, a.isFinishing());
    }
}
