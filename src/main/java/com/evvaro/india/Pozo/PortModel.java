/*
 * Holds the reply of the PortMaster, CountryMaster and Portcode calls in APIServices: a Cargo list
 * of CargoBean rows, each pairing a country name and code with a port name, a port code and a
 * combined code. Rows are plain private String holders with getters and setters and no checks.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class PortModel {

    /**
     * Null until set; getCargo hands back this same list reference rather than a copy.
     */
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean {
        /**
         * countryname : BELGIUM
         * vcountrycode : BE
         * portname : ANTWERP
         * portcode : ANR
         * unece_code : BEANR
         */

        private String countryname;
        private String vcountrycode;
        private String portname;
        private String portcode;
        /**
         * unece_code is stored on its own; nothing here derives it from vcountrycode and portcode.
         */
        private String unece_code;

        public String getCountryname() {
            return countryname;
        }

        public void setCountryname(String countryname) {
            this.countryname = countryname;
        }

        public String getVcountrycode() {
            return vcountrycode;
        }

        public void setVcountrycode(String vcountrycode) {
            this.vcountrycode = vcountrycode;
        }

        public String getPortname() {
            return portname;
        }

        public void setPortname(String portname) {
            this.portname = portname;
        }

        public String getPortcode() {
            return portcode;
        }

        public void setPortcode(String portcode) {
            this.portcode = portcode;
        }

        public String getUnece_code() {
            return unece_code;
        }

        public void setUnece_code(String unece_code) {
            this.unece_code = unece_code;
        }
    }
}
