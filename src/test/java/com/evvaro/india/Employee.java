package com.evvaro.india;

import android.content.Context;

import com.evvaro.india.Utility.CommonMethod;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BiConsumer;

/**
 * Test helper: the stand-in server's employee (Asha Rao, no. 57, on SIM 89914000000000000057). A test class saves in
 * prefs the details of her that its screens read, as logging in on this device leaves them.
 */
public enum Employee {
    SERIAL(CommonMethod::saveSerialNumber, "89914000000000000057"),
    EASNO(CommonMethod::saveEasno, "57"),
    NAME(CommonMethod::saveUsername, "Asha Rao"),
    EMAIL(CommonMethod::saveEmailID, "asha@acme.example"),
    MOBILE(CommonMethod::saveMobNumber, "9876543210"),
    COMPANY(CommonMethod::saveCompanyName, "Acme Services Ltd"),
    REF_NO(CommonMethod::saveRef_No, "1203");

    private final BiConsumer<Context, String> save;
    private final String value;

    Employee(BiConsumer<Context, String> save, String value) {
        this.save = save;
        this.value = value;
    }

    /** Saves these details of hers in prefs. */
    public static void loggedIn(Employee... details) {
        for (Employee detail : details) {
            detail.save.accept(RuntimeEnvironment.getApplication(), detail.value);
        }
    }
}
