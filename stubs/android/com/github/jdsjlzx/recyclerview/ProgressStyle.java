// Stand-in for the unserved LRecyclerView library: the spinner style numbers.
package com.github.jdsjlzx.recyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
