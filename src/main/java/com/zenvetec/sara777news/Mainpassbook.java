/*
 * Screen that only shows the activity_mainpassbook layout; it has no logic of its own.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Mainpassbook extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpassbook);

    }
}
