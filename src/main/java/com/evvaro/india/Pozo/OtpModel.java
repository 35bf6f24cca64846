package com.evvaro.india.Pozo;

import java.util.List;

/**
 * OTP reply (its val) and the feedback number list, filled by name.
 */
public class OtpModel {

    private String val;
    private List<CargoBean> Cargo;

    public String getVal() {
        return val;
    }

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public static class CargoBean {

        private String Id;

        public String getId() {
            return Id;
        }
    }
}
