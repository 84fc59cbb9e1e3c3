// Stand-in for dev.shreyaspatil EasyUpiPayment's PaymentApp (not served here).
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp { ALL }
