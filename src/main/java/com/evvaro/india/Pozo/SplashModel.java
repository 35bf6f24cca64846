/*
 * Holds the reply to the CheckSerial call in APIServices: eight independent String fields with
 * plain getters and setters and no validation, so any of them may be null when a reply leaves it
 * out.
 */
package com.evvaro.india.Pozo;

public class SplashModel {

    /**
     * Field names mix cases and underscores (ODA, ref_no), and each accessor keeps that spelling;
     * a converter that maps by field name needs them left exactly as written.
     */
    private String ODA;
    private String companyname;
    private String email;
    private String mobileno;
    private String ref_no;
    private String individualname;
    private String serialno;
    private String easno;

    public String getODA() {
        return ODA;
    }

    public void setODA(String ODA) {
        this.ODA = ODA;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public String getIndividualname() {
        return individualname;
    }

    public void setIndividualname(String individualname) {
        this.individualname = individualname;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getEasno() {
        return easno;
    }

    public void setEasno(String easno) {
        this.easno = easno;
    }
}
