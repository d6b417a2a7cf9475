package com.miravel.administrator.dscpsmobile.event;

/**
 * Posted by the question pager (ScanView) when the user pages to another question.
 */
public class PageChangeEvent {
}
