// Stand-in for ImagePicker's (jeasonlzy) ImagePicker: the settings ImageGridActivity reads.
package com.lzy.imagepicker;

public class ImagePicker {
    private static ImagePicker instance;
    private int selectLimit = 9;
    private boolean crop;
    /** Stored only: this host has no camera, so the grid never offers one. */
    private boolean showCamera;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }
}
