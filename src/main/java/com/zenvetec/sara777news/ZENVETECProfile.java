package com.zenvetec.sara777news;

public class ZENVETECProfile extends BaseActivity {
}
