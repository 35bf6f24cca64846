/*
 * Wraps a list of rows, each a CargoBean of String fields named for job and reference numbers,
 * party and contact details, locations, times, distance and priority. The outer class only stores
 * and returns the list reference. Several fields differ only in letter case or spelling, and each
 * has its own accessors, so a value written through one name is read back only through the
 * matching getter.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class AssignmentLogModel {
    /**
     * Stays null until setCargo runs; the getter returns the same list object, not a copy.
     */
    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean {

        private String SNo;

        private String Job_No;

        private String Remarks;
        /**
         * Statuss and statuss are separate fields. setStatuss/getStatuss use the first and
         * setstatuss/getstatuss the second, so mixing the two pairs returns null or a stale value.
         */
        private String Statuss;
        private String statuss;
        /**
         * Prioritytype pairs with getPrioritytype/setPrioritytype; the lowercase prioritytype
         * field declared further down pairs with getprioritytype/setprioritytype.
         */
        private String Prioritytype;

        private String IndividualName;

        private String Taddress;

        private String JobType;

        private String cperson;

        private String mno;

        private String PartyName;

        /**
         * FFor and FTo are read by getFFor and getFTo, while the lowercase ffor and fto below are
         * read by getffor and getFto; for example, setFTo("X") leaves getFto() returning null.
         */
        private String FFor;

        private String FTo;

        private String location;

        private String name;

       private String totkm;


        /**
         * Appears before the pincode field it returns; Java allows a method to use a field
         * declared later in the class body.
         */
        public String getPincode() {
            return pincode;
        }

        private String pincode;
        /**
         * ref_no and RefNo (declared further down) are distinct: getref_no returns the first,
         * getRefNo the second.
         */
        private String ref_no;
        /**
         * elocatrion and elocation are two fields with their own getters and setters; neither
         * copies into the other.
         */
        private String elocatrion;
        private String elocation;
        private String fto;
        private String ffor;
        private String slocation;
        /**
         * timee and times, like Days, dd and totkm, are kept as raw strings; no time, count or
         * distance arithmetic happens in this class.
         */
        private String timee;
        private String times;
        private String Days;
        private String dd;



        public String getprioritytype() {
            return prioritytype;
        }

        public void setprioritytype(String prioritytype) {
            this.prioritytype = prioritytype;
        }

        /**
         * Declared after the accessors that use it, and a separate field from Prioritytype above.
         */
        private String prioritytype;

        public String getDays() {
            return Days;
        }

        public void setDays(String Days) {
            this.Days = Days;
        }
        public String getDd() {
            return dd;
        }

        public void setDd(String dd) {
            this.dd = dd;
        }
        public String getTotkm() {
            return totkm;
        }

        public void setTotkm(String totkm) {
            this.totkm = totkm;
        }


        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }


        public String getTimee() {
            return timee;
        }

        public void setTimee(String timee) {
            this.timee = timee;
        }


        public String getSlocation() {
            return slocation;
        }

        public void setSlocation(String slocation) {
            this.slocation = slocation;
        }





        public String getFto() {
            return fto;
        }

        public void setFto(String fto) {
            this.fto = fto;
        }

        public String getffor() {
            return ffor;
        }

        public void setffor(String ffor) {
            this.ffor = ffor;
        }
        public String getElocatrion() {
            return elocatrion;
        }

        public void setElocatrion(String elocatrion) {
            this.elocatrion = elocatrion;
        }


        public String getElocation() {
            return elocation;
        }

        public void setElocation(String elocation) {
            this.elocation = elocation;
        }


        public String getref_no() {
            return ref_no;
        }

        public void setref_no(String ref_no) {
            this.ref_no = ref_no;
        }
        /**
         * Writes the uppercase Statuss field, which getStatuss further down returns; the lowercase
         * getter next to it reads a different field.
         */
        public void setStatuss(String Statuss) {
            this.Statuss = Statuss;
        }
        public String getstatuss() {
            return statuss;
        }

        public void setstatuss(String statuss) {
            this.statuss = statuss;
        }
        public String getPrioritytype() {
            return Prioritytype;
        }

        public void setPrioritytype(String prioritytype) {
            this.Prioritytype =prioritytype;
        }
        public String getSNo() {
            return SNo;
        }

        public void setSNo(String SNo) {
            this.SNo = SNo;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        private String RefNo;

        public String getJob_No() {
            return Job_No;
        }

        public void setJob_No(String Job_No) {
            this.Job_No = Job_No;
        }


        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getJobType() {
            return JobType;
        }

        public void setJobType(String JobType) {
            this.JobType = JobType;
        }



        public String getCperson() {
            return cperson;
        }

        public void setCperson(String cperson) {
            this.cperson = cperson;
        }

        public String getMno() {
            return mno;
        }

        public void setMno(String mno) {
            this.mno = mno;
        }

        public String getPartyName() {
            return PartyName;
        }

        public void setPartyName(String PartyName) {
            this.PartyName = PartyName;
        }

        public String getFFor() {
            return FFor;
        }

        public void setFFor(String FFor) {
            this.FFor = FFor;
        }

        public String getFTo() {
            return FTo;
        }

        public void setFTo(String FTo) {
            this.FTo = FTo;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }



        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }





        public void setPincode(String pincode) {
            this.pincode = pincode;
        }



        /**
         * The only getter for Statuss. It sits apart from setStatuss, so check both when changing
         * this field.
         */
        public String getStatuss() {
            return Statuss;
        }




        public String getTaddress() {
            return Taddress;
        }

        public void setTaddress(String taddress) {
            Taddress = taddress;
        }

        public String getIndividualName() {
            return IndividualName;
        }

        public void setIndividualName(String individualName) {
            IndividualName = individualName;
        }




    }
}
