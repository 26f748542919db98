/*
 * Holds integer result constants, each named CODE_ followed by its own value, so CODE_5251 equals
 * 5251. The class is final and declares only static final fields, so the values are compile-time
 * constants that javac inlines into any class that reads them. Changing a value therefore means
 * rebuilding those classes too.
 */
package com.cmcc.omp.codes;

// Numeric result codes
public final class ErrorCodes {

    /**
     * This block runs 5251 to 5254, then 5499 and 8109; it is not sorted together with the block
     * below.
     */
    public static final int CODE_5251 = 5251;
    public static final int CODE_5252 = 5252;
    public static final int CODE_5253 = 5253;
    public static final int CODE_5254 = 5254;
    public static final int CODE_5499 = 5499;
    public static final int CODE_8109 = 8109;

    public static final int CODE_5000 = 5000;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5004 = 5004;
    public static final int CODE_5050 = 5050;
    public static final int CODE_5051 = 5051;
    public static final int CODE_5052 = 5052;
    public static final int CODE_5053 = 5053;
    public static final int CODE_5054 = 5054;
    public static final int CODE_5055 = 5055;
    public static final int CODE_5056 = 5056;
    public static final int CODE_5059 = 5059;
    public static final int CODE_5100 = 5100;
    public static final int CODE_5101 = 5101;
    public static final int CODE_5102 = 5102;
    public static final int CODE_5103 = 5103;
    public static final int CODE_5104 = 5104;
    public static final int CODE_5105 = 5105;
    public static final int CODE_5107 = 5107;
    public static final int CODE_5108 = 5108;
    public static final int CODE_5150 = 5150;
    public static final int CODE_5151 = 5151;
    public static final int CODE_5152 = 5152;
    public static final int CODE_5153 = 5153;
    public static final int CODE_5200 = 5200;
    public static final int CODE_5206 = 5206;
}
