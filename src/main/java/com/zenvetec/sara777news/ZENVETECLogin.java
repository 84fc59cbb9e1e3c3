package com.zenvetec.sara777news;

public class ZENVETECLogin extends BaseActivity {
}
