/*
 * Assigns the distinct int codes 1 through 9 to the practice and exam modes, so callers can
 * compare or switch on these values.
 */
package com.miravel.administrator.dscpsmobile.constants;

public class PracticeType {
    public static final int ORDER = 1; // 顺序练习
    public static final int RANDOM = 2; // 随机练习
    public static final int CHAPTER = 3; // 章节练习
    public static final int DIFFICULT = 4; // 难题库
    public static final int NOPRACTICE = 5; // 未练习
    public static final int WRONG = 6; // 错题库
    public static final int FAV = 7; // 收藏夹
    public static final int EXAM = 8; // 模拟考试
    public static final int EXAM_RECORD = 9; // 考试记录
}
