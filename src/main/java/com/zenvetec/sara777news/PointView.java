package com.zenvetec.sara777news;

public class PointView extends BaseActivity {
}
