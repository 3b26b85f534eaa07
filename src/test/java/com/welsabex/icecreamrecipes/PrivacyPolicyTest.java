/*
 * Drives MainActivity under Robolectric and checks the screen its fragment builds. The text view
 * must hold styled text rather than raw markup. The web button must either start a view intent or,
 * when nothing can handle it, show a toast and leave the activity open. JUnit makes a new instance
 * per test, so each test gets its own activity.
 */
package com.welsabex.icecreamrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    /**
     * setup() runs create, start and resume, so the fragment's views exist before any lookup.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void opensOnThePolicyAsFormattedText() {
        CharSequence text = ((TextView) activity.findViewById(R.id.privacy)).getText();
        String plain = text.toString().trim();
        assertTrue(plain.startsWith("Privacy Policy"));
        assertTrue(plain.endsWith("please contact us at : support@mail.example"));
        // No angle bracket means the markup was turned into spans, not shown as text.
        assertFalse(plain.contains("<"));
        assertTrue(plain.contains("Terms of Service.\nAs used"));
        Spanned spanned = (Spanned) text;
        RelativeSizeSpan[] headings = spanned.getSpans(0, text.length(), RelativeSizeSpan.class);
        // Each heading carries one RelativeSizeSpan, so nine spans means nine headings, and the
        // first must cover exactly the title.
        assertEquals(9, headings.length);
        assertEquals("Privacy Policy", text.subSequence(spanned.getSpanStart(headings[0]),
                spanned.getSpanEnd(headings[0])).toString().trim());
    }

    @Test
    public void buttonOpensThePolicyOnTheWeb() {
        activity.findViewById(R.id.privacyweb).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.example/privacy.php", intent.getDataString());
    }

    @Test
    public void showsAMessageWhenNothingCanOpenThePage() {
        // With activity checking on, startActivity throws when no activity resolves the intent,
        // which leads into the failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        activity.findViewById(R.id.privacyweb).performClick();

        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
