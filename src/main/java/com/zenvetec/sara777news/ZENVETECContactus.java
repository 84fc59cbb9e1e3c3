/*
 * Reads four contact values from storage once at creation, shows them as text and wires each row
 * to an intent built from the same value. Only the WhatsApp and telegram rows guard their launch,
 * one against the app being absent and the other against an empty link.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.sara777news.storage.ShareprefManager;

/**
 * Contact us: the call, WhatsApp, email and telegram values saved from the dashboard, each row
 * opening the dialler, WhatsApp, a mail app or the telegram link.
 */
public class ZENVETECContactus extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);

        // The captured strings feed both the labels and the click handlers, so a later change in
        // storage shows only after reopening.
        String call = ShareprefManager.getExamData("call", this);
        String whatsapp = ShareprefManager.getExamData("whatsapp", this);
        String email = ShareprefManager.getExamData("email", this);
        String telegram = ShareprefManager.getExamData("telegram", this);

        ((TextView) findViewById(R.id.calltext)).setText(call);
        ((TextView) findViewById(R.id.whatsapptext)).setText(whatsapp);
        ((TextView) findViewById(R.id.emailtext)).setText(email);
        ((TextView) findViewById(R.id.telegramtext)).setText(telegram);

        LinearLayout callrow = findViewById(R.id.callrow);
        callrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call)));
            }
        });
        LinearLayout whatsapprow = findViewById(R.id.whatsapprow);
        whatsapprow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is appended to the wa.me link as it is.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + whatsapp));
                // Pinning the package sends the link only to WhatsApp; when it is absent,
                // startActivity throws and the catch turns that into a Toast.
                intent.setPackage("com.whatsapp");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ZENVETECContactus.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout emailrow = findViewById(R.id.emailrow);
        emailrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SENDTO with a mailto: URI targets mail apps, with the address taken from the
                // stored email.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            }
        });
        LinearLayout telegramrow = findViewById(R.id.telegramrow);
        telegramrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty treats null and "" alike, so a missing value never reaches Uri.parse.
                if (TextUtils.isEmpty(telegram)) {
                    Toast.makeText(ZENVETECContactus.this, "No telegram link saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(telegram)));
            }
        });
    }
}
