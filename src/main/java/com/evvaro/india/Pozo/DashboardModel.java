/*
 * Holds a list of tab entries, each pairing a tab name with a code string. Both classes implement
 * Serializable, so Java serialization of the model also writes the list, which works only when the
 * list object itself is serializable.
 */
package com.evvaro.india.Pozo;

import java.io.Serializable;
import java.util.List;

public class DashboardModel implements Serializable {
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean implements Serializable {

        private String TabName;
        private String Code;

        public String getTabName() {
            return TabName;
        }

        public void setTabName(String TabName) {
            this.TabName = TabName;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
