package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

/**
 * The game's SMS strings and hidden string table, read by BuyIntentTask's branch without a listener.
 */
public class InAppBilling
{
    public static String strSMSHeaders;
    public static String strSMSHeaders2;
    public static String strSMSNumber;

    // Stands for the game's hidden strings (table, index); the game's string table isn't part of
    // this project, so there is no string to give.
    public static String getString(int table, int index)
    {
        return null;
    }
}
