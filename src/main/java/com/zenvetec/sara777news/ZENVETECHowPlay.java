/*
 * A read-only screen: the back image finishes the activity, and the text view is filled once in
 * onCreate, so a change to the stored value shows only when the screen is opened again.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetec.sara777news.storage.ShareprefManager;

/**
 * The how-to-play text the dashboard saved under "htp".
 */
public class ZENVETECHowPlay extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_play);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView htp = findViewById(R.id.htp);
        htp.setText(ShareprefManager.getExamData("htp", this));
    }
}
