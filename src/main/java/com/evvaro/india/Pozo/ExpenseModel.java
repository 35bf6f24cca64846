/*
 * Wraps a list of expense rows, each a CargoBean whose String fields include a serial number, port
 * and party names, job number, descriptions and three amount fields. The outer class only stores
 * and returns the list reference, and each bean field starts null.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class ExpenseModel {

    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean {

        private String portname;
        private String GenericDescName;
        private String sno;

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        /**
         * SAmt, IAmt and AAmt are separate strings that are never added, parsed or compared here,
         * so this class has no total or cross-check among them.
         */
        public String getSAmt() {
            return SAmt;
        }

        public void setSAmt(String SAmt) {
            this.SAmt = SAmt;
        }

        private String SAmt;

        public String getPartyname() {
            return partyname;
        }

        public void setPartyname(String partyname) {
            this.partyname = partyname;
        }

        private String partyname;

        /**
         * Fields such as SAmt, PName, jobNo and GDesc are declared just below their accessors; the
         * order has no effect.
         */
        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        private String PName;

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        private String jobNo;

        public String getIAmt() {
            return IAmt;
        }

        public void setIAmt(String IAmt) {
            this.IAmt = IAmt;
        }

        private String IAmt;

        /**
         * GDesc and GenericDescName are different fields, as are PName and partyname; setting one
         * leaves the other unchanged.
         */
        public String getGDesc() {
            return GDesc;
        }

        public void setGDesc(String GDesc) {
            this.GDesc = GDesc;
        }

        private String GDesc;

        public String getAAmt() {
            return AAmt;
        }

        public void setAAmt(String AAmt) {
            this.AAmt = AAmt;
        }

        private String AAmt;



        public String getPortname() {
            return portname;
        }

        public void setPortname(String portname) {
            this.portname = portname;
        }

        public String getGenericDescName() {
            return GenericDescName;
        }

        public void setGenericDescName(String GenericDescName) {
            this.GenericDescName = GenericDescName;
        }
    }
}
