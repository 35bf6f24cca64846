/*
 * Carries four strings about an airline: two IATA code fields, the airline name and a tracking
 * value. The constructor sets them all at once and setters change them one at a time, with no
 * checks on format or length.
 */
package com.evvaro.india.Pozo;

public class AirlineModel {

    private String IATA_Code_Mawb;
    private String IATA_Code;

    public String getIATA_Code_Mawb() {
        return IATA_Code_Mawb;
    }

    public void setIATA_Code_Mawb(String IATA_Code_Mawb) {
        this.IATA_Code_Mawb = IATA_Code_Mawb;
    }

    public String getIATA_Code() {
        return IATA_Code;
    }

    public void setIATA_Code(String IATA_Code) {
        this.IATA_Code = IATA_Code;
    }

    public String getAirline() {
        return Airline;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    /**
     * Declared below the accessors that use them; Java resolves fields anywhere in the class body,
     * so moving these lines changes nothing.
     */
    private String Airline;
    private String tracking;

    public AirlineModel(String IATA_Code_Mawb, String IATA_Code, String airline, String tracking) {
        this.IATA_Code_Mawb = IATA_Code_Mawb;
        this.IATA_Code = IATA_Code;
        Airline = airline;
        this.tracking = tracking;
    }
}
