package com.zenvetec.sara777news;

public class ZENVETECMainActivity extends BaseActivity {
}
