package com.miravel.administrator.dscpsmobile.ui;

import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.hub;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.open;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.question;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.db.QuestionHelper;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.widget.slidepager.ScanView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    /** The mock exam of a subject, from the hub's exam entry and the rules page's start button. */
    static Activity exam(int subject) throws Exception {
        Activity rules = open(hub(subject), R.id.examSelect_exam);
        Activity exam = open(rules, R.id.examStart_begin);
        assertTrue(rules.isFinishing());
        return exam;
    }

    /** The right answer of the question on the page shown, from the bank. */
    static String rightAnswer(Activity exam, int subject) {
        String shown = question(exam).substring(5);
        for (Question question : QuestionHelper.getOrderQuestions(subject)) {
            if (question.q_question.equals(shown)) return question.q_rightanswer;
        }
        throw new AssertionError("not in the bank: " + shown);
    }

    /** Answers the page shown with these letters: taps them, and confirms a multiple choice. */
    static void answer(Activity exam, String letters) throws InterruptedException {
        View page = ((ScanView) exam.findViewById(R.id.scanview)).getCurrPage();
        int[] rows = {R.id.rl_option_A, R.id.rl_option_B, R.id.rl_option_C, R.id.rl_option_D};
        for (char letter : letters.toCharArray()) page.findViewById(rows[letter - 'A']).performClick();
        if (question(exam).startsWith("多选题")) page.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A wrong answer to the page shown: the right one less its last letter, or another single letter. */
    static void answerWrong(Activity exam, int subject) throws InterruptedException {
        String right = rightAnswer(exam, subject);
        answer(exam, right.length() > 1 ? right.substring(0, 2) + (right.length() == 2 ? "C" : "") : right.equals("A") ? "B" : "A");
    }

    /** A subject 4 exam with one question answered right, the next one wrong, then submitted: its result. */
    static Activity takeExam() throws Exception {
        Activity exam = exam(4);
        MainLooper.idleUntil(() -> text(exam, R.id.title).startsWith("倒计时 "));
        assertEquals("1/50", text(exam, R.id.prog_num));
        answer(exam, rightAnswer(exam, 4));
        assertEquals("2/50", text(exam, R.id.prog_num));
        answerWrong(exam, 4);

        Screens.click(exam.findViewById(R.id.submit));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定交卷？", shadowOf(confirm).getMessage());
        Screens.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        return Screens.next(exam);
    }

    @Test
    public void aSubmittedExamIsScoredAndCanBeReviewedOrTakenAgain() throws Exception {
        Activity result = takeExam();
        assertEquals("2", text(result, R.id.tv_examResult_score)); // 2 points a question in subject 4
        assertEquals("做错1题，未做48题，总成绩未达标", text(result, R.id.tv_wrongNum));
        assertEquals("不合格", text(result, R.id.tv_examResult_isPass));

        Activity review = open(result, R.id.rl_check_wrong);
        assertEquals("考试记录", text(review, R.id.title));
        assertEquals("1/50", text(review, R.id.prog_num));
        assertEquals("1", text(review, R.id.right_num));
        assertEquals("1", text(review, R.id.wrong_num));

        Activity retake = open(result, R.id.rl_exam_start);
        assertTrue(result.isFinishing());
        MainLooper.idleUntil(() -> text(retake, R.id.title).startsWith("倒计时 "));
        assertEquals("0", text(retake, R.id.right_num));
    }

    @Test
    public void anExamEndsByItselfWhenItsTimeIsUp() throws Exception {
        Activity exam = exam(1);
        MainLooper.idleUntil(() -> text(exam, R.id.title).startsWith("倒计时 44:5") || text(exam, R.id.title).equals("倒计时 45:00"));
        answer(exam, rightAnswer(exam, 1));
        // the countdown reads the wall clock (app code is not on Robolectric's clock): the exam began 45 minutes ago,
        // the time subject 1 gives
        Field begin = ChapterQuestionTestActivity.class.getDeclaredField("examBeginTime");
        begin.setAccessible(true);
        begin.setLong(null, System.currentTimeMillis() - Duration.ofMinutes(45).toMillis());
        MainLooper.idleUntil(exam::isFinishing);
        Activity result = Screens.next(exam);
        assertEquals("1", text(result, R.id.tv_examResult_score)); // 1 point a question in subject 1
        assertEquals("做错0题，未做99题，总成绩未达标", text(result, R.id.tv_wrongNum));
    }

    /** A subject's exam of as many questions as asked, its first right ones answered right, then submitted: its result. */
    static Activity rightAnswersSubmitted(int subject, int right, int asked) throws Exception {
        Activity exam = exam(subject);
        MainLooper.idleUntil(() -> text(exam, R.id.title).startsWith("倒计时 "));
        for (int i = 1; i <= right; i++) {
            assertEquals(i + "/" + asked, text(exam, R.id.prog_num));
            answer(exam, rightAnswer(exam, subject));
        }
        Screens.click(exam.findViewById(R.id.submit));
        Screens.click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        return Screens.next(exam);
    }

    @Test
    public void ninetyRightAnswersOfSubjectOnePass() throws Exception {
        Activity result = rightAnswersSubmitted(1, 90, 100);
        assertEquals("90", text(result, R.id.tv_examResult_score));
        assertEquals("合格", text(result, R.id.tv_examResult_isPass));
        assertEquals("做错0题，未做10题，总成绩已达标", text(result, R.id.tv_wrongNum));
    }

    @Test
    public void allFiftyRightAnswersOfSubjectFourScoreFullMarks() throws Exception {
        Activity result = rightAnswersSubmitted(4, 50, 50);
        assertEquals("100", text(result, R.id.tv_examResult_score)); // 2 points a question
        assertEquals("合格", text(result, R.id.tv_examResult_isPass));
        assertEquals("做错0题，未做0题，总成绩已达标", text(result, R.id.tv_wrongNum));
    }
}
