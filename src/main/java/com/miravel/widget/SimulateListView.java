/*
 * setAdapter attaches one shared observer to the adapter, and every data change runs fillRows,
 * which rebuilds all children from the adapter, offers the previous child at the same position
 * back as convertView and wires a click listener to each row.
 */
package com.miravel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 模拟ListView: lays out all the rows of an adapter one under the other (for lists inside a
 * ScrollView), redraws them when the adapter's data changes, and reports a tap on a row.
 */
public class SimulateListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(SimulateListView parent, View view, int position, long id);
    }

    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public SimulateListView(Context context) {
        this(context, null);
    }

    public SimulateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first stops the old adapter from rebuilding these rows after it has been
        // replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Clearing the children before fillRows keeps rows made by the old adapter from being
        // offered to the new one for reuse.
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRows();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds the rows, handing each old row view back to the adapter for reuse.
     */
    private void fillRows() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Children are captured before removeAllViews detaches them; row i reuses old child i, so
        // shrinking from 5 to 3 items reuses the first 3 and drops the other 2.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View row = adapter.getView(i, i < old.length ? old[i] : null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the rows were built
                    // still receives the clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(SimulateListView.this, row, position, adapter.getItemId(position));
                    }
                }
            });
            addView(row);
        }
    }
}
