/*
 * Holds one month of attendance as 93 private String fields, three per day for days 1 to 31, each
 * read through its own getter. With no constructor or setter, values can only arrive by field
 * name. Renaming a field, or evening out the mixed case of the in and Out suffixes, would
 * therefore change which key fills it. Callers turn the month into rows by reading the three
 * getters of each day and building an AttendanceValue from them.
 */
package com.evvaro.india.Pozo;

/**
 * A month of attendance: for day n its in time (Dnin), out time (DnOut) and status (Dn).
 */
public class AttandanceModel {

    /**
     * Day 1's in time. Its suffix is lower-case "in", unlike the capital "Out" on the next field.
     */
    private String D1in;
    private String D1Out;
    /**
     * Day 1's status, stored under the bare day name with no suffix.
     */
    private String D1;
    /**
     * Each later day repeats the same three-field pattern in the same order: in, Out, then status.
     */
    private String D2in;
    private String D2Out;
    private String D2;
    private String D3in;
    private String D3Out;
    private String D3;
    private String D4in;
    private String D4Out;
    private String D4;
    private String D5in;
    private String D5Out;
    private String D5;
    private String D6in;
    private String D6Out;
    private String D6;
    private String D7in;
    private String D7Out;
    private String D7;
    private String D8in;
    private String D8Out;
    private String D8;
    private String D9in;
    private String D9Out;
    private String D9;
    private String D10in;
    private String D10Out;
    private String D10;
    private String D11in;
    private String D11Out;
    private String D11;
    private String D12in;
    private String D12Out;
    private String D12;
    private String D13in;
    private String D13Out;
    private String D13;
    private String D14in;
    private String D14Out;
    private String D14;
    private String D15in;
    private String D15Out;
    private String D15;
    private String D16in;
    private String D16Out;
    private String D16;
    private String D17in;
    private String D17Out;
    private String D17;
    private String D18in;
    private String D18Out;
    private String D18;
    private String D19in;
    private String D19Out;
    private String D19;
    private String D20in;
    private String D20Out;
    private String D20;
    private String D21in;
    private String D21Out;
    private String D21;
    private String D22in;
    private String D22Out;
    private String D22;
    private String D23in;
    private String D23Out;
    private String D23;
    private String D24in;
    private String D24Out;
    private String D24;
    private String D25in;
    private String D25Out;
    private String D25;
    private String D26in;
    private String D26Out;
    private String D26;
    private String D27in;
    private String D27Out;
    private String D27;
    private String D28in;
    private String D28Out;
    private String D28;
    /**
     * Days 29 to 31 exist for every month. Nothing here marks which of them fall past the month's
     * end, so callers must work that out from the month.
     */
    private String D29in;
    private String D29Out;
    private String D29;
    private String D30in;
    private String D30Out;
    private String D30;
    /**
     * Day 31's status ends the field list; there is no field for a month-level total or summary.
     */
    private String D31in;
    private String D31Out;
    private String D31;

    /**
     * Getters only, one per field. None of them converts or checks its value, so a field that was
     * never filled returns null.
     */
    public String getD1in() {
        return D1in;
    }

    public String getD1Out() {
        return D1Out;
    }

    /**
     * The status getter for day n is getDn, so day 5's row uses getD5in, getD5Out and getD5.
     */
    public String getD1() {
        return D1;
    }

    /**
     * Getters follow the field order day by day, three per day, so the getters for day n sit
     * together.
     */
    public String getD2in() {
        return D2in;
    }

    public String getD2Out() {
        return D2Out;
    }

    public String getD2() {
        return D2;
    }

    public String getD3in() {
        return D3in;
    }

    public String getD3Out() {
        return D3Out;
    }

    public String getD3() {
        return D3;
    }

    public String getD4in() {
        return D4in;
    }

    public String getD4Out() {
        return D4Out;
    }

    public String getD4() {
        return D4;
    }

    public String getD5in() {
        return D5in;
    }

    public String getD5Out() {
        return D5Out;
    }

    public String getD5() {
        return D5;
    }

    public String getD6in() {
        return D6in;
    }

    public String getD6Out() {
        return D6Out;
    }

    public String getD6() {
        return D6;
    }

    public String getD7in() {
        return D7in;
    }

    public String getD7Out() {
        return D7Out;
    }

    public String getD7() {
        return D7;
    }

    public String getD8in() {
        return D8in;
    }

    public String getD8Out() {
        return D8Out;
    }

    public String getD8() {
        return D8;
    }

    public String getD9in() {
        return D9in;
    }

    public String getD9Out() {
        return D9Out;
    }

    public String getD9() {
        return D9;
    }

    public String getD10in() {
        return D10in;
    }

    public String getD10Out() {
        return D10Out;
    }

    public String getD10() {
        return D10;
    }

    public String getD11in() {
        return D11in;
    }

    public String getD11Out() {
        return D11Out;
    }

    public String getD11() {
        return D11;
    }

    public String getD12in() {
        return D12in;
    }

    public String getD12Out() {
        return D12Out;
    }

    public String getD12() {
        return D12;
    }

    public String getD13in() {
        return D13in;
    }

    public String getD13Out() {
        return D13Out;
    }

    public String getD13() {
        return D13;
    }

    public String getD14in() {
        return D14in;
    }

    public String getD14Out() {
        return D14Out;
    }

    public String getD14() {
        return D14;
    }

    public String getD15in() {
        return D15in;
    }

    public String getD15Out() {
        return D15Out;
    }

    public String getD15() {
        return D15;
    }

    public String getD16in() {
        return D16in;
    }

    public String getD16Out() {
        return D16Out;
    }

    public String getD16() {
        return D16;
    }

    public String getD17in() {
        return D17in;
    }

    public String getD17Out() {
        return D17Out;
    }

    public String getD17() {
        return D17;
    }

    public String getD18in() {
        return D18in;
    }

    public String getD18Out() {
        return D18Out;
    }

    public String getD18() {
        return D18;
    }

    public String getD19in() {
        return D19in;
    }

    public String getD19Out() {
        return D19Out;
    }

    public String getD19() {
        return D19;
    }

    public String getD20in() {
        return D20in;
    }

    public String getD20Out() {
        return D20Out;
    }

    public String getD20() {
        return D20;
    }

    public String getD21in() {
        return D21in;
    }

    public String getD21Out() {
        return D21Out;
    }

    public String getD21() {
        return D21;
    }

    public String getD22in() {
        return D22in;
    }

    public String getD22Out() {
        return D22Out;
    }

    public String getD22() {
        return D22;
    }

    public String getD23in() {
        return D23in;
    }

    public String getD23Out() {
        return D23Out;
    }

    public String getD23() {
        return D23;
    }

    public String getD24in() {
        return D24in;
    }

    public String getD24Out() {
        return D24Out;
    }

    public String getD24() {
        return D24;
    }

    public String getD25in() {
        return D25in;
    }

    public String getD25Out() {
        return D25Out;
    }

    public String getD25() {
        return D25;
    }

    public String getD26in() {
        return D26in;
    }

    public String getD26Out() {
        return D26Out;
    }

    public String getD26() {
        return D26;
    }

    public String getD27in() {
        return D27in;
    }

    public String getD27Out() {
        return D27Out;
    }

    public String getD27() {
        return D27;
    }

    public String getD28in() {
        return D28in;
    }

    public String getD28Out() {
        return D28Out;
    }

    public String getD28() {
        return D28;
    }

    /**
     * Days from 29 onward are read the same way as earlier days; no getter knows the month's
     * length.
     */
    public String getD29in() {
        return D29in;
    }

    public String getD29Out() {
        return D29Out;
    }

    public String getD29() {
        return D29;
    }

    public String getD30in() {
        return D30in;
    }

    public String getD30Out() {
        return D30Out;
    }

    public String getD30() {
        return D30;
    }

    public String getD31in() {
        return D31in;
    }

    /**
     * Day 31's out time. For a 30-day month, this class does not define what the field holds.
     */
    public String getD31Out() {
        return D31Out;
    }

    /**
     * There is no indexed accessor, so code that walks the days must call each of the 93 getters
     * by name.
     */
    public String getD31() {
        return D31;
    }

    /**
     * One day's row as the attendance list shows it: its date (dd/MM/yyyy), in and out times and status.
     */
    public static class AttendanceValue {

        /**
         * Date of the row as text, stored as given with no parsing or format check; like the other
         * three fields, it is set once and has no setter.
         */
        private String i;
        /**
         * In and out times are kept as text, so working out hours needs parsing by the caller.
         */
        private String inTime;
        private String outTime;
        private String status;

        /**
         * All four arguments are strings, in the order date, in, out, status, so swapping in and
         * out still compiles without complaint.
         */
        public AttendanceValue(String i, String inTime, String outTime, String status) {
            this.i = i;
            this.inTime = inTime;
            this.outTime = outTime;
            this.status = status;
        }

        /**
         * Returns the date text that was passed first to the constructor.
         */
        public String getI() {
            return i;
        }

        /**
         * Returns the in time exactly as the caller passed it, so its format follows the source
         * getter.
         */
        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        /**
         * Status text as passed to the constructor; nothing here limits its values.
         */
        public String getStatus() {
            return status;
        }
    }
}
