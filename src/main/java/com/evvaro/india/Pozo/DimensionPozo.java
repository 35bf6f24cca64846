package com.evvaro.india.Pozo;

/**
 * A container-dimension row: type "1" is a header, "2" a name/value row.
 */
public class DimensionPozo {

    private String type;
    private String name;
    private String value;

    public DimensionPozo(String type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
