/*
 * Holds the list of enquiry rows from one reply. Each CargoBean carries the fields used across the
 * various enquiry lists, all as strings. With no constructor or setter, values arrive only by
 * field name, and a key missing from a reply leaves its field null.
 */
package com.evvaro.india.Pozo;

import java.util.List;

/**
 * Enquiry lists (live, cancelled, detail, call log, finance), filled by name through Cargo.
 */
public class LiveEnquiryModel {

    /**
     * Capitalised to match the reply key. With no initializer, it stays null when the reply has no
     * Cargo, so callers should check before looping.
     */
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    /**
     * A single enquiry row; a given list fills only the fields that its reply carries.
     */
    public static class CargoBean {

        private String Sno;
        private String PartyName;
        private String CName;
        private String MNo;
        private String Exim;
        private String Mode;
        private String GWt;
        private String VWt;
        private String Pkg;
        private String Items;
        private String LoadPort;
        private String DisPort;
        private String IncoTerms;
        private String PickAdd;
        /**
         * Spelled as the key is spelled; correcting the name would stop the field from being
         * filled.
         */
        private String Servies;
        private String Email;
        private String Remarks;
        private String CanReqRem;
        private String RefNo;
        private String Interactionname;
        private String Comments;
        /**
         * Timestamp kept as the raw text sent, with no date parsing here.
         */
        private String Rectimestamp;
        private String Username;
        private String Calltype;
        private String Type;

        /**
         * Getters only; none of them converts, trims or defaults its value.
         */
        public String getSno() {
            return Sno;
        }

        public String getPartyName() {
            return PartyName;
        }

        public String getCName() {
            return CName;
        }

        public String getMNo() {
            return MNo;
        }

        public String getExim() {
            return Exim;
        }

        public String getMode() {
            return Mode;
        }

        public String getGWt() {
            return GWt;
        }

        public String getVWt() {
            return VWt;
        }

        public String getPkg() {
            return Pkg;
        }

        public String getItems() {
            return Items;
        }

        public String getLoadPort() {
            return LoadPort;
        }

        public String getDisPort() {
            return DisPort;
        }

        public String getIncoTerms() {
            return IncoTerms;
        }

        public String getPickAdd() {
            return PickAdd;
        }

        public String getServies() {
            return Servies;
        }

        public String getEmail() {
            return Email;
        }

        public String getRemarks() {
            return Remarks;
        }

        public String getCanReqRem() {
            return CanReqRem;
        }

        public String getRefNo() {
            return RefNo;
        }

        public String getInteractionname() {
            return Interactionname;
        }

        public String getComments() {
            return Comments;
        }

        public String getRectimestamp() {
            return Rectimestamp;
        }

        public String getUsername() {
            return Username;
        }

        public String getCalltype() {
            return Calltype;
        }

        /**
         * Type is text as sent; nothing here restricts which values it takes.
         */
        public String getType() {
            return Type;
        }
    }
}
