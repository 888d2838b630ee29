package com.zalvivan.doubleDefense.module.hiddentroublereport.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.bean.UserInfo;
import com.zalvivan.doubleDefense.photo.ShowBigPhotoFragment;
import com.zalvivan.doubleDefense.upload.adapter.HiddenPhotoAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/**
 * On the report screen: a photo picked from the gallery is compressed, uploaded to the COS store and shown;
 * a photo tapped in the grid opens in the viewer.
 */
public class PhotoUploadTest extends AppTestBase {

    @Test
    public void pickedPhotoIsUploadedAndShown() throws Exception {
        UserInfo me = login();
        // as MainActivity does on start
        BaseApplication.getInstance().getGlobalInit().initCos(me.getUser().getRegion(), me.getUser().getBucket());
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = startActivity(HiddenTroubleReportAddActivity.class);
        GridView grid = a.findViewById(R.id.picture);
        HiddenPhotoAdapter adapter = (HiddenPhotoAdapter) grid.getAdapter();
        File picture = pickPhoto(a);
        String url = adapter.getPhotoList().get(0).getLocalUrl();
        assertTrue(url, url.startsWith(cos() + me.getUser().getBucket() + "/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                StandInServer.store().blobs.get(url.substring(cos().length())));

        // Two more, the first one deleted; the viewer opened from the last shows the two left
        pickPhoto(a);
        pickPhoto(a);
        tap(adapter.getView(0, null, grid).findViewById(R.id.iv_delete));
        assertEquals(2, adapter.getPhotoListSize());
        String last = adapter.getPhotoList().get(1).getLocalUrl();
        tap(adapter.getView(1, null, grid).findViewById(R.id.iv_photo));
        Activity viewer = openStarted();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals("(2/2) ", ((TextView) viewer.findViewById(R.id.tv_photo_index)).getText().toString());
        assertEquals(last, ((List<?>) viewer.getIntent().getSerializableExtra(ShowBigPhotoFragment.PHOTO_LIST))
                .get(pager.getCurrentItem()));
    }

    /** Taps the form's add tile and picks a red PNG from the gallery; waits for its upload. */
    static File pickPhoto(Activity a) throws Exception {
        // FileProvider keeps in a static the roots (cache dir) of the first test that used it
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        GridView grid = a.findViewById(R.id.picture);
        HiddenPhotoAdapter adapter = (HiddenPhotoAdapter) grid.getAdapter();
        int before = adapter.getPhotoListSize();
        tap(adapter.getView(adapter.getCount() - 1, null, grid).findViewById(R.id.iv_photo));
        ShadowActivity shadow = shadowOf(a);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        File picture = new File(a.getCacheDir(), "site.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil("the upload", () -> adapter.getPhotoListSize() > before);
        return picture;
    }

    /** Where the stand-in server keeps uploads ({@code http://127.0.0.1:PORT/cos/}). */
    private static String cos() {
        return StandInServer.baseUrl() + "cos/";
    }
}
