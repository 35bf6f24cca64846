/*
 * Groups a list of cargo records and four lists of single-total rows, each row type declared as a
 * static nested class. The outer class does no work of its own. Each setter keeps the list
 * reference it is given, so later changes to that list are visible through the getter, and each
 * getter returns null until its setter runs. Every value, including weights, amounts and dates, is
 * held as a String with no parsing.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class AssessmentCommonModel {
    /**
     * Cargo rows; empty and null lists are both kept as given, so callers reading this must handle
     * null.
     */
    private List<CargoBean> Cargo;
    /**
     * Each of the four row lists has its own element type even though every type holds just one
     * String. The field shares its name with its type, which Java allows because types and
     * variables live in separate namespaces.
     */
    private List <tableRows> tableRows;
    private List <tableRows1> tableRows1;
    private List<tableRows2> tableRows2;
    private List<tableRows3> tableRows3;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> cargo) {
        Cargo = cargo;
    }

    public void settableRows(List<tableRows> tableRows) {
        this.tableRows = tableRows;
    }

    public List<tableRows> gettableRows() {
        return tableRows;
    }

    public void settableRows1(List<tableRows1> tableRows1) {
        this.tableRows1 = tableRows1;
    }

    public List<tableRows1> gettableRows1() {
        return tableRows1;
    }

    public void settableRows2(List<tableRows2> tableRows2) {
        this.tableRows2 = tableRows2;
    }

    public List<tableRows2> gettableRows2() {
        return tableRows2;
    }
    public void settableRows3(List<tableRows3> tableRows3) {
        this.tableRows3 = tableRows3;
    }

    public List<tableRows3> gettableRows3() {
        return tableRows3;
    }

    /**
     * Static, so rows can be built with new AssessmentCommonModel.tableRows() without an outer
     * instance; holds one total string.
     */
    public static class tableRows
    {
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }


    }
    /**
     * Same shape as tableRows but with the field todaytotal, so the two types are not
     * interchangeable in the lists above.
     */
    public static class tableRows1
    {
        private String todaytotal;

        public String getTodaytotal() {
            return todaytotal;
        }

        public void setTodaytotal(String todaytotal) {
            this.todaytotal = todaytotal;
        }



    }
    /**
     * Holds the totalFirst value for the third list. Like the other row types it has only the
     * default constructor, so the value arrives through the setter.
     */
    public static class tableRows2
    {
        private String totalFirst;

        public String getTotalFirst() {
            return totalFirst;
        }

        public void setTotalFirst(String totalFirst) {
            this.totalFirst = totalFirst;
        }

    }
    /**
     * Holds totalSecond for the fourth list, with the same single-field, setter-only shape.
     */
    public static class tableRows3
    {
        private String totalSecond;

        public String getTotalSecond() {
            return totalSecond;
        }

        public void setTotalSecond(String totalSecond) {
            this.totalSecond = totalSecond;
        }



    }

    /**
     * One cargo record with many independent String fields; nothing links them, so setting one
     * never updates another, even where names look alike.
     */
    public static class CargoBean {

        /**
         * Gwt, weight and wt are three separate fields with separate accessors; a value put in one
         * is not seen through the others.
         */
        private String Gwt;
        private String GenericDescName;
        private String ExPortSchemeName;





        /**
         * Backs two accessor pairs: getGenericdescname/setGenericdescname and
         * getgenericdescname/setgenericdescname both read and write this one field.
         * GenericDescName above is a different field.
         */
        private String genericdescname;
        private String noofpkg;
        private String weight;

        private String wt;

        /**
         * pkg, Pkgs and noofpkg are distinct fields; for example, setPkg("5") leaves getPkgs() and
         * getNoofpkg() unchanged.
         */
        private String pkg;
        private String Pkgs;

        public String getPkgs() {
            return Pkgs;
        }

        public void setPkgs(String pkgs) {
            Pkgs = pkgs;
        }

        public String getGwt() {
            return Gwt;
        }

        public void setGwt(String gwt) {
            Gwt = gwt;
        }

        public String getGenericDescName() {
            return GenericDescName;
        }

        public void setGenericDescName(String GenericDescName) {
            this.GenericDescName = GenericDescName;
        }

        private String fob;





        public String getFob() {
            return fob;
        }

        public void setFob(String fob) {
            this.fob = fob;
        }

        public String getExPortSchemeName() {
            return ExPortSchemeName;
        }

        public void setExPortSchemeName(String ExPortSchemeName) {
            this.ExPortSchemeName = ExPortSchemeName;
        }



        private String nos;



        public String getNos() {
            return nos;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this prefix; the
         * same holds for the other cargo_ setters below.
         */
        public void setNos(String cargo_nos) {
            nos = cargo_nos;
        }


        public String getGenericdescname() {
            return genericdescname;
        }

        public void setGenericdescname(String cargo_genericdescname) {
            genericdescname = cargo_genericdescname;
        }


        public String getNoofpkg() {
            return noofpkg;
        }

        public void setNoofpkg(String cargo_noofpkgs) {
            noofpkg = cargo_noofpkgs;
        }


        public String getWeight() {
            return weight;
        }

        public void setWeight(String cargo_weight) {
            weight = cargo_weight;
        }




        public String getWt() {
            return wt;
        }

        public void setWt(String cargo_wt) {
            wt = cargo_wt;
        }



        public String getPkg() {
            return pkg;
        }

        public void setPkg(String cargo_pkgs) {
            pkg = cargo_pkgs;
        }




        private String PartyRefno;

        public String getPartyRefno() {
            return PartyRefno;
        }

        public void setPartyRefno(String PartyRefno) {
            this.PartyRefno = PartyRefno;
        }




        /**
         * Lowercase twin of getGenericdescname; Java method names are case-sensitive, so both
         * exist and both return genericdescname.
         */
        public String getgenericdescname() {
            return genericdescname;
        }

        /**
         * Writes the same field as setGenericdescname, so whichever of the two runs last wins.
         */
        public void setgenericdescname(String genericDescName) {
            genericdescname = genericDescName;

        }


        private String FinalProvisional;




        public String getFinalProvisional() {
            return FinalProvisional;
        }

        public void setFinalProvisional(String FinalProvisional) {
            this.FinalProvisional = FinalProvisional;
        }

        private String duty;


        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        /**
         * billofdate and ShipBillDate are both plain strings; no date format is checked or parsed
         * here.
         */
        private String billofdate;


        public String getBillofdate() {
            return billofdate;
        }

        public void setBillofdate(String billofdate) {
            this.billofdate = billofdate;
        }

        private String ShipBillDate;

        public String getShipBillDate() {
            return ShipBillDate;
        }

        public void setShipBillDate(String shipBillDate) {
            ShipBillDate = shipBillDate;
        }

        private String shipbillno;

        public String getShipbillno() {
            return shipbillno;
        }

        public void setShipbillno(String shipbillno) {
            this.shipbillno = shipbillno;
        }

        private String partyname;

        public String getPartyname() {
            return partyname;
        }

        public void setPartyname(String partyname) {
            this.partyname = partyname;
        }

        private String billofentryno;

        public String getBillofentryno() {
            return billofentryno;
        }

        public void setBillofentryno(String billofentryno) {
            this.billofentryno = billofentryno;
        }

        private String jobcode;

        public String getJobcode() {
            return jobcode;
        }

        public void setJobcode(String jobcode) {
            this.jobcode = jobcode;
        }

        private String firstcheck;

        public String getFirstcheck() {
            return firstcheck;
        }

        public void setFirstcheck(String firstcheck) {
            this.firstcheck = firstcheck;
        }

        private String fccomplete;

        public String getFccomplete() {
            return fccomplete;
        }

        public void setFccomplete(String fccomplete) {
            this.fccomplete = fccomplete;
        }

        private String underrms;

        public String getUnderrms() {
            return underrms;
        }

        public void setUnderrms(String underrms) {
            this.underrms = underrms;
        }

        private String transportmode;

        public String getTransportmode() {
            return transportmode;
        }

        public void setTransportmode(String transportmode) {
            this.transportmode = transportmode;
        }
    }
}
