/*
 * Validates three fields in a fixed order (name, then number, then password) and stops at the
 * first problem with a toast. When all pass, it sends them with the subdomain string to the
 * register call. The progress overlay covers the request and is hidden in both callbacks. A true
 * status stores the token and number as login does, then opens language choice without checking
 * for a saved language; a false status shows the server's message.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.LoginResponse;
import com.zenvetec.sara777news.model.Register_SendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration: name, number (the "number" extra when given) and password. On success the token
 * and number are saved and the language choice opens.
 */
public class ZENVETECMainActivity extends BaseActivity {

    /**
     * These are fields because the click listener and register() both read them.
     */
    TextInputEditText name, number, password;
    RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenvetec_register);
        name     = findViewById(R.id.name);
        number   = findViewById(R.id.number);
        password = findViewById(R.id.password);
        progress = findViewById(R.id.progress);
        // The field is prefilled when the caller passes a number; a missing extra leaves it empty.
        number.setText(getIntent().getStringExtra("number"));
        AppCompatButton register = findViewById(R.id.register_btn);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed for both the check and the request. A name of only spaces
                // counts as empty, and "  A " is sent as "A".
                if (name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ZENVETECMainActivity.this, "Fill Name", Toast.LENGTH_SHORT).show();
                } else if (number.getText().toString().length() != 10) {
                    Toast.makeText(ZENVETECMainActivity.this, "Invalid Number", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECMainActivity.this, "Fill Password", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
            }
        });
    }

    private void register() {
        progress.setVisibility(View.VISIBLE);
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        // The arguments are passed in the order name, number, password, subdomain.
        Call<LoginResponse> call = api1.REGISTER(new Register_SendData(
                name.getText().toString().trim(),
                number.getText().toString(),
                password.getText().toString(),
                getString(R.string.subdomain)));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progress.setVisibility(View.GONE);
                if (response.body().isStatus()) {
                    ShareprefManager.setExamData("TOKEN", response.body().getToken(), ZENVETECMainActivity.this);
                    ShareprefManager.setExamData("USERNAME", number.getText().toString(), ZENVETECMainActivity.this);
                    // The cleared task means back from the language screen exits the app instead
                    // of returning to registration.
                    Intent intent = new Intent(ZENVETECMainActivity.this, LanguageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(ZENVETECMainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(ZENVETECMainActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
