/*
 * Tests for DialogHelper.showDialogTips. They check which texts show, that empty texts hide their
 * views, that confirm dismisses the dialog and notifies the listener once, and that each new
 * dialog dismisses the previous one. view() reads from the latest dialog Robolectric recorded.
 */
package com.cynorex.jdb.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cynorex.jdb.DartHost;
import com.cynorex.jdb.R;
import com.cynorex.jdb.dialog.JkDialogTips;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private DartHost host;
    /**
     * The listener counters start at zero in every test, because JUnit makes a new instance per
     * test.
     */
    private int confirmed;
    private int cancelled;
    private final JkDialogTips.OnInterfaceListener listener = new JkDialogTips.OnInterfaceListener() {
        @Override
        public void onConfirm() {
            confirmed++;
        }

        @Override
        public void onCancel() {
            cancelled++;
        }
    };

    @Before
    public void launch() {
        host = new DartHost().launch();
        host.send("init", null);
    }

    /** Shows the dialog and lets the main thread draw it, as before any tap. */
    private void show(String title, String message, String cancel, String confirm, JkDialogTips.OnInterfaceListener listener) {
        DialogHelper.showDialogTips(host.activity, title, message, cancel, confirm, listener);
        // Idling the main looper runs queued work, so the dialog is laid out before any tap.
        ShadowLooper.idleMainLooper();
    }

    private TextView view(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void showsAllFourTexts() {
        show("Title", "Message", "No", "Yes", listener);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Title", view(R.id.tv_title).getText().toString());
        assertEquals("Message", view(R.id.tv_message).getText().toString());
        assertEquals("No", view(R.id.tv_cancel).getText().toString());
        assertEquals("Yes", view(R.id.tv_confirm).getText().toString());
    }

    @Test
    public void emptyTextsHideTheirViews() {
        // An empty title and a null cancel text both leave their views GONE, while the confirm
        // text that is set stays visible.
        show("", "Message", null, "Yes", listener);
        assertEquals(View.GONE, view(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void confirmDismissesAndCallsTheListenerOnce() {
        show("Title", "Message", "No", "Yes", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second click comes after the dismiss and must not call onConfirm again, so confirmed
        // stays 1 and cancelled stays 0.
        view(R.id.tv_confirm).performClick();
        view(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed);
        assertEquals(0, cancelled);
    }

    @Test
    public void eachNewDialogDismissesThePreviousOne() {
        show("One", "Message", "No", "Yes", listener);
        Dialog first = ShadowDialog.getLatestDialog();
        show("Two", "Message", "No", "Yes", listener);
        Dialog second = ShadowDialog.getLatestDialog();
        // After three dialogs in a row, only the third shows, with its own title.
        show("Three", "Message", "No", "Yes", listener);
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Three", view(R.id.tv_title).getText().toString());
    }
}
