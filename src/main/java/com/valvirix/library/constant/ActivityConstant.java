/*
 * Shared constants: an audio file extension and folder, plus integer ids that tag AsyncTask
 * sub-tasks and must stay distinct.
 */
package com.valvirix.library.constant;

public class ActivityConstant {
    // Database and file locations
    public static final String AUDIO_FORMAT_3GP = ".3gp";
    public static final String AUDIO_STORAGE_LOCATION = "/audio/";

    // AsyncTask sub-task ids
    public static final int ASYNC_EMPTY = 20120000;
	public static final int ASYNC_NULL = -1;
	public static final int ASYNC_INIT_APP = 0;
}
