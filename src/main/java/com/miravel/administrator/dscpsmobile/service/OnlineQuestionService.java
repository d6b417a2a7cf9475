/*
 * Tracks a timed online-question session in static fields. Entering stamps the start and zeroes
 * validTime. Each touch adds the time since the previous touch, and exiting adds a final touch and
 * records the end. hasUnUploadRecord reports whether any time has built up.
 */
package com.miravel.administrator.dscpsmobile.service;

public class OnlineQuestionService {
    public static String SNAPSHOT_NAME = "temp.jpg";
    public static String photoPath;

    private static long beginTime = 0;
    private static long touchTime = 0;
    private static long endTime = 0;
    public static long validTime = 0;

    private static boolean inOnlineQuestion = false;

    public static void enterOnlineQuestion() {
        inOnlineQuestion = true;

        beginTime = System.currentTimeMillis();
        touchTime = beginTime;
        endTime = beginTime;
        validTime = 0;
    }

    public static void touchOnlineQuestion() {
        long now = System.currentTimeMillis();

        long elapsed = now - touchTime;
        // Entering at t=1000, touching at 4000 and exiting at 6000 give validTime 3000 + 2000 =
        // 5000.
        validTime += elapsed;

        touchTime = now;
    }

    public static void exitOnlineQuestion() {
        touchOnlineQuestion();

        inOnlineQuestion = false;

        endTime = System.currentTimeMillis();
    }

    /**
     * Zeroes the timestamps and validTime but leaves inOnlineQuestion as it was.
     */
    public static void resetOnlineQuestion() {
        beginTime = 0;
        touchTime = 0;
        endTime = 0;
        validTime = 0;
    }

    public static long getBeginTime() {
        return beginTime;
    }

    public static boolean isInOnlineQuestion() {
        return inOnlineQuestion;
    }

    public static long getTouchTime() {
        return touchTime;
    }

    public static long getEndTime() {
        return endTime;
    }

    public static boolean hasUnUploadRecord() {
        return validTime > 0;
    }
}
