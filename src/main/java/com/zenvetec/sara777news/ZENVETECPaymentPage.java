package com.zenvetec.sara777news;

public class ZENVETECPaymentPage extends BaseActivity {
}
