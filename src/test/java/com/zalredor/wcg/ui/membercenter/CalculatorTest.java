/*
 * Checks the member calculator screen, opened from row 13 of the member list, against the deposit
 * rates the stub server returns. setUp logs in and waits until the screen holds its rate data,
 * because every figure shown depends on those rates. type fills the amount, rate and term fields.
 * shown joins the four result fields with '|', so one string holds interest, total, bank interest
 * and bank total, and any blank field shows up as an empty slot.
 */
package com.zalredor.wcg.ui.membercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Member › calculator: interest and total beside the bank deposit at the server's rates. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends ServerTest {

    /**
     * Opened fresh by setUp for each test.
     */
    private JiSuanQiActivity calc;

    @Before
    public void setUp() throws Exception {
        Stub.login(server, "demo_user");
        calc = Member.row(13, JiSuanQiActivity.class);
        // Results cannot be computed until the bank rates have come from the server.
        Stub.await(() -> calc.rateData != null);
    }

    private void type(String money, String rate, String term) {
        ((EditText) calc.findViewById(R.id.et_invest_money)).setText(money);
        ((EditText) calc.findViewById(R.id.et_sys)).setText(rate);
        ((EditText) calc.findViewById(R.id.et_invest_count)).setText(term);
    }

    /** Interest, total, bank interest, bank total. */
    private String shown() {
        int[] ids = {R.id.tv_shouyi_money, R.id.tv_shouyi_total, R.id.tv_bank_money, R.id.tv_bank_total};
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) calc.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void atMaturityInterestIsSimpleOnA360DayYearBesideTheBankRateOfTheTerm() {
        // 10000 × 12% × 90 / 360 = 300.00, and the bank gives 10000 × 1.1% × 90 / 360 = 27.50.
        type("10000", "12", "90");
        // 12% for 90 days; the bank's 90-day tier is 1.1%.
        assertEquals("300.00|10300.00|27.50|10027.50|", shown());
        // 10000 × 12% × 30 / 360 = 100.00, and 10000 × 0.35% × 30 / 360 = 2.9166, which shows as
        // 2.92.
        type("10000", "12", "30");
        // Under 90 days: the demand rate 0.35%.
        assertEquals("100.00|10100.00|2.92|10002.92|", shown());
    }

    @Test
    public void equalInstalmentsRateCapAndEmptyFields() {
        // Choosing item 1 in the repayment-type dialog switches the term unit to months.
        calc.findViewById(R.id.tv_refound_type).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's choice reaches the screen through the main looper, so the looper is drained
        // before the unit is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("月", ((TextView) calc.findViewById(R.id.tv_invest_count_unit)).getText().toString());

        // 1% a month over 12 months: 1066.19 a month; the bank gets 360 days at 1.5%.
        type("12000", "12", "12");
        // The payment 12000 × 0.01 × 1.01^12 / (1.01^12 − 1) = 1066.19, and 12 × 1066.19 − 12000
        // gives 794.23 interest. The bank side counts 12 months as 360 days: 12000 × 1.5% =
        // 180.00.
        assertEquals("794.23|12794.23|180.00|12180.00|", shown());

        EditText rate = calc.findViewById(R.id.et_sys);
        rate.setText("150");
        // The rate field refuses 150 and shows 15, the upper limit this test expects.
        assertEquals("15", rate.getText().toString());

        ((EditText) calc.findViewById(R.id.et_invest_money)).setText("");
        // With no amount, all four results go blank rather than showing zero.
        assertEquals("||||", shown());
    }
}
