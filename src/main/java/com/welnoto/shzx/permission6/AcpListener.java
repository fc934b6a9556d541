package com.welnoto.shzx.permission6;

import java.util.List;

public interface AcpListener {

    /** Every permission asked for is granted. */
    void onGranted();

    /** Some were refused: the refused ones. */
    void onDenied(List<String> permissions);
}
