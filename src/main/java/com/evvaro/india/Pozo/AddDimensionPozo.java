/*
 * Holds one set of box measurements as plain strings: length, breadth, height, a count and a unit.
 * The constructor sets all five together, and setters change them one by one. No value is parsed,
 * checked or converted, so text such as a non-number is stored as given.
 */
package com.evvaro.india.Pozo;

public class AddDimensionPozo {



    private String Length;
    private String Breadth;
    private String Height;
    private String Number;
    private String Unit;

    /**
     * The only constructor, so every instance needs all five values up front; null is accepted for
     * any of them.
     */
    public AddDimensionPozo(String length, String breadth, String height, String number, String unit) {
        Length = length;
        Breadth = breadth;
        Height = height;
        Number = number;
        Unit = unit;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getBreadth() {
        return Breadth;
    }

    public void setBreadth(String breadth) {
        Breadth = breadth;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
