package com.zenvetec.sara777news;

public class bidd extends BaseActivity {
}
