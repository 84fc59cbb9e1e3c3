package com.zenvetec.sara777news;

public class ZENVETECContactus extends BaseActivity {
}
