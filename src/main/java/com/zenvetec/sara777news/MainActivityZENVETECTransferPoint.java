package com.zenvetec.sara777news;

public class MainActivityZENVETECTransferPoint extends BaseActivity {
}
