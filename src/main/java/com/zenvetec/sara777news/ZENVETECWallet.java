/*
 * Shows the stored wallet balance after the rupee sign and wires three buttons through one helper.
 * Each button starts its screen with no extras. The balance is read once in onCreate, so the
 * screen shows the value stored at the time it was created.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.sara777news.storage.ShareprefManager;

/**
 * The funds screen: the saved balance, and the way to add points, withdraw points and bank details.
 */
public class ZENVETECWallet extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        TextView wallet = findViewById(R.id.wallet);
        wallet.setText("₹ " + ShareprefManager.getExamData("wallet", ZENVETECWallet.this));
        open(R.id.addpoints, ZENVETECAddPoint.class);
        open(R.id.withdrawpoints, ZENVETECWithdrawPoint.class);
        open(R.id.bankdetails, ZENVETECBank.class);
    }

    /**
     * Each id must be a button in this layout. The screen class is captured per call, so each
     * listener opens its own class.
     */
    private void open(int id, Class<?> screen) {
        AppCompatButton button = findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZENVETECWallet.this, screen));
            }
        });
    }
}
