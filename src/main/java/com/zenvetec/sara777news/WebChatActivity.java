package com.zenvetec.sara777news;

public class WebChatActivity extends BaseActivity {
}
