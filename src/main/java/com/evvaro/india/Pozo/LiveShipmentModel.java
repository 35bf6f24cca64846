/*
 * Holds a list of CargoBean shipment records, each a set of text fields read and written only
 * through getters and setters, with no computation. Many fields come as a value plus a matching
 * Status field, for example beassess, befiled, dutydeposit, bookingdate, edtpol, etapodis,
 * etawhdate, shipmentoc, tranported and doissue. Each value and its status are stored
 * independently, so setting one never updates the other. Several names repeat with different case.
 * RefNo, Refno and refno are three fields, SType and STYPE are two, and So and SO are two.
 * PartyName is separate from partyname, which is reached by both getPartyname and getpartyname.
 * Every field starts as null.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class LiveShipmentModel {
    /**
     * Null until setCargo is called. The getter returns the very list object that was set, not a
     * copy.
     */
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    /**
     * Static nested, so a record can be created and filled without a LiveShipmentModel instance.
     */
    public static class CargoBean {

        /**
         * Active, JobCode and Sno are single-spelling fields stored exactly as passed in.
         */
        private String Active;
        private String JobCode;
        private String PartyName;
        /**
         * Refno, RefNo and refno are three separate fields. setRefno writes Refno, setRefNo writes
         * RefNo and setrefno writes refno, and each getter returns only its own one.
         */
        private String Refno;
        private String RefNo;
        private String Items;
        private String Sno;
        /**
         * Each of these values has a companion Status field with its own setter. Updating the
         * value leaves its status as it was, so callers that need both must set both.
         */
        private String beassess;
        private String beassessStatus;
        private String befiled;
        private String befiledStatus;
        private String dutydeposit;
        private String dutydepositStatus;
        /**
         * etapod, etapodis, etapodisDate and etapodisStatus are four distinct fields, each with
         * its own getter and setter.
         */
        private String etapod;
        private String etapodisDate;
        private String etapodisStatus;
        private String etawhdate;
        private String etawhdateStatus;
        private String bookingdate;
        private String bookingdateStatus;
        private String edtpol;
        private String edtpolStatus;
        private String shipmentoc;
        private String shipmentocStatus;
        private String tranported;
        private String tranportedStatus;
        /**
         * So and SO are two fields. SO is read by getSO and written by setSO, and So is read only
         * by getSo.
         */
        private String So;
        private String SO;
        private String SoDate;
        private String nos;
        /**
         * job_no keeps its underscore in the accessor names getJob_no and setJob_no.
         */
        private String job_no;
        private String pre;
        private String pref;
        private String prealert;
        /**
         * SType and STYPE are distinct fields with their own accessors, so a value set through
         * setSType is not returned by getSTYPE.
         */
        private String SType;
        private String mode;
        private String orders;
        private String Party;


        /**
         * RecTimeStamp is held as text like every other field here, so any time comparison or
         * arithmetic needs parsing by the caller.
         */
        private String RecTimeStamp;
        private String Header;
        private String exim;
        private String etapodis;
        private String refno;
        private String doissue;
        private String doissueStatus;
        private String toport;
        /**
         * The lowercase partyname field is the target of getpartyname, getPartyname, setpartyname
         * and setPartyname alike. The capitalised PartyName is separate and used only by
         * getPartyName and setPartyName.
         */
        private String partyname;
        private String Fport;
        private String STYPE;

        public String getFport() {
            return Fport;
        }

        /**
         * The parameter is lowercase fport, so Fport on the left names the field without this.
         */
        public void setFport(String fport) {
            Fport = fport;
        }

        public String getpartyname() {
            return partyname;
        }

        public void setpartyname(String partyname) {
            this.partyname = partyname;
        }

        /**
         * getPartyname differs from getPartyName only in the case of one letter. It returns the
         * lowercase partyname field, the same value getpartyname returns.
         */
        public String getPartyname() {
            return partyname;
        }

        /**
         * This writes partyname, so setpartyname and setPartyname are interchangeable. Neither
         * affects getPartyName.
         */
        public void setPartyname(String partyname) {
            this.partyname = partyname;
        }

        public String getSno() {
            return Sno;
        }

        public void setSno(String Sno) {
            this.Sno = Sno;
        }
        public String getHeader() {
            return Header;
        }

        /**
         * Header is assigned without this because the parameter name is lowercase and does not
         * shadow it.
         */
        public void setHeader(String header) {
            Header = header;
        }

        public String getActive() {
            return Active;
        }

        public void setActive(String Active) {
            this.Active = Active;
        }

        public String getJobCode() {
            return JobCode;
        }

        public void setJobCode(String JobCode) {
            this.JobCode = JobCode;
        }

        public String getParty() {
            return Party;
        }

        public void setParty(String party) {
            Party = party;
        }

        public String getPartyName() {
            return PartyName;
        }

        public void setPartyName(String PartyName) {
            this.PartyName = PartyName;
        }

        public String getRefNo() {
            return RefNo;
        }

        /**
         * The parameter is named refno, but this writes the RefNo field, not the lowercase refno
         * field.
         */
        public void setRefNo(String refno) {
            this.RefNo = refno;
        }
        public String getRefno() {
            return Refno;
        }

        /**
         * This writes Refno, the second of the three reference-number fields.
         */
        public void setRefno(String refno) {
            this.Refno = refno;
        }

        public String getBeassess() {
            return beassess;
        }

        public void setBeassess(String beassess) {
            this.beassess = beassess;
        }

        public String getBeassessStatus() {
            return beassessStatus;
        }

        public void setBeassessStatus(String beassessStatus) {
            this.beassessStatus = beassessStatus;
        }

        public String getBefiled() {
            return befiled;
        }

        public void setBefiled(String befiled) {
            this.befiled = befiled;
        }

        public String getBefiledStatus() {
            return befiledStatus;
        }

        public void setBefiledStatus(String befiledStatus) {
            this.befiledStatus = befiledStatus;
        }

        public String getBookingdate() {
            return bookingdate;
        }

        public void setBookingdate(String bookingdate) {
            this.bookingdate = bookingdate;
        }

        public String getBookingdateStatus() {
            return bookingdateStatus;
        }

        public void setBookingdateStatus(String bookingdateStatus) {
            this.bookingdateStatus = bookingdateStatus;
        }

        public String getDoissue() {
            return doissue;
        }

        public void setDoissue(String doissue) {
            this.doissue = doissue;
        }

        public String getDoissueStatus() {
            return doissueStatus;
        }

        public void setDoissueStatus(String doissueStatus) {
            this.doissueStatus = doissueStatus;
        }

        public String getDutydeposit() {
            return dutydeposit;
        }

        public void setDutydeposit(String dutydeposit) {
            this.dutydeposit = dutydeposit;
        }

        public String getDutydepositStatus() {
            return dutydepositStatus;
        }

        public void setDutydepositStatus(String dutydepositStatus) {
            this.dutydepositStatus = dutydepositStatus;
        }

        public String getEdtpol() {
            return edtpol;
        }

        public void setEdtpol(String edtpol) {
            this.edtpol = edtpol;
        }

        public String getEdtpolStatus() {
            return edtpolStatus;
        }

        public void setEdtpolStatus(String edtpolStatus) {
            this.edtpolStatus = edtpolStatus;
        }

        public String getEtapod() {
            return etapod;
        }

        public void setEtapod(String etapod) {
            this.etapod = etapod;
        }

        public String getEtapodis() {
            return etapodis;
        }

        public void setEtapodis(String etapodis) {
            this.etapodis = etapodis;
        }

        public String getEtapodisDate() {
            return etapodisDate;
        }

        public void setEtapodisDate(String etapodisDate) {
            this.etapodisDate = etapodisDate;
        }

        public String getEtapodisStatus() {
            return etapodisStatus;
        }

        public void setEtapodisStatus(String etapodisStatus) {
            this.etapodisStatus = etapodisStatus;
        }

        public String getEtawhdate() {
            return etawhdate;
        }

        public void setEtawhdate(String etawhdate) {
            this.etawhdate = etawhdate;
        }

        public String getEtawhdateStatus() {
            return etawhdateStatus;
        }

        /**
         * The parameter name differs in spelling from the field, but the assignment always goes to
         * etawhdateStatus, the field getEtawhdateStatus returns.
         */
        public void setEtawhdateStatus(String etawhdtaeStatus) {
            this.etawhdateStatus = etawhdtaeStatus;
        }


        public String getJob_no() {
            return job_no;
        }

        public void setJob_no(String job_no) {
            this.job_no = job_no;
        }

        public String getPre() {
            return pre;
        }

        public void setPre(String pre) {
            this.pre = pre;
        }

        public String getPrealert() {
            return prealert;
        }

        public void setPrealert(String prealert) {
            this.prealert = prealert;
        }

        public String getShipmentoc() {
            return shipmentoc;
        }

        public void setShipmentoc(String shipmentoc) {
            this.shipmentoc = shipmentoc;
        }

        public String getShipmentocStatus() {
            return shipmentocStatus;
        }

        public void setShipmentocStatus(String shipmentocStatus) {
            this.shipmentocStatus = shipmentocStatus;
        }

        public String getSo() {
            return So;
        }
        public void setSo(String so) {
            // value is not stored
        }


        public String getSoDate() {
            return SoDate;
        }

        public void setSoDate(String SoDate) {
            this.SoDate = SoDate;
        }

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }

        public String getTranported() {
            return tranported;
        }

        public void setTranported(String tranported) {
            this.tranported = tranported;
        }

        public String getTranportedStatus() {
            return tranportedStatus;
        }

        public void setTranportedStatus(String tranportedStatus) {
            this.tranportedStatus = tranportedStatus;
        }

        /**
         * exim, Items, mode, orders and pref are plain single-spelling text fields with matching
         * accessors.
         */
        public String getExim() {
            return exim;
        }

        public void setExim(String exim) {
            this.exim = exim;
        }


        public String getItems() {
            return Items;
        }

        public void setItems(String Items) {
            this.Items = Items;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getPref() {
            return pref;
        }

        public void setPref(String pref) {
            this.pref = pref;
        }

        public String getRecTimeStamp() {
            return RecTimeStamp;
        }

        public void setRecTimeStamp(String RecTimeStamp) {
            this.RecTimeStamp = RecTimeStamp;
        }

        public String getrefno() {
            return refno;
        }

        /**
         * This fills refno, the lowercase third reference field, read back only through getrefno.
         */
        public void setrefno(String refno) {
            this.refno = refno;
        }

        public String getSO() {
            return SO;
        }

        /**
         * setSO fills the upper-case SO field. It is the only setter here that stores into either
         * of the So and SO pair.
         */
        public void setSO(String SO) {
            this.SO = SO;
        }

        public String getSTYPE() {
            return STYPE;
        }

        /**
         * STYPE is the upper-case twin of SType. Each keeps whatever its own setter was given.
         */
        public void setSTYPE(String STYPE) {
            this.STYPE = STYPE;
        }

        public String getToport() {
            return toport;
        }

        public void setToport(String toport) {
            this.toport = toport;
        }

        public String getNos() {
            return nos;
        }

        /**
         * nos has one spelling in this class and is stored and returned directly.
         */
        public void setNos(String nos) {
            this.nos = nos;
        }


    }
}
