package com.lorderel.mbapp.module.personal.view;

public interface AccountSetView {
    /**
     * Show a progress indicator to the user indicating that account setting is in progress.
     */
    void showProgress();

    /**
     * Hide the progress indicator.
     */
    void hideProgress();

    /**
     * Display an error message
     * @param error The error message.
     */
    void setError(String error);

    /**
     * Navigate to the home screen.
     */
    void navigateToHome();
    
    /**
     * Called with the message passed to AccountPresenter.onSuccess.
     */
    void onSuccess(String mobilePhone);
}
