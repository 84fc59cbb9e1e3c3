package com.zenvetec.sara777news;

public class ZENVETECBank extends BaseActivity {
}
