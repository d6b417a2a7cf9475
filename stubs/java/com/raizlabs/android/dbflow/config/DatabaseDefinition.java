/*
 * One version's list, or null when none is registered; DBFlow's getMigrations takes no version and
 * returns the whole map.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Replaces DBFlow's DatabaseDefinition: one database, described by the maps a generated-style
// *_Database subclass fills, opened on first use through its OpenHelper.
public abstract class DatabaseDefinition {
    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    protected final Map<Class<?>, QueryModelAdapter> queryModelAdapterMap = new HashMap<>();

    private OpenHelper helper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public synchronized OpenHelper getHelper() {
        if (helper == null) {
            helper = new OpenHelper(this, FlowManager.getContext());
        }
        return helper;
    }

    public DatabaseWrapper getWritableDatabase() {
        return getHelper().getDatabase();
    }

    public Collection<ModelAdapter> getModelAdapters() {
        return modelAdapters.values();
    }

    /**
     * Gives null for a version with no migrations, and never the whole map that DBFlow's
     * getMigrations returns.
     */
    public List<Migration> getMigrations(int version) {
        return migrationMap.get(version);
    }

    @SuppressWarnings("unchecked")
    <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        InstanceAdapter<T> adapter = modelAdapters.get(modelClass);
        return adapter != null ? adapter : queryModelAdapterMap.get(modelClass);
    }
}
