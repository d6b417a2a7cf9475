/*
 * Stores contact records through DBFlow: JSON text is parsed into SitContactEntity objects, each
 * receives a sort letter from CharacterParser, and each is saved. With a full update the whole
 * table is deleted first, so afterwards the stored contacts are those parsed from this JSON.
 * LogUploadTask runs that full-update path on a background thread using its first parameter.
 */
package com.miravel.widget.contact.data;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.widget.contact.entity.SitContactEntity;
import com.miravel.widget.contact.utils.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class DataSyncHelper {

    private Context context;

    public DataSyncHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 保存或更新联系人信息
     *
     * @param mContact
     */
    public void saveOrUpdateContact(SitContactEntity mContact) {
        // Any exception from the save is printed and swallowed, so the caller gets no failure
        // signal.
        try {
            mContact.save();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 保存或更新联系人信息
     *
     * @param mContact
     */
    public void saveOrUpdateContact(List<SitContactEntity> mContact) {
        // One try wraps the whole loop, so the first save that throws ends it and the later
        // entries stay unsaved.
        try {
            for (int i = 0; i < mContact.size(); i++) {
                mContact.get(i).save();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 从json的字符串中保存或更新联系人信息
     *
     * @param mContact
     * @param isFullUpdate
     */
    public void saveOrUpdateContactFromJson(String mContact, boolean isFullUpdate) {
        List<SitContactEntity> contactEntityList = new ArrayList<SitContactEntity>();

        // The empty list built above is replaced at once by the parsed result.
        contactEntityList = JSON.parseArray(mContact, SitContactEntity.class);

        // Deletion runs before saving, so a full update leaves only rows from this JSON; if the
        // delete throws, it is printed and saving still goes ahead.
        if (isFullUpdate) {
            try {
                SQLite.delete().
                        from(SitContactEntity.class).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sort letters are set before the save so that they are stored with each row.
        setDataFilter(contactEntityList);

        saveOrUpdateContact(contactEntityList);

    }


    public void syncDataFromUrl(Context context, String mUrl) {

    }


    /**
     * 设置正常的数据
     *
     * @param mData
     */
    private void setDataFilter(List<SitContactEntity> mData) {
        CharacterParser characterParser = CharacterParser.getInstance();
        for (SitContactEntity sourceDateList : mData) {
            String pinyin = characterParser.getSelling(sourceDateList.getName());
            // Takes the first character of the parser's string for the name, upper-cased; e.g.
            // "zhang" gives "Z", while a digit or symbol falls through to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();


            if (sortString.matches("[A-Z]")) {

                sourceDateList.setSortLetters(sortString.toUpperCase());
            } else {

                sourceDateList.setSortLetters("#");

            }

        }
    }


    public class LogUploadTask extends AsyncTask<String, Integer, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(String... params) {
            // Only the first parameter is read; null or empty text skips the save, and the task
            // reports true either way.
            String result = params[0];

            if (!TextUtils.isEmpty(result)) {
                saveOrUpdateContactFromJson(result, true);
            }

            return true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }


}
