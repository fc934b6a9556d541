package com.welnoto.shzx.model;

/**
 * Answer of the picture uploads: data is the URL of the stored picture.
 */
public class UploadPicModel extends Model {
    private String data;

    public String getData() {
        return data;
    }
}
