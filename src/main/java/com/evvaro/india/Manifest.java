/*
 * Holds the app's C2D_MESSAGE permission name as a constant inside a nested class.
 */
package com.evvaro.india;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.evvaro.india.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
