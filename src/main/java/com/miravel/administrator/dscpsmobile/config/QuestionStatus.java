package com.miravel.administrator.dscpsmobile.config;

/**
 * 题目的状态
 */
public enum QuestionStatus {
    /**未完成*/
    UNDONE,
    /**正确*/
    RIGHT,
    /**错误*/
    WRONG,
    /**完成*/
    DONE

}
