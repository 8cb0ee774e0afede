package com.zalvono.joinwhatsappactivegroup.permissionhelper;

/**
 * Callback for the outcome of a permission request.
 */

public interface PermissionResult {
    void permissionGranted();
    void permissionDenied();
    /**
     * Kept separate from permissionDenied so callers can handle a permanent denial on its own.
     */
    void permissionForeverDenied();
}
