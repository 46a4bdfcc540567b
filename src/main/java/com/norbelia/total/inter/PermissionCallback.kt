package com.norbelia.total.inter

/**
 * Told when the run-time permission requests are over.
 */
interface PermissionCallback {
    /**
     * It takes no argument, so which permissions were granted is not passed.
     */
    fun onPermissionOver()
}
