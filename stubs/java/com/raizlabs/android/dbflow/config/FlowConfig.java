/*
 * Keeps only the context and the open-on-init flag; DBFlow's config also carries per-database
 * settings and extra holders.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

// Replaces DBFlow's FlowConfig: the context the databases live in, and whether FlowManager.init
// opens them at once.
public final class FlowConfig {
    private final Context context;
    private final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public Context getContext() {
        return context;
    }

    public boolean openDatabasesOnInit() {
        return openDatabasesOnInit;
    }

    public static class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
