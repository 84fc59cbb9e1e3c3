package com.zenvetec.sara777news;

public class ZENVETECHowPlay extends BaseActivity {
}
