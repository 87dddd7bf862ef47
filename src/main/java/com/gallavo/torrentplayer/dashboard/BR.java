/*
 * Plain int constants, one per data-binding variable name, plus _all as zero. Code that sets a
 * binding variable passes one of these ids.
 */
package com.gallavo.torrentplayer.dashboard;

/**
 * Variable ids of the dashboard module's bindings, as their setVariable methods test them
 * (for example {@code 8257550 == variableId} for the view model).
 */
public class BR {
    public static final int _all = 0;

    public static final int torrentItem = 8257537;

    public static final int item = 8257542;

    public static final int listener = 8257543;

    public static final int position = 8257545;

    public static final int viewModel = 8257550;
}
