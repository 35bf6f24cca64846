package com.evvaro.india.Utility;

import java.util.Arrays;

/**
 * The conversions of the Unit Converter screen (Activity.UnitConverter). Each category converts between the unit
 * names its spinners list, through one base unit: metre, millilitre, kilogram, torr, second, newton, metre per
 * second and square metre; temperatures through Celsius.
 */
public class UnitConverter {

    private static final String[] LENGTH = {"Inches", "Feet", "Yards", "Miles", "Millimeters", "Centimeters", "Meters", "Kilometers"};
    private static final double[] LENGTH_M = {0.0254, 0.3048, 0.9144, 1609.344, 0.001, 0.01, 1, 1000};

    // US liquid pint, quart, gallon and cup
    private static final String[] VOLUME = {"Milliliter", "Liter", "Kiloliter", "Pint", "Quart", "Gallon", "Cup"};
    private static final double[] VOLUME_ML = {1, 1000, 1000000, 473.176473, 946.352946, 3785.411784, 236.5882365};

    private static final String[] MASS = {"Pounds", "Kilograms", "Grams", "Milligrams"};
    private static final double[] MASS_KG = {0.45359237, 1, 0.001, 0.000001};

    private static final String[] PRESSURE = {"Torr", "Atm", "Mmhg"};
    private static final double[] PRESSURE_TORR = {1, 760, 1.000000142466321};

    // "Eeeks" is the weeks entry as the screen spells it; a year is 365 days, a month a twelfth of it
    private static final String[] TIME = {"Seconds", "Minutes", "Hours", "Days", "Eeeks", "Months", "Years"};
    private static final double[] TIME_S = {1, 60, 3600, 86400, 604800, 2628000, 31536000};

    private static final String[] FORCE = {"Pound force", "Newtons"};
    private static final double[] FORCE_N = {4.4482216152605, 1};

    private static final String[] SPEED = {"Miles per hour", "Feet per second", "Kilometers per second", "Kilometers per hour", "Meters per second"};
    private static final double[] SPEED_MS = {0.44704, 0.3048, 1000, 1 / 3.6, 1};

    // "Quare meters" is the square metres entry as the screen spells it
    private static final String[] AREA = {"Square inches", "Square feet", "Square yards", "Square miles", "Acres", "Square kilometers", "Quare meters"};
    private static final double[] AREA_M2 = {0.00064516, 0.09290304, 0.83612736, 2589988.110336, 4046.8564224, 1000000, 1};

    public static double lengthConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, LENGTH, LENGTH_M);
    }

    public static double tempConvert(double value, String fromUnit, String toUnit) {
        double celsius = fromUnit.equals("Fahrenheit") ? (value - 32) * 5 / 9 : fromUnit.equals("Kelvin") ? value - 273.15 : value;
        return toUnit.equals("Fahrenheit") ? celsius * 9 / 5 + 32 : toUnit.equals("Kelvin") ? celsius + 273.15 : celsius;
    }

    public static double volumeConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, VOLUME, VOLUME_ML);
    }

    public static double massConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, MASS, MASS_KG);
    }

    public static double pressureConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, PRESSURE, PRESSURE_TORR);
    }

    public static double timeConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, TIME, TIME_S);
    }

    public static double forceConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, FORCE, FORCE_N);
    }

    public static double speedConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, SPEED, SPEED_MS);
    }

    public static double areaConvert(double value, String fromUnit, String toUnit) {
        return convert(value, fromUnit, toUnit, AREA, AREA_M2);
    }

    private static double convert(double value, String fromUnit, String toUnit, String[] units, double[] sizes) {
        return value * sizes[Arrays.asList(units).indexOf(fromUnit)] / sizes[Arrays.asList(units).indexOf(toUnit)];
    }
}
