package com.evvaro.india.Pozo;

/**
 * A tile of the utility menu: its image resource, name and description.
 */
public class UtilityPozo {

    private Integer image;
    private String name;
    private String description;

    public UtilityPozo(int image, String name, String description) {
        this.image = image;
        this.name = name;
        this.description = description;
    }

    public Integer getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
