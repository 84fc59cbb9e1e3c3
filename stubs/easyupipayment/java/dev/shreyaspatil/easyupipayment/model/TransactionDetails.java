// Stand-in for dev.shreyaspatil EasyUpiPayment's TransactionDetails (not served here): the stand-in
// payment never makes one; tests may.
package dev.shreyaspatil.easyupipayment.model;

public class TransactionDetails {
    private final TransactionStatus transactionStatus;

    public TransactionDetails(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}
