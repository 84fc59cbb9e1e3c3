package com.zenvetec.sara777news;

public class chartsss extends BaseActivity {
}
