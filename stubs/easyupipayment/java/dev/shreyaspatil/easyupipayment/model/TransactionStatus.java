// Stand-in for dev.shreyaspatil EasyUpiPayment's TransactionStatus (not served here).
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus { SUCCESS, FAILURE, SUBMITTED }
