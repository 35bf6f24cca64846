/*
 * Holds one airport record with all eighteen values as strings, including numbers such as lat,
 * lon, elev and runway_length, so any arithmetic needs parsing first. Values are set once through
 * the constructor, and there are no setters.
 */
package com.evvaro.india.Pozo;

/**
 * One airport of the raw airports list, as read by AirportActivity.
 */
public class AirportModel {

    private String carriers;
    private String name;
    private String tz;
    private String city;
    private String url;
    private String woeid;
    private String phone;
    private String type;
    private String runway_length;
    private String state;
    private String code;
    private String lon;
    private String country;
    private String direct_flights;
    private String elev;
    private String email;
    private String icao;
    private String lat;

    /**
     * Takes eighteen String parameters in a fixed order. The compiler cannot catch two swapped
     * arguments, so callers must follow this order exactly.
     */
    public AirportModel(String carriers, String name, String tz, String city, String url, String woeid, String phone, String type, String runway_length, String state, String code, String lon, String country, String direct_flights, String elev, String email, String icao, String lat) {
        this.carriers = carriers;
        this.name = name;
        this.tz = tz;
        this.city = city;
        this.url = url;
        this.woeid = woeid;
        this.phone = phone;
        this.type = type;
        this.runway_length = runway_length;
        this.state = state;
        this.code = code;
        this.lon = lon;
        this.country = country;
        this.direct_flights = direct_flights;
        this.elev = elev;
        this.email = email;
        this.icao = icao;
        this.lat = lat;
    }

    /**
     * Only some fields have getters; the rest are stored but cannot be read from outside the
     * class.
     */
    public String getCarriers() {
        return carriers;
    }

    public String getName() {
        return name;
    }

    public String getTz() {
        return tz;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the raw text given to the constructor, with no unit or number conversion.
     */
    public String getRunway_length() {
        return runway_length;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getDirect_flights() {
        return direct_flights;
    }

    public String getIcao() {
        return icao;
    }
}
