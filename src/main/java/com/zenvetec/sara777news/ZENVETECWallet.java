package com.zenvetec.sara777news;

public class ZENVETECWallet extends BaseActivity {
}
