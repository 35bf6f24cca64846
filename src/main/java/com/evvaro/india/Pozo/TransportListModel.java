/*
 * Holds a Cargo list of transport rows, each a code and name pair; the same two fields also appear
 * in TruckingModel.CargoBean.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class TransportListModel {

    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean {

        /**
         * These fields have no private modifier, so any class in this package can read or write
         * them directly.
         */
        String TransportCode;
        String transportname;

        public String getTransportCode() {
            return TransportCode;
        }

        public void setTransportCode(String TransportCode) {
            this.TransportCode = TransportCode;
        }

        public String getTransportname() {
            return transportname;
        }

        public void setTransportname(String transportname) {
            this.transportname = transportname;
        }
    }

}
