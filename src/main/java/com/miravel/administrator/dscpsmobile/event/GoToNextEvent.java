package com.miravel.administrator.dscpsmobile.event;

import android.os.Bundle;

/**
 * Posted when a question was answered right: the question screen moves on to the next page.
 */
public class GoToNextEvent {
    private Bundle args;

    public GoToNextEvent(Bundle args) {
        this.args = args;
    }
}
