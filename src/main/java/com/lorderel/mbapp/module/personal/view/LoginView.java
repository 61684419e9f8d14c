package com.lorderel.mbapp.module.personal.view;

public interface LoginView {
    /**
     * Show a progress indicator to the user indicating that validation is in progress.
     */
    void showProgress();

    /**
     * Hide the progress indicator.
     */
    void hideProgress();

    /**
     * Display an error message because validation on the username failed.
     * @param error The error message.
     */
    void setUsernameError(String error);

    /**
     * Display an error message because validation on the password failed.
     * @param error The error message.
     */
    void setPasswordError(String error);
    
    /**
     * Shown for server failures; the presenter hides progress right after setting it.
     */
    void setServerError(String error);

    /**
     * Navigate to the home screen.
     */
    void navigateToHome();
}
