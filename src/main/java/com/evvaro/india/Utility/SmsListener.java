package com.evvaro.india.Utility;

/**
 * Told the text of each incoming SMS (IncomingSms).
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
