/*
 * Callback contract for a sign-in request: success, a failure with a code and message, or an error
 * when the request itself fails.
 */
package com.example.trainclass.data;

public interface WebTrainInterface {

    interface UserSignInterface {

        void onUserSignInSuccess();

        void onUserSignInFailure(String errorCode,String message);

        void onUserSignInError();
    }
}
