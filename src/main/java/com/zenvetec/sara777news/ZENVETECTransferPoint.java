package com.zenvetec.sara777news;

public class ZENVETECTransferPoint extends BaseActivity {
}
