package com.zenvetec.sara777news;

public class webactivity extends BaseActivity {
}
