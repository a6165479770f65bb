/*
 * Walks a vendor account from its order management screen to the ticket input screen, then looks a
 * ticket code up and uses it. The checks cover the screen's fields and the order held in the
 * backend model. ticketInput does the log-in and the navigation, and search submits a code through
 * the editor action.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The vendor looks up and uses a 风车码. */
public class TicketTest extends BackendTest {

    /**
     * The title bar's right-hand view must be visible for this account before it is tapped, and
     * the input screen is started from the intent that tap queued.
     */
    private InputTicketActivity ticketInput() throws InterruptedException {
        logInAs("13800000003", "123456");
        Intent i = new Intent(App.getContext(), OrderManageActivity.class).putExtra("productId", "pr1");
        OrderManageActivity m = start(OrderManageActivity.class, i);
        TextView check = (TextView) m.findViewById(R.id.title_tv_right);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        return start(InputTicketActivity.class, shadowOf(m).getNextStartedActivity());
    }

    private static void search(InputTicketActivity a, String ticket) {
        TextView edit = (TextView) a.findViewById(R.id.input_ticket_et_search);
        edit.setText(ticket);
        // The code is submitted through the search editor action a keyboard would send, so no
        // button is involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void looksUpAndUsesATicketOnce() throws Exception {
        // The seeded order carries the code 12345678 that is searched below.
        Model.Order o = OrderTest.order(backend.model, 1, "12345678");
        InputTicketActivity a = ticketInput();
        search(a, "12345678");
        waitFor(() -> a.resultView.getVisibility() == View.VISIBLE);
        assertEquals("风车码 12345678 未使用", a.statusText.getText().toString());
        // The counters read used, expired and unused, so one fresh ticket shows 0, 0 and 1.
        assertEquals("【已使用0，已失效0，未使用1】", a.ticketStatusText.getText().toString());

        a.confirmButton.performClick();
        // The status text changes asynchronously; the wait ends once it reports the code as used,
        // with its time.
        waitFor(() -> a.statusText.getText().toString().endsWith(" 使用") && a.statusText.getText().toString().contains("已于"));
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.confirmButton.getVisibility());
        assertEquals("【已使用1，已失效0，未使用0】", a.ticketStatusText.getText().toString());
        // Using the ticket has to change both the ticket's status and the order's status in the
        // backend model.
        assertEquals(1, o.tickets.get(0).status);
        assertEquals(9, o.orderStatus);
    }

    @Test
    public void unknownTicketShowsTheBackendsMessage() throws Exception {
        InputTicketActivity a = ticketInput();
        search(a, "99999999");
        waitFor(() -> "无效的风车码".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code shows the backend's message and leaves the result view hidden.
        assertTrue(a.resultView.getVisibility() != View.VISIBLE);
    }
}
