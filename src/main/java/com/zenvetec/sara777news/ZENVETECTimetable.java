package com.zenvetec.sara777news;

public class ZENVETECTimetable extends BaseActivity {
}
