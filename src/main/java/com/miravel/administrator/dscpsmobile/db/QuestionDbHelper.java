/*
 * Declares an empty public class with no fields or methods.
 */
package com.miravel.administrator.dscpsmobile.db;

public class QuestionDbHelper {
}
