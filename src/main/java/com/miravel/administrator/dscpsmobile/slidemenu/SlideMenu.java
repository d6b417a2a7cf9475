/*
 * Holds string keys that name the slide menu entries: login, logoff, service, settings, text size,
 * sound, shake, notification and version. The class has no behavior of its own.
 */
package com.miravel.administrator.dscpsmobile.slidemenu;

public class SlideMenu {

    public final static String MENU_LOGIN= "menu_login";
    public final static String MENU_LOGOFF= "menu_logoff";
    public final static String MENU_SERVICE= "menu_service";
    public static final String MENU_SET = "menu_set";
    public static final String MENU_TEXT_SIZE = "menu_text_size";
    public static final String MENU_SOUND = "menu_sound";
    public static final String MENU_SHAKE = "menu_shake";
    public static final String MENU_NOTIFY = "menu_notify";
    public static final String MENU_VERSION = "menu_version";
}
