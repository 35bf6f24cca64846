/*
 * Declares an empty class with no fields or methods.
 */
package com.evvaro.india.Adapter;

public class PlaceArrayAdapter {
}
