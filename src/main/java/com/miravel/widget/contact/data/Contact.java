/*
 * Holds the database file name and a directory constant set to null.
 */
package com.miravel.widget.contact.data;

/**
 * 
 * 数据库信息
 *
 *
 */
public class Contact {

	public static final String dbName = "sit_plugin_contact.db";
	public static final String dbDir = null;

}
