package com.zenvetec.sara777news;

public class WebViewActivityes extends BaseActivity {
}
