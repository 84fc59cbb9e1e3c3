// Stand-in for dev.shreyaspatil EasyUpiPayment (not served here). No UPI app can be opened on this
// host, so startPayment() always tells the listener the user cancelled: it never reports a payment.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;

public class EasyUpiPayment {
    private final Activity activity;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Activity activity) {
        this.activity = activity;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        activity.runOnUiThread(() -> {
            if (listener != null) listener.onTransactionCancelled();
        });
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder with(PaymentApp app) { return this; }
        public Builder setPayeeVpa_2(String vpa) { return this; }
        public Builder setPayeeName_2(String name) { return this; }
        public Builder setPayeeMerchantCode_2(String code) { return this; }
        public Builder setTransactionId_2(String id) { return this; }
        public Builder setTransactionRefId_2(String refId) { return this; }
        public Builder setDescription_2(String description) { return this; }
        public Builder setAmount_2(String amount) { return this; }

        /**
         * Setters above drop their values and build() checks none; the library's build() throws
         * when payee address or amount is missing or malformed.
         */
        public EasyUpiPayment build() {
            return new EasyUpiPayment(activity);
        }
    }
}
