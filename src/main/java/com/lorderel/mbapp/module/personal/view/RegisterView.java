package com.lorderel.mbapp.module.personal.view;

public interface RegisterView {
    /**
     * Show a progress indicator to the user indicating that validation is in progress.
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
     * Called with the message passed to RegisterPresenter.onSuccess, without hiding progress
     * first.
     */
    void onSuccess(String mobilePhone);
}
