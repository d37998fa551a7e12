/*
 * Checks whether a string holds a real value.
 */
package com.galronex.pisti.utils;

public class StringValidator {

    public static boolean isPresent(String str){
        // The literal text "null" counts as absent, like null or empty.
        return (str != null && !str.equals("null") && !str.equals(""));
    }
}
