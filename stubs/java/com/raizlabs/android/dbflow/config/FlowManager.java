package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;

// Replaces DBFlow's FlowManager: loads the app's GeneratedDatabaseHolder by name and hands out its
// databases and adapters. Calling init again with the same context changes nothing; a new context
// (a new Application) starts over with a fresh holder.
public final class FlowManager {
    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        if (config != null && config.getContext() == flowConfig.getContext()) {
            return;
        }
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER_CLASS).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + HOLDER_CLASS, e);
        }
        config = flowConfig;
        if (flowConfig.openDatabasesOnInit()) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.getWritableDatabase();
            }
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config.getContext();
    }

    /** The database declared by databaseClass (e.g. AppDatabase.class). */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return check(holder().getDatabase(databaseClass), databaseClass);
    }

    /** The database that holds the table of modelClass. */
    public static DatabaseDefinition getDatabaseForTable(Class<?> modelClass) {
        return check(holder().getDatabaseForTable(modelClass), modelClass);
    }

    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getInstanceAdapter(modelClass);
    }

    private static DatabaseHolder holder() {
        getContext();
        return holder;
    }

    private static DatabaseDefinition check(DatabaseDefinition definition, Class<?> type) {
        if (definition == null) {
            throw new IllegalArgumentException("No database is registered for " + type.getName());
        }
        return definition;
    }
}
