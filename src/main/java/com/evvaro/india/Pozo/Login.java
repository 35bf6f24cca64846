/*
 * Holds two text values, an individual name and a serial number, each with a plain getter and
 * setter and null until set.
 */
package com.evvaro.india.Pozo;

public class Login {

    private String individualname;
    private String serialno;

    public String getIndividualname() {
        return individualname;
    }

    public void setIndividualname(String individualname) {
        this.individualname = individualname;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }
}
