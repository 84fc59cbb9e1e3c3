/*
 * Maps the appid extra to one of three storage keys, prefills the field from that key, and on
 * submit sends the trimmed number in the matching slot of the update request. The stored value
 * changes only after a response with a true status. A refused or failed save therefore leaves the
 * previous number in storage. Unlike the other update screens, this one checks isSuccessful and a
 * non-null body before reading the response.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.UpdateSendData;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.UpdateResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves one payment number, on the server and under the key the withdraw screen reads.
 * Extra "appid": "1" Paytm, "2" PhonePe, "3" Google Pay; "nameapp" is the title.
 */
public class ZENVETECPaymentPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        String appid = getIntent().getStringExtra("appid");
        // Only "1" and "2" are matched; any other value, including a missing extra, falls to GPAY.
        // For example, "2" gives PHONEPE, and "7" or null gives GPAY.
        String key = "1".equals(appid) ? "PAYTM" : "2".equals(appid) ? "PHONEPE" : "GPAY";
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("nameapp"));
        EditText number = findViewById(R.id.number);
        // The field is prefilled from the same key the save writes to, so reopening the screen
        // shows the last saved number.
        number.setText(ShareprefManager.getExamData(key, ZENVETECPaymentPage.this));
        RelativeLayout progress = findViewById(R.id.progress);
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is trimmed, so spaces alone are rejected, and the trimmed text is what
                // gets sent and stored.
                String value = number.getText().toString().trim();
                if (value.isEmpty()) {
                    Toast.makeText(ZENVETECPaymentPage.this, "Fill Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                progress.setVisibility(View.VISIBLE);
                api api = RetrofitClient.getRetrofit().create(api.class);
                // The three slots after name and email hold the payment numbers. Because key is
                // always one of three, exactly one slot gets the value; for example, PHONEPE sends
                // "", value, "".
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(
                        ShareprefManager.getExamData("USERNAME", ZENVETECPaymentPage.this),
                        ShareprefManager.getExamData("TOKEN", ZENVETECPaymentPage.this),
                        getString(R.string.subdomain), "", "",
                        key.equals("PAYTM") ? value : "", key.equals("PHONEPE") ? value : "", key.equals("GPAY") ? value : "",
                        "", "", "", "", "", "", "", "", "", ""));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        progress.setVisibility(View.GONE);
                        // A non-2xx response or an empty body only hides the progress: no toast is
                        // shown and the screen stays open.
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(ZENVETECPaymentPage.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                ShareprefManager.setExamData(key, value, ZENVETECPaymentPage.this);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        // The failure toast shows the throwable's own message text instead of a
                        // fixed notice.
                        Toast.makeText(ZENVETECPaymentPage.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
