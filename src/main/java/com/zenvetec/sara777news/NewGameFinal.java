package com.zenvetec.sara777news;

public class NewGameFinal extends BaseActivity {
}
