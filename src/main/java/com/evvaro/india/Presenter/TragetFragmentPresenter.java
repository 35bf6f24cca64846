/*
 * Keeps the View passed to its constructor, a callback contract with one method, FindViewById;
 * both update methods have empty bodies.
 */
package com.evvaro.india.Presenter;

public class TragetFragmentPresenter {

    private View view;

    public TragetFragmentPresenter(View view) {
        this.view = view;
    }

    public interface View{
         void FindViewById();
    }


    public void updateFullName(String fullName){
    }

    public void updateEmail(String email){
    }
}
