/*
 * Request-code constants for picking or capturing pictures, videos and files, each with a
 * different value.
 */
package com.smile.filechoose.api;

public interface ChooserType {

    int REQUEST_PICK_PICTURE = 0x123;

    int REQUEST_CAPTURE_VIDEO = 0x124;
    int REQUEST_CAPTURE_PICTURE = 0x126;

    int REQUEST_PICK_VIDEO = 0x127;
    int REQUEST_PICK_FILE = 0x1f4;

    //拍照或相册
    int REQUEST_PICK_PICTURE_OR_VIDEO = 300;
}
