/*
 * Holds the reply for the trucking, port-rights and transport calls in APIServices: a Cargo list
 * of CargoBean rows whose fields are all Strings, including counts, weights, dates and times. Six
 * endpoints read into this one type, so each row carries the union of their fields, and any field
 * a reply doesn't fill stays null. Callers read rows through the getters and must parse numeric
 * and date values before doing arithmetic or sorting.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class TruckingModel {


    /**
     * Null until set; getCargo returns this same list reference, so changes one caller makes to
     * the list are seen by every other holder of it.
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
         * The fields have no access modifier, so any class in com.evvaro.india.Pozo can read or
         * write them directly and bypass the setters.
         */
        String job_no;
        String jobcode;
        String contno;
        /**
         * Counts are kept as text; compare them only after parsing, because as strings "10" sorts
         * before "9".
         */
        String noofcont;
        String noofpkg;
        String branchcode;
        String compcode;
        String partycode;
        String mode;
        String billofentryno;
        /**
         * The bill date is held as text, and nothing here checks its format.
         */
        String billofdate;
        String weight;
        String genericdescname;
        String partyname;
        String transportname;
        String PartyRefno;
        String vehicleno;
        /**
         * TransportCode and transportname match the pair in TransportListModel.CargoBean and keep
         * the same capitalisation.
         */
        String TransportCode;
        String Port;
        /**
         * CompCode and compcode are two separate fields that differ only in case; getCompCode and
         * setCompCode use this one, while getCompcode and setCompcode use the other, so mixing up
         * the accessors silently reads or writes the wrong value.
         */
        String CompCode;
        String DriverName;
        String transportmode;
        /**
         * Gate-out time and date are two separate strings; a caller that needs a single timestamp
         * has to combine them.
         */
        String GateOutTime;
        String GateOutDate;
        String MobNo;

        String SealNo;

        public String getVehicleno() {
            return vehicleno;
        }

        public void setVehicleno(String vehicleno) {
            this.vehicleno = vehicleno;
        }

        public String getPort() {
            return Port;
        }

        public void setPort(String Port) {
            this.Port = Port;
        }

        public String getSealNo() {
            return SealNo;
        }

        /**
         * The parameter is sealNo, which differs from the field only in case, so the bare
         * assignment targets the field without needing this.
         */
        public void setSealNo(String sealNo) {
            SealNo = sealNo;
        }

        public String getMobNo() {
            return MobNo;
        }

        public void setMobNo(String MobNo) {
            this.MobNo = MobNo;
        }

        public String getGateOutTime() {
            return GateOutTime;
        }

        public void setGateOutTime(String gateOutTime) {
            GateOutTime = gateOutTime;
        }

        public String getGateOutDate() {
            return GateOutDate;
        }

        public void setGateOutDate(String gateOutDate) {
            GateOutDate = gateOutDate;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String driverName) {
            DriverName = driverName;
        }

        public String getTransportmode() {
            return transportmode;
        }

        public void setTransportmode(String transportmode) {
            this.transportmode = transportmode;
        }

        /**
         * Returns CompCode, not compcode; getCompcode further down reads the lowercase field.
         */
        public String getCompCode() {
            return CompCode;
        }

        public void setCompCode(String compCode) {
            CompCode = compCode;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPartyRefno() {
            return PartyRefno;
        }

        public void setPartyRefno(String partyRefno) {
            PartyRefno = partyRefno;
        }

        public String getPartycode() {
            return partycode;
        }

        public void setPartycode(String partycode) {
            this.partycode = partycode;
        }

        public String getNoofpkg() {
            return noofpkg;
        }

        public void setNoofpkg(String noofpkg) {
            this.noofpkg = noofpkg;
        }

        public String getNoofcont() {
            return noofcont;
        }

        public void setNoofcont(String noofcont) {
            this.noofcont = noofcont;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getGenericdescname() {
            return genericdescname;
        }

        public void setGenericdescname(String genericdescname) {
            this.genericdescname = genericdescname;
        }

        /**
         * Returns the lowercase compcode field, which setCompCode never touches.
         */
        public String getCompcode() {
            return compcode;
        }

        public void setCompcode(String compcode) {
            this.compcode = compcode;
        }

        public String getBranchcode() {
            return branchcode;
        }

        public void setBranchcode(String branchcode) {
            this.branchcode = branchcode;
        }

        public String getBillofentryno() {
            return billofentryno;
        }

        public void setBillofentryno(String billofentryno) {
            this.billofentryno = billofentryno;
        }

        public String getBillofdate() {
            return billofdate;
        }

        public void setBillofdate(String billofdate) {
            this.billofdate = billofdate;
        }

        public String getPartyname() {
            return partyname;
        }

        public void setPartyname(String partyname) {
            this.partyname = partyname;
        }

        public String getJob_no() {
            return job_no;
        }

        public void setJob_no(String job_no) {
            this.job_no = job_no;
        }

        public String getJobcode() {
            return jobcode;
        }

        public void setJobcode(String jobcode) {
            this.jobcode = jobcode;
        }

        public String getContno() {
            return contno;
        }

        public void setContno(String contno) {
            this.contno = contno;
        }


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
