/*
 * Covers SpActivity's consent flow. On first launch an AgreementDialog is shown whose text carries
 * two links. Agreeing stores uminit in the fqumeng preferences, starts MainActivity and finishes;
 * cancelling finishes without doing either. The preferences persist within a test method, so the
 * second launch in the first test sees the stored flag.
 */
package com.valberex.tomato;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valberex.tomato.dialog.AgreementDialog;
import com.valberex.tomato.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: first launch asks for consent; agreeing is remembered and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SpActivityTest {

    @Test
    public void agreeOpensMainAndIsRemembered() {
        ActivityController<SpActivity> first = Robolectric.buildActivity(SpActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        // the agreement link opens its page; coming back shows no second dialog
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Exactly two clickable spans; the first is expected to open the service agreement.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page to open travels in the "url" extra.
        assertEquals(AppConfig.SERVICE_AGREEMENT_URL, page.getStringExtra("url"));
        // Runs the activity through a restart so the test can check that resuming does not open
        // another dialog: the shown-dialogs list still has a single entry.
        first.pause().stop().restart().start().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.findViewById(R.id.tv_next).performClick();
        // The flag is written by the time MainActivity is started.
        assertTrue(first.get().getSharedPreferences("fqumeng", Context.MODE_PRIVATE).getBoolean("uminit", false));
        assertEquals(MainActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.get().isFinishing());

        // a later launch goes straight on
        SpActivity again = Robolectric.buildActivity(SpActivity.class).setup().get();
        // Still one dialog in total, so the second launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelCloses() {
        SpActivity sp = Robolectric.buildActivity(SpActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(sp.isFinishing());
        // Null because the cancel path starts no activity.
        assertNull(shadowOf(sp).getNextStartedActivity());
        // The default false is returned only if the key was never written.
        assertFalse(sp.getSharedPreferences("fqumeng", Context.MODE_PRIVATE).getBoolean("uminit", false));
    }
}
