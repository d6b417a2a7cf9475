package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

// Replaces DBFlow's From/Where: a SELECT (or, with no Select, a DELETE) on the table of a model
// class, with AND-ed conditions, order and limit; it runs on the database holding that table and
// binds every value as an argument.
public class From<T> {
    private final Select select;
    private final Class<T> table;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public From<T> where(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            and(condition);
        }
        return this;
    }

    public From<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public From<T> orderBy(OrderBy order) {
        orderBy.add(order.getQuery());
        return this;
    }

    public From<T> limit(int count) {
        limit = count;
        return this;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = adapter();
        List<T> list = new ArrayList<>();
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        // An earlier limit is kept here, so after limit(0) this gives null, while DBFlow's
        // Where.querySingle always sets the limit to 1 before it queries.
        if (limit < 0) {
            limit = 1;
        }
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The number of matching rows (of non-null values of the selectCountOf column). */
    public long count() {
        return count(database());
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    /** A cursor over a SELECT; a DELETE is run and gives null. */
    public Cursor query() {
        List<String> args = new ArrayList<>();
        String sql = getQuery(false, args);
        if (select != null) {
            return database().rawQuery(sql, args.toArray(new String[0]));
        }
        database().execSQL(sql, args.toArray());
        return null;
    }

    public void execute() {
        Cursor cursor = query();
        if (cursor != null) {
            cursor.close();
        }
    }

    private long count(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        Cursor cursor = database.rawQuery(getQuery(true, args), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String getQuery(boolean countRows, List<String> args) {
        StringBuilder sql = new StringBuilder(select == null ? "DELETE" : select.getQuery(countRows))
                .append(" FROM ").append(adapter().getTableName());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    private ModelAdapter<T> adapter() {
        return (ModelAdapter<T>) FlowManager.getInstanceAdapter(table);
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }
}
