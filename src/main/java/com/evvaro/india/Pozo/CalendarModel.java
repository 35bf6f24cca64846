/*
 * Wraps a list of calendar entry rows, each a CargoBean of String fields for dates, times,
 * subject, venue, type, event, names and codes. The outer class only stores and returns the list
 * and does not implement Serializable itself, while CargoBean does. Several fields come in pairs
 * that differ only by letter case, such as startdate and Startdate or subject and Subject, and
 * each is read by its own getter.
 */
package com.evvaro.india.Pozo;

import java.io.Serializable;
import java.util.List;

public class CalendarModel {

    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    /**
     * Implements Serializable, so its String fields are written by Java serialization. The fields
     * have no access modifier, so other classes in this package can read or change them directly
     * without the accessors.
     */
    public static class CargoBean implements Serializable {

        /**
         * startdate is returned by getstartdate and Startdate by getStartdate; they are distinct
         * fields.
         */
        String startdate;
        String Startdate;

        String EndDate;


        String Starttime;

        String EndTime;

        /**
         * Subject (set via setSubject, read via getSubject) and subject (read via getsubject) are
         * separate fields.
         */
        String Subject;
        String subject;

        String Names;
        String Venue;

        String Type;
        String types;

        String Accept;
        String remarks;
        String compcode;
        String branchcode;



        String Event;

        /**
         * Sno and asno are separate fields with their own accessors.
         */
        String Sno;
        String asno;

        /**
         * employeename backs getemployeename, and Employeename below backs getEmployeename.
         */
        String employeename;


        String Employeename;

        String Eventtype;

        /**
         * DueDate and DueTime, like the other date and time fields, are free text; no format is
         * enforced here.
         */
        String DueDate;

        String re;


        String DueTime;

        /**
         * Enddate is a different field from EndDate above; getEnddate reads this one and
         * getEndDate the other.
         */
        String Enddate;

        String TaskCode;


        /**
         * Single-line accessors behave the same as the multi-line ones below; only the layout
         * differs.
         */
        public String getAccept() {
            return Accept;   }
        public void setAccept(String accept) { Accept = accept; }

        public String getRemarks() {
            return remarks;   }
        public void setRemarks(String remarks) { this.remarks = remarks; }


        public String getTypes() {
            return types;   }
        public void setTypes(String types) { this.types = types; }


        public String getNames() {
            return Names;   }
        public void setNames(String Names) { this.Names = Names; }


        public String getDueDate() {
            return DueDate;   }

        public void setDueDate(String dueDate) {
            this.DueDate = dueDate;   }

        public String getDueTime() {
            return DueTime;   }

        public void setDueTime(String dueTime) {
            this.DueTime = dueTime;   }

        public String getTaskCode() {
            return TaskCode;   }

        public void setTaskCode(String taskCode) {
            this.TaskCode = taskCode; }

        public String getAsno() {
            return asno;   }

        public void setAsno(String asno) {
            this.asno = asno; }

        public String getEmployeename() {
            return Employeename;
        }
        public void setEmployeename(String employeename) { }
        public String getemployeename() {
            return employeename;
        }
        public void setemployeename(String employeename) {
        }

        public String getEventtype() {
            return Eventtype;   }
        public void setEventtype(String Eventtype) { this.Eventtype = Eventtype; }
        public String getRe() {


            return re;   }
        public void setRe(String re) { this.re = re; }


        public String getEndDate() {
            return EndDate;
        }

        public String getEnddate() {
            return Enddate;
        }


        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }
        public void setEnddate(String enddate) {
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getEvent() {
            return Event;
        }

        public void setEvent(String Event) {
            this.Event = Event;
        }


        public String getSno() {
            return Sno;
        }

        public void setSno(String Sno) {
            this.Sno = Sno;
        }
        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String starttime) {
            this.Starttime = starttime;
        }

        public String getSubject() {
            return Subject;
        }
        public void setSubject(String subject) { Subject = subject; }
        public String getsubject() {
            return subject;
        }
        public void setsubject(String subject) {
        }

        public String getVenue() {
            return Venue;
        }

        public void setVenue(String Venue) {
            this.Venue = Venue;
        }





        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getStartdate() {
            return Startdate;
        }

        public void setStartdate(String Startdate) {
        }


        public String getstartdate() {
            return startdate;
        }

        public void setstartdate(String startdate) {
        }


        /**
         * compcode and branchcode are stored as given, with no lookup or check against other
         * fields.
         */
        public String getCompcode() {
            return compcode;   }
        public void setCompcode(String compcode) { this.compcode = compcode; }



        public String getBranchcode() {
            return branchcode;   }
        public void setBranchcode(String branchcode) { this.branchcode = branchcode; }


    }
}
