/*
 * Tinker entry application, which builds the loader and names SampleApplicationLike by string as
 * the class that holds the real startup logic.
 */
package com.miravel.administrator.dscpsmobile.application;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(7, "com.miravel.administrator.dscpsmobile.application.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
