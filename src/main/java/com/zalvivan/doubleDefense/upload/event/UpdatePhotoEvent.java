/*
 * Carries a photo URL and a flag for whether the user picked the photo, for posting as an event.
 * BasePersonUploadPhotoFragment posts it with the COS access URL and true after an upload
 * succeeds.
 */
package com.zalvivan.doubleDefense.upload.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class UpdatePhotoEvent extends BaseEvent {
    /**
     * This field is public as well as wrapped by accessors, so it can be changed directly.
     */
    public String photoImage;
    private boolean isSelectImage;// 判断是否自己选择的照片

    public UpdatePhotoEvent(String photoImage,boolean isSelectImage) {
        this.photoImage = photoImage;
        this.isSelectImage = isSelectImage;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(String photoImage) {
        this.photoImage = photoImage;
    }

    public boolean isSelectImage() {
        return isSelectImage;
    }

    public void setSelectImage(boolean selectImage) {
        isSelectImage = selectImage;
    }
}
