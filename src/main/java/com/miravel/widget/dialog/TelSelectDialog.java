package com.miravel.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.xinty.dscps.client.R;

/**
 * Lists several phone numbers; a tap on one closes the dialog and opens the dialer with that
 * number filled in (ACTION_DIAL, so no call is placed without the user).
 */
public class TelSelectDialog extends CustomerListDialog {

    protected TelSelectDialog(Builder builder) {
        super(builder);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + parent.getItemAtPosition(position)));
                getContext().startActivity(intent);
            }
        });
    }

    public static class Builder extends CustomerListDialog.Builder {

        public Builder(Context context) {
            super(context);
            setTitle("拨打电话");
            setNegativeButton("取消", null);
        }

        public Builder setTelArray(String[] telArray) {
            setAdapter(new ArrayAdapter<String>(context, R.layout.list_item_text, telArray));
            return this;
        }

        @Override
        public TelSelectDialog create() {
            return new TelSelectDialog(this);
        }
    }
}
