/*
 * Tests UnitConverter's static converters, one per category. Each assertion checks one known
 * conversion between two unit names, passed exactly as written here. Most use a 1e-9 tolerance,
 * but expected values that are themselves rounded get a wider one. For example, 2.20462262 pounds
 * per kilogram is rounded to 8 places, so it uses 1e-8.
 */
package com.evvaro.india.Utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The unit converter's conversion rules: every category converts between the unit names its spinners list. */
public class UnitConverterTest {

    @Test
    public void eachCategoryConvertsBetweenItsListedUnits() {
        assertEquals(1609.344, UnitConverter.lengthConvert(1, "Miles", "Meters"), 1e-9);
        assertEquals(36, UnitConverter.lengthConvert(1, "Yards", "Inches"), 1e-9);
        assertEquals(2.5, UnitConverter.lengthConvert(2500, "Millimeters", "Meters"), 1e-9);
        assertEquals(3.785411784, UnitConverter.volumeConvert(1, "Gallon", "Liter"), 1e-9);
        assertEquals(2, UnitConverter.volumeConvert(1, "Quart", "Pint"), 1e-9);
        assertEquals(1000, UnitConverter.volumeConvert(1, "Kiloliter", "Liter"), 1e-9);
        assertEquals(2.20462262, UnitConverter.massConvert(1, "Kilograms", "Pounds"), 1e-8);
        assertEquals(5000, UnitConverter.massConvert(5, "Grams", "Milligrams"), 1e-9);
        assertEquals(760, UnitConverter.pressureConvert(1, "Atm", "Torr"), 1e-9);
        // One atmosphere is 760 Torr exactly, but in "Mmhg" it is expected as 759.99989, so the
        // tolerance is 1e-5.
        assertEquals(759.99989, UnitConverter.pressureConvert(1, "Atm", "Mmhg"), 1e-5);
        assertEquals(2, UnitConverter.timeConvert(14, "Days", "Eeeks"), 1e-9);
        assertEquals(12, UnitConverter.timeConvert(1, "Years", "Months"), 1e-9);
        assertEquals(7200, UnitConverter.timeConvert(2, "Hours", "Seconds"), 1e-9);
        assertEquals(4.4482216, UnitConverter.forceConvert(1, "Pound force", "Newtons"), 1e-7);
        assertEquals(36, UnitConverter.speedConvert(10, "Meters per second", "Kilometers per hour"), 1e-9);
        assertEquals(60, UnitConverter.speedConvert(88, "Feet per second", "Miles per hour"), 1e-9);
        assertEquals(3600, UnitConverter.speedConvert(1, "Kilometers per second", "Kilometers per hour"), 1e-9);
        assertEquals(640, UnitConverter.areaConvert(1, "Square miles", "Acres"), 1e-9);
        assertEquals(144, UnitConverter.areaConvert(1, "Square feet", "Square inches"), 1e-9);
        assertEquals(1000000, UnitConverter.areaConvert(1, "Square kilometers", "Quare meters"), 1e-9);
        assertEquals(9, UnitConverter.areaConvert(1, "Square yards", "Square feet"), 1e-9);
    }

    @Test
    public void temperaturesGoThroughCelsius() {
        // Cases are 100 °C to 212 °F, the point -40 where Fahrenheit and Celsius agree, 32 °F to
        // 273.15 K, 0 K to -459.67 °F, and a same-unit call that must return its input.
        assertEquals(212, UnitConverter.tempConvert(100, "Celsius", "Fahrenheit"), 1e-9);
        assertEquals(-40, UnitConverter.tempConvert(-40, "Fahrenheit", "Celsius"), 1e-9);
        assertEquals(273.15, UnitConverter.tempConvert(32, "Fahrenheit", "Kelvin"), 1e-9);
        assertEquals(-459.67, UnitConverter.tempConvert(0, "Kelvin", "Fahrenheit"), 1e-9);
        assertEquals(25, UnitConverter.tempConvert(25, "Celsius", "Celsius"), 1e-9);
    }
}
