/*
 * Wraps a list of serializable rows holding comments, interaction, record time, type, user name
 * and interaction name as Strings. The outer class only stores and returns the list and is not
 * itself Serializable.
 */
package com.evvaro.india.Pozo;

import java.io.Serializable;
import java.util.List;

public class CallLogViewModel {

    private List<CargoBean> Cargo;

    public List<CargoBean> getCargo() {
        return Cargo;
    }

    public void setCargo(List<CargoBean> Cargo) {
        this.Cargo = Cargo;
    }

    public static class CargoBean implements Serializable {

        /**
         * Fields have package access, so code in this package can bypass the accessors; Rectime is
         * kept as raw text.
         */
        String Comments;

        String Interaction;


        String Rectime;

        String Type;

        String Username;

        String InteractionName;


        public String getComments() {
            return Comments;
        }

        public void setComments(String comments) {
            this.Comments = comments;
        }

        public String getInteraction() {
            return Interaction;
        }

        /**
         * The parameter shares the field's name, so the this prefix is needed; without it the
         * assignment would only set the parameter to itself.
         */
        public void setInteraction(String Interaction) {
            this.Interaction = Interaction;
        }
        public String getRectime() {
            return Rectime;
        }

        public void setRectime(String Rectime) {
            this.Rectime = Rectime;
        }
        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }
        public String getInteractionName() {
            return InteractionName;
        }

        public void setInteractionName(String InteractionName) {
            this.InteractionName = InteractionName;
        }
    }
}
