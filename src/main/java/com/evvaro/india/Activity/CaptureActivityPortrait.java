/*
 * Reuses the journeyapps barcode scanner's CaptureActivity unchanged under its own class name.
 */
package com.evvaro.india.Activity;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
