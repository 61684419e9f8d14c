/*
 * Starts login by passing a username and password on for validation.
 */
package com.lorderel.mbapp.module.personal.presenter;

public interface ILoginPresenter {
    void validateCredentials(String username, String password);
}
