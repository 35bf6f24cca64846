/*
 * Wraps a list of call log rows, each a CargoBean of String fields for company name, date, start
 * and end times, start and end locations and addresses, distance, kilometre total, days and
 * remarks. The outer class only stores the list reference it is handed and returns it unchanged.
 * Each bean field stays null until its setter runs.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class CallLogModel {
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean {

        private String companyName;
        private String Days;
        private String totkm;
        /**
         * dated, timee and times are kept as the text supplied; nothing here parses or compares
         * them, so the order of start and end is not checked.
         */
        private String dated;
        private String timee;
        private String times;


        public String getDated() {
            return dated;
        }

        public void setDated(String dated) {
            this.dated = dated;
        }


        public String getTimee() {
            return timee;
        }

        public void setTimee(String timee) {
            this.timee = timee;
        }
        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        /**
         * DfAdd/DtAdd and slocation/elocatrion are two separate pairs of fields, so setting an
         * address does not fill the matching location.
         */
        private String DfAdd;
        private String slocation;
        private String elocatrion;

        private String DtAdd;

        /**
         * Distance and totkm are separate strings; neither is computed from the other or from the
         * locations.
         */
        private String Distance;

        private String Remarks;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDfAdd() {
            return DfAdd;
        }

        public void setDfAdd(String DfAdd) {
            this.DfAdd = DfAdd;
        }

        public String getDtAdd() {
            return DtAdd;
        }

        public void setDtAdd(String DtAdd) {
            this.DtAdd = DtAdd;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
        public String getSlocation() {
            return slocation;
        }

        public void setSlocation(String slocation) {
            this.slocation = slocation;
        }
        public String getElocatrion() {
            return elocatrion;
        }

        public void setElocatrion(String elocatrion) {
            this.elocatrion = elocatrion;
        }
        public String getDays() {
            return Days;
        }

        public void setDays(String days) {
            this.Days = days;
        }
        public String getTotkm() {
            return totkm;
        }

        public void setTotkm(String totkm) {
            this.totkm = totkm;
        }
    }
}
