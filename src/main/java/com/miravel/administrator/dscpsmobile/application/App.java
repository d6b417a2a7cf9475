/*
 * Static holder for the running Application, assigned during application startup.
 */
package com.miravel.administrator.dscpsmobile.application;

import android.app.Application;

public class App {

    public static Application INSTANCE;

}
