/*
 * Checks the calculator screen reached from the rates activity's menu. openCalculator loads the
 * sample pages, presses Show Prices and reuses the intent that the menu click started, so the
 * calculator sees the prices those steps produce. The keypad tests trace grams times the chosen
 * karat price, and the last test checks both refusals that come before the calculator can open.
 */
package org.teldeno.GoldBahrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CalculatorActivityTest extends AppTest {

    CalculatorActivity openCalculator() throws Exception {
        GoldRatesActivity rates = loaded();
        showPrices(rates);
        shadowOf(rates).clickMenuItem(R.id.action_calculator);
        Intent intent = started(rates);
        assertEquals(CalculatorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    void press(CalculatorActivity calculator, int... buttons) {
        for (int id : buttons) {
            calculator.findViewById(id).performClick();
        }
    }

    @Test
    public void keypadGramsTimesTheSavedPriceOfTheChosenKarat() throws Exception {
        CalculatorActivity calculator = openCalculator();
        assertEquals("Grams: 0", text(calculator, R.id.TextView_Grams));
        assertEquals("BHD 0", text(calculator, R.id.TextView_Price));

        // Grams start at 0 and the 24K price 49.60 applies, so 120 × 49.6 = 5952. Switching to 21K
        // (43.4) and deleting the last digit gives 12 × 43.4 = 520.8. Then 22K with a 7 appended
        // gives 127 × 45.5 = 5778.5.
        press(calculator, R.id.btn_one, R.id.btn_two, R.id.btn_zero);
        assertEquals("Grams: 120", text(calculator, R.id.TextView_Grams));
        assertEquals("BHD 5952", text(calculator, R.id.TextView_Price));

        press(calculator, R.id.btn_karat21, R.id.btn_delete);
        assertEquals("Grams: 12", text(calculator, R.id.TextView_Grams));
        assertEquals("BHD 520.8", text(calculator, R.id.TextView_Price));

        press(calculator, R.id.btn_karat22, R.id.btn_seven);
        assertEquals("BHD 5778.5", text(calculator, R.id.TextView_Price));
        press(calculator, R.id.btn_karat18, R.id.btn_zeroCE);
        assertEquals("Grams: 0", text(calculator, R.id.TextView_Grams));
        // Delete on 0 followed by the six digits gives 345689 grams with no leading zero; at the
        // 18K price of 37.2 that is 12859630.8.
        press(calculator, R.id.btn_delete, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_eight, R.id.btn_nine);
        assertEquals("BHD 12859630.8", text(calculator, R.id.TextView_Price));
    }

    @Test
    public void aNumberTooBigResetsToOneGram() throws Exception {
        CalculatorActivity calculator = openCalculator();
        // Somewhere within ten nines the number passes the calculator's limit. It then resets to 1
        // gram at the 24K price, so the total is 1 × 49.6.
        for (int i = 0; i < 10; i++) {
            press(calculator, R.id.btn_nine);
        }
        assertEquals("Number too big for processing...resetting to 1 Gram", ShadowToast.getTextOfLatestToast());
        assertEquals("Grams: 1", text(calculator, R.id.TextView_Grams));
        assertEquals("BHD 49.6", text(calculator, R.id.TextView_Price));
    }

    @Test
    public void calculatorIsRefusedUntilRatesLoadAndUntilShowPrices() throws Exception {
        // No pages are written, so the fetch fails and the calculator is refused with the loading
        // message.
        GoldRatesActivity rates = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        idle(3);
        shadowOf(rates).clickMenuItem(R.id.action_calculator);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Calculator cannot work until gold rates are loaded"));
        assertNull(started(rates));

        // The store page alone is enough to pass the first check; because Show Prices has not been
        // pressed, the second refusal follows.
        page(STORE, store("Bahrain", "45.50", "49.60"));
        shadowOf(rates).clickMenuItem(R.id.action_refresh);
        idle(1);
        shadowOf(rates).clickMenuItem(R.id.action_calculator);
        assertEquals("Click Show Prices to enable all features!", ShadowToast.getTextOfLatestToast());
        assertNull(started(rates));
    }
}
