package com.valvirix.library.survive.jpn;

public class
DefaultConstants
{
    /*****************************************************************
     * Variables and Constants
     *----------------------------------------------------------------
     */
    // Default account to be used if user does not enter a name in the
    // beginning.
    public static final String DEFAULT_USER = "default_user";
    
    /**
     * Default background drawables for message and response items, taken from the generated R
     * class.
     */
    public static final int DEFAULT_RESID_MESSAGE = R.drawable.bg_message;
    public static final int DEFAULT_RESID_RESPONSE = R.drawable.bg_response;
}
