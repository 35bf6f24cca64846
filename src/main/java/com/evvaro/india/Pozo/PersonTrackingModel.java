/*
 * Holds a list of CargoBean records. Each is one tracked entry made of text fields (dated,
 * dateTime, Latitude, Longinitude, KM, Asno, sno, easno and individualname) with matching getters
 * and setters. Nothing is computed: coordinates and KM are kept as strings, so any distance or map
 * use must parse them first, and every field starts as null.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class PersonTrackingModel {

    /**
     * Null until setCargo is called. getCargo returns the same list reference that was stored.
     */
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean {

        private String dated;
        /**
         * Latitude, Longinitude and KM are text, so a value such as a decimal coordinate is stored
         * exactly as received, with no range or format check.
         */
        private String Latitude;
        private String KM;
        private String Longinitude;
        private String Asno;
        private String sno;
        private String easno;
        private String individualname;
        private String dateTime;

        public String getIndividualname() {
            return individualname;
        }

        public void setIndividualname(String individualname) {
            this.individualname = individualname;
        }

        public String getEasno() {
            return easno;
        }

        public void setEasno(String easno) {
            this.easno = easno;
        }

        public String getDated() {
            return dated;
        }

        public void setDated(String dated) {
            this.dated = dated;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getKM() {
            return KM;
        }

        public void setKM(String KM) {
            this.KM = KM;
        }

        /**
         * getSno and setSno work on the lowercase sno field. This class has no capitalised Sno
         * twin.
         */
        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getAsno() {
            return Asno;
        }

        public void setAsno(String Asno) {
            this.Asno = Asno;
        }

        public String getLonginitude() {
            return Longinitude;
        }

        public void setLonginitude(String Longinitude) {
            this.Longinitude = Longinitude;
        }
    }
}
