package com.zenvetec.sara777news;

public class ZENVETECGameStage extends BaseActivity {
}
