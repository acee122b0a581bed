/*
 * Tests the purchase flow in MainActivity's billingHelper, with StoreBillingClient giving a fixed
 * test answer. Each case starts a purchase, from the bridge or directly, lets the looper deliver
 * that answer or a timeout, and checks through assertEnded that the purchase shows the expected
 * toast, is no longer running and has released its client.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welvalio.app.MainActivity;
import android.os.Looper;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * marketId, orderId and hash are all required: the refusal test drops marketId, uses "empty"
     * as marketId, or sends a blank hash.
     */
    private static final String ORDER = "{\"marketId\":\"gold_1\",\"orderId\":\"42\",\"hash\":\"abc\"}";
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetStandIn() {
        // The test answer is static, so unpaid is restored here to keep a paid or silent answer
        // from one test out of the next.
        StoreBillingClient.setTestAnswer(StoreBillingClient.ANSWER_UNPAID);
    }

    /**
     * A purchase that has ended must both clear purchaseRunning and drop its client, whatever the
     * outcome.
     */
    private void assertEnded(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.billingHelper.purchaseRunning);
        assertNull(activity.billingHelper.client);
    }

    @Test
    public void bridgePaymentIsAnsweredUnpaidAndEnds() {
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(activity.webView).getJavascriptInterface("JSInterface");
        bridge.setMethod("payment", ORDER);
        assertTrue(activity.billingHelper.purchaseRunning);
        // A second start while one purchase runs only shows a wait toast and leaves the first
        // purchase going.
        activity.startPurchase(ORDER, false);
        assertEquals("لطفاً تا پایان خرید فعلی صبر کنید.", ShadowToast.getTextOfLatestToast());
        // Idling delivers the unpaid answer, which ends the purchase with the cancelled toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEnded("خرید لغو شد.");
    }

    @Test
    public void incompleteOrdersAreRefusedWithoutConnecting() {
        for (String order : new String[]{"{\"orderId\":\"42\",\"hash\":\"abc\"}",
                "{\"marketId\":\"empty\",\"orderId\":\"42\",\"hash\":\"abc\"}",
                "{\"marketId\":\"gold_1\",\"orderId\":\"42\",\"hash\":\" \"}"}) {
            ShadowToast.reset();
            // Incomplete orders end at once with the same toast and never connect, so no client is
            // left behind.
            activity.startPurchase(order, false);
            assertEnded("اطلاعات خرید کامل نیست. دوباره تلاش کنید.");
        }
    }

    @Test
    public void paidAnswerRunsThePaidPath() {
        StoreBillingClient.setTestAnswer(StoreBillingClient.ANSWER_PAID);
        activity.startPurchase(ORDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEnded("خرید با موفقیت انجام شد.");
    }

    @Test
    public void noAnswerWithin20SecondsEndsThePurchase() {
        StoreBillingClient.setTestAnswer(StoreBillingClient.ANSWER_NONE);
        activity.startPurchase(ORDER, false);
        // After 19 seconds the purchase is still waiting; one more second reaches the 20-second
        // limit and ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertTrue(activity.billingHelper.purchaseRunning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEnded("پاسخی از فروشگاه دریافت نشد. دوباره تلاش کنید.");
    }
}
