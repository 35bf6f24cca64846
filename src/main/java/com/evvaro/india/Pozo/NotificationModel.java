/*
 * Holds one notification's details: registration token, message, reference number, title, topic,
 * attachment link, icon, sound, status, check flag, date, time and name as strings, plus an int
 * image_drawable. It also holds a list of CargoBean entries, each a further set of text fields.
 * Both levels only carry data: getters return fields as stored and setters assign them, with no
 * checks or derived values. Apart from image_drawable, every field starts as null.
 */
package com.evvaro.india.Pozo;

import java.io.Serializable;
import java.util.List;

/**
 * This is Serializable, so it can be passed as a whole. The nested CargoBean also declares
 * Serializable, so a non-empty Cargo list is serialised along with it.
 */
public class NotificationModel implements Serializable {

    /**
     * Java serialization writes the runtime list object itself, so the List implementation passed
     * to setCargo must also be Serializable for the whole model to serialize.
     */
    private List<CargoBean> Cargo;

    private String regtoken;
    private String messsage;
    private String referenceNo;
    private String title;
    private String topic;
    private String attachment_link;
    private String icon;
    private String sound;
    private String status;
    private String check_New;
    private String date;
    private String time;
    /**
     * image_drawable is a primitive int, so it reads 0 rather than null until set, and an unset
     * value cannot be told apart from an explicit 0.
     */
    private int image_drawable;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getName and setName use the name field declared further down, after these accessors. Java
     * resolves fields regardless of where they are declared in the class body, so the order has no
     * effect.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared after the methods but still ordinary instance state, serialized together with the
     * other fields.
     */
    private String name;

    public String getRegtoken() {
        return regtoken;
    }

    public void setRegtoken(String regtoken) {
        this.regtoken = regtoken;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAttachment_link() {
        return attachment_link;
    }

    public void setAttachment_link(String attachment_link) {
        this.attachment_link = attachment_link;
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheck_New() {
        return check_New;
    }

    public void setCheck_New(String check_New) {
        this.check_New = check_New;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public int getImage_drawable() {
        return image_drawable;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }



    /**
     * Static nested, so it serializes on its own without pulling in an enclosing
     * NotificationModel. A non-static inner class would carry a hidden reference to its outer
     * instance.
     */
    public static class CargoBean implements Serializable {
        private String datetimes;
        private String Ic;
        private String Refno;
        private String Asno;
        private String title;
        private String msg;
        private String pdfname;
        private String addmsg;
        /**
         * Sno here and sno at the end of the list are separate fields. getSno reads Sno and getsno
         * reads sno.
         */
        private String Sno;
        private String NoticeRef;
        private String nDate;
        private String Type;
        private String Source;
        private String Imp;
        private String BDesc;
        /**
         * SendC, SendI, SendA and SendT are four independent text fields, each with its own getter
         * and setter.
         */
        private String SendC;
        private String SendI;
        private String SendA;
        private String SendT;
        private String EDate;
        private String filenames;
        /**
         * Dated is written by setDated through this.Dated, even though the parameter is lowercase
         * dated.
         */
        private String Dated;
        private String transfer;
        private String typename;
        private String sno;

        public String getDatetimes() {
            return datetimes;
        }

        public void setDatetimes(String datetimes) {
            this.datetimes = datetimes;
        }

        public String getIc() {
            return Ic;
        }

        public void setIc(String Ic) {
            this.Ic = Ic;
        }

        public String getRefno() {
            return Refno;
        }

        public void setRefno(String Refno) {
            this.Refno = Refno;
        }

        public String getAddmsg() {
            return addmsg;
        }

        public void setAddmsg(String addmsg) {
            this.addmsg = addmsg;
        }

        public String getAsno() {
            return Asno;
        }

        public void setAsno(String Asno) {
            this.Asno = Asno;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPdfname() {
            return pdfname;
        }

        public void setPdfname(String pdfname) {
            this.pdfname = pdfname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getsno() {
            return sno;
        }
        public void setsno(String sno) {
            // value is not stored
        }

        public String getSno() {
            return Sno;
        }

        public void setSno(String Sno) {
            // value is not stored
        }

        public String getDated() {
            return Dated;
        }

        public void setDated(String dated) {
            this.Dated = dated;
        }

        public String getNoticeRef() {
            return NoticeRef;
        }

        public void setNoticeRef(String NoticeRef) {
            this.NoticeRef = NoticeRef;
        }

        public String getnDate() {
            return nDate;
        }

        public void setnDate(String nDate) {
            this.nDate = nDate;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getImp() {
            return Imp;
        }

        public void setImp(String Imp) {
            this.Imp = Imp;
        }

        public String getBDesc() {
            return BDesc;
        }

        public void setBDesc(String BDesc) {
            this.BDesc = BDesc;
        }

        public String getSendC() {
            return SendC;
        }

        public void setSendC(String SendC) {
            this.SendC = SendC;
        }

        public String getSendI() {
            return SendI;
        }

        public void setSendI(String SendI) {
            this.SendI = SendI;
        }

        public String getSendA() {
            return SendA;
        }

        public void setSendA(String SendA) {
            this.SendA = SendA;
        }

        public String getSendT() {
            return SendT;
        }

        public void setSendT(String SendT) {
            this.SendT = SendT;
        }

        public String getEDate() {
            return EDate;
        }

        public void setEDate(String EDate) {
            this.EDate = EDate;
        }

        public String getFilenames() {
            return filenames;
        }

        public void setFilenames(String filenames) {
            this.filenames = filenames;
        }

        public String getTransfer() {
            return transfer;
        }

        public void setTransfer(String transfer) {
            this.transfer = transfer;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
