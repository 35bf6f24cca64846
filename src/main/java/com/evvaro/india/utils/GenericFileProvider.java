/*
 * Subclasses the support-library FileProvider unchanged, inheriting all its behavior.
 */
package com.evvaro.india.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
