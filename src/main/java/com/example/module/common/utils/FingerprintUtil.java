/*
 * Runs one fingerprint check. callFingerPrint tests the hardware, a secure lock screen and
 * enrolled fingers in that order, and stops at the first failure with its own listener call.
 * Otherwise it starts listening and forwards each system callback to the listener; cancel stops
 * the check through the stored CancellationSignal.
 */
package com.example.module.common.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Fingerprint checks on the support library's FingerprintManagerCompat.
 */
public class FingerprintUtil {

    private final Context context;
    private final FingerprintManagerCompat manager;
    /**
     * Set by each started check and cleared by cancel; it is null before any start and after a
     * cancel.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintUtil(Context context) {
        this.context = context;
        manager = FingerprintManagerCompat.from(context);
    }

    /** Checks the device, then waits for a finger; each outcome goes to the listener. */
    public void callFingerPrint(final OnCallBackListenr listener) {
        if (!manager.isHardwareDetected()) {
            listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A device without a secure lock screen is reported as insecure before fingers are
        // checked.
        if (keyguard == null || !keyguard.isKeyguardSecure()) {
            listener.onInsecurity();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onEnrollFailed();
            return;
        }
        listener.onAuthenticationStart();
        cancellationSignal = new CancellationSignal();
        // With a null crypto object the result is bound to no key; each of the four callbacks
        // below is passed through unchanged.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for a finger that was read but not recognized; the check keeps listening,
                // whereas an error ends it.
                listener.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthenticationSucceeded(result);
            }
        }, null);
    }

    public void cancel() {
        if (cancellationSignal != null) {
            // Clearing the field makes a second cancel do nothing.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public interface OnCallBackListenr {
        void onSupportFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }
}
