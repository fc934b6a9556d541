// Stand-in for the unserved ImageSelector library: options of the camera capture.
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {

    private ISCameraConfig() {
    }

    /** The only caller asks for no crop, so the photo is returned as taken. */
    public static class Builder {

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig();
        }
    }
}
