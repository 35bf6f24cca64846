/*
 * Callback interface whose single method reports, as a boolean, whether a call succeeded.
 */
package com.evvaro.india.Activity;

public interface WSCallerVersionListener {
    void onGetResponse(boolean IsSuccess);
}
