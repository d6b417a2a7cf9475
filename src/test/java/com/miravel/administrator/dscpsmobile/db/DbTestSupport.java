package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.RuntimeEnvironment;

/** Starts the databases as the Application does, for tests that run without it. */
public final class DbTestSupport {
    private DbTestSupport() {
    }

    public static void initDatabases() {
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).openDatabasesOnInit(true).build());
    }
}
