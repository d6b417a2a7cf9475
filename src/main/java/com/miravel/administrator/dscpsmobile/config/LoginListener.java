/*
 * Callback pair that AppContext calls from notifyLogin and notifyLogoff.
 */
package com.miravel.administrator.dscpsmobile.config;

public interface LoginListener {
    void onLogin();
    void onLogoff();
}
