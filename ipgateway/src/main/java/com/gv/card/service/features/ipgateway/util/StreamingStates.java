/*
 * Defines gateway stream status codes as bit flags, groups them into input and output error sets,
 * and tests a combined status word against them with hasStates.
 */
package com.gv.card.service.features.ipgateway.util;

public class StreamingStates {

    public static int INPUT_OK = 0;
    /**
     * Each nonzero code is a distinct power of two, so several can be ORed into one status word;
     * INACTIVE belongs to neither error group.
     */
    public static int INACTIVE = 32768;
    public static int INPUT_INVALID = 2;
    public static int FORMAT_UNSUPPORTED = 4;
    public static int FORMAT_MISMATCH = 8;
    public static int SCAN_MISMATCH = 16;
    public static int NO_ROUTE_TO_HOST = 32;
    public static int ERRONEOUS_IP_ADDRESS = 64;
    public static int INTERFACE_LINK_IS_DOWN = 128;
    public static int REFERENCE_NOT_LOCKED = 256;
    public static int PTP_NOT_LOCKED = 512;
    //ALL ERRORS
    public static int[] INPUT_ERRORS = new int[]{
            INPUT_INVALID,
            FORMAT_UNSUPPORTED,
            FORMAT_MISMATCH,
            SCAN_MISMATCH,
            REFERENCE_NOT_LOCKED,
            PTP_NOT_LOCKED
    };

    public static int[] OUTPUT_ERRORS = new int[]{
            NO_ROUTE_TO_HOST,
            ERRONEOUS_IP_ADDRESS,
            INTERFACE_LINK_IS_DOWN
    };

    private StreamingStates() {
    }

    // A zero flag matches only a zero state; any other flag matches when all of its bits are set.
    public static boolean hasStates(int state,int... states) {
        // Returns on the first match: with state 18 (SCAN_MISMATCH|INPUT_INVALID), hasStates(18,
        // INPUT_ERRORS) is true through INPUT_INVALID, and an empty flag list returns false.
        for (int current:states){
         if(current==0 && state ==0 ){
             return true;
         }else if(current!=0 && (current&state)==current){
             return true;
         }

        }
        return false;
    }


}
