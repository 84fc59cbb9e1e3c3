package com.zenvetec.sara777news;

public class ZENVETECPassword extends BaseActivity {
}
