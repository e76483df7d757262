/*
 * Integer IDs of bindable properties, which DataBinderMapperImpl.convertBrIdToString maps back to
 * these names.
 */
package com.velmenix.att;

public class BR {
    public static final int _all = 0;

    public static final int isPlaying = 1;

    public static final int viewModel = 2;
}
