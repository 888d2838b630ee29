/*
 * Long-pressing the About screen's code image must write exactly one non-empty file into the lfl_
 * folder of external storage and show the saved toast. Native graphics mode is set so the image is
 * really drawn.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A long press on the QR code of 关于我们 saves it as a picture and tells so. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutSaveImageTest extends AppTestBase {

    @Test
    public void longPressSavesTheCode() {
        initApp();
        Activity a = startActivity(AboutActivity.class);
        a.findViewById(R.id.publicCode).performLongClick();
        // listFiles gives null if the folder was never created, so a save that never ran fails
        // here with a NullPointerException.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lfl_").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("保存成功,使用微信扫一扫查看", ShadowToast.getTextOfLatestToast());
    }
}
