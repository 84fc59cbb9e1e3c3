/*
 * Edits five bank fields that are stored under the keys in KEYS, in the same order as the
 * on-screen fields. The form is prefilled from storage, each submit is checked for blanks and sent
 * through the api interface's UPDATE call, and only a true server status writes the values back
 * locally and closes the screen.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
 * Saves the bank details, on the server and locally (BANKNAME is what the withdraw screen reads).
 */
public class ZENVETECBank extends BaseActivity {

    /**
     * Index i of KEYS pairs with fields[i] and values[i]; reordering one array without the others
     * saves values under the wrong keys.
     */
    static final String[] KEYS = {"BANKNAME", "HOLDER", "ACCOUNTNO", "IFSC", "BRANCH"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        EditText[] fields = {findViewById(R.id.bankname), findViewById(R.id.holder), findViewById(R.id.accountno),
                findViewById(R.id.ifsc), findViewById(R.id.branch)};
        for (int i = 0; i < fields.length; i++) {
            // Prefill shows whatever was stored last, so an edit starts from the current local
            // copy.
            fields[i].setText(ShareprefManager.getExamData(KEYS[i], ZENVETECBank.this));
        }
        RelativeLayout progress = findViewById(R.id.progress);
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] values = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    values[i] = fields[i].getText().toString().trim();
                    // Stops at the first blank field after trimming; nothing is sent unless all
                    // five hold text.
                    if (values[i].isEmpty()) {
                        Toast.makeText(ZENVETECBank.this, "Fill all bank details", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                progress.setVisibility(View.VISIBLE);
                api api = RetrofitClient.getRetrofit().create(api.class);
                // UpdateSendData is positional: username, token, subdomain, five blanks, the five
                // bank values in KEYS order, then five more blanks, so the bank values sit in
                // slots nine to thirteen.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(
                        ShareprefManager.getExamData("USERNAME", ZENVETECBank.this),
                        ShareprefManager.getExamData("TOKEN", ZENVETECBank.this),
                        getString(R.string.subdomain), "", "", "", "", "",
                        values[0], values[1], values[2], values[3], values[4], "", "", "", "", ""));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        progress.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(ZENVETECBank.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                // Local copies are written only after the server accepts them, so
                                // a rejected update leaves the stored details as they were.
                                for (int i = 0; i < KEYS.length; i++) {
                                    ShareprefManager.setExamData(KEYS[i], values[i], ZENVETECBank.this);
                                }
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECBank.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
