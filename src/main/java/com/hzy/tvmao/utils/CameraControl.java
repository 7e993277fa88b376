/*
 * Maps each camera remote control to the drawable selector its button uses; drawableId is
 * package-visible, so other classes in this package read it directly.
 */
package com.hzy.tvmao.utils;

import com.kookong.app.play.R;

public enum CameraControl {
    record(R.drawable.selector_remoter_camera_record),
    play(R.drawable.selector_remoter_camera_play),
    stop(R.drawable.selector_remoter_camera_stop),
    near(R.drawable.selector_remoter_camera_near),
    far(R.drawable.selector_remoter_camera_far),
    delete(R.drawable.selector_remoter_camera_del);


    private CameraControl(int id) {
        drawableId = id;
    }


    int drawableId;
}
