/*
 * Checks three things: that Robolectric starts the manifest's Application, that App.INSTANCE holds
 * that same object, and that questions can be read from the app's databases without any set-up in
 * the test.
 */
package com.miravel.administrator.dscpsmobile.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miravel.administrator.dscpsmobile.db.QuestionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void theManifestsApplicationStartsTheAppAndItsDatabases() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplication);
        // Identity, not equality: App.INSTANCE must be the running Application itself.
        assertSame(RuntimeEnvironment.getApplication(), App.INSTANCE);
        // no test set-up opened them: the Application did
        assertFalse(QuestionHelper.getOrderQuestions(1).isEmpty());
    }
}
