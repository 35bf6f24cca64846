/*
 * Holds a list of CargoBean records, each a flat set of text fields with plain getters and setters
 * and no other logic. Data only goes in through setters and comes out through getters. Many fields
 * come in pairs whose names differ only in letter case, such as asno/ASno, cdate/CDate,
 * fdate/FDate, status/Status and refno/RefNo. Each member of a pair is its own field with its own
 * accessors, so writing one leaves the other untouched. No method reads two fields or checks a
 * value, and every field starts as null.
 */
package com.evvaro.india.Pozo;

import java.util.List;

public class ItTicketModel {

    /**
     * Stays null until setCargo is called. getCargo hands back the same list reference that was
     * passed in, so later changes a caller makes to that list show through this object.
     */
    private List<CargoBean> Cargo;
    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    /**
     * Being static, a CargoBean can be created and filled on its own, without an enclosing
     * ItTicketModel instance.
     */
    public static class CargoBean {

        /**
         * aasno, asno and ASno here, and AAsno further down, are four separate fields. Each is
         * reached only through its own getter and setter, and none copies into another.
         */
        private String aasno;
        private String asno;
        private String ASno;
        /**
         * cdate and CDate are independent: setcdate writes only cdate and setCDate writes only
         * CDate, so a reader must call the getter matching the setter that was used.
         */
        private String cdate;
        private String cat;
        private String Cat;
        private String CDate;
        private String Department;
        /**
         * fdate and FDate follow the same split, with setfdate and getfdate on the lowercase field
         * and setFDate and getFDate on the capitalised one.
         */
        private String fdate;
        private String FDate;
        private String HOD;
        private String CateName;
        private String refno;
        private String RefNo;
        private String remarks;
        private String Remarks;
        private String status;
        private String Status;
        private String imgUrl;
        private String imgname;
        private String serialno;
        /**
         * Departmentcode and Departmentname have single spellings, unlike most fields here, and
         * are kept apart from the plain Department field.
         */
        private String Departmentcode;
        private String individualname;
        private String Departmentname;
        private String employeename;

        /**
         * AAsno is a fourth case variant beside aasno, asno and ASno. getAAsno and getaasno differ
         * only in case, so a caller must use the exact method name for the field it wants.
         */
        private String AAsno;
        /**
         * cstatus and cStatus are two fields. setcstatus fills the first and setcStatus fills the
         * second.
         */
        private String cstatus;
        private String cStatus;

        /**
         * ETime and FTime have only one spelling each, and their accessors read and write exactly
         * these fields.
         */
        private String ETime;
        private String FTime;

        public String getETime() {
            return ETime;
        }

        public void setETime(String ETime) {
            this.ETime = ETime;
        }

        public String getFTime() {
            return FTime;
        }

        public void setFTime(String FTime) {
            this.FTime = FTime;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getIndividualname() {
            return individualname;
        }

        public void setIndividualname(String individualname) {
            this.individualname = individualname;
        }

        public String getImgname() {
            return imgname;
        }

        public void setImgname(String imgname) {
            this.imgname = imgname;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getEmployeename() {
            return employeename;
        }

        public void setEmployeename(String employeename) {
            this.employeename = employeename;
        }

        public String getAAsno() {
            return AAsno;
        }

        public void setAAsno(String AAsno) {
            this.AAsno = AAsno;
        }

        /**
         * The lowercase-after-get names, such as getaasno and getasno, are distinct methods from
         * getAAsno and getASno. Each one returns only the field spelled the same way.
         */
        public String getaasno() {
            return aasno;
        }

        public void setaasno(String aasno) {
            this.aasno = aasno;
        }

        public String getasno() {
            return asno;
        }

        public void setasno(String asno) {
            this.asno = asno;
        }

        public String getASno() {
            return ASno;
        }

        public void setASno(String ASno) {
            this.ASno = ASno;
        }

        public String getCat() {
            return Cat;
        }
        public String getcat() {
            return cat;
        }

        public void setCat(String Cat) {
            // value is not stored
        }
        public void setcat(String Cat) {
            // value is not stored
        }


        public String getCDate() {
            return CDate;
        }
        public String getcdate() {
            return cdate;
        }

        public void setcdate(String cdate) {
            this.cdate = cdate;
        }

        public void setCDate(String CDate) {
            this.CDate = CDate;
        }

        public String getcstatus() {
            return cstatus;
        }

        public void setcstatus(String cstatus) {
            this.cstatus = cstatus;
        }

        public String getcStatus() {
            return cStatus;
        }

        /**
         * The parameter is spelled cstatus, but the assignment targets the cStatus field. The
         * lowercase cstatus field is changed only by setcstatus.
         */
        public void setcStatus(String cstatus) {
            this.cStatus = cstatus;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }
        public String getfdate() {
            return fdate;
        }

        public void setfdate(String fdate) {
            this.fdate = fdate;
        }
        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getremarks() {
            return remarks;
        }
        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            // value is not stored
        }
        public void setremarks(String remarks) {
            // value is not stored
        }

        public String getStatus() {
            return Status;
        }
        public String getstatus() {
            return status;
        }

        public void setStatus(String Status) {
            // value is not stored
        }
        public void setstatus(String status) {
            // value is not stored
        }


        public String getHOD() {
            return HOD;
        }

        /**
         * HOD and CateName are single-spelling fields, stored and returned as given.
         */
        public void setHOD(String HOD) {
            this.HOD = HOD;
        }

        public String getCateName() {
            return CateName;
        }

        public void setCateName(String CateName) {
            this.CateName = CateName;
        }

        public String getrefno() {
            return refno;
        }

        public void setrefno(String refno) {
            // value is not stored
        }
        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            // value is not stored
        }

        public String getDepartmentcode() {
            return Departmentcode;
        }

        /**
         * The parameter is lowercase departmentcode, so the unqualified Departmentcode on the left
         * already names the field, and no this qualifier is needed.
         */
        public void setDepartmentcode(String departmentcode) {
            Departmentcode = departmentcode;
        }

        public String getDepartmentname() {
            return Departmentname;
        }

        public void setDepartmentname(String departmentname) {
            Departmentname = departmentname;
        }
    }
}
