/*
 * Shows a fixed deposit amount, the chosen mode and the stored payee details, then sends the typed
 * reference through the api interface's SubscribeMembership call as a "deposit". A progress
 * overlay covers the wait, and the screen closes only when the server answers with a true status.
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
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.MembershipSendData;
import com.zenvetec.sara777news.model.RegistrationResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manual deposit: shows whom to pay the amount (the saved payee) and sends the payer's reference
 * as a deposit request. Extra "sssss" is the chosen option: "1" UPI, "2" account.
 */
public class PointView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_view);
        String amount = getIntent().getStringExtra("amount");
        // Only "2" maps to "Account"; "1", any other value or a missing extra gives "UPI", and the
        // same label goes into the request.
        String mode = "2".equals(getIntent().getStringExtra("sssss")) ? "Account" : "UPI";
        TextView amountView = findViewById(R.id.amount);
        amountView.setText("Pay ₹ " + amount + " by " + mode);
        TextView payname = findViewById(R.id.payname);
        // The payee name, UPI id and account are read from storage once at creation and not
        // refreshed while the screen is open.
        payname.setText("Name: " + ShareprefManager.getExamData("payname", PointView.this));
        TextView payupi = findViewById(R.id.payupi);
        payupi.setText("UPI: " + ShareprefManager.getExamData("payupi", PointView.this));
        TextView paymc = findViewById(R.id.paymc);
        paymc.setText("Account: " + ShareprefManager.getExamData("paymc", PointView.this));
        EditText reference = findViewById(R.id.reference);
        RelativeLayout progress = findViewById(R.id.progress);
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() rejects a reference made only of spaces, and the same trimmed text is
                // what gets sent.
                if (reference.getText().toString().trim().isEmpty()) {
                    Toast.makeText(PointView.this, "Fill payment reference", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shown before the call and hidden again in both callbacks, so every outcome
                // clears it.
                progress.setVisibility(View.VISIBLE);
                api api = RetrofitClient.getRetrofit().create(api.class);
                // Fields are positional: token, username, the amount extra as given, the mode
                // label, the trimmed reference, the subdomain resource and the fixed kind
                // "deposit".
                Call<RegistrationResponse> call = api.SubscribeMembership(new MembershipSendData(
                        ShareprefManager.getExamData("TOKEN", PointView.this),
                        ShareprefManager.getExamData("USERNAME", PointView.this),
                        amount, mode, reference.getText().toString().trim(), getString(R.string.subdomain), "deposit"));
                call.enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                        progress.setVisibility(View.GONE);
                        // An HTTP error or empty body only hides the progress with no message; a
                        // false status shows the server's message but keeps the screen open for
                        // another try.
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(PointView.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        // Shows the throwable's own message rather than a fixed text.
                        Toast.makeText(PointView.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
