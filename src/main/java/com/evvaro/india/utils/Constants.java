/*
 * Holds a single public static string value named BarCode.
 */
package com.evvaro.india.utils;

public class Constants {

    public static String BarCode = "Barcode";


}
