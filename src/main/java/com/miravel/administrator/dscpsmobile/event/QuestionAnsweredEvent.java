package com.miravel.administrator.dscpsmobile.event;

import android.os.Bundle;

/**
 * Posted when a question was answered; args hold "q_id" and its 1-based "pageNumber".
 */
public class QuestionAnsweredEvent {
    private Bundle args;

    public QuestionAnsweredEvent(Bundle args) {
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }
}
