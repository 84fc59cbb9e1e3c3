package com.zenvetec.sara777news;

public class ZENVETECGameRates extends BaseActivity {
}
