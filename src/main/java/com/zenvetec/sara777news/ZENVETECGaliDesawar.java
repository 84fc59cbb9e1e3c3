package com.zenvetec.sara777news;

public class ZENVETECGaliDesawar extends BaseActivity {
}
